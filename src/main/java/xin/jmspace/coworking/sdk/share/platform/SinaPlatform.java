/*
 * Sina Weibo share backend kept as a singleton. share and shareWithListener build and register the
 * Weibo API for the given activity and, when the activity handles Weibo responses, let the API
 * process its intent. Both then initialise SinaShareHelper with the activity, media type and app
 * id. shareContent sends through that helper only after checking that the Weibo app is installed
 * and supports the API, while shareParams does nothing here.
 */
package xin.jmspace.coworking.sdk.share.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.HashMap;

import xin.jmspace.coworking.sdk.ResourceIds.StringResources;
import xin.jmspace.coworking.sdk.share.Platform;
import xin.jmspace.coworking.sdk.share.ShareMedia;
import xin.jmspace.coworking.sdk.sina.SinaShareHelper;
import xin.jmspace.coworking.sdk.util.BroadcastManager;

public class SinaPlatform implements Platform {

	private static SinaPlatform instance;

	private Activity activity;

	private String tag = "SinaRequest";

	/**
	 * Weibo API built by the most recent share call. shareContent and checkAvailable use it, so
	 * one of the share calls must run first.
	 */
	private IWeiboShareAPI weiboApi;

	private String appId;
	
	private ShareMedia type;

	private SinaPlatform() {}

	public static SinaPlatform getInstance() {
		if (instance == null) {
			instance = new SinaPlatform();
		}
		return instance;
	}

	@Override
	public void init(ShareMedia type, String appId) {
		this.type = type;
		this.appId = appId;
	}

	@Override
	public void share(Activity activity) {
		this.activity = activity;
		// 创建微博 SDK 接口实例
		weiboApi = WeiboShareSDK.createWeiboAPI(activity, appId);

		// Registered straight after creation, before any intent is handled or content is sent.
		weiboApi.registerApp();

		// Activity 实现了回调接口时，把它的 Intent 交给微博接口处理
		if (!activity.isFinishing() && activity instanceof IWeiboHandler.Response) {
			// Done only when the activity is not finishing and implements IWeiboHandler.Response.
			// Any other activity's intent is left untouched.
			weiboApi.handleWeiboResponse(activity.getIntent(), (IWeiboHandler.Response) activity);
		}

		SinaShareHelper.getInstance().init(activity, type, appId);
	}
	
	@Override
	public void shareWithListener(Activity activity, ApiReadyListener listener) {
		this.activity = activity;
		// 创建微博 SDK 接口实例
		weiboApi = WeiboShareSDK.createWeiboAPI(activity, appId);

		weiboApi.registerApp();

		// Activity 实现了回调接口时，把它的 Intent 交给微博接口处理
		if (!activity.isFinishing() && activity instanceof IWeiboHandler.Response) {
			weiboApi.handleWeiboResponse(activity.getIntent(), (IWeiboHandler.Response) activity);
		}

		SinaShareHelper.getInstance().init(activity, type, appId);
		
		listener.onSinaApi(weiboApi);
	}

	@Override
	public void shareContent(String title, String content, String url, Bitmap icon, boolean toTimeline) {
		if (checkAvailable()) {
			// Passes 1 when toTimeline is true and 3 otherwise; SinaShareHelper receives that int
			// as is. Nothing is sent if checkAvailable fails.
			SinaShareHelper.getInstance().share(weiboApi, title, content, url, icon, toTimeline ? 1 : 3);
		}
	}

	/**
	 * Returns true only when the Weibo app is installed and also supports the API. Otherwise it
	 * shows a short toast naming the failed check and broadcasts not-found, so a registered
	 * BroadcastManager listener gets onNotFound.
	 */
	private boolean checkAvailable() {
		boolean flag = false;
		if (weiboApi.isWeiboAppInstalled()) {
			if (weiboApi.isWeiboAppSupportAPI()) {
				flag = true;
			} else {
				Toast.makeText(activity, StringResources.errcode_isweiboshare, Toast.LENGTH_SHORT).show();
				BroadcastManager.getInstance().sendNotFound(null, activity);
			}
		} else {
			Toast.makeText(activity, StringResources.errcode_isweibo, Toast.LENGTH_SHORT).show();
			BroadcastManager.getInstance().sendNotFound(null, activity);
		}
		return flag;
	}

	@Override
	public void shareParams(HashMap<String, Object> params) {
		
	}

}
