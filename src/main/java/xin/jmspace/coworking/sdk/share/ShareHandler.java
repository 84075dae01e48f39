/*
 * Base share dispatcher. init records the media type and app id. share or shareWithListener then
 * uses PlatformProvider to pick the backend for that media, hands it the stored values and starts
 * it. The chosen backend stays in platform, and shareContent and shareParams only forward to it,
 * so they must follow one of the two share calls.
 */
package xin.jmspace.coworking.sdk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.HashMap;

import xin.jmspace.coworking.sdk.share.platform.ApiReadyListener;

public abstract class ShareHandler implements Platform {

	/**
	 * App id held between init and a share call, which passes it to the backend's init.
	 */
	private String appId;

	public ShareMedia mediaType;

	public PlatformProvider factory;

	protected Platform platform;

	@Override
	public void init(ShareMedia type, String appId) {
		this.mediaType = type;
		this.appId = appId;
	}

	@Override
	public void share(Activity activity) {
		factory = PlatformProvider.getInstance();
		// qq, qzone and tencentweibo go to the QQ backend, sinaweibo to Sina, and wechat,
		// wechatfavorite and wechatmoments to WeChat. For blog, copy, send and refresh, platform
		// keeps whatever it held before.
		switch (mediaType) {
		case qq:
			platform = factory.getQqPlatform();
			break;
		case qzone:
			platform = factory.getQqPlatform();
			break;
		case sinaweibo:
			platform = factory.getSinaPlatform();
			break;
		case tencentweibo:
			platform = factory.getQqPlatform();
			break;
		case wechat:
			platform = factory.getWeChatPlatform();
			break;
		case wechatfavorite:
			platform = factory.getWeChatPlatform();
			break;
		case wechatmoments:
			platform = factory.getWeChatPlatform();
			break;
		default:
			break;
		}
		// The backend's init runs before its share call so that it already has the media type and
		// app id when it builds its SDK object.
		platform.init(mediaType, appId);
		platform.share(activity);
	}

	@Override
	public void shareWithListener(Activity activity, ApiReadyListener listener) {
		factory = PlatformProvider.getInstance();
		// Same media-to-backend mapping as share.
		switch (mediaType) {
		case qq:
			platform = factory.getQqPlatform();
			break;
		case qzone:
			platform = factory.getQqPlatform();
			break;
		case sinaweibo:
			platform = factory.getSinaPlatform();
			break;
		case tencentweibo:
			platform = factory.getQqPlatform();
			break;
		case wechat:
			platform = factory.getWeChatPlatform();
			break;
		case wechatfavorite:
			platform = factory.getWeChatPlatform();
			break;
		case wechatmoments:
			platform = factory.getWeChatPlatform();
			break;
		default:
			break;
		}
		platform.init(mediaType, appId);
		platform.shareWithListener(activity, listener);
	}

	@Override
	public void shareContent(String title, String content, String url, Bitmap icon, boolean toTimeline) {
		platform.shareContent(title, content, url, icon, toTimeline);
	}

	@Override
	public void shareParams(HashMap<String, Object> params) {
		platform.shareParams(params);
	}

}
