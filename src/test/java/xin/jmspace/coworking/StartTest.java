/*
 * Boots the app through AppHost against a local server that is started before each test and
 * stopped after it, then checks which MainActivity tab ends up shown. One test uses a plain launch
 * and one uses a deep link. startServer must run before launch, because the app is configured
 * against that server when it starts.
 */
package xin.jmspace.coworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xin.jmspace.coworking.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void theLauncherEndsOnTheMainScreensHomeTab() {
        Activity top = host.launch(null);
        assertTrue(top instanceof MainActivity);
        assertEquals(0, ((MainActivity) top).getCurrentTab());
    }

    @Test
    public void aDeepLinkOpensItsTabOnceTheAdvertIsOver() {
        Activity top = host.launch("jmspace://cn.lanlarex.www/mall");
        assertTrue(top instanceof MainActivity);
        // The mall link lands on tab index 3, counting the home tab as 0.
        assertEquals(3, ((MainActivity) top).getCurrentTab());
    }
}
