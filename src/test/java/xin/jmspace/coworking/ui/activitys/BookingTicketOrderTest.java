package xin.jmspace.coworking.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlarex.router.Router;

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
        find(list.getWindow().getDecorView()).getChildAt(0).performClick();
        host.settle().findViewById(R.id.activities_ticket_order_cance).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(host.get("activityTicketsApp/getList?searchStatus=1").contains("创业分享会"));
    }

    @Test
    public void payingATicketOrderOpensThePayScreenWithTheTicket() {
        Activity list = host.launch("jmspace://cn.lanlarex.www/ActivityOrderList");
        find(list.getWindow().getDecorView()).getChildAt(0).performClick();
        host.settle().findViewById(R.id.activity_pay).performClick();
        Activity pay = host.settle();
        assertTrue(String.valueOf(pay), pay instanceof ActivitesOrderPayNowActivity);
        assertTrue(String.valueOf(AppHost.visibleTexts(pay)), AppHost.visibleTexts(pay).contains("创业分享会"));
    }

    @Test
    public void aTicketBookedFromTheActivitiesPageIsConfirmedSubmittedAndListedAwaitingPayment() {
        // The booking route opens from a page shown in a WebActivity: the activities page, opened
        // as the app opens its own web pages.
        Activity main = host.launch(null);
        Router.getInstance().open(main, ServerUrls.activityListUrl);
        WebActivity page = (WebActivity) host.settle();
        Matcher link = Pattern.compile("href=\"(jmspacebookingTickets[^\"]*)\"").matcher(host.get("activity/getactivitylistpage?source=app"));
        assertTrue(link.find());
        WebView web = page.webFragment.getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        Activity confirm = host.settle();
        assertTrue(String.valueOf(confirm), confirm instanceof ActivitiesOrderConfirmActivity);
        confirm.findViewById(R.id.order_payment_submit).performClick();
        Activity payNow = host.settle();
        assertTrue(String.valueOf(payNow), payNow instanceof ActivitesOrderPayNowActivity);
        Router.getInstance().open(payNow, "ActivityOrderList");
        Activity list = host.settle();
        // The new order is the third row of all orders.
        RecyclerView all = find(list.getWindow().getDecorView());
        all.scrollToPosition(2);
        host.settle();
        View row = all.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(list.getString(R.string.activities_ticket_details_stay), ((TextView) row.findViewById(R.id.activities_ticket_state)).getText().toString());
        assertTrue(row.findViewById(R.id.activites_ticket_pay).isShown());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


}
