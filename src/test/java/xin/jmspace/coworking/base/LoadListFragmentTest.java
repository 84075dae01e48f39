/*
 * Creates twelve meeting orders over HTTP as a logged-in user, then opens OrderListActivity on
 * order_cate 0. The list is measured through the adapter of whichever MeetStatusOrderListFragment
 * is visible. That fragment is looked up on every use rather than stored. Scrolls and pull-downs
 * are each followed by settle, so page loads finish before counts are read.
 */
package xin.jmspace.coworking.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.activity.MeetStatusOrderListFragment;
import xin.jmspace.coworking.ui.buy.activity.OrderListActivity;

/**
 * A list on LoadListFragment (the meeting orders, 10 a page) loads its first page from
 * the stand-in server, loads the next page at the bottom and reloads the first page on a pull-down.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadListFragmentTest {

    private final AppHost host = new AppHost();
    private FragmentActivity orders;

    @Before
    public void openTwelveMeetingOrders() throws Exception {
        host.startServer();
        host.launch(null);
        // The booking calls below need this login to create orders for the user.
        host.login("13800000001", "123456");
        // Hours 9 through 20 give twelve half-hour bookings (9:00–9:30 up to 20:00–20:30). At ten
        // a page, the second page holds the remaining two.
        for (int hour = 9; hour < 21; hour++) {
            host.get("rentMeetingRoom/creatOrderAndPay?meetingRoomId=11&startTime=2027-01-05%20" + hour
                    + ":00&endTime=2027-01-05%20" + hour + ":30");
        }
        // The screen is started only after all twelve orders exist, so its first load already sees
        // them.
        orders = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("order_cate", 0));
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theFirstPageIsShownAndTheNextOneLoadsAtTheBottom() {
        assertEquals(10, count());
        scrollToBottom();
        // Ten rows from page one plus the two from page two.
        assertEquals(12, count());
    }

    @Test
    public void aPullDownReloadsOnlyTheFirstPage() {
        scrollToBottom();
        list().scrollToPosition(0);
        host.settle();
        host.pullDown(fragment().getView().findViewById(R.id.refresh_layout));
        // After two pages (12 rows), a count of 10 shows the pull-down replaced the rows with page
        // one rather than appending to them.
        assertEquals(10, count());
    }

    /** The shown page of the meeting orders (the "all" tab). */
    private MeetStatusOrderListFragment fragment() {
        MeetStatusOrderListFragment shown = find(orders.getSupportFragmentManager());
        if (shown == null) {
            throw new AssertionError("the meeting orders are not shown");
        }
        return shown;
    }

    /**
     * Searches depth-first through the manager's fragments and each one's child manager, returning
     * the first match or null. A match must be visible and carry the user-visible hint, so pager
     * pages off screen are skipped. Null entries fail the instanceof test and skip the recursion.
     */
    private static MeetStatusOrderListFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MeetStatusOrderListFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
                return (MeetStatusOrderListFragment) fragment;
            }
            MeetStatusOrderListFragment child = fragment == null ? null : find(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private RecyclerView list() {
        return (RecyclerView) fragment().getView().findViewById(R.id.list_view);
    }

    private int count() {
        return fragment().getAdapter().getContentItemCount();
    }

    private void scrollToBottom() {
        // Scrolling to the last adapter position reaches the bottom, where the next page is
        // requested.
        list().smoothScrollToPosition(list().getAdapter().getItemCount() - 1);
        host.settle();
    }


}
