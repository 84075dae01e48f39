/*
 * Drives the shop payment paths under Robolectric against the local server. confirmScreen logs in,
 * saves an address, selects cart item 101 and opens the order confirm screen; each test then
 * submits and checks whether product order 1001 is marked paid in the server's store. The WeChat
 * outcome is scripted through WXAPIFactory.setStandInAnswer with an error code and the server's
 * notify URL, and the Alipay outcome through PayTask's result status. Both settings are static, so
 * stopServer resets them after every test before stopping the host.
 */
package xin.jmspace.coworking.utils.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanlarex.router.Router;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.manager.jsinterface.WebViewJsBridge;
import xin.jmspace.coworking.ui.buy.activity.ShopNewAddressActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopOrderConfirmActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopPaySuccessActivity;

/** Payments: WeChat pay and its callback screen, the "payment" route and the JS "payment" call. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() {
        // Resets the static Alipay status and WeChat answer, so a test that scripts them cannot
        // change the outcome of later tests.
        PayTask.setStandInResultStatus("6001");
        WXAPIFactory.clearStandInAnswer();
        host.stop();
    }

    @Test
    public void weChatPayWithoutWeChatInstalledSaysSoAndLeavesTheOrderUnpaid() {
        // No WeChat answer is scripted here, so choosing WeChat and submitting ends in the
        // order_pay_wx_not dialog with the order unpaid.
        Activity confirm = confirmScreen();
        confirm.findViewById(R.id.shop_order_confirm_pay_wechat).performClick();
        host.settle();
        confirm.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        assertEquals(confirm.getString(R.string.order_pay_wx_not), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(host.server.getStore().isOrderPaid("product", "1001"));
    }

    @Test
    public void aPaidWeChatAnswerReachesWXPayEntryActivityAndOpensThePaySuccessScreen() {
        // With ERR_OK and the server's payNotify/wechat URL scripted, the order must be paid and
        // the pay success screen must be on top.
        WXAPIFactory.setStandInAnswer(BaseResp.ErrCode.ERR_OK, host.server.getBaseUrl() + "payNotify/wechat");
        Activity confirm = confirmScreen();
        confirm.findViewById(R.id.shop_order_confirm_pay_wechat).performClick();
        host.settle();
        confirm.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        assertTrue(host.top() instanceof ShopPaySuccessActivity);
        assertTrue(host.server.getStore().isOrderPaid("product", "1001"));
    }

    @Test
    public void aCancelledWeChatAnswerShowsTheFailureDialogWithRepay() {
        // ERR_USER_CANCEL leaves the confirm screen on top with the order_pay_failure_message
        // dialog and the order unpaid.
        WXAPIFactory.setStandInAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, host.server.getBaseUrl() + "payNotify/wechat");
        Activity confirm = confirmScreen();
        confirm.findViewById(R.id.shop_order_confirm_pay_wechat).performClick();
        host.settle();
        confirm.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        assertTrue(host.top() instanceof ShopOrderConfirmActivity);
        assertEquals(confirm.getString(R.string.order_pay_failure_message), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(host.server.getStore().isOrderPaid("product", "1001"));
    }

    @Test
    public void thePaymentRoutePaysWithItsPayString() throws Exception {
        Activity confirm = confirmScreen();
        // Submitting creates order 1001 first, which is why payStr is fetched only after this
        // step.
        confirm.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        String payStr = payStr();
        PayTask.setStandInResultStatus("9000");
        // Uri.encode keeps any reserved characters in the pay string from splitting or ending the
        // route's query.
        Router.getInstance().open(confirm, "payment?payWay=1&paymentNum=P1&paymentInfo=" + Uri.encode(payStr));
        host.settle();
        assertTrue(host.server.getStore().isOrderPaid("product", "1001"));
        assertTrue(host.top() instanceof ShopPaySuccessActivity);
    }

    @Test
    public void theJsPaymentCallPaysAndAnswersThePage() throws Exception {
        Activity confirm = confirmScreen();
        confirm.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        // A bare WebView is enough here, because it only records the javascript URL the bridge
        // loads for the "onPaid" completion, whose data must be true.
        WebView page = new WebView(confirm);
        JSONObject call = new JSONObject().put("payWay", "1").put("paymentNum", "P1")
                .put("paymentInfo", payStr()).put("completion", "onPaid");
        PayTask.setStandInResultStatus("9000");
        new WebViewJsBridge(page).payment(call.toString());
        host.settle();
        assertTrue(host.server.getStore().isOrderPaid("product", "1001"));
        assertEquals("javascript: (onPaid)(JSON.parse('{\"data\":true}'))", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    // ---- helpers

    /** Logged in, with an address and one mug selected, on the order confirm screen. */
    private Activity confirmScreen() {
        host.launch(null);
        host.login("13800000001", "123456");
        // The address form is filled and saved with head_right before the cart is set up.
        Activity form = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopNewAddressActivity.class));
        ((EditText) form.findViewById(R.id.shop_new_address_name)).setText("张三");
        ((EditText) form.findViewById(R.id.shop_new_address_phone)).setText("13800000009");
        ((TextView) form.findViewById(R.id.shop_new_address_city)).setText("上海市 上海市");
        ((EditText) form.findViewById(R.id.shop_new_address_address)).setText("世纪大道 1 号");
        ((CheckBox) form.findViewById(R.id.shop_new_address_male)).setChecked(true);
        form.findViewById(R.id.head_right).performClick();
        host.settle();
        // Puts one of item 101 into the "cart" list, then stores "101_1" as the selection that the
        // confirm screen reads.
        CartManager.getInstance().addItem("cart", 101, 1);
        CartManager.getInstance().saveCartString("cartSelect", "101_1");
        return host.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderConfirmActivity.class));
    }

    /** A fresh Alipay pay string for the unpaid order 1001, as the server issues it. */
    private String payStr() throws Exception {
        // Asks the server for the Alipay order of 1001 with payWay=1 and returns data.payStr from
        // its JSON.
        return new JSONObject(host.get("productPay/pay?orderIds=1001&payWay=1")).getJSONObject("data").getString("payStr");
    }
}
