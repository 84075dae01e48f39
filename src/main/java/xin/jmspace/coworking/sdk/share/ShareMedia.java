/*
 * Share targets a caller can pick. ShareHandler maps only the social ones to a backend.
 */
package xin.jmspace.coworking.sdk.share;

public enum ShareMedia {
	qq, qzone, blog, sinaweibo, tencentweibo, wechat, wechatfavorite, wechatmoments, copy, send, refresh;
}
