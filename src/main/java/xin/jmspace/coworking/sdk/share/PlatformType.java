/*
 * Social platforms for which PlatformFactory can create a backend.
 */
package xin.jmspace.coworking.sdk.share;

public enum PlatformType {
	QQ, sina, WeChat;
}
