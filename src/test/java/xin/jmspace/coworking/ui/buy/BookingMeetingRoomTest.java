/*
 * Drives the meeting-room booking screens under Robolectric against a local server that AppHost
 * starts and logs into before each test. A booking starts by calling onReserveConfirm(1, start,
 * end) on the room list instead of tapping slots. confirmFirstRoom then picks the first theme, and
 * submit calls onSubmitClick. Sub-screens for theme, attendees, editor and reminder return their
 * choice through handBack. handBack copies the finished screen's result code and Intent into the
 * screen that started it, so nothing reaches the confirm screen until it is called. Server state
 * is then checked through the JSON that host.get returns.
 */
package xin.jmspace.coworking.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.activity.OrderListActivity;
import xin.jmspace.coworking.ui.buy.activity.URMeetOrderConfirmActivity;
import xin.jmspace.coworking.ui.buy.activity.URRentMeetOrderDetailsActivity;
import xin.jmspace.coworking.ui.meet.activity.URMeetingRoomListActivity;

@RunWith(RobolectricTestRunner.class)
public class BookingMeetingRoomTest {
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
    public void theMeetingRoomRouteListsTheServersRooms() {
        Activity top = host.launch("jmspace://cn.lanlarex.www/meetingRoom");
        assertTrue(top instanceof URMeetingRoomListActivity);
        // The visible texts are joined into one string, so the room name may appear inside a
        // longer text.
        assertTrue(String.valueOf(AppHost.visibleTexts(top)), String.valueOf(AppHost.visibleTexts(top)).contains("A101会议室"));
    }

    @Test
    public void confirmingAFreeSlotPutsTheOrderInTheMeetingOrders() {
        URMeetingRoomListActivity list = (URMeetingRoomListActivity) host.launch("jmspace://cn.lanlarex.www/meetingRoom");
        // The two ints go unchanged to onReserveConfirm for room 1; other tests reuse the same
        // range for the same room.
        URMeetOrderConfirmActivity confirm = confirmFirstRoom(list, 20, 22);
        Activity people = openAttendees(confirm);
        addAttendee(people, "Ann", "13900000001");
        addAttendee(people, "Bob", "13900000002");
        // Backing out of the attendee list sets the result that handBack passes to the confirm
        // screen.
        people.findViewById(R.id.head_view_back).performClick();
        handBack(people, confirm);
        confirm.findViewById(R.id.rent_hour_meet_order_warn).performClick();
        Activity remind = host.settle();
        ((RecyclerView) remind.findViewById(R.id.meet_room_remind_list)).getChildAt(2).performClick();
        handBack(remind, confirm);
        submit(confirm);
        // The order id is a quoted string in the list JSON, so \w+ reads it between the quotes.
        Matcher id = Pattern.compile("\"orderId\":\"(\\w+)\"").matcher(host.get("rentMeetingRoom/rentOrderList"));
        assertTrue(id.find());
        String detail = host.get("rentMeetingRoom/rentOrderDetail?orderId=" + id.group(1));
        // Both attendees are stored in one order, joined by commas in the same order in name and
        // mobile.
        assertTrue(detail, detail.contains("\"name\":\"Ann,Bob\"") && detail.contains("\"mobile\":\"13900000001,13900000002\"")
                && detail.contains("\"remindTime\":2"));
        // order_cate 0 opens the order list these meeting-room tests read.
        Activity orders = host.start(new Intent(host.top(), OrderListActivity.class).putExtra("order_cate", 0));
        assertTrue(String.valueOf(AppHost.visibleTexts(orders)), String.valueOf(AppHost.visibleTexts(orders)).contains("A101会议室"));
        ((RecyclerView) orders.findViewById(R.id.list_view)).getChildAt(0).performClick();
        Activity shown = host.settle();
        assertTrue(String.valueOf(shown), shown instanceof URRentMeetOrderDetailsActivity);
        assertTrue(String.valueOf(AppHost.visibleTexts(shown)), String.valueOf(AppHost.visibleTexts(shown)).contains("Ann"));
    }

