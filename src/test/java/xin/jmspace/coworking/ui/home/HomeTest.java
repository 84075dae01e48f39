/*
 * Robolectric tests of the home tab, run against the server the AppHost starts before each test
 * and stops after it. Each test launches the main screen through the host and checks what it shows
 * against that server: the URL given to the visible web fragment, the notice bell with and without
 * a login, and the news list reached through the router. Login goes through the login screen's own
 * method, and host.settle returns whichever screen ends up on top.
 */
package xin.jmspace.coworking.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanlarex.businessbase.webview.WebFragment;

import com.example.jmpersonal.login.LoginActivity;
import com.lanlarex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;

/** The home tab: its web page, the notice bell and the news list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final AppHost host = new AppHost();
    /**
     * Set by startServer before every test; URLs the app builds are checked to begin with it.
     */
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        baseUrl = host.startServer();
    }

    @After
    public void stopServer() {
        // Because this is an @After method, it runs after failed tests too, so stop is reached for
        // every test.
        host.stop();
    }

    @Test
    public void theHomeTabLoadsTheHomePageWithTheAppParameters() {
        MainActivity main = (MainActivity) host.launch(null);
        // The WebView's last load is the page's injected script, so the URL is the one the
        // shown web fragment hands to WebView.loadUrl.
        String url = shownWebFragment(main).getArguments().getString("url");
        // Only the prefix up to version= is fixed; the version value itself and the lang value are
        // only checked to be present.
        assertTrue(url, url.startsWith(baseUrl + "?source=app&channel=3&version="));
        assertTrue(url, url.contains("&lang="));
    }

    @Test
    public void theNoticeBellShowsTheUnreadCountOfTheLoggedInUser() {
        host.launch(null);
        // The main screen is launched first, so the screen left on top after the login is expected
        // to be the main screen again.
        MainActivity main = (MainActivity) login("13800000001", "123456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_field_notify).getVisibility());
        main.findViewById(R.id.home_field_extra).performClick();
        // The count sits in a popup rather than the activity's layout, so it is looked up in the
        // latest popup window the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView count = popup.getContentView().findViewById(R.id.home_field_extra_msg_num);
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void withoutLoginTheBellStaysOffAndNoLoginScreenOpens() {
        Activity top = host.launch(null);
        assertTrue(top instanceof MainActivity);
        // GONE rather than INVISIBLE: the bell takes no room at all for a logged-out user.
        assertEquals(View.GONE, top.findViewById(R.id.home_field_notify).getVisibility());
    }

    @Test
    public void theNewsListShowsTheServersNewsAndOpensOneInAWebPage() {
        MainActivity main = (MainActivity) host.launch(null);
        Router.getInstance().open(main, "newsList");
        host.settle();
        assertTrue(AppHost.visibleTexts(main).contains("社区开放日报名开启"));
        RecyclerView list = main.findViewById(R.id.news_rv);
        // Position 1 is the second row; the expected detail URL with id=2 ties that row to the
        // server's news with id 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity top = host.settle();
        assertTrue(top instanceof WebActivity);
        assertEquals(baseUrl + "news/detail?id=2", top.getIntent().getStringExtra("url"));
    }

    /** Logs in as the login screen's own buttons do (they pass notInit=true). */
    private Activity login(String phone, String password) {
        LoginActivity login = (LoginActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The third argument is the notInit flag; settling lets the login request and any screen
        // change finish before the top screen is returned.
        login.loginWithPassword(phone, password, true);
        return host.settle();
    }

    private static WebFragment shownWebFragment(MainActivity main) {
        // Returns the first visible WebFragment; with none, null makes the calling test fail on
        // getArguments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment && fragment.isVisible()) {
                return (WebFragment) fragment;
            }
        }
        return null;
    }
}
