/*
 * QQ share backend kept as a singleton. init stores the media type and app id. share or
 * shareWithListener creates the Tencent object for the activity and gives the media and activity
 * to QqShareHelper. shareParams then sends the parameters through that helper with the stored
 * Tencent object, while shareContent does nothing for QQ.
 */
package xin.jmspace.coworking.sdk.share.platform;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

import xin.jmspace.coworking.sdk.qq.QqShareHelper;
import xin.jmspace.coworking.sdk.share.Platform;
import xin.jmspace.coworking.sdk.share.ShareMedia;

public class QqPlatform implements Platform {
	
	private static QqPlatform instance;
	
	private Activity activity;

	private String appId;
	
	private ShareMedia type;

	/**
	 * Static and public, so the Tencent object stays reachable outside this class. Every share or
	 * shareWithListener call replaces it.
	 */
	public static Tencent tencent;

	private QqPlatform() {}

	public static QqPlatform getInstance() {
		if (instance == null) {
			instance = new QqPlatform();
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
		QqPlatform.tencent = Tencent.createInstance(appId, activity);
		QqShareHelper.getInstance().setMedia(type);
		QqShareHelper.getInstance().setActivity(activity);
	}

	@Override
	public void shareContent(String title, String content, String url, Bitmap icon, boolean toTimeline) {
		
	}
	
	@Override
	public void shareWithListener(Activity activity, ApiReadyListener listener) {
		this.activity = activity;
		QqPlatform.tencent = Tencent.createInstance(appId, activity);
		QqShareHelper.getInstance().setMedia(type);
		QqShareHelper.getInstance().setActivity(activity);
		// The listener receives the same Tencent object that was just stored in the static field.
		listener.onQqApi(tencent);
	}

	@Override
	public void shareParams(HashMap<String, Object> params) {
		QqShareHelper.getInstance().share(tencent, params);
	}

}