    @Test
    public void anAttendeesNameIsChangedInTheAttendeeList() {
        URMeetingRoomListActivity list = (URMeetingRoomListActivity) host.launch("jmspace://cn.lanlarex.www/meetingRoom");
        URMeetOrderConfirmActivity confirm = confirmFirstRoom(list, 20, 22);
        Activity people = openAttendees(confirm);
        addAttendee(people, "Ann", "13900000001");
        ((RecyclerView) people.findViewById(R.id.rent_hour_people_list)).getChildAt(0).performClick();
        Activity edit = host.settle();
        ((EditText) edit.findViewById(R.id.rent_hour_order_people)).setText("Anna");
        edit.findViewById(R.id.rent_hour_meet_order_lay).performClick();
        // The edited name reaches the attendee list only after handBack.
        handBack(edit, people);
        assertTrue(String.valueOf(AppHost.visibleTexts(people)), AppHost.visibleTexts(people).contains("Anna"));
    }

    @Test
    public void anAttendeeAddedFromABookedOrdersDetailIsSavedWithTheOrder() {
        bookFirstRoom(20, 22);
        Activity orders = host.start(new Intent(host.top(), OrderListActivity.class).putExtra("order_cate", 0));
        ((RecyclerView) orders.findViewById(R.id.list_view)).getChildAt(0).performClick();
        host.settle().findViewById(R.id.rent_hour_details_meet_person_text).performClick();
        Activity people = host.settle();
        addAttendee(people, "周八", "13966667777");
        // Saving from a booked order's attendee list sends the attendees to the server, unlike the
        // confirm screen, which waits for submit.
        people.findViewById(R.id.rent_hour_meet_order_lay_text_save).performClick();
        host.settle();
        // The greedy .* in replaceAll keeps the last orderId in the list; with one order it is the
        // only one.
        String detail = host.get("rentMeetingRoom/rentOrderDetail?orderId=" + host.get("rentMeetingRoom/rentOrderList").replaceAll(".*\"orderId\":\"(\\w+)\".*", "$1"));
        assertTrue(detail, detail.contains("\"name\":\"周八\"") && detail.contains("\"mobile\":\"13966667777\""));
    }

    @Test
    public void aSlotTakenByAnotherOrderIsRefused() {
        URMeetingRoomListActivity list = bookFirstRoom(20, 22);
        // The range 21 to 23 overlaps the booked 20 to 22 of the same room, so the server refuses
        // it and a toast is shown.
        list.onReserveConfirm(1, 21, 23);
        host.settle();
        assertEquals("该时段已被预定", ShadowToast.getTextOfLatestToast());
        // split with limit -1 keeps trailing empty pieces, so a length of 2 means the room name
        // occurs exactly once: the second order was not stored.
        assertTrue(host.get("rentMeetingRoom/rentOrderList").split("A101会议室", -1).length == 2);
    }

    @Test
    public void anUnpaidMeetingOrderIsCancelledFromTheMeetingOrders() {
        bookFirstRoom(20, 22);
        Activity orders = host.start(new Intent(host.top(), OrderListActivity.class).putExtra("order_cate", 0));
        // findViewById returns the first cancel button in the tree, which belongs to the only
        // order's row.
        orders.findViewById(R.id.rent_hour_order_pay_cance).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        // The order must now appear in the server's list filtered by orderStatus=4.
        assertTrue(host.get("rentMeetingRoom/rentOrderList?orderStatus=4").contains("A101会议室"));
    }

    @Test
    public void aRoomPaidPersonallyWithThePreselectedCouponCostsItsPriceLessTheCoupon() {
        URMeetingRoomListActivity list = (URMeetingRoomListActivity) host.launch("jmspace://cn.lanlarex.www/meetingRoom");
        // The range 20 to 28 is used here; the screen must show a ¥50 coupon and a total of
        // ¥350.0.
        URMeetOrderConfirmActivity confirm = confirmFirstRoom(list, 20, 28);
        confirm.findViewById(R.id.btn_payment_method_type_personal_pay).performClick();
        host.settle();
        List<String> shown = AppHost.visibleTexts(confirm);
        assertTrue(String.valueOf(shown), shown.containsAll(Arrays.asList("-¥50", "¥350.0")));
        submit(confirm);
        // The server must store the discounted 350, and the coupon must leave the couponStatus=0
        // list, since submitting uses it.
        assertTrue(host.get("rentMeetingRoom/rentOrderList"), host.get("rentMeetingRoom/rentOrderList").contains("\"orderAmt\":350"));
        assertFalse(host.get("coupon/bindedList?couponStatus=0").contains("JM-WELCOME-50"));
    }

