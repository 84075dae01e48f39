/*
 * Opens a WebActivity on one of the server's own pages, with MainActivity launched beneath it. The
 * test reaches the objects registered on the page's WebView through Robolectric's WebView shadow.
 * It calls their bridge methods directly with JSON strings, as page script would. settle then runs
 * the main looper, so posted UI changes and started activities can be observed.
 */
package xin.jmspace.coworking.manager.jsinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;

/** The JS bridges a web page of WebActivity calls, as "androidJsInterface" and "jsInterface". */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private final AppHost host = new AppHost();
    private WebActivity page;

    @Before
    public void openPage() throws Exception {
        String baseUrl = host.startServer();
        host.launch(null);
        page = (WebActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", baseUrl + "news/detail?id=1"));
    }

    @After
    public void stopServer() {
        host.stop();
    }

    private WebViewJsBridge bridge() {
        // Fetches the object registered under "androidJsInterface"; the cast fails if another type
        // was registered there.
        return (WebViewJsBridge) shadowOf(page.getWebFragment().getWebView()).getJavascriptInterface("androidJsInterface");
    }

    @Test
    public void showMessageShowsTheMessage() {
        bridge().showMessage("{\"message\":\"已保存\",\"completion\":\"done\"}");
        host.settle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigateToOpensTheRoute() {
        // The route "jmspacemall" leads to MainActivity's tab 3, the same tab as the mall deep
        // link.
        bridge().navigateTo("{\"url\":\"jmspacemall\"}");
        Activity top = host.settle();
        assertTrue(top instanceof MainActivity);
        assertEquals(3, ((MainActivity) top).getCurrentTab());
    }

    @Test
    public void redirectToOpensTheRouteWithTheReplaceMark() {
        // "jmspacepersonal" leads to tab 4.
        bridge().redirectTo("{\"url\":\"jmspacepersonal\"}");
        Activity top = host.settle();
        assertTrue(top instanceof MainActivity);
        assertEquals(4, ((MainActivity) top).getCurrentTab());
    }

    @Test
    public void navigateBackClosesThePage() {
        // An empty JSON object is enough; once the page closes, MainActivity beneath it is on top.
        bridge().navigateBack("{}");
        assertTrue(host.settle() instanceof MainActivity);
    }

    @Test
    public void setIsRefreshFalseStopsPullToRefresh() {
        MaterialRefreshLayout refresh = page.getWebFragment().getSwipeLayout();
        // The drag starts a refresh before the call, so the false result afterwards comes from
        // setIsRefresh.
        assertTrue(pullDown(refresh));
        bridge().setIsRefresh("{\"isRefresh\":false}");
        host.settle();
        assertFalse(pullDown(refresh));
    }

    @Test
    public void showShareButtonShowsTheShareButton() {
        bridge().showShareButton("{\"isShow\":true}");
        host.settle();
        // Reads WebActivity's shareButton field directly.
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());
    }

    @Test
    public void inputTextContentOpensTheInputBarWithThePagesText() {
        bridge().inputTextContent("{\"content\":\"你好\",\"placeHolder\":\"说点什么\"}");
        host.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.web_input_layout).getVisibility());
        // The content string fills the input field; the placeHolder value is passed but not
        // checked.
        assertEquals("你好", ((EditText) page.findViewById(R.id.web_input)).getText().toString());
    }

    @Test
    public void choosePhoneContactOpensTheContactPicker() {
        bridge().choosePhoneContact("{\"completion\":\"picked\"}");
        // The picker is started for a result, and request code 1035 identifies the reply when it
        // comes back to the page.
        ShadowActivity.IntentForResult started = shadowOf(page).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(1035, started.requestCode);
    }

    @Test
    public void webFinishWithReloadClosesThePageWithResultOk() {
        // The object under "jsInterface" is a different class from the other bridge.
        ActivityJsBridge jsInterface = (ActivityJsBridge) shadowOf(page.getWebFragment().getWebView()).getJavascriptInterface("jsInterface");
        jsInterface.webFinish("{\"needReload\":true}");
        // needReload true must finish the page and set RESULT_OK for whatever started it.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** Whether a downward drag on the layout starts a pull-to-refresh. */
    private static boolean pullDown(MaterialRefreshLayout layout) {
        // Both events share the down time. The move 50 ms later goes from y 100 to y 400, a
        // 300-pixel drag straight down, and the layout decides whether to intercept it.
        long now = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return layout.onInterceptTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
    }
}
