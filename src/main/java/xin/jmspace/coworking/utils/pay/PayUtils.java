/*
 * A Handler that receives payment results on its looper thread and turns them into toasts, dialogs
 * and PayResultListener callbacks. PayManager posts Alipay result strings with what 1537, and
 * codes 1283 and 1284 map directly to success and failure. Listener calls are made on the main
 * thread, either directly or through runOnUiThread. release clears the activity, callback and
 * listener, so results that arrive afterwards reach no listener.
 */
package xin.jmspace.coworking.utils.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.activitys.order.ActivitesOrderListActivity;
import xin.jmspace.coworking.ui.activitys.order.ActivitesOrderPayNowActivity;
import xin.jmspace.coworking.ui.buy.activity.URMeetOrderConfirmActivity;

/**
 * 支付宝 微信支付 回调处理
 *
 */
public class PayUtils extends Handler {

	private static final String TAG = PayCallback.class.getName();
	private Activity activity;
	/**
	 * Set by setPayState before each payment, with 1 for Alipay and 3 for WeChat.
	 */
	private int payType = 1; // 默认支付宝
	private String payData;

	private PayCallback callback;
	private PayResultListener resultListener;

	public String payInfo;
	public String orderNo;

	public PayUtils(Activity activity, PayCallback callback) {
		super();
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// The Alipay result string posted from PayManager's worker thread.
			case 1537: {
				// 支付宝支付
				if (activity == null) {
					// After release the activity is null, so a late Alipay result is dropped.
					break;
				}
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					notifySuccess();
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 其他值就判断为支付失败
						notifyFailure();
					}
				}
				break;
			}
			// These codes carry no payload; other code that holds this handler (PayManager
			// publishes it as weixinPayHandler) sends them to report success or failure.
			case 1283: {
				notifySuccess();
				break;
			}

			case 1284: {
				notifyFailure();
				break;
			}

			default:
				break;
		}
	}

// 判断是否是UI线程
	private boolean isMainThread() {
		return (Looper.myLooper() == Looper.getMainLooper());
	}

	private void notifyFailure() {
		if (resultListener != null) {
			if (isMainThread()) {
				resultListener.payFailure();
			} else {
				// Off the main thread the listener call is posted to the activity's UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resultListener.payFailure();
					}
				});
			}
		}
	}

	private void notifySuccess() {
		if (resultListener != null) {
			if (isMainThread()) {
				resultListener.paySuccess();
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resultListener.paySuccess();
					}
				});
			}
		}
	}

	/**
	 * 显示支付失败对话框
	 */
	public void showPayFailureDialog(String msg) {
		// Needs a bound activity, i.e. must run before release.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.order_pay_failure));
		builder.setMessage(msg);
		// The button moves to the order list and finishes the activity only from
		// ActivitesOrderPayNowActivity; elsewhere pressing it just closes the dialog.
		builder.setNegativeButton(activity.getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (activity instanceof ActivitesOrderPayNowActivity) {
					Intent intent = new Intent(activity, ActivitesOrderListActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		});
		// On URMeetOrderConfirmActivity the dialog cannot be dismissed with back or an outside
		// tap, so the user has to press the button.
		if (activity instanceof URMeetOrderConfirmActivity) {
			builder.setCancelable(false);
		} else {
			builder.setCancelable(true);
		}

		builder.create().show();
	}

	public void setPayState(int type, String data) {
		payType = type;
		payData = data;
	}

	public PayResultListener getResultListener() {
		return resultListener;
	}

	public void setResultListener(PayResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Queued messages are not removed; a 1537 that arrives later stops at the null-activity check.
	 */
	public void release() {
		activity = null;
		callback = null;
		resultListener = null;
	}

	/**
	 * Declares no methods; it only types the object passed to the constructor.
	 */
	public interface PayCallback {
	}

	/**
	 * Called on the main thread for outcomes that are reported; an Alipay "8000" status reaches
	 * neither method.
	 */
	public interface PayResultListener {
		/**
		 * 支付成功
		 */
		void paySuccess();

		/**
		 * 支付失败
		 */
		void payFailure();
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
