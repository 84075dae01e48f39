/*
 * Singleton share entry point that adds lifecycle handling to the platform dispatch it inherits
 * from ShareHandler. start registers the shared broadcast receiver and installs the result
 * listener; stop undoes both.
 */
package xin.jmspace.coworking.sdk.share;

import android.content.Context;
import android.os.Bundle;

import xin.jmspace.coworking.sdk.util.BroadcastManager;

public class ActivityShare extends ShareHandler {

	/**
	 * Context kept from start so that stop unregisters with the same one. stop then clears it.
	 */
	private Context context;

	private static ActivityShare instance;

	private ActivityShare() {
		// just prevent self be called
	}

	public static ActivityShare getInstance() {
		if (instance == null) {
			instance = new ActivityShare();
		}
		return instance;
	}

	public void start(Bundle savedInstanceState, Context context, BroadcastManager.Listener listener) {
		this.context = context;
		BroadcastManager.getInstance().register(context);
		BroadcastManager.getInstance().setListener(listener);
	}

	public void stop() {
		BroadcastManager.getInstance().unregister(context);
		BroadcastManager.getInstance().setListener(null);
		context = null;
	}

}
