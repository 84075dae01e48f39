/*
 * Keeps at most one modal dialog per Activity in a static map keyed by the Activity's hash code.
 * The dialog shows either a loading layout or any given view. Each shown dialog schedules a
 * delayed message on a static Handler that carries the interned key, and when it fires it
 * dismisses that dialog. dismissByKey and dismissAll remove those messages, so a later dialog
 * under the same key is not closed early. The show, check and dismiss methods are synchronized on
 * the class, and map entries are removed only by dismissByKey or dismissAll.
 */
package xin.jmspace.coworking.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.lanlarex.businessbase.widget.NBGifLayout;

import java.util.HashMap;

import xin.jmspace.coworking.R;
import cn.lanlarex.www.utils.DensityUtils;

/**
 * 管理Activity上的dialog
 */
public class DialogManager {
	private static final String TAG = "c";
	private static final HashMap<String, Dialog> dialogs = new HashMap<String, Dialog>();
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final String key = (String) msg.obj;
			if (key != null) {
				dismissByKey(key);
			}
		}
	};

	/**
	 * 显示加载中dialog
	 */
	public synchronized static void showLoading(Activity activity) {
		showLoading(activity,null);
	}

	/**
	 * Nothing is shown for a null or finishing Activity. This loading dialog cannot be cancelled,
	 * but it still closes on Back through showDialog's key listener.
	 */
	public synchronized static void showLoading(Activity activity,DialogInterface.OnDismissListener onDismissListener) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		View smallView= LayoutInflater.from(activity).inflate(R.layout.load_wait_dialog,null);
		NBGifLayout nbGifLayout= (NBGifLayout) smallView.findViewById(R.id.urlayout);
		nbGifLayout.setGifSize(DensityUtils.dp2px(activity,40));
		nbGifLayout.startLoading();

		showDialog(activity,smallView,false,onDismissListener);
	}

	public synchronized static boolean isShowing(Activity activity) {
		return dialogs.containsKey(keyOf(activity));
	}

	/**
	 * A call for an Activity that already has an entry is ignored, so the first view stays. The
	 * Dialog is attached to the parent Activity when one exists, but it is stored under the
	 * child's key.
	 */
	public synchronized static void showDialog(final Activity activity, View view, boolean outTouchDismiss, DialogInterface.OnDismissListener onDismiss) {
		if (!isShowing(activity)) {
			Activity root = getRootActivity(activity);
			if (root == null) {
				return;
			}
			Dialog dialog = new Dialog(root, R.style.dialog2);
			Window win = dialog.getWindow();
			win.setWindowAnimations(R.style.shareDialogTrans);
			dialog.setContentView(view);
			dialog.setCancelable(outTouchDismiss);
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// 按返回键时关闭dialog
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						dismiss(activity);
					}
					// Returning false lets the Dialog's own key handling run as well.
					return false;
				}
			});
			dialog.setOnDismissListener(onDismiss);
			dialog.show();
			dialogs.put(keyOf(activity), dialog);

			// 超时后自动关闭dialog
			scheduleTimeout(activity);
		}
	}

	public synchronized static void dismiss(Activity activity) {
		dismissByKey(keyOf(activity));
	}

	synchronized private static void dismissByKey(String key) {
		Dialog dialog = dialogs.remove(key);
		// Handler matches obj by reference, so both this call and scheduleTimeout use the interned
		// key string. what is 0 because obtainMessage leaves it at 0.
		handler.removeMessages(0, key.intern());
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	synchronized public static void dismissAll() {
		for (Dialog dialog : dialogs.values()) {
			if (dialog != null) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		}
		dialogs.clear();
		handler.removeCallbacksAndMessages(null);
	}

	private static String keyOf(Activity activity) {
		String key = "";
		// A null Activity gives the key "". Hash code 12345 gives "12345".
		key += activity != null ? activity.hashCode() : "";
		return key;
	}

	public static Activity getRootActivity(Activity activity) {
		if (activity != null && activity.getParent() != null) {
			return activity.getParent();
		}
		return activity;
	}

	private static void scheduleTimeout(Activity activity) {
		Message msg = handler.obtainMessage();
		msg.obj = keyOf(activity).intern();
		// 2,000,000 ms, which is about 33 minutes.
		handler.sendMessageDelayed(msg, 2000000);
	}

}
