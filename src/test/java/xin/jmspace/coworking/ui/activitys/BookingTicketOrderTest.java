package xin.jmspace.coworking.ui.activitys;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.activitys.order.ActivitesOrderPayNowActivity;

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
