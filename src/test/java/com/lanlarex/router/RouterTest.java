/*
 * Opens routes through Router.getInstance().open from MainActivity, then checks open's return
 * value and which activity ends on top after settling. Each test starts the server and launches
 * the app, asserting that the launcher brings up MainActivity.
 */
package com.lanlarex.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.jmpersonal.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.buy.activity.LongRentWorkstageDetailActivity;

/**
 * The Router opens routes by bare name, with the scheme prefix and query parameters (the
 * http addresses it hands to the app's UrlHandler are AppUrlHandlerTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private final AppHost host = new AppHost();
    private Activity main;

    @Before
    public void startApp() throws Exception {
        host.startServer();
        main = host.launch(null);
        assertTrue(main instanceof MainActivity);
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void aBareRouteNameOpensItsScreen() {
        // A bare route name with no prefix is handled and opens its screen.
        assertTrue(Router.getInstance().open(main, "login"));
        assertTrue(host.settle() instanceof LoginActivity);
    }

    @Test
    public void theSchemePrefixIsDroppedAndQueryParametersReachTheScreen() {
        // The "jmspace" prefix is dropped and workStageId=2 reaches the detail screen, which loads
        // workstage 2 from the server and shows its name.
        assertTrue(Router.getInstance().open(main, "jmspaceworkStageDetail?workStageId=2"));
        Activity top = host.settle();
        assertTrue(top instanceof LongRentWorkstageDetailActivity);
        assertTrue(AppHost.visibleTexts(top).contains("徐家汇社区"));
    }

    @Test
    public void aRouteWithoutAJumpClassIsNotHandled() {
        // A route with no screen behind it returns false, starts nothing, and MainActivity stays
        // on top.
        assertFalse(Router.getInstance().open(main, "jmspacenoSuchScreen"));
        assertTrue(host.settle() instanceof MainActivity);
    }
}
