/*
 * Maps a PlatformType to the backend singleton that handles it, for use by subclasses.
 */
package xin.jmspace.coworking.sdk.share;

import xin.jmspace.coworking.sdk.share.platform.QqPlatform;
import xin.jmspace.coworking.sdk.share.platform.SinaPlatform;
import xin.jmspace.coworking.sdk.share.platform.WeChatPlatform;

public abstract class PlatformFactory {

	/**
	 * Each case returns the shared instance from getInstance, so repeated calls with one type give
	 * the same object. The default branch returns null.
	 */
	protected Platform createPlatform(PlatformType socialType) {
		Platform platform;
		switch (socialType) {
		case QQ:
			platform = QqPlatform.getInstance();
			break;
		case sina:
			platform = SinaPlatform.getInstance();
			break;
		case WeChat:
			platform = WeChatPlatform.getInstance();
			break;
		default:
			platform = null;
		}
		return platform;
	}
}
