/*
 * Starts Alipay or WeChat payments for the current activity and routes their results through a
 * PayUtils handler. init binds an activity: for a new activity it creates a PayUtils, publishes it
 * as the app's weixinPayHandler and chooses the result listener, and it creates the WeChat API
 * object each time. init must come before pay, because the payment paths use payUtils, context and
 * wxApi. Alipay runs on a worker thread and posts its result string to PayUtils, while WeChat is
 * handed off through sendReq. The last type and order string are kept so retry can repeat a
 * payment, and release unbinds the activity.
 */
package xin.jmspace.coworking.utils.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;

/**
 * 支付管理类
 *
 */

public class PayManager implements PayUtils.PayCallback {

	private static PayManager instance;
	/**
	 * Bound to the current activity and replaced whenever init gets a different one.
	 */
	public PayUtils payUtils;
	private Context context;
	private IWXAPI wxApi;

	/**
	 * 1 for Alipay, 3 for WeChat; together with lastPayData it is what retry resends.
	 */
	private int lastPayType;
	private String lastPayData;
	/**
	 * pay resets this to false; only setPaying sets it to true.
	 */
	private boolean paying;
	// The payment number and route URL of a payment started from a web page (JS call or route).
	private String paymentNum;
	private String payUrl;

	private PayManager() {}

	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}

		return instance;
	}

	/**
	 * @param activity
	 */
	public void init(Activity activity) {
		// A reference check: init with the same activity again keeps the existing PayUtils and its
		// listener.
		if (context != activity) {
			payUtils = new PayUtils(activity, this);
			LanlaRexApp.getInstance().weixinPayHandler = payUtils;

			context = activity;

			// Only an activity that implements the listener gets results; otherwise the new
			// PayUtils has no listener and reports nothing.
			if (activity instanceof PayUtils.PayResultListener) {
				payUtils.setResultListener((PayUtils.PayResultListener) activity);
			}
		}

		// Recreated on every init, even for the same activity.
		wxApi = WXAPIFactory.createWXAPI(activity, null);
	}

	/**
	 * @param activity
	 */
	public void init(Activity activity, PayUtils.PayResultListener resultListener) {
		if (context != activity) {
			payUtils = new PayUtils(activity, this);
			LanlaRexApp.getInstance().weixinPayHandler = payUtils;
			context = activity;
		}
		// The listener given is the one results go to, also when the activity is already bound
		// (several fragments of one activity register themselves in turn).
		payUtils.setResultListener(resultListener);

		wxApi = WXAPIFactory.createWXAPI(activity, null);
	}

	/**
	 * 删除指定activity的控制器
	 *
	 * @param activity
	 */
	public void release(Activity activity) {
		// Only the bound activity can release. payUtils stays referenced as weixinPayHandler, but
		// its activity and listener are cleared.
		if (context == activity) {
			payUtils.release();
			context = null;
		}
	}

	/**
	 * 支付宝支付
	 *
	 * @param orderInfo
	 */
	private void payAli(final String orderInfo) {

		// Saved before the context check so retry still has the data when no activity is bound.
		lastPayData = orderInfo;

		if (context == null) {
			return;
		}

		payUtils.setPayState(1, orderInfo);

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask((Activity) context);
				// 调用支付接口，获取支付结果

				String result = alipay.pay(orderInfo, true);


				// PayUtils is a Handler created on the thread that called init, so its 1537 case
				// parses the result there.
				Message msg = payUtils.obtainMessage();
				msg.what = 1537;
				msg.obj = result;
				payUtils.sendMessage(msg);
			}
		};

		// 在子线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 微信支付
	 *
	 * @param orderInfo
	 */
	private void payWeixin(String orderInfo) {

		lastPayData = orderInfo;

		try {
			// A malformed order string throws before setPayState, so the previous state stays and
			// only the stack trace is printed.
			JSONObject json = new JSONObject(orderInfo);
			payUtils.setPayState(3, orderInfo);
			// A missing or too old WeChat app shows the failure dialog instead of sending a
			// request.
			if (!wxApi.isWXAppInstalled()) {
				payUtils.showPayFailureDialog(context.getString(R.string.order_pay_wx_not));
			} else if (!wxApi.isWXAppSupportAPI()) {
				payUtils.showPayFailureDialog(context.getString(R.string.order_pay_wx_not2));
			} else {
				PayReq req = new PayReq();

				req.appId = json.optString("appid");
				req.partnerId = json.optString("partnerid");
				req.prepayId = json.optString("prepayid");
				req.nonceStr = json.optString("noncestr");
				req.timeStamp = json.optString("timestamp");
				req.packageValue = json.optString("package");
				req.sign = json.optString("sign");

				// The app id registered is the one taken from the order JSON.
				wxApi.registerApp(req.appId);
				wxApi.sendReq(req);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param type
	 *        1 支付宝 3 微信
	 * @param orderInfo
	 */
	public void pay(int type, String orderInfo) {
		lastPayType = type;
		paying = false;
		// Types other than 1 and 3 only record lastPayType and start nothing.
		if (1 == lastPayType) {

			payAli(orderInfo);

		}

		if (3 == lastPayType) {

			payWeixin(orderInfo);

		}
	}

	/**
	 * 支付重试方法
	 */
	public void retry() {
		// Before any pay call lastPayType is 0, so retry does nothing.
		pay(lastPayType, lastPayData);
	}

	public void setPayInfo(String payInfo) {
		// Delegates to payUtils, so init must have run first.
		this.payUtils.payInfo = payInfo;
	}

	public void setOrderNo(String orderNo) {
		this.payUtils.setOrderNo(orderNo);
	}

	public String getOrderNo() {
		return this.payUtils.getOrderNo();
	}

	public String getPayInfo() {
		return this.payUtils.payInfo;
	}

	public void setResultListener(PayUtils.PayResultListener resultListener) {
		payUtils.setResultListener(resultListener);
	}

	public String getPaymentNum() {
		return paymentNum;
	}

	public void setPaymentNum(String paymentNum) {
		this.paymentNum = paymentNum;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public boolean isPaying() {
		return paying;
	}

	public void setPaying(boolean paying) {
		this.paying = paying;
	}

}