    @Test
    public void anEmptyOrderListSaysThereAreNoOrders() {
        Activity orders = host.launch("jmspace://cn.lanlarex.www/OrderList");
        // With no orders, the list shows the app's uw_no_data_text string.
        assertTrue(String.valueOf(AppHost.visibleTexts(orders)), AppHost.visibleTexts(orders).contains(orders.getString(R.string.uw_no_data_text)));
    }

    @Test
    public void theMeetingRefundListShowsTheServersRefunds() {
        Activity refunds = host.launch("jmspace://cn.lanlarex.www/RefundList");
        assertTrue(String.valueOf(AppHost.visibleTexts(refunds)), AppHost.visibleTexts(refunds).contains("501"));
    }



    @Test
    public void theMapOfAMeetingOrderSitsAtItsSpace() {
        // The list starts directly on workstage 2, so the order and its map belong to that space.
        URMeetingRoomListActivity list = (URMeetingRoomListActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), URMeetingRoomListActivity.class)
                .putExtra("workstageId", "2").putExtra("workstageName", "徐家汇社区"));
        submit(confirmFirstRoom(list, 20, 22));
        Activity orders = host.start(new Intent(list, OrderListActivity.class).putExtra("order_cate", 0));
        ((RecyclerView) orders.findViewById(R.id.list_view)).getChildAt(0).performClick();
        host.settle().findViewById(R.id.tv_map).performClick();
        // The first marker on the map of the order's space is read, and it must sit at that
        // space's coordinates within 1e-6 degrees.
        Marker marker = ((MapView) host.settle().findViewById(R.id.field_map)).getMap().getMapScreenMarkers().get(0);
        assertEquals(31.195546, marker.getPosition().latitude, 1e-6);
        assertEquals(121.437501, marker.getPosition().longitude, 1e-6);
    }

    /** Taps the attendee row of the confirm screen and returns the attendee list. */
    private Activity openAttendees(Activity confirm) {
        confirm.findViewById(R.id.rent_hour_order_people_layout).performClick();
        return host.settle();
    }

    /** Reserves slots of the first room from the list, picks a theme and submits the order. */
    private URMeetingRoomListActivity bookFirstRoom(int start, int end) {
        URMeetingRoomListActivity list = (URMeetingRoomListActivity) host.launch("jmspace://cn.lanlarex.www/meetingRoom");
        submit(confirmFirstRoom(list, start, end));
        return list;
    }

    /** Reserves slots of the first room from the list and picks a theme on the confirm screen. */
    private URMeetOrderConfirmActivity confirmFirstRoom(URMeetingRoomListActivity list, int start, int end) {
        // Room 1 is reserved from start to end, which opens the confirm screen taken from
        // settle().
        list.onReserveConfirm(1, start, end);
        URMeetOrderConfirmActivity confirm = (URMeetOrderConfirmActivity) host.settle();
        // A theme is picked before every submit in these tests, and the first theme row is used.
        confirm.onThemeClick();
        Activity theme = host.settle();
        RecyclerView themes = (RecyclerView) theme.findViewById(R.id.meet_room_remind_list);
        themes.getChildAt(0).performClick();
        handBack(theme, confirm);
        return confirm;
    }

    private void submit(URMeetOrderConfirmActivity confirm) {
        // onSubmitClick is called directly, and settle() lets the server call and any screen
        // change finish.
        confirm.onSubmitClick();
        host.settle();
    }

    /** Adds one attendee through the editor the attendee list opens. */
    private void addAttendee(Activity people, String name, String mobile) {
        // order_payment_Lay opens the attendee editor; the name and mobile typed there come back
        // through handBack.
        people.findViewById(R.id.order_payment_Lay).performClick();
        Activity edit = host.settle();
        ((EditText) edit.findViewById(R.id.rent_hour_order_people)).setText(name);
        ((EditText) edit.findViewById(R.id.rent_hour_order_phone)).setText(mobile);
        edit.findViewById(R.id.rent_hour_meet_order_lay).performClick();
        handBack(edit, people);
    }

    /** Hands the finished screen's result to the screen that started it, as Android would. */
    private void handBack(Activity from, Activity to) {
        // The code and data are read from the finished screen first; the first settle() then lets
        // the stack move on.
        Intent data = shadowOf(from).getResultIntent();
        int code = shadowOf(from).getResultCode();
        host.settle();
        // The Intent names the finished screen's class as the one that answered, and the second
        // settle() runs what the receiving screen does with the result.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), code, data);
        host.settle();
    }
}
