/*
 * Walks the activity-ticket flows through real screens as a logged-in user: listing and cancelling
 * an order, paying for one, and booking from a web page. Links are read from the HTML the server
 * returns for the same paths the pages load. They are handed to a WebView client's
 * shouldOverrideUrlLoading as a tap would be, and settle returns the activity that ends on top.
 * Server state is checked with plain host.get calls.
 */
package xin.jmspace.coworking.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlarex.router.Router;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.activitys.order.ActivitesOrderPayNowActivity;
import xin.jmspace.coworking.ui.activitys.order.ActivitiesOrderConfirmActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class BookingTicketOrderTest {
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        host.startServer();
        // Logging in before any launch means every screen starts signed in.
        host.login("13800000001", "123456");
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void aTicketOrderIsListedAndCancelled() {
        Activity list = host.launch("jmspace://cn.lanlarex.www/ActivityOrderList");
        assertTrue(String.valueOf(AppHost.visibleTexts(list)), AppHost.visibleTexts(list).contains("创业分享会"));
        // Clicking the first row of the first shown, populated list opens that order's detail
        // screen.
        find(list.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        host.settle().findViewById(R.id.activities_ticket_order_cance).performClick();
        // Cancelling asks for confirmation, and the latest dialog's positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        // The cancelled order must now appear in the list the server returns for searchStatus=1.
        assertTrue(host.get("activityTicketsApp/getList?searchStatus=1").contains("创业分享会"));
    }

    @Test
    public void payingATicketOrderOpensThePayScreenWithTheTicket() {
        Activity list = host.launch("jmspace://cn.lanlarex.www/ActivityOrderList");
        find(list.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        host.settle().findViewById(R.id.activity_pay).performClick();
        Activity pay = host.settle();
        assertTrue(String.valueOf(pay), pay instanceof ActivitesOrderPayNowActivity);
        assertTrue(String.valueOf(AppHost.visibleTexts(pay)), AppHost.visibleTexts(pay).contains("创业分享会"));
    }

    @Test
    public void aLinkOfTheActivitiesTabOpensTheActivitysPageWhoseBookingLinkOpensTheTicketsConfirmScreen() {
        Activity main = host.launch("jmspace://cn.lanlarex.www/activityList");
        WebView tab = find(main.getWindow().getDecorView(), WebView.class);
        // The first href in the activity-list page served to the tab is the link the tab's WebView
        // would show.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(host.get("activity/getactivitylistpage?source=app"));
        assertTrue(link.find());
        // Intercepting that link must open WebActivity with exactly that URL.
        shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, link.group(1));
        WebActivity page = (WebActivity) host.settle();
        assertEquals(link.group(1), page.getIntent().getStringExtra("url"));
        // The page URL is absolute, and removing the server's base URL gives the path host.get
        // expects: base + "activity/x" becomes "activity/x".
        Matcher booking = Pattern.compile("href=\"([^\"]+)\"").matcher(host.get(link.group(1).substring(host.server.getBaseUrl().length())));
        assertTrue(booking.find());
        WebView web = page.webFragment.getWebView();
        // The booking link inside that page must open the confirm screen showing the activity and
        // ticket names.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, booking.group(1));
        Activity confirm = host.settle();
        assertTrue(String.valueOf(confirm), confirm instanceof ActivitiesOrderConfirmActivity);
        assertTrue(String.valueOf(AppHost.visibleTexts(confirm)), AppHost.visibleTexts(confirm).containsAll(Arrays.asList("创业分享会", "普通票")));
    }

    @Test
    public void aTicketBookedForAnotherPersonIsConfirmedSubmittedAndListedAwaitingPaymentInTheirName() {
        // The booking route opens from an activity's page shown in a WebActivity, as the app
        // opens its own web pages.
        Activity main = host.launch(null);
        // ServerUrls.baseUrl is the app's own site, so the router opens this detail page in
        // WebActivity.
        Router.getInstance().open(main, ServerUrls.baseUrl + "activity/h5Detail?id=801");
        WebActivity page = (WebActivity) host.settle();
        // Only an href that starts with "jmspacebookingTickets" is taken from the detail page.
        Matcher link = Pattern.compile("href=\"(jmspacebookingTickets[^\"]*)\"").matcher(host.get("activity/h5Detail?id=801"));
        assertTrue(link.find());
        WebView web = page.webFragment.getWebView();
        // The attendee's name is URL-encoded and appended as an extra query parameter, so it
        // reaches the confirm screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1) + "&name=" + Uri.encode("王五"));
        Activity confirm = host.settle();
        assertTrue(String.valueOf(confirm), confirm instanceof ActivitiesOrderConfirmActivity);
        // Submitting must create the order and move on to the pay screen.
        confirm.findViewById(R.id.order_payment_submit).performClick();
        Activity payNow = host.settle();
        assertTrue(String.valueOf(payNow), payNow instanceof ActivitesOrderPayNowActivity);
        Router.getInstance().open(payNow, "ActivityOrderList");
        Activity list = host.settle();
        // The new order is the third row of all orders.
        RecyclerView all = find(list.getWindow().getDecorView(), RecyclerView.class);
        // Scrolling and settling first ensure row 2 has a bound view holder; otherwise the lookup
        // below can return null.
        all.scrollToPosition(2);
        host.settle();
        View row = all.findViewHolderForAdapterPosition(2).itemView;
        // An order awaiting payment shows this state text and a visible pay button.
        assertEquals(list.getString(R.string.activities_ticket_details_stay), ((TextView) row.findViewById(R.id.activities_ticket_state)).getText().toString());
        assertTrue(row.findViewById(R.id.activites_ticket_pay).isShown());
        row.performClick();
        // Opening the row must show the order under the other person's name.
        assertTrue(AppHost.visibleTexts(host.settle()).contains("王五"));
    }

    /** The first shown view of the type (a list once it has rows). */
    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first in pre-order and returns the first view of the type that is shown
        // and is not an empty RecyclerView. Children are searched in index order, and null means
        // no match.
        if (type.isInstance(view) && view.isShown() && !(view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


}
