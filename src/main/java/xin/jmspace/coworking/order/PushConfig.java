/*
 * Holds the push service app id and key as mutable static strings.
 */
package xin.jmspace.coworking.order;

public class PushConfig extends BaseConfig{

	public static String APPID = "YOUR_APP_ID";
	public static String APPKEY = "YOUR_APP_KEY";
}
