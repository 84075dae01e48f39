/*
 * Checks the home-screen widget's buttons, Xiaomi push handling and sharing to WeChat, QQ and
 * Weibo in the running app under Robolectric through AppHost. Push tests hand MiPush messages
 * straight to XiaoMiMessageReceiver, then settle and look at the top activity or what the server
 * stored. share opens WebActivity, calls shareWebPage and taps a platform in MediaShareActivity's
 * list, returning the last toast. Each share test sets the SDKs' answers up front, and stopServer
 * clears them again.
 */
package xin.jmspace.coworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.lanlarex.opendoor.ScanActivity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Arrays;
import java.util.Collections;

import org.robolectric.shadows.ShadowToast;

import xin.jmspace.coworking.receiver.XiaoMiMessageReceiver;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopDetailActivity;
import xin.jmspace.coworking.ui.utility.MediaShareActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareWidgetPushTest {

    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
        // The answers are set and cleared through static methods, so clearing them here keeps one
        // test's setting from reaching the next.
        WXAPIFactory.clearStandInAnswer();
        Tencent.clearStandInAnswer();
        WeiboShareSDK.clearStandInAnswer();
    }


    @Test
    public void theWidgetsButtonsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget builds a widget from the layout, and getViewFor returns its inflated view
        // for clicking.
        View widget = widgets.getViewFor(widgets.createWidget(LanlaRexWidget.class, R.layout.lanlarex_widget));
        // buttons and screens are parallel arrays; the scan and BLE buttons both lead to
        // ScanActivity. The last two are matched only by the class name's ending.
        int[] buttons = {R.id.layout_uw_widget_scan, R.id.layout_uw_widget_ble, R.id.layout_uw_widget_desk, R.id.layout_uw_widget_room};
        String[] screens = {ScanActivity.class.getName(), ScanActivity.class.getName(),
                "xin.jmspace.coworking.ui.utility.WebActivity", "URMeetingRoomListActivity"};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            // Each click must start an activity. Reading it here consumes it, so the next
            // iteration sees only its own.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertTrue(screens[i] + " " + started, started != null && started.getComponent().getClassName().endsWith(screens[i]));
        }
    }

    @Test
    public void aPushRegisteredBeforeLoginIsBoundToTheUserAtLogin() {
        // A successful register result carrying the registration id as its only argument,
        // delivered before anyone has logged in.
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setCommandArguments(Collections.singletonList("mi-reg-4711"));
        result.setResultCode(0);
        new XiaoMiMessageReceiver().onReceiveRegisterResult(RuntimeEnvironment.getApplication(), result);
        // Lets work posted by the receiver run before login.
        host.settle();
        host.login("13800000001", "123456");
        // Logging in has sent the stored registration id, and the server saved it on user 1.
        assertEquals("mi-reg-4711", host.server.getStore().findUser(1).getPushRegId());
    }

    @Test
    public void aPushWithARouteOpensThatScreenAndOneWithAUrlOpensTheWebPage() {
        host.login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The route "jmspacemall" leaves MainActivity on top.
        new XiaoMiMessageReceiver().onNotificationMessageClicked(app, push("{\"url\":\"jmspacemall\"}"));
        assertTrue(String.valueOf(host.settle()), host.top() instanceof MainActivity);
        // An http address on the server opens it in WebActivity.
        new XiaoMiMessageReceiver().onNotificationMessageClicked(app, push("{\"url\":\"" + host.server.getBaseUrl() + "news/1\"}"));
        assertTrue(String.valueOf(host.settle()), host.top() instanceof WebActivity);
    }

    @Test
    public void aPushWithAProductLinkOpensTheProductPage() {
        // The app has to be running so the product screen opens on top of an existing stack.
        host.launch(null);
        // A product address with spuId=1 opens the native ShopDetailActivity rather than a web
        // page.
        new XiaoMiMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(),
                push("{\"url\":\"" + host.server.getBaseUrl() + "product/getProduct?spuId=1\"}"));
        assertTrue(String.valueOf(host.settle()), host.top() instanceof ShopDetailActivity);
    }

    @Test
    public void anArrivingPushSendsTheUnreadCountBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Content that is not JSON still makes an arriving push send the unread-count broadcast.
        new XiaoMiMessageReceiver().onNotificationMessageArrived(app, push("hello"));
        // The last broadcast sent is the one checked; it is addressed to the app's own package.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("UW_USER_NOTICE_UNREADCOUNT", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    private static MiPushMessage push(String content) {
        // Only the content is set; every other field of the message keeps its default.
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    @Test
    public void aPageSharedToWeChatQqOrWeiboSaysSoAndACancelledShareSaysItFailed() {
        // Preset successful answers for all three SDKs, so each platform is expected to toast
        // share success.
        WXAPIFactory.setStandInAnswer(BaseResp.ErrCode.ERR_OK, null);
        Tencent.setStandInAnswer(Tencent.STAND_IN_COMPLETE);
        WeiboShareSDK.setStandInAnswer(0);
        for (String platform : new String[]{"wechat", "qq", "sinaweibo"}) {
            // The platform name is the assert message, so a failure names the platform.
            assertEquals(platform, RuntimeEnvironment.getApplication().getString(R.string.copy_share_success), share(platform));
        }
        // A user cancel from WeChat gives the failed toast instead.
        WXAPIFactory.setStandInAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.copy_share_failed), share("wechat"));
    }

    @Test
    public void aShareToWeChatOrWeiboWhenNotInstalledSaysSo() {
        // No answers are preset in this test; the test expects WeChat and Weibo to be reported as
        // not installed.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_isWXAppInstalled), share("wechat"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_isweibo), share("sinaweibo"));
    }

    /** Shares a web page from WebActivity to platform (an item of the share panel); the last toast. */
    private String share(String platform) {
        // A page on the server, used both for WebActivity and as the shared link.
        String url = host.server.getBaseUrl() + "news/detail?id=1";
        WebActivity page = (WebActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url));
        page.shareWebPage("Jingan community", "A new space opens", url, null);
        Activity panel = host.settle();
        assertTrue(String.valueOf(panel), panel instanceof MediaShareActivity);
        RecyclerView items = panel.findViewById(R.id.recycleView);
        // The platform's index in R.array.share is taken as the row's adapter position, so
        // platform must be one of that array's entries.
        int position = Arrays.asList(panel.getResources().getStringArray(R.array.share)).indexOf(platform);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
        // Tapping a platform closes the share panel.
        assertTrue(panel.isFinishing() || panel.isDestroyed());
        return ShadowToast.getTextOfLatestToast();
    }
}
