/*
 * Runs the environment screens end to end against a local HTTP server that AppHost starts before
 * each test and stops after it. One test points every URL at an unused address, adds the server's
 * URL on the add screen, and hands the add screen's result back to the list by hand. It then picks
 * the new row and logs in: the login only succeeds if requests now go to the chosen environment.
 * The other test shows that the add screen refuses to save when a required URL is missing.
 */
package xin.jmspace.coworking.ui.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lanlarex.urhttp.HttpClient;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;

/**
 * The environment screens: adding the stand-in server's URL and choosing it makes the
 * app's requests go there.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    private final AppHost host = new AppHost();
    private String url;

    @Before
    public void startServer() throws Exception {
        url = host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void anAddedEnvironmentChosenInTheListReceivesTheAppsRequests() {
        // Points the app at port 9 on the loopback address first, so the later successful login
        // can only have been served by the environment added in this test.
        EnvironmentVo nowhere = new EnvironmentVo();
        nowhere.setUwBaseUrl("http://127.0.0.1:9/");
        nowhere.setUwAuthBaseUrl("http://127.0.0.1:9/");
        nowhere.setUwWebBaseUrl("http://127.0.0.1:9/");
        nowhere.setImgUrl("http://127.0.0.1:9/");
        EnvironmentStore.applyEnvironment(nowhere);
        // The shared client is reset after the environment is applied and before any screen
        // starts, so no client state from earlier requests carries over.
        HttpClient.getInstance().reset();

        Activity list = host.start(new Intent(RuntimeEnvironment.getApplication(), EnvironmentActivity.class));
        // The title bar's right button on the list opens the add screen, which settle() returns as
        // the current activity.
        list.findViewById(R.id.head_right).performClick();
        Activity add = host.settle();
        for (int id : new int[]{R.id.environment_base, R.id.environment_auth_base, R.id.environment_web_base, R.id.environment_img_url}) {
            ((EditText) add.findViewById(id)).setText(url);
        }
        // The same title-bar button on the add screen saves the environment; its result code and
        // intent are read before settling and then handed to the list, which Robolectric does not
        // do on its own.
        add.findViewById(R.id.head_right).performClick();
        int code = shadowOf(add).getResultCode();
        Intent data = shadowOf(add).getResultIntent();
        host.settle();
        shadowOf(list).receiveResult(add.getIntent(), code, data);
        host.settle();

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.environment_rv);
        // The environment just added is expected as the last row, so its position is the item
        // count minus one.
        int last = rows.getAdapter().getItemCount() - 1;
        assertEquals(url, ((EnvironmentAdapter) rows.getAdapter()).getEnvironment(last).getUwBaseUrl());
        // Tapping the row selects that environment for the app's requests.
        rows.findViewHolderForAdapterPosition(last).itemView.performClick();
        host.settle();

        Activity afterLogin = host.login("13800000001", "123456");
        // A login that failed would leave the login screen in front; any other screen means the
        // request reached the server.
        assertTrue(!(afterLogin instanceof com.example.jmpersonal.login.LoginActivity));
    }

    @Test
    public void anIncompleteEnvironmentIsNotSaved() {
        // Only the base URL is filled in, which leaves the auth base URL as the first required
        // field still empty.
        Activity add = host.start(new Intent(RuntimeEnvironment.getApplication(), EnvironmentAddActivity.class));
        ((EditText) add.findViewById(R.id.environment_base)).setText(url);
        add.findViewById(R.id.head_right).performClick();
        // settle() still returns the add screen, so it did not finish and no result went back.
        assertEquals(add, host.settle());
        assertEquals("请输入AuthBaseUrl", ShadowToast.getTextOfLatestToast());
    }
}
