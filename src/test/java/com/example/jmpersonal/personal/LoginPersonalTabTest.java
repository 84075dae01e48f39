/*
 * Drives the running app under Robolectric through AppHost to check the personal tab, logout from
 * settings, the "profile" and "UserInfo" routes, likes on the profile's posts and the login gate
 * with request code 519. Most tests first log in as user 1 through loginAs, which waits for the
 * complete-profile screen. They then open the tab or a route and poll with settleUntil until the
 * expected text or activity shows. Assertions read the top activity's visible texts through shows,
 * or ask the server's store and HTTP API directly.
 */
package com.example.jmpersonal.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.lanlarex.www.utils.SpUtils;
import com.brarevio.loginpersonal.ui.personal.activity.UserInfoActivity;
import com.example.jmpersonal.R;
import com.example.jmpersonal.login.LoginActivity;
import com.lanlarex.router.Router;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.ui.MainActivity;

/**
 * The personal tab, settings and logout, the "profile" and "UserInfo" routes and the login gate
 * (request code 519) of the running app, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPersonalTabTest {

    /**
     * Prefix for route names handed to host.launch as the launcher's deep link data, as in ROUTE +
     * "profile".
     */
    private static final String ROUTE = "jmspace://cn.lanlarex.www/";

    /**
     * JUnit 4 builds a new test instance per test method, so each test gets its own host with an
     * empty activity stack.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        // Points the app's environment at the server and resets the HTTP client, so it has to run
        // before any activity is launched.
        host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    /** Logs in through the host and waits until the login screen has gone on to complete-profile. */
    private void loginAs(String phone, String password) {
        host.login(phone, password);
        // Login counts as done once PerfectInfoActivity is on top. If it never appears,
        // settleUntil gives up after 20 seconds and the test fails later at its own assertions.
        settleUntil(() -> host.top() instanceof com.example.jmpersonal.login.PerfectInfoActivity);
    }

    /** Settles until the condition holds (a server answer may take a while on a cold start). */
    private Activity settleUntil(java.util.function.BooleanSupplier condition) {
        // Wall-clock deadline of 20000 ms, checked only between settles. One settle can itself run
        // up to 600 looper rounds, so the wait may overrun by that much.
        long end = System.currentTimeMillis() + 20000;
        // Settles once even when the condition already holds, so the returned activity is always
        // the top after at least one settle.
        Activity top = host.settle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            top = host.settle();
        }
        // Returns the top whether or not the condition came true; callers assert on it themselves.
        return top;
    }

    private MainActivity personalTab() {
        // With no deep link the launcher gets a plain ACTION_MAIN start; the cast expects that
        // launcher to be MainActivity.
        MainActivity main = (MainActivity) host.launch(null);
        // The tab id comes from the coworking module's R, while the personal screen's ids come
        // from jmpersonal's R.
        main.findViewById(xin.jmspace.coworking.R.id.main_tab_personal).performClick();
        host.settle();
        return main;
    }

    private boolean shows(String text) {
        // Compares whole texts of shown TextViews only, so a view reading the name plus other
        // words, or a hidden one, does not match.
        return AppHost.visibleTexts(host.top()).contains(text);
    }

    @Test
    public void thePersonalTabShowsTheLoggedInUsersName() {
        loginAs("13800000001", "123456");
        personalTab();
        // The name arrives with a server answer after the tab is drawn, hence the wait before
        // asserting.
        settleUntil(() -> shows("张三"));
        assertTrue(shows("张三"));
    }

    @Test
    public void loggedOutThePersonalTabShowsTheLoginEntryThatOpensLogin() {
        // No loginAs here, so the tab starts logged out and shows the login/register entry.
        MainActivity main = personalTab();
        assertTrue(shows(main.getString(R.string.personal_login_register)));
        main.findViewById(R.id.personal_name).performClick();
        assertTrue(host.settle() instanceof LoginActivity);
    }

    @Test
    public void logoutFromSettingsEndsTheServerSessionAndTheTabShowsLoggedOut() {
        loginAs("13800000001", "123456");
        // The session id is read from the "wuid" entry of the CookieFile preferences before
        // logout, so that the server's session can be checked afterwards.
        String session = (String) SpUtils.get(host.top(), "CookieFile", "wuid", "");
        MainActivity main = personalTab();
        main.findViewById(R.id.personal_setting).performClick();
        assertTrue(host.settle() instanceof SettingActivity);
        host.top().findViewById(R.id.setting_logout).performClick();
        // Logout asks for confirmation; the positive button of the latest dialog confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the server dropping the session and settings closing back to
        // MainActivity, because either can finish first.
        settleUntil(() -> host.server.getStore().sessionUser(session) == null && host.top() instanceof MainActivity);
        assertNull(host.server.getStore().sessionUser(session));
        // Tapping the tab again makes the personal view show the logged-out state on its return.
        main.findViewById(xin.jmspace.coworking.R.id.main_tab_personal).performClick();
        host.settle();
        assertTrue(shows(main.getString(R.string.personal_login_register)));
    }

    @Test
    public void theProfileRouteShowsTheUsersProfile() {
        loginAs("13800000001", "123456");
        host.launch(ROUTE + "profile");
        Activity top = settleUntil(() -> host.top() instanceof ProfileActivity && shows("张三"));
        assertTrue(top instanceof ProfileActivity);
        assertTrue(shows("张三"));
    }

    /** 张三's own profile, on a screen tall enough for both of his posts. */
    private Activity ownProfile() {
        loginAs("13800000001", "123456");
        host.launch(ROUTE + "profile");
        // Waits until one of user 1's posts is listed, which means the profile's list has loaded.
        return settleUntil(() -> shows("欢迎来到社区，大家多多交流！"));
    }

    private static View post(Activity profile, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings. get(0) takes the first match
        // in tree order and throws if nothing matched.
        profile.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * h1000dp makes the screen 1000dp tall so the RecyclerView lays out a row for each post; rows
     * it has not laid out are not views that shows could find.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void theOwnProfileListsOnlyTheUsersPosts() {
        ownProfile();
        assertTrue(shows("本周六早上七点，静安公园集合跑步"));
        // A post by another user must not appear on the own profile.
        assertFalse(shows("有没有做跨境电商的朋友？"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aPostTappedOnTheOwnProfileOpensItsDetail() {
        post(ownProfile(), "本周六早上七点，静安公园集合跑步").performClick();
        assertTrue(host.settle() instanceof com.brarevio.sociality.feed.FeedDetailActivity);
        assertTrue(shows("我也来"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aLikeThatFailsInAPostsDetailLeavesItsCountAsItWas() {
        post(ownProfile(), "本周六早上七点，静安公园集合跑步").performClick();
        Activity detail = host.settle();
        // The like count as shown before the tap, kept as text for comparison.
        String before = ((TextView) detail.findViewById(R.id.feed_item_handler_like_text)).getText().toString();
        // Deletes post 2, the tapped one, through a second session of user 1, so the detail's like
        // request fails on the server while the screen still shows the post.
        host.callAs(1, "DELETE", "sns/news?id=2", null);
        detail.findViewById(R.id.feed_item_handler_like).performClick();
        host.settle();
        assertEquals(before, ((TextView) detail.findViewById(R.id.feed_item_handler_like_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void likeOnAProfileRowLikesThatRowsPost() {
        Activity profile = ownProfile();
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.profile_recyclerView);
        // findContainingItemView maps the matched text to its row, so the like button of that row,
        // not the first row's, gets the click.
        list.findContainingItemView(post(profile, "本周六早上七点，静安公园集合跑步")).findViewById(R.id.feed_item_handler_like).performClick();
        host.settle();
        // Reads both posts through the API with the app's cookie: post 2 now has 1 like and post 1
        // still 0, which catches a like applied to the wrong row.
        assertTrue(host.get("sns/news/2").contains("\"likedCnt\":1"));
        assertTrue(host.get("sns/news/1").contains("\"likedCnt\":0"));
    }

    @Test
    public void theUserInfoRouteShowsTheUsersInfo() {
        loginAs("13800000001", "123456");
        host.launch(ROUTE + "UserInfo");
        Activity top = settleUntil(() -> host.top() instanceof UserInfoActivity && shows("张三"));
        assertTrue(top instanceof UserInfoActivity);
        assertTrue(shows("张三"));
    }

    @Test
    public void aScreenNeedingLoginOpensLoginWith519AndGoesOnAfterLogin() {
        MainActivity main = (MainActivity) host.launch(null);
        // Opens UserInfo by the router's full base URL while logged out, which the gate answers by
        // starting LoginActivity for a result.
        Router.getInstance().open(main, Router.getInstance().getBaseUrl() + "UserInfo");
        LoginActivity login = (LoginActivity) host.settle();
        // peek leaves the started intent in place; it is kept to hand LoginActivity's result back
        // to main later.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(519, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        login.loginWithPassword("13800000001", "123456", true);
        // LoginActivity finishes itself after a successful login; the wait ends once it is
        // finishing.
        settleUntil(() -> login.isFinishing());
        // The host does not pass activity results on by itself, so receiveResult gives main
        // LoginActivity's result code and intent for the request matching this intent. The gate
        // should then go on to UserInfoActivity.
        shadowOf(main).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(settleUntil(() -> host.top() instanceof UserInfoActivity) instanceof UserInfoActivity);
    }
}
