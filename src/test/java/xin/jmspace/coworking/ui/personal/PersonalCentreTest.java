/*
 * Drives the personal-centre screens end to end under Robolectric against the local server. Before
 * each test startAndLogIn starts the server, launches the app and logs in. Each test opens a
 * screen through the Router, lets host.settle() run pending work and hand back the top activity,
 * then checks the views or queries the server again through host.callAs or host.get to confirm the
 * effect. The private helpers walk the decor view tree with collect, which lists a view before its
 * children, so pager, shownById and clickRowOf each act on the first match in that depth-first
 * order.
 */
package xin.jmspace.coworking.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.manager.jsinterface.WebViewJsBridge;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.personal.activity.FollowListActivity;
import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;
import xin.jmspace.coworking.ui.personal.activity.MyBillActivity;
import xin.jmspace.coworking.ui.personal.activity.MyOrderActivity;
import xin.jmspace.coworking.ui.personal.activity.PlaceOrderActivity;
import xin.jmspace.coworking.ui.personal.coupon.CouponActivityDetails;
import xin.jmspace.coworking.ui.personal.coupon.CouponListActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;

/**
 * The personal centre: visits, place orders, coupons, the follow list, the bill and the
 * member centre, opened through their routes as user 1 (张三), against the stand-in server's
 * PersonalArea.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startAndLogIn() throws Exception {
        // The server starts before launch and login, so every test begins logged in with the
        // 13800000001 account.
        host.startServer();
        host.launch(null);
        host.login("13800000001", "123456");
    }

    @After
    public void stopServer() {
        host.stop();
    }

    /**
     * Asserts that the Router accepted the route from the current top activity, then returns
     * whatever is on top after settling; a route that starts nothing new returns the old top.
     */
    private Activity open(String route) {
        assertTrue(Router.getInstance().open(host.top(), route));
        return host.settle();
    }

    @Test
    public void theVisitorsRouteListsVisitsAndAgreeingAnswersOne() throws Exception {
        // Counts raw substring hits of "\"status\":1" in the visit list body before agreeing, so
        // the check below expects exactly one fewer hit afterwards.
        int waiting = count(host.callAs(1, "GET", "workstageVisit/visitList", null), "\"status\":1");
        Activity visits = open("bookingVisitorList");
        assertTrue(visits instanceof MyOrderActivity);
        // The visitors route lands on pager page 0, while the visit list route lands on page 1.
        assertEquals(0, pager(visits).getCurrentItem());
        // shownById returns only the first visible agree button, so exactly one visit is agreed,
        // and settling lets that request finish before the list is fetched again.
        click(shownById(visits, R.id.agree));
        host.settle();
        assertEquals(waiting - 1, count(host.callAs(1, "GET", "workstageVisit/visitList", null), "\"status\":1"));
    }

    @Test
    public void theVisitListRouteOpensMyBookedVisits() {
        Activity visits = open("bookingVisitList");
        assertTrue(visits instanceof MyOrderActivity);
        assertEquals(1, pager(visits).getCurrentItem());
        assertTrue(AppHost.visibleTexts(visits).contains("陆家嘴社区"));
    }

    @Test
    public void bothPlaceOrderRoutesListMyPlaceOrders() {
        // Both routes must open PlaceOrderActivity. Finishing and settling between rounds returns
        // the top to the screen underneath before the next route opens.
        for (String route : new String[]{"myBookings", "OrderPlace"}) {
            Activity orders = open(route);
            assertTrue(orders instanceof PlaceOrderActivity);
            assertTrue(AppHost.visibleTexts(orders).contains("路演厅"));
            orders.finish();
            host.settle();
        }
    }

    @Test
    public void theCouponRouteListsMyCoupons() {
        Activity coupons = open("couponList");
        assertTrue(coupons instanceof CouponListActivity);
        assertTrue(AppHost.visibleTexts(coupons).contains("新人优惠券"));
    }

    @Test
    public void theCouponTabsShowTheCouponsOfTheirStatus() {
        Activity coupons = open("couponList");
        ViewPager pager = pager(coupons);
        // Page 3 is read as the expired tab. pageTexts reads only the current page's fragment, so
        // coupons on other tabs cannot leak into the list.
        pager.setCurrentItem(3);
        host.settle();
        List<String> expired = pageTexts(pager);
        assertTrue(expired.contains("工位优惠券"));
        assertFalse(expired.contains("新人优惠券"));
    }

    @Test
    public void aCouponCodeBindsOnceAndThenShowsTheServersMessage() {
        Activity coupons = open("couponList");
        // A successful bind finishes the exchange screen and its result reaches the list, which
        // then shows the new coupon. The second redeem with the same code leaves the exchange
        // screen on top and a toast with the server's text.
        Activity exchange = redeem(coupons, "JM2024GIFT");
        assertTrue(exchange.isFinishing() || exchange.isDestroyed());
        assertTrue(pageTexts(pager(coupons)).contains("兑换优惠券"));
        Activity again = redeem(coupons, "JM2024GIFT");
        assertEquals(again, host.top());
        assertEquals("该优惠券码已被兑换", ShadowToast.getTextOfLatestToast());
    }

    /** My header counts the one user I follow; the follow list shows that user. */
    @Test
    public void theFollowListShowsWhoIFollowAndOpensTheirProfile() throws Exception {
        // User 1 follows user 2 through the API first, so the header's follow string, formatted
        // with "1", matches the single followed user.
        host.callAs(1, "GET", "user/follow?beFollowedUserId=2", null);
        Activity mine = open("profile");
        String following = mine.getString(com.example.jmpersonal.R.string.profile_header_follow_text, "1");
        assertTrue(AppHost.visibleTexts(mine).contains(following));
        Activity follows = open("userFollowList");
        assertTrue(follows instanceof FollowListActivity);
        clickRowOf(follows, "李四");
        Activity profile = host.settle();
        assertTrue(profile instanceof com.example.jmpersonal.personal.ProfileActivity);
        List<String> header = AppHost.visibleTexts(profile);
        assertTrue(header.contains("李四"));
        // The followed user's header carries the profile_header_follow_text2 string.
        assertTrue(header.contains(profile.getString(com.example.jmpersonal.R.string.profile_header_follow_text2)));
    }

    /** Another user's follow list shows a followed user's duty under the name. */
    @Test
    public void theFollowListShowsAFollowedUsersDuty() throws Exception {
        // User 2 follows user 1. The list is then started directly with a userId extra of 2 rather
        // than through a route, so it lists user 2's follows.
        host.callAs(2, "GET", "user/follow?beFollowedUserId=1", null);
        Activity follows = host.start(new android.content.Intent(host.top(), FollowListActivity.class)
                .putExtra("userId", 2));
        View content = shownById(follows, com.example.jmpersonal.R.id.follow_content);
        assertEquals("产品经理", ((TextView) content).getText().toString());
    }

    /** The seeded lease, paid offline in full: its span, total, desk rent paid and nothing owed. */
    @Test
    public void theBillRouteShowsTheBillSummary() {
        Activity bill = open("bill");
        assertTrue(bill instanceof MyBillActivity);
        // These lookups start from the decor view, while the money rows are read inside their
        // view_bill_desk, view_bill_cash and view_bill_other containers, because those containers
        // reuse the same ids.
        assertEquals("2024/01/01–2024/03/31", text(bill.getWindow().getDecorView(), R.id.tv_my_bill_cycle));
        String total = text(bill.getWindow().getDecorView(), R.id.tv_my_bill_total);
        assertFalse(total.isEmpty());
        // The whole total appears as desk money in and as cash money in, while desk money out and
        // other money in are both "0.00".
        assertEquals(total, text(bill.findViewById(R.id.view_bill_desk), R.id.tv_my_bill_in_money));
        assertEquals("0.00", text(bill.findViewById(R.id.view_bill_desk), R.id.tv_my_bill_out_money));
        assertEquals(total, text(bill.findViewById(R.id.view_bill_cash), R.id.tv_my_bill_in_money));
        assertEquals("0.00", text(bill.findViewById(R.id.view_bill_other), R.id.tv_my_bill_in_money));
    }

    @Test
    public void theMemberVipRouteOpensTheMemberCentre() {
        Activity member = open("memberVip");
        assertTrue(member instanceof MemberCenterActivity);
        // The member centre only has to carry ServerUrls.vipUrl in its "url" extra.
        assertEquals(xin.jmspace.coworking.order.ServerUrls.vipUrl, member.getIntent().getStringExtra("url"));
    }

    @Test
    public void tappingACouponOpensItsDetail() {
        clickRowOf(open("couponList"), "新人优惠券");
        Activity detail = host.settle();
        assertTrue(detail instanceof CouponActivityDetails);
        List<String> shown = AppHost.visibleTexts(detail);
        // The first argument dumps every shown text when the check fails. The remark is the
        // coupon_list_rmark_monmy string formatted with "200".
        assertTrue(String.valueOf(shown), shown.containsAll(Arrays.asList("新人优惠券", "¥50", detail.getString(R.string.coupon_list_rmark_monmy, "200"))));
    }

    /** 李四, no member yet, pays the membership the member centre's page hands the bridge. */
    @Test
    public void aPaidMembershipFromTheMemberCentreMakesTheUserAMember() {
        // Logs in as the 13800000002 account, which replaces the login made in startAndLogIn.
        host.login("13800000002", "abc12345");
        WebActivity member = (WebActivity) open("memberVip");
        // Fetches the member/vip page and lazily captures the value assigned to `var payment`, up
        // to the first ";</script>".
        Matcher payment = Pattern.compile("var payment = (.*?);</script>").matcher(host.get("member/vip"));
        assertTrue(payment.find());
        // Scripts the Alipay result status for this call only. The finally block restores "6001"
        // even if the bridge call throws.
        PayTask.setStandInResultStatus("9000");
        try {
            ((WebViewJsBridge) shadowOf(member.getWebFragment().getWebView()).getJavascriptInterface("androidJsInterface")).payment(payment.group(1));
            host.settle();
        } finally {
            PayTask.setStandInResultStatus("6001");
        }
        // Membership must show in three places: the server's ucenter body, the cached user info,
        // and the "url" extra of the new top screen.
        assertTrue(host.get("user/ucenter").contains("\"member\":true"));
        assertTrue(UserManager.getInstance().loadUserInfo().isMember());
        assertEquals(ServerUrls.memberSuccessUrl, host.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theFeedbackRowAndAVisitRowOpenPagesTheServerServes() {
        // served turns each opened web screen's url back into a server path, so these checks read
        // the HTML the server would deliver.
        open("personal").findViewById(R.id.personal_feedback_ll).performClick();
        assertTrue(served(host.settle()).contains("<textarea name=\"content\">"));
        clickRowOf(open("bookingVisitList"), "陆家嘴社区");
        assertTrue(served(host.settle()).contains("访客：张三"));
    }

    // ---- helpers ----

    /** The page a web screen loads, fetched from the server as its WebView would. */
    private String served(Activity web) {
        // Strips the server's base URL from the screen's "url" extra and fetches the remaining
        // path, so the extra has to start with that base URL.
        return host.get(web.getIntent().getStringExtra("url").substring(host.server.getBaseUrl().length()));
    }


    /** Opens the exchange screen from the coupon list, redeems the code and hands the result back. */
    private Activity redeem(Activity coupons, String code) {
        // The head_right view on the coupon list opens the exchange screen.
        click(coupons.findViewById(R.id.head_right));
        Activity exchange = host.settle();
        ((EditText) exchange.findViewById(R.id.et_coupon_exchange)).setText(code);
        click(exchange.findViewById(R.id.tv_coupon_exchange_confirm));
        host.settle();
        // Only a finished exchange screen hands its result code and intent to the list through its
        // shadow, so the list can react as it would after onActivityResult. A rejected code leaves
        // the list untouched.
        if (exchange.isFinishing() || exchange.isDestroyed()) {
            shadowOf(coupons).receiveResult(exchange.getIntent(), shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
            host.settle();
        }
        return exchange;
    }

    /** The texts of the pager's current page, its list scrolled to the end as the user would. */
    private List<String> pageTexts(ViewPager pager) {
        // Takes the fragment for the current index from the FragmentPagerAdapter and reads only
        // its view tree.
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        List<View> found = new ArrayList<>();
        collect(page.getView(), found);
        for (View view : found) {
            if (view instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
                // Scrolls each RecyclerView to its last position so its last rows are bound, and
                // settles each time.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                host.settle();
            }
        }
        // Collects the tree again after scrolling, because binding can add or replace row views.
        found.clear();
        collect(page.getView(), found);
        List<String> texts = new ArrayList<>();
        for (View view : found) {
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Returns the first ViewPager in depth-first order, or fails the test when the screen has
     * none.
     */
    private static ViewPager pager(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof ViewPager) {
                return (ViewPager) view;
            }
        }
        throw new AssertionError("no pager");
    }

    /**
     * Casts without checking, so the id must belong to a TextView under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Restarts the search one character past each hit, so overlapping hits also count: "aaa" with
     * "aa" gives 2. An absent part gives 0.
     */
    private static int count(String body, String part) {
        int n = 0;
        for (int i = body.indexOf(part); i >= 0; i = body.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }


    private static void click(View view) {
        // performClick returns true only when a click listener ran, so this also fails on a view
        // with no listener.
        assertTrue(view.performClick());
    }

    /**
     * Hidden views are skipped, so an id reused across pager pages resolves to the visible one.
     * The error names the id's resource entry and lists the visible texts.
     */
    private static View shownById(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id)
                + " in " + AppHost.visibleTexts(activity));
    }

    /** Clicks the nearest clickable ancestor of the shown text. */
    private static void clickRowOf(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                // Climbs parents from the matching text until one has click listeners, and stops
                // at the root, whose parent is not a View. If no ancestor is clickable, the search
                // moves on to the next matching text.
                for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                    if (row.hasOnClickListeners()) {
                        click(row);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(activity));
    }

    /**
     * Adds the view itself first, then recurses into each child in index order.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
