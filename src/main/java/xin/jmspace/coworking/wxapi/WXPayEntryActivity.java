/*
 * Handles WeChat payment results. On create and on each new intent, the intent goes to a WeChat
 * API object, which calls onResp. onResp moves the work onto the main thread if it is needed.
 * handlePayResult then clears the paying flag and posts a message to the app-wide handler if one
 * is set. It also tells PayCallbackManager of success or failure and closes the activity.
 */
package xin.jmspace.coworking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.pay.PayCallbackManager;
import xin.jmspace.coworking.utils.pay.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The API must exist before handleIntent can send the launch intent to onResp.
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Updates getIntent so it returns the latest intent, not the one the activity was launched
    // with.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onResp(final BaseResp resp) {
    // Runs at once when already on the UI thread. Otherwise it posts to the UI thread.
    if (isMainThread()) {
      handlePayResult(resp);
    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          handlePayResult(resp);
        }
      });
    }
  }

  private boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  private void handlePayResult(BaseResp resp) {
    // Cleared first, whatever the result, so a new payment can start.
    PayManager.getInstance().setPaying(false);
    Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
    // The handler may be null. In that case the message is skipped, but the callback below still
    // runs.
    if (LanlaRexApp.getInstance().weixinPayHandler != null) {
      if (resp.errCode == BaseResp.ErrCode.ERR_OK)
        LanlaRexApp.getInstance().weixinPayHandler.sendEmptyMessage(1283);
      else
        LanlaRexApp.getInstance().weixinPayHandler.sendEmptyMessage(1284);
    }

    // Only ERR_OK counts as success. Cancel and every other code are reported as failure.
    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
      PayCallbackManager.getInstance().onSuccess();
    } else {
      PayCallbackManager.getInstance().onFailure();
    }

    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Payment requests from WeChat are ignored.
   */
  @Override
  public void onReq(BaseReq req) {
  }
}
