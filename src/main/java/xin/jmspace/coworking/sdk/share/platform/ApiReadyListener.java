/*
 * Callbacks through which shareWithListener hands back the SDK object a backend just created, one
 * method per platform.
 */
package xin.jmspace.coworking.sdk.share.platform;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public interface ApiReadyListener {
	void onSinaApi(IWeiboShareAPI sinaApi);

	void onWechatApi(IWXAPI wechatApi);

	void onQqApi(Tencent tencent);

}
