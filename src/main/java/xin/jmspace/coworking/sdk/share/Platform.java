/*
 * Common contract for each share backend. init stores the media type and app id, share or
 * shareWithListener prepares the SDK for an activity, and shareContent or shareParams sends the
 * content.
 */
package xin.jmspace.coworking.sdk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.HashMap;

import xin.jmspace.coworking.sdk.share.platform.ApiReadyListener;

public interface Platform {

	public void init(ShareMedia type, String appId);
	
	public void share(Activity activity);
	
	public void shareContent(String title, String content, String url, Bitmap icon, boolean toTimeline);
	
	public void shareParams(HashMap<String, Object> params);
	
	public void shareWithListener(Activity activity, ApiReadyListener listener);
}
