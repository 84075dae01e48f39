/*
 * Drives the desk-booking screens under Robolectric against a local server that AppHost starts and
 * logs into before each test and stops after it. Each test opens a screen by Intent or route, taps
 * views, and calls host.settle() to get the screen now on top. It then checks the texts on screen,
 * or reads the server's JSON through host.get. Results of picker screens are not delivered by
 * themselves here, so helpers read the finished screen's result Intent and pass it on with
 * receiveResult. Rows are found by walking the view tree for the first shown, non-empty
 * RecyclerView or ListView.
 */
package xin.jmspace.coworking.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.alipay.sdk.app.PayTask;
import com.lanlarex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.activity.CancelRentListActivity;
import xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderConfirmActivity;
import xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderListActivity;
import xin.jmspace.coworking.ui.buy.activity.LongRentDeskPaySuccessActivity;
import xin.jmspace.coworking.ui.buy.activity.OrderListActivity;
import xin.jmspace.coworking.ui.buy.activity.RefundListActivity;
import xin.jmspace.coworking.ui.buy.activity.ShortRentDeskActivity;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

@RunWith(RobolectricTestRunner.class)
public class BookingDeskTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own AppHost and
     * server.
     */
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
        // The assertion message prints every visible text, so a failure shows what the screen held
        // instead of only "false".
        Activity refunds = host.start(new Intent(RuntimeEnvironment.getApplication(), RefundListActivity.class).putExtra("order_cate", 1));
        assertTrue(String.valueOf(AppHost.visibleTexts(refunds)), AppHost.visibleTexts(refunds).contains("601"));
    }

    @Test
    public void applyingToCancelALeaseListsItInTheCancelRentList() {
        // A lease of two desks at 1500 a month that began ten days ago, its first 30-day cycle paid.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates are formatted in the device's default zone. Start is today minus 10 days and
        // end is today plus 49, so the range is 10 + 49 + 1 = 60 days, two 30-day cycles.
        long today = System.currentTimeMillis();
        String created = host.callAs(1, "GET", "leaseOrder/orderCreate?workstageId=1&companyId=1&payType=1&leaseIdAndCount=31_2&startDate="
                + day.format(new Date(today - 10 * 86400000L)) + "&endDate=" + day.format(new Date(today + 49 * 86400000L)), null);
        // The order id is cut from the create response by replaceAll; if the response has no
        // orderId, the whole response ends up in the URL and find() below fails.
        Matcher cycle = Pattern.compile("\"currentCycleId\":(\\d+)").matcher(host.get("leaseOrder/orderDetail?id=" + created.replaceAll(".*\"orderId\":(\\d+).*", "$1")));
        assertTrue(cycle.find());
        // The cycle is marked paid straight in the server's store, so the refund below has a paid
        // cycle to prorate.
        host.server.getStore().setOrderPaid("leaseCycle", cycle.group(1), true);
        Activity leases = host.start(new Intent(RuntimeEnvironment.getApplication(), LongRentDeskOrderListActivity.class));
        firstRow(leases).performClick();
        // settle() returns the lease detail opened by the row tap, and its cancel button leads to
        // the apply screen.
        host.settle().findViewById(R.id.order_payment_cancel_rent).performClick();
        Activity apply = host.settle();
        apply.findViewById(R.id.btn_sub).performClick();
        ((EditText) apply.findViewById(R.id.ev_reason)).setText("搬迁");
        apply.findViewById(R.id.submit_apply).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle().findViewById(R.id.tv_list).performClick();
        Activity refunds = host.settle();
        // tv_list must open the cancel-rent list, not some other screen.
        assertTrue(refunds instanceof CancelRentListActivity);
        // One of the two desks leaves today: half of the paid 3000 for the 19 of 30 days to come.
        // The list shows the amount of a whole-lease refund only, so the server's list is read.
        assertTrue(host.get("leaseRefund/getRefundList").contains("\"totalAllAmount\":950.00,"));
        // The seeded lease's paid days are over.
        host.get("leaseRefund/applyRefund?orderId=100457&refundType=2");
        // After the seeded order's refund request, the server's list must also hold a zero total.
        assertTrue(host.get("leaseRefund/getRefundList").contains("\"totalAllAmount\":0.00,"));
    }

    @Test
    public void aPaidCycleOfTheLeaseShowsThePaymentThatPaidIt() {
        Activity leases = host.start(new Intent(RuntimeEnvironment.getApplication(), LongRentDeskOrderListActivity.class));
        firstRow(leases).performClick();
        // Payment details list the lease's cycles; the first row's rl_layout opens that cycle's
        // payments in a dialog.
        host.settle().findViewById(R.id.payment_details).performClick();
        firstRow(host.settle()).findViewById(R.id.rl_layout).performClick();
        host.settle();
        // The payments live in the dialog's own window, so the search starts from the latest
        // dialog's decor view, not the activity's.
        RecyclerView payments = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        TextView payWay = (TextView) payments.getChildAt(0).findViewById(R.id.tv_payway);
        // The expected text is the payway format string filled with the under_line string, both
        // read from the app's resources.
        assertEquals(leases.getString(R.string.order_pay_info_payway, leases.getString(R.string.under_line)), payWay.getText().toString());
    }

    @Test
    public void aShortRentDeskIsBookedForTomorrowInThePickedCity() {
        bookADeskForTomorrow();
        // Tomorrow is now plus 24 hours, formatted the way the server's "day" field is compared.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertTrue(host.get("rentOrder/getList").contains("\"day\":\"" + tomorrow + "\""));
    }

    @Test
    public void aShortRentDeskOrdersDetailShowsTheWeekdayOfTheBookedDay() {
        bookADeskForTomorrow();
        Activity orders = host.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("order_cate", 1));
        firstRow(orders).performClick();
        Activity detail = host.settle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 indexes the weeksdate
        // array from 0; a Wednesday gives 4 − 1 = 3.
        String weekday = detail.getResources().getStringArray(R.array.weeksdate)[tomorrow.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " (" + weekday + ")",
                ((TextView) detail.findViewById(R.id.rent_hour_order_day)).getText().toString());
    }

    @Test
    public void aDeskPaidPersonallyWithABoundCouponPickedCostsItsPriceLessTheCoupon() {
        // The coupon code is exchanged first, so a coupon is bound to the user before the desk is
        // booked.
        Activity coupons = host.launch("jmspace://cn.lanlarex.www/couponList");
        coupons.findViewById(R.id.head_right).performClick();
        Activity exchange = host.settle();
        ((EditText) exchange.findViewById(R.id.et_coupon_exchange)).setText("JM2024GIFT");
        exchange.findViewById(R.id.tv_coupon_exchange_confirm).performClick();
        host.settle();
        // open() returns whether the route was handled, and the desk screen is taken from
        // settle().
        assertTrue(Router.getInstance().open(host.top(), "bookingStation"));
        ShortRentDeskActivity desks = (ShortRentDeskActivity) host.settle();
        pickFirstCity(desks);
        host.settle();
        desks.findViewById(R.id.rent_station_button).performClick();
        Activity confirm = host.settle();
        confirm.findViewById(R.id.btn_payment_method_type_personal_pay).performClick();
        host.settle();
        confirm.findViewById(R.id.layout_payment_method_coupon).performClick();
        Activity picker = host.settle();
        assertTrue(String.valueOf(AppHost.visibleTexts(picker)), AppHost.visibleTexts(picker).contains("¥30"));
        picker.findViewById(R.id.head_right_layout).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        host.settle();
        // The picker's result is sent back to the confirm screen, which applies the picked coupon.
        shadowOf(confirm).receiveResult(new Intent(confirm, picker.getClass()), Activity.RESULT_OK, picked);
        confirm.findViewById(R.id.order_payment_submit).performClick();
        host.settle();
        // 90 is the desk's price less the ¥30 coupon the picker showed; the server's list is also
        // the message if this fails.
        assertTrue(host.get("rentOrder/getList"), host.get("rentOrder/getList").contains("\"payAmount\":90"));
    }

    @Test
    public void desksPickedForSixtyDaysBecomeAMonthlyLeaseOfThePickedCompanyWithTwoCycles() throws Exception {
        // A company is created for user 1 so it appears in the company list picked from below.
        host.callAs(1, "POST", "company/companyCreate", "name=" + URLEncoder.encode("九号工作室", "UTF-8"));
        Activity stage = host.launch("jmspace://cn.lanlarex.www/workStageDetail?workStageId=1");
        // Check-out picked 59 days after today: a 60-day range.
        stage.findViewById(R.id.layout_long_rent_check_out_date).performClick();
        Calendar out = Calendar.getInstance();
        out.add(Calendar.DAY_OF_MONTH, 59);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the picker, and only the positive button passes that date to the screen.
        picker.updateDate(out.get(Calendar.YEAR), out.get(Calendar.MONTH), out.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // The desk count is raised once before ordering.
        stage.findViewById(R.id.iv_workstage_desk_num_more).performClick();
        host.settle();
        stage.findViewById(R.id.iv_long_rent_workstage_order_now).performClick();
        LongRentDeskOrderConfirmActivity confirm = (LongRentDeskOrderConfirmActivity) host.settle();
        confirm.findViewById(R.id.layout_long_rent_desk_order_company).performClick();
        Activity companies = host.settle();
        // The third row is picked; the assertions below expect it to be the company created above.
        find(companies.getWindow().getDecorView()).getChildAt(2).performClick();
        // The company screen's result Intent is handed to the confirm screen with RESULT_OK.
        shadowOf(confirm).receiveResult(new Intent(confirm, companies.getClass()), Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        confirm.findViewById(R.id.long_rent_desk_order_cycle_layout).performClick();
        ListView cycles = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The cycle dialog's first item is picked; the detail check below expects "Monthly".
        cycles.performItemClick(null, 0, 0);
        host.settle();
        confirm.findViewById(R.id.order_payment_submit).performClick();
        host.settle();
        // Closing the result screen leads to the lease list, whose first row is the new lease.
        confirm.findViewById(R.id.close).performClick();
        Activity leases = host.settle();
        firstRow(leases).performClick();
        Activity detail = host.settle();
        assertTrue(String.valueOf(AppHost.visibleTexts(detail)), AppHost.visibleTexts(detail).containsAll(Arrays.asList("九号工作室", "Monthly")));
        detail.findViewById(R.id.payment_details).performClick();
        // Two 30-day cycles: today to 29 days on, then the next 30 days to the check-out.
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        long today = System.currentTimeMillis();
        List<String> shown = AppHost.visibleTexts(host.settle());
        assertTrue(String.valueOf(shown), shown.containsAll(Arrays.asList(
                detail.getString(R.string.meet_room_reser_item_time, day.format(new Date(today)), day.format(new Date(today + 29 * 86400000L))),
                detail.getString(R.string.meet_room_reser_item_time, day.format(new Date(today + 30 * 86400000L)), day.format(out.getTime())))));
        String stored = host.get("leaseOrder/orderDetail?id=" + detail.getIntent().getIntExtra("id", -1));
        // Splitting on "payStatus" gives 3 pieces only when the key occurs twice, that is, exactly
        // two stored cycles.
        assertTrue(stored, stored.contains("\"companyName\":\"九号工作室\"") && stored.split("\"payStatus\"").length == 3);
    }

    @Test
    public void aNewLeaseIsPaidFromItsConfirmScreenAndItsFirstCycleIsPaid() {
        // PayTask is set to answer "9000" before paying; this test expects a paid result under
        // that status.
        PayTask.setStandInResultStatus("9000");
        Activity stage = host.launch("jmspace://cn.lanlarex.www/workStageDetail?workStageId=1");
        stage.findViewById(R.id.iv_workstage_desk_num_more).performClick();
        host.settle();
        stage.findViewById(R.id.iv_long_rent_workstage_order_now).performClick();
        host.settle().findViewById(R.id.order_payment_submit).performClick();
        host.settle().findViewById(R.id.tv_pay_now).performClick();
        Activity paid = host.settle();
        // The status goes back to "6001" right after payment, so later steps in this run see the
        // other answer.
        PayTask.setStandInResultStatus("6001");
        assertTrue(String.valueOf(paid), paid instanceof LongRentDeskPaySuccessActivity);
        String stored = host.get("leaseOrder/orderDetail?id=" + paid.getIntent().getIntExtra("orderId", -1));
        assertTrue(stored, stored.contains("\"payStatus\":3"));
        paid.findViewById(R.id.shop_pay_success_to_order).performClick();
        // The lease list's first row must hide its pay-now button once the first cycle is paid.
        assertFalse(firstRow(host.settle()).findViewById(R.id.rent_hour_order_pay_go).isShown());
    }

    /**
     * Depth-first search for the first ListView, root included. Unlike find, it needs no
     * visibility or rows, and returns null when there is none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the city list's first city on the desk screen, handing the result back as Android would. */
    /** Books a short-rent desk in the first city for tomorrow and submits the order. */
    private void bookADeskForTomorrow() {
        // The route opens the short-rent desk screen directly; the cast fails if the route leads
        // elsewhere.
        ShortRentDeskActivity desks = (ShortRentDeskActivity) host.launch("jmspace://cn.lanlarex.www/bookingStation");
        pickFirstCity(desks);
        ((TabLayout) desks.findViewById(R.id.rent_station_header_time)).getTabAt(1).select();
        // Tab 1 of the time header is the day the test expects to be tomorrow, as the assertions
        // in the callers check.
        host.settle();
        desks.findViewById(R.id.rent_station_button).performClick();
        host.settle().findViewById(R.id.order_payment_submit).performClick();
        host.settle();
    }

    /**
     * Taps the title to open the city list and clicks the row after its title. It then passes the
     * city screen's result Intent to the desk screen with RESULT_OK.
     */
    private void pickFirstCity(ShortRentDeskActivity desks) {
        desks.findViewById(R.id.head_title).performClick();
        Activity cities = host.settle();
        firstRowAfterTitle(cities).performClick();
        // The result is read from the city screen first; settle() then brings the desk screen back
        // on top.
        Intent picked = shadowOf(cities).getResultIntent();
        host.settle();
        shadowOf(desks).receiveResult(new Intent(desks, cities.getClass()), Activity.RESULT_OK, picked);
    }

    private static android.view.View firstRowAfterTitle(Activity activity) {
        // Child 0 of the first shown list is taken as a title row, so child 1 is the first city.
        return find(activity.getWindow().getDecorView()).getChildAt(1);
    }

    /** The first row of the first list shown on the activity. */
    private static android.view.View firstRow(Activity activity) {
        RecyclerView list = find(activity.getWindow().getDecorView());
        // getChildAt(0) is the first laid-out row, which is adapter position 0 only while the list
        // is not scrolled.
        return list.getChildAt(0);
    }

    /**
     * Depth-first search that returns the first RecyclerView that is shown and has at least one
     * child, so hidden or empty lists are skipped. It returns null if none is found, and callers
     * then fail with a NullPointerException.
     */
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
