package xin.jmspace.coworking.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlarex.router.Router;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.personal.activity.FollowListActivity;
import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;
import xin.jmspace.coworking.ui.personal.activity.MyBillActivity;
import xin.jmspace.coworking.ui.personal.activity.MyOrderActivity;
import xin.jmspace.coworking.ui.personal.activity.PlaceOrderActivity;
import xin.jmspace.coworking.ui.personal.coupon.CouponListActivity;

/**
 * The personal centre (issue 11): visits, place orders, coupons, the follow list, the bill and the
 * member centre, opened through their routes as user 1 (张三), against the stand-in server's
 * PersonalArea.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    private final AppHost host = new AppHost();

    @Before
    public void startAndLogIn() throws Exception {
        host.startServer();
        host.launch(null);
        host.login("13800000001", "123456");
    }

    @After
    public void stopServer() {
        host.stop();
    }

    private Activity open(String route) {
        assertTrue(Router.getInstance().open(host.top(), route));
        return host.settle();
    }

    @Test
    public void theVisitorsRouteListsVisitsAndAgreeingAnswersOne() throws Exception {
        int waiting = count(serverGet("workstageVisit/visitList"), "\"status\":1");
        Activity visits = open("bookingVisitorList");
        assertTrue(visits instanceof MyOrderActivity);
        assertEquals(0, pager(visits).getCurrentItem());
        click(shownById(visits, R.id.agree));
        host.settle();
        assertEquals(waiting - 1, count(serverGet("workstageVisit/visitList"), "\"status\":1"));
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
    public void theFollowListShowsWhoIFollowAndOpensTheirProfile() throws Exception {
        serverGet("user/follow?beFollowedUserId=2");
        Activity follows = open("userFollowList");
        assertTrue(follows instanceof FollowListActivity);
        clickRowOf(follows, "李四");
        // The profile screen itself is not started here: its header layout (profile_header_layout)
        // has none of the views ProfileHeaderHolder looks up. The intent the row starts is checked.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.example.jmpersonal.personal.ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("uid", 0));
    }

    @Test
    public void theBillRouteShowsTheBillSummary() {
        Activity bill = open("bill");
        assertTrue(bill instanceof MyBillActivity);
        assertTrue(AppHost.visibleTexts(bill).contains(bill.getString(R.string.my_bill_list_desk)));
    }

    @Test
    public void theMemberVipRouteOpensTheMemberCentre() {
        Activity member = open("memberVip");
        assertTrue(member instanceof MemberCenterActivity);
        assertEquals(xin.jmspace.coworking.order.ServerUrls.vipUrl, member.getIntent().getStringExtra("url"));
    }

    // ---- helpers ----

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

    private static int count(String body, String part) {
        int n = 0;
        for (int i = body.indexOf(part); i >= 0; i = body.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    /** A GET to the stand-in server as user 1. */
    private String serverGet(String path) throws Exception {
        String session = host.server.getStore().openSession(host.server.getStore().findUser(1));
        HttpURLConnection connection = (HttpURLConnection) new URL(host.server.getBaseUrl() + path).openConnection();
        connection.setRequestProperty("Cookie", standin.server.Store.SESSION_COOKIE + "=" + session);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void click(View view) {
        assertTrue(view.performClick());
    }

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

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
