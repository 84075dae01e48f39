/*
 * Each test launches MainActivity and sends a user call through BaseActivity.request with a
 * Recorder callback. settle runs before any assertion, so the answer has been delivered when the
 * Recorder is read. Login state comes from AppHost.login beforehand. One test points every
 * environment base URL at a closed local port to get a connection failure.
 */
package xin.jmspace.coworking.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.example.jmpersonal.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.environment.EnvironmentStore;
import xin.jmspace.coworking.ui.environment.EnvironmentVo;

/**
 * A request made through the app's managers and BaseActivity.request reaches the
 * stand-in server (with the cookie interceptors) and comes back to onSuccess, or to handleError
 * and the default error display.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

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
    public void theLoginCookieComesBackWithTheNextRequestAndItsAnswerReachesOnSuccess() {
        // Logging in first makes the server set a cookie, and the ucenter call must carry it back
        // for the server to answer with the user.
        host.login("13800000001", "123456");
        Recorder<UserVo> recorder = request(host.launch(null), UserManager.getInstance().getUcenter(), UserVo.class);
        assertNull(recorder.error);
        assertEquals("张三", recorder.data.getRealname());
    }

    @Test
    public void aLoggedOutAnswerReachesHandleErrorAndOpensTheLoginScreen() {
        Recorder<UserVo> recorder = request(host.launch(null), UserManager.getInstance().getUcenter(), UserVo.class);
        // Without login the answer has code 257, and the default error handling then starts
        // LoginActivity.
        assertEquals(257, recorder.error.getCode());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void aRefusingAnswerReachesHandleErrorAndItsMessageIsToasted() {
        Recorder<String> recorder = request(host.launch(null), UserManager.getInstance().getUserHome("999"), String.class);
        // User 999 gets code 1 with a message, and the default handling shows that message as a
        // toast.
        assertEquals(1, recorder.error.getCode());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableHostReachesHandleErrorAndTheNotReachableMessageIsToasted() throws Exception {
        Activity main = host.launch(null);
        // The launch comes first, so this override replaces whatever environment the app applied
        // while starting.
        applyBaseUrl("http://127.0.0.1:" + closedPort() + "/");
        Recorder<UserVo> recorder = request(main, UserManager.getInstance().getUcenter(), UserVo.class);
        // A refused connection arrives as an HttpError with code 500.
        assertEquals(500, recorder.error.getCode());
        assertEquals(main.getString(R.string.UWErrorServerNotReachable2), ShadowToast.getTextOfLatestToast());
    }

    /** Runs the call through the activity's BaseActivity.request and records what came back. */
    private <T> Recorder<T> request(Activity activity, request.ApiCall<String> call, Class<T> type) {
        Recorder<T> recorder = new Recorder<>();
        ((BaseActivity) activity).request(call, type, false, recorder);
        host.settle();
        // If neither field is set, the callback never ran during settle, and the test fails here
        // instead of on a null later.
        assertTrue("no answer", recorder.data != null || recorder.error != null);
        return recorder;
    }

    private static void applyBaseUrl(String url) {
        // All four base URLs are set to the same address, so no request can still reach the
        // running server.
        EnvironmentVo env = new EnvironmentVo();
        env.setUwBaseUrl(url);
        env.setUwAuthBaseUrl(url);
        env.setUwWebBaseUrl(url);
        env.setImgUrl(url);
        EnvironmentStore.applyEnvironment(env);
    }

    private static int closedPort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes on return, so nothing listens
        // on that port afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Keeps whatever arrives; both fields stay null until one of the two methods runs.
     */
    private static class Recorder<T> extends ResponseCallback<T> {
        T data;
        HttpError error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public boolean handleError(HttpError error) {
            // Returning false leaves the error to the default display, which the toast and
            // login-screen assertions rely on.
            this.error = error;
            return false;
        }
    }
}
