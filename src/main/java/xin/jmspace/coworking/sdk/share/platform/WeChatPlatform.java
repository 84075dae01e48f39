/*
 * WeChat share backend kept as a singleton. Its init keeps only the app id. share and
 * shareWithListener create the WeChat API for the activity, register the app id with it and, if
 * the activity implements IWXAPIEventHandler, let the API handle the activity's intent.
 * shareContent and shareParams first run checkAvailable and then pass the API and content to
 * WeChatShareHelper.
 */
package xin.jmspace.coworking.sdk.share.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import xin.jmspace.coworking.sdk.ResourceIds.StringResources;
import xin.jmspace.coworking.sdk.share.Platform;
import xin.jmspace.coworking.sdk.share.ShareMedia;
import xin.jmspace.coworking.sdk.util.BroadcastManager;
import xin.jmspace.coworking.sdk.wechat.WeChatShareHelper;

public class WeChatPlatform implements Platform {
	private static WeChatPlatform instance;

	/**
	 * Set by the share calls and used by checkAvailable and both send methods, so a share call
	 * must come first.
	 */
	private IWXAPI api;

	private Activity activity;

	private String appId;

	private WeChatPlatform() {}

	public static WeChatPlatform getInstance() {
		if (instance == null) {
			instance = new WeChatPlatform();
		}
		return instance;
	}

	@Override
	public void init(ShareMedia type, String appId) {
		this.appId = appId;
	}

	@Override
	public void share(Activity activity) {
		this.activity = activity;
		api = WXAPIFactory.createWXAPI(activity, appId, false);
		api.registerApp(appId);

		if (activity instanceof IWXAPIEventHandler) {
			api.handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);
		}
	}

	@Override
	public void shareContent(String title, String content, String url, Bitmap icon, boolean toTimeline) {
		if (checkAvailable()) {
			// Passes 1 when toTimeline is true and 3 otherwise, unchanged to WeChatShareHelper.
			WeChatShareHelper.getInstance().share(api, title, content, url, icon, toTimeline ? 1 : 3);
		}
	}

	@Override
	public void shareParams(HashMap<String, Object> params) {
		if (checkAvailable()) {
			WeChatShareHelper.getInstance().share(api, params);
		}
	}

	@Override
	public void shareWithListener(Activity activity, ApiReadyListener listener) {
		this.activity = activity;
		api = WXAPIFactory.createWXAPI(activity, appId, false);
		api.registerApp(appId);

		if (activity instanceof IWXAPIEventHandler) {
			api.handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);
		}
		
		listener.onWechatApi(api);
	}

	/**
	 * Returns false, after a long toast and a not-found broadcast, when WeChat is not installed or
	 * when getWXAppSupportAPI reports a value below 553779201. Otherwise it returns true. For
	 * example, 553779200 fails and 553779201 passes.
	 */
	private boolean checkAvailable() {
		boolean flag = true;
		if (!api.isWXAppInstalled()) {
			Toast.makeText(activity, activity.getString(StringResources.errcode_isWXAppInstalled), Toast.LENGTH_LONG).show();
			BroadcastManager.getInstance().sendNotFound(null, activity);
			flag = api.isWXAppInstalled();
		} else {
			int wxSdkVersion = api.getWXAppSupportAPI();
			if (wxSdkVersion < 553779201) {
				Toast.makeText(activity, activity.getString(StringResources.errcode_isWXAPPshare), Toast.LENGTH_LONG).show();
				BroadcastManager.getInstance().sendNotFound(null, activity);
				flag = wxSdkVersion < 553779201 ? false : true;
			} else {
				flag = true;
			}
		}
		return flag;
	}

}
