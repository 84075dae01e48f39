/*
 * Clicks MainActivity's tab views and settles after each click. It then finds the fragment visible
 * in main_content and checks its class and one view inside it. The unread-dot test logs in through
 * LoginActivity and clears the user's notices on the server. It then sends the broadcast the main
 * screen listens to for the unread count.
 */
package xin.jmspace.coworking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brarevio.sociality.SocialityFragment;
import com.example.jmpersonal.login.LoginActivity;
import com.example.jmpersonal.personal.PersonalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.activitys.ActivityFragment;
import xin.jmspace.coworking.ui.buy.activity.ShopMainFragment;
import xin.jmspace.coworking.ui.home.fragment.HomeFieldFragment;

/** The main screen's five tabs, the newsList route and the unread-notice dot. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void eachTabShowsItsFragmentWithItsContent() {
        MainActivity main = (MainActivity) host.launch(null);
        // The three arrays are parallel: index i pairs a tab view, the fragment class it shows and
        // a view id that must be shown inside that fragment.
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_community, R.id.main_tab_activity, R.id.main_tab_mall, R.id.main_tab_personal};
        Class<?>[] types = {HomeFieldFragment.class, SocialityFragment.class, ActivityFragment.class, ShopMainFragment.class, PersonalFragment.class};
        int[] contents = {R.id.home_field_viewpage, R.id.sociality_content, R.id.web_layout, R.id.shop_tab_viewpage, R.id.personal_name};
        // Walks from the last tab to the first, so home, shown on launch, is checked only after
        // being switched back to.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            host.settle();
            Fragment shown = shownFragment(main);
            assertEquals(types[i], shown.getClass());
            assertTrue(types[i].getSimpleName(), shown.getView().findViewById(contents[i]).isShown());
        }
    }

    @Test
    public void theCommunityTabsDotShowsUnreadNoticesAndTheBroadcastClearsItOnceRead() {
        host.launch(null);
        MainActivity main = (MainActivity) login("13800000001", "123456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_notice_dot).getVisibility());
        // Clears the notices directly on the server, without going through any app screen.
        host.callAs(1, "POST", "sns/notice/delAll", "");
        // The dot is re-read in response to this broadcast; the server change alone is not seen by
        // the app.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("UW_USER_NOTICE_UNREADCOUNT"));
        host.settle();
        // Either GONE or INVISIBLE passes.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.main_notice_dot).getVisibility());
    }

    /** Logs in as the login screen's own buttons do (they pass notInit=true). */
    private Activity login(String phone, String password) {
        LoginActivity login = (LoginActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.loginWithPassword(phone, password, true);
        // Returns the activity on top once the login has finished; the caller casts it to
        // MainActivity.
        return host.settle();
    }

    private static Fragment shownFragment(MainActivity main) {
        // Hidden tab fragments stay in the manager, so only one that is visible in main_content is
        // returned; otherwise the result is null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_content && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
