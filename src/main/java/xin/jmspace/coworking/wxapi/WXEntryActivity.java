/*
 * Handles WeChat share results for the share module and closes itself once a result arrives. In
 * onCreate it sets the shared ActivityShare singleton to WeChat and asks it for an API object,
 * which arrives through onWechatApi. Intents that WeChat sends later go to that object in
 * onNewIntent. The object then calls onResp, which turns the result code into a broadcast through
 * BroadcastManager.
 */
package xin.jmspace.coworking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.Tencent;

import xin.jmspace.coworking.sdk.share.ActivityShare;
import xin.jmspace.coworking.sdk.share.ShareMedia;
import xin.jmspace.coworking.sdk.share.platform.ApiReadyListener;
import xin.jmspace.coworking.sdk.util.BroadcastManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler,
    ApiReadyListener
{
	/**
	 * Set only in onWechatApi and read in onNewIntent.
	 */
	private IWXAPI api;
	private String tag = "WXEntryActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The singleton is set to WeChat with the app identifier before the listener is requested.
		ActivityShare.getInstance().init(ShareMedia.wechat, "YOUR_WECHAT_APP_ID");
		// the WeChat API instance is delivered through onWechatApi
		ActivityShare.getInstance().shareWithListener(this, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The API parses the intent and calls onReq or onResp on this activity.
		api.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
    // Cancel and OK each get their own broadcast. Auth-denied and any other code both send the
    // exception broadcast. Every branch finishes the activity.
    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
      BroadcastManager.getInstance().sendComplete(null,
          WXEntryActivity.this);
      WXEntryActivity.this.finish();
    } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
      BroadcastManager.getInstance().sendCancel(null,
          WXEntryActivity.this);
      WXEntryActivity.this.finish();
    } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
      BroadcastManager.getInstance().sendException(null,
          WXEntryActivity.this);
      WXEntryActivity.this.finish();
    } else {
      BroadcastManager.getInstance().sendException(null,
          WXEntryActivity.this);
      WXEntryActivity.this.finish();
    }

	}

	/**
	 * Requests that WeChat starts are ignored. This activity only handles responses.
	 */
	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onWechatApi(IWXAPI api) {
		this.api = api;
	}

	/**
	 * Not used here, because only the WeChat platform is set up in onCreate.
	 */
	@Override
	public void onSinaApi(com.sina.weibo.sdk.api.share.IWeiboShareAPI api) {

	}

	@Override
	public void onQqApi(Tencent api) {

	}
}
