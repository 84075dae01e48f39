/*
 * Writes info and error lines to the Android log, using name as the tag and "methodName <:>
 * message" as the text. Setting enabled to false silences both.
 */
package xin.jmspace.coworking.sdk.util;

import android.util.Log;

public class Logger {

	public static boolean enabled = true;
	
	public static void info(String name, String methodName, String message) {
		if (enabled) {
			Log.i(name, methodName + " <:> " + message);
		}
	}

	public static void error(String name, String methodName, String message) {
		if (enabled) {
			Log.e(name, methodName + " <:> " + message);
		}
	}
}
