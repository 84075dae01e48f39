/*
 * Tests the news list opened through the router, with paging driven by scrolling and a pull-down
 * on the refresh layout. Setup starts the host's server, launches the main screen, opens the route
 * and settles, so every test begins with the first page loaded. Helpers find the RecyclerView
 * inside the visible NewsFragment, count its news items through the adapter and scroll to its last
 * row. The counts 10 and 12 follow from the page size and the number of news on the server.
 */
package xin.jmspace.coworking.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanlarex.router.Router;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.home.fragment.NewsFragment;

/**
 * The news list (NewsFragment, the newsList route) loads its first page from the
 * stand-in server (12 news, 10 a page), loads the next page at the bottom and reloads the first
 * page on a pull-down.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    private final AppHost host = new AppHost();
    /**
     * Set in setup and used by every helper to look up the visible fragment.
     */
    private MainActivity main;

    @Before
    public void openNewsList() throws Exception {
        host.startServer();
        main = (MainActivity) host.launch(null);
        Router.getInstance().open(main, "jmspacenewsList");
        host.settle();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theFirstPageIsShownAndTheNextOneLoadsAtTheBottom() {
        assertEquals(10, newsCount());
        assertTrue(AppHost.visibleTexts(main).contains("社区开放日报名开启"));
        scrollToBottom();
        // 12 is the first page's 10 plus the remaining 2, so reaching the bottom must append the
        // second page rather than replace the first.
        assertEquals(12, newsCount());
    }

    @Test
    public void aPullDownReloadsOnlyTheFirstPage() {
        scrollToBottom();
        // The pull happens with the list back at its top, as a user would do it.
        list().scrollToPosition(0);
        host.settle();
        host.pullDown(main.findViewById(R.id.refresh_layout));
        // Back to 10 after holding 12: the reload replaces the list with the first page instead of
        // adding to it.
        assertEquals(10, newsCount());
    }

    @Test
    public void todaysNewsShowsItsTimeAndOlderNewsItsDate() {
        // Yesterday is now minus 24 hours, formatted in the default time zone, so the expected
        // date follows the device's calendar day.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        String today = ((TextView) list().getChildAt(0).findViewById(R.id.news_time)).getText().toString();
        // Today's news shows only hours and minutes, such as 09:30; the second row, from
        // yesterday, shows its full date instead.
        assertTrue(today, today.matches("\\d{2}:\\d{2}"));
        assertEquals(yesterday, ((TextView) list().getChildAt(1).findViewById(R.id.news_time)).getText().toString());
    }

    private RecyclerView list() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment && fragment.isVisible()) {
                return (RecyclerView) fragment.getView().findViewById(R.id.news_rv);
            }
        }
        // Failing here gives a clear message instead of a NullPointerException in the caller.
        throw new AssertionError("the news list is not shown");
    }

    private int newsCount() {
        // Uses the adapter's content count, while scrollToBottom uses getItemCount, the full count
        // the RecyclerView scrolls over.
        return ((BaseHeaderFootRecyclerAdapter) list().getAdapter()).getContentItemCount();
    }

    private void scrollToBottom() {
        // Aims at the last adapter position; settling lets the next-page request that the bottom
        // triggers finish.
        list().smoothScrollToPosition(list().getAdapter().getItemCount() - 1);
        host.settle();
    }

}
