package xin.jmspace.coworking.ui.buy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.activity.CancelRentListActivity;
import xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderConfirmActivity;
import xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderListActivity;
import xin.jmspace.coworking.ui.buy.activity.RefundListActivity;
import xin.jmspace.coworking.ui.buy.activity.ShortRentDeskActivity;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

@RunWith(RobolectricTestRunner.class)
public class BookingDeskTest {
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
    public void theStationRefundListShowsTheServersRefunds() {
        Activity refunds = host.start(new Intent(RuntimeEnvironment.getApplication(), RefundListActivity.class).putExtra("order_cate", 1));
        assertTrue(String.valueOf(AppHost.visibleTexts(refunds)), AppHost.visibleTexts(refunds).contains("601"));
    }

    @Test
    public void applyingToCancelALeaseListsItInTheCancelRentList() {
        Activity leases = host.start(new Intent(RuntimeEnvironment.getApplication(), LongRentDeskOrderListActivity.class));
        firstRow(leases).performClick();
        host.settle().findViewById(R.id.order_payment_cancel_rent).performClick();
        Activity apply = host.settle();
        ((EditText) apply.findViewById(R.id.ev_reason)).setText("搬迁");
        apply.findViewById(R.id.submit_apply).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle().findViewById(R.id.tv_list).performClick();
        assertTrue(host.settle() instanceof CancelRentListActivity);
        assertTrue(host.get("leaseRefund/getRefundList").contains("\"totalRecord\":2"));
    }

    @Test
    public void aShortRentDeskIsBookedForTomorrowInThePickedCity() {
        ShortRentDeskActivity desks = (ShortRentDeskActivity) host.launch("jmspace://cn.lanlarex.www/bookingStation");
        desks.findViewById(R.id.head_title).performClick();
        Activity cities = host.settle();
        firstRowAfterTitle(cities).performClick();
        Intent picked = shadowOf(cities).getResultIntent();
        host.settle();
        shadowOf(desks).receiveResult(new Intent(desks, cities.getClass()), Activity.RESULT_OK, picked);
        ((TabLayout) desks.findViewById(R.id.rent_station_header_time)).getTabAt(1).select();
        host.settle();
        desks.findViewById(R.id.rent_station_button).performClick();
        host.settle().findViewById(R.id.order_payment_submit).performClick();
        host.settle();
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertTrue(host.get("rentOrder/getList").contains("\"day\":\"" + tomorrow + "\""));
    }

    @Test
    public void desksPickedInAWorkstageBecomeALeaseOrderWithTheServersCycles() {
        Activity stage = host.launch("jmspace://cn.lanlarex.www/workStageDetail?workStageId=1");
        stage.findViewById(R.id.iv_workstage_desk_num_more).performClick();
        host.settle();
        stage.findViewById(R.id.iv_long_rent_workstage_order_now).performClick();
        LongRentDeskOrderConfirmActivity confirm = (LongRentDeskOrderConfirmActivity) host.settle();
        confirm.findViewById(R.id.order_payment_submit).performClick();
        host.settle();
        confirm.findViewById(R.id.close).performClick();
        Activity leases = host.settle();
        assertTrue(leases instanceof LongRentDeskOrderListActivity);
        // One 30-day cycle, from the default range (today and 29 days on).
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String cycle = leases.getString(R.string.rent_hour_order_reserve_time, day.format(new Date()),
                day.format(new Date(System.currentTimeMillis() + 29 * 86400000L)));
        assertTrue(String.valueOf(AppHost.visibleTexts(leases)), String.valueOf(AppHost.visibleTexts(leases)).contains(cycle));
    }

    private static android.view.View firstRowAfterTitle(Activity activity) {
        return find(activity.getWindow().getDecorView()).getChildAt(1);
    }

    /** The first row of the first list shown on the activity. */
    private static android.view.View firstRow(Activity activity) {
        RecyclerView list = find(activity.getWindow().getDecorView());
        return list.getChildAt(0);
    }

    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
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
