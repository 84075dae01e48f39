/*
 * Shows the payment screen for one order passed in the intent, counts down the time left to pay,
 * and lets the user choose a payment method and pay. onCreate reads the order and its category,
 * picks the timeout and order type, then initViews fills the views and starts a Timer. Each second
 * the Timer task posts the formatted remaining time to countdownHandler, which updates the views.
 * The pay button sends a createPay request whose response goes to PayLauncher. Its callback then
 * either queries the pay result and opens the success screen, or shows a failure dialog that
 * offers a retry or the order list.
 */
package com.brarevio.orderbase.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.orderbase.OrderDialog;
import com.brarevio.orderbase.PayWay;
import com.brarevio.orderbase.R;
import com.lanlarex.router.Router;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.pay.PayCallback;
import xin.jmspace.coworking.pay.PayLauncher;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener{
	protected TextView ensureButton, leftTimeText, priceText, nameText;
	protected LinearLayout infoLayout;
	protected TextView selectTypeText;
	protected RelativeLayout alipayLayout, wechatLayout;
	protected LinearLayout payTypeLayout;

	/**
	 * Starts as ALIPAY, and initViews also clicks the alipay row so that the selected state
	 * matches this value.
	 */
	private int payWay = PayWay.ALIPAY;
	private Timer countdownTimer;

	private OrderPayVo orderPayVo;
	private String orderType;
	private PayLauncher payHelper;
	private PayCallback payCallback;
	private int orderCate;
	private TextView leftTimeCancelText;
	/**
	 * Full payment window for the category, set by initTimeoutByCate before initViews reads it.
	 */
	private long timeoutMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay);

		orderPayVo = getIntent().getParcelableExtra("OrderPayVo");
		// A missing order or id 0 returns before initViews, so no listeners are set, no countdown
		// runs and countdownTimer stays null, which onDestroy checks.
		if(orderPayVo == null || orderPayVo.getId() == 0){
			return;
		}
		orderCate = getIntent().getIntExtra("order_cate",0);
		// initTimeoutByCate then assigns orderType again with the same category mapping.
		orderType = getOrderType(orderCate);
		initTimeoutByCate();
		initViews();
	}

	/**
	 * Category 0 gets 10 minutes (600000 ms); every other category, 3 included, gets two days
	 * (172800000 ms), which still fits in int arithmetic.
	 */
	private void initTimeoutByCate() {
		if(orderCate == 3){
			timeoutMillis = 2 * 24 * 60 * 60 * 1000;
			orderType = "leasePlaceOrder";
		}else if(orderCate == 0){
			timeoutMillis = 10 * 60 * 1000;
			orderType = "meetingroomOrder";
		}else{
			timeoutMillis = 2 * 24 * 60 * 60 * 1000;
			orderType = "leasePlaceOrder";
		}
	}


	@Override
	public void initViews() {
		setHeadTitle(R.string.order_pay_title);
		ensureButton = (TextView) findViewById(R.id.tv_order_pay_ensure);
		leftTimeText = (TextView) findViewById(R.id.tv_order_pay_left_time);
		leftTimeCancelText = (TextView) findViewById(R.id.tv_order_pay_left_time_cancel);
		priceText = (TextView) findViewById(R.id.tv_order_pay_price);
		nameText = (TextView) findViewById(R.id.tv_order_pay_name);
		infoLayout = (LinearLayout) findViewById(R.id.ll_order_pay_info);
		selectTypeText = (TextView) findViewById(R.id.tv_order_pay_select_type);
		alipayLayout = (RelativeLayout) findViewById(R.id.layout_payment_method_alipay);
		wechatLayout = (RelativeLayout) findViewById(R.id.layout_payment_method_wechat);
		payTypeLayout = (LinearLayout) findViewById(R.id.ll_order_pay_type);

		int[] clickViews = new int[]{
				R.id.tv_order_pay_ensure,
				R.id.tv_order_pay_name,
				R.id.layout_payment_method_alipay,
				R.id.layout_payment_method_wechat,
		};
		for (int id : clickViews) {
			findViewById(id).setOnClickListener(this);
		}

		String priceStr = MoneyUtils.format(orderPayVo.getTotalPay());
		// Remaining time is createTime plus timeout minus now, capped at the full window. For
		// example, a category 0 order created 4 minutes ago gives 600000 - 240000 = 360000 ms,
		// shown as 06:00. An expired order gives a negative value, and the first tick shows the
		// cancelled state.
		long remainingMillis = Math.min(orderPayVo.getCreateTime() + timeoutMillis - System.currentTimeMillis(), timeoutMillis) ;
		startCountdown(remainingMillis);

		nameText.setText(orderPayVo.getName());
		priceText.setText(priceStr);
		ensureButton.setText(getString(R.string.order_pay_ensure, priceStr));
		// Runs onClick for the alipay row, setting payWay and the selected state of both rows.
		alipayLayout.performClick();

		// Category 0 names show no drawable, and onClick also ignores taps on the name for that
		// category.
		if(orderCate == 0){
			nameText.setCompoundDrawables(null,null,null,null);
		}
	}

	@Override
	protected void showLeaveConfirm() {
		// Works from the displayed countdown text. Text with no colon (empty before the first
		// tick, or with no view) finishes at once without asking.
		String leftTime = leftTimeText == null ? "" : leftTimeText.getText().toString();
		if(!leftTime.contains(":")){
			finish();
			return;
		}
		// "MM:SS" splits into two parts and "HH:MM:SS" into three. For example, "01:05:09" becomes
		// 01 hours, 05 minutes and 09 seconds, while "00:45" becomes just 45 seconds.
		String[] times = leftTime.split(":");

		StringBuffer leftTimeBuff = new StringBuffer();
		if(times.length == 2){
			if(!times[0].equals("00")){
				leftTimeBuff.append(times[0]);
				leftTimeBuff.append(getString(R.string.lease_minute));
			}
			leftTimeBuff.append(times[1]);
			leftTimeBuff.append(getString(R.string.lease_second));
		}else if(times.length == 3){
			if(!times[0].equals("00")){
				leftTimeBuff.append(times[0]);
				leftTimeBuff.append(getString(R.string.lease_hours));
			}

			// Minutes are kept whenever hours are shown, even "00", so "02:00:10" keeps all three
			// units.
			if(!times[0].equals("00") || !times[1].equals("00")){
				leftTimeBuff.append(times[1]);
				leftTimeBuff.append(getString(R.string.lease_minute));
			}

			leftTimeBuff.append(times[2]);
			leftTimeBuff.append(getString(R.string.lease_second));
		}

		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.order_pay_back, leftTimeBuff.toString()))
				.setNegativeButton(R.string.order_pay_back_continue, null)
				.setPositiveButton(R.string.order_pay_back_sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.putExtra("order_cate", orderCate);
						Router.getInstance().open(OrderPayActivity.this,"orderList",intent);
						finish();
					}
				}).create().show();
	}

	@Override
	public void onBackPressed() {
		showLeaveConfirm();
	}

	/**
	 * Each tick measures elapsed time from one fixed start, so late ticks do not add drift. The
	 * task runs on the Timer thread, so view changes go through countdownHandler.
	 */
	private void startCountdown(long remainingMillis) {
		final long newTime = System.currentTimeMillis() ;
		final long time = remainingMillis;
		final TimerTask task = new TimerTask() {

			@Override
			public void run() {
				long dttime = time-(System.currentTimeMillis() - newTime);
				// For example, dttime 3725000 gives 1 hour, 2 minutes and 5 seconds, formatted as
				// "01:02:05"; with 0 hours only "MM:SS" is used.
				int hours = (int) (dttime/(60*60*1000));
				int minutes = (int) (dttime%(60*60*1000)/(60*1000));
				int seconds = (int) (dttime%(60*1000)/(1000));


				// Anything under one second counts as expired. The timer is cancelled from inside
				// its own task, so this run is the last one, and message 2 switches to the
				// cancelled state.
				if (dttime < 1000) {
					cancelCountdown();
					Message message = countdownHandler.obtainMessage();
					message.what = 2;
					countdownHandler.sendMessage(message);
				} else {
					Message message = countdownHandler.obtainMessage();
					message.what = 1;
					if (hours==0) {
						message.obj = String.format("%02d:%02d",minutes,seconds);
					} else {
						message.obj = String.format("%02d:%02d:%02d",hours,minutes,seconds);
					}
					countdownHandler.sendMessage(message);
				}
			}
		};

		countdownTimer = new Timer();
		// A zero delay shows the first value at once, then one update every 1000 ms.
		countdownTimer.schedule(task, 0, 1000);
	}

	/**
	 * Message 1 sets the label. Any other message hides the countdown, shows the cancel text and
	 * disables the pay button.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==1) {
				String waitTime = (String) msg.obj;
				leftTimeText.setText(waitTime);

			} else {
				leftTimeText.setVisibility(View.GONE);
				leftTimeCancelText.setVisibility(View.VISIBLE);
				ensureButton.setEnabled(false);

			}
		}
	};

	/**
	 * Nulling the field lets onDestroy skip a second cancel after the countdown has expired.
	 */
	private void cancelCountdown() {
		countdownTimer.cancel();
		countdownTimer = null;
	}

	/**
	 * Meeting-room orders (category 0) send the id as "orderId" and others as "id"; payWay is sent
	 * as its integer code.
	 */
	private void submitPay() {
		Map<String, String> params = CommonParams.getParams();
		if(orderCate == 0){
			params.put("orderId",String.valueOf(orderPayVo.getId()));
		}else{
			params.put("id",String.valueOf(orderPayVo.getId()));
		}
		params.put("payWay", String.valueOf(payWay));

		// Only success is handled here. If the response is not valid JSON, the stack trace is
		// printed and no payment starts.
		request(OrderPayRequest.getInstance().createPay(orderType,params),
				String.class, new ResponseCallback<String>() {
					@Override
					public void onSuccess(String data) {
						try {
							JSONObject jsonObject = new JSONObject(data);
							// payNumber is kept for queryPayResult, while the full response goes
							// to PayLauncher. optString gives an empty string when the key is
							// absent.
							final String payNumber = jsonObject.optString("payNumber");
							payHelper = new PayLauncher(OrderPayActivity.this);
							payCallback = new PayCallback() {

								@Override
								public void onSuccess() {
									queryPayResult(payNumber);
								}

								@Override
								public void onFailure() {
									showPayFailure();
								}
							};
							// PayLauncher receives the chosen method and the whole raw response
							// string.
							payHelper.addCallback(payCallback).payWith(payWay, data);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * The argument is the payNumber from createPay. The response body is ignored, and any
	 * successful reply leads to the success screen.
	 */
	private void queryPayResult(String result) {
		request(OrderPayRequest.getInstance().payResult(orderType,result),
				Object.class, new ResponseCallback<Object>() {
					@Override
					public void onSuccess(Object result) {
						gotoPaySuccess();
					}
				});
	}

	/**
	 * Finishing removes the pay screen, so going back from the success screen does not return to
	 * it.
	 */
	private void gotoPaySuccess() {
		Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
		intent.putExtra("order_cate", orderCate);
		startActivity(intent);

		finish();
	}

	/**
	 * The negative button opens the order list for this category, and the positive button asks
	 * PayLauncher to retry.
	 */
	private void showPayFailure() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.order_pay_failure));
		alertDialog.setMessage(getString(R.string.order_pay_failure_message));
		alertDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = new Intent();
				intent.putExtra("order_cate", orderCate);
				Router.getInstance().open(OrderPayActivity.this,"orderList",intent);
				finish();
			}
		});

		alertDialog.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// payHelper and payCallback are set in submitPay before any failure can be
				// reported, so they are not null here. A reported result clears the callback, so it
				// is added again.
				payHelper.addCallback(payCallback).retry();
			}
		});

		alertDialog.create().show();
	}

	/**
	 * Opened only for nonzero categories. The coupon amount is shown with a leading "-" before the
	 * total.
	 */
	private void showPlaceInfoDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_order_pay_place_info,null);
		UWImageView imgBg = (UWImageView) dialogView.findViewById(R.id.iv_dialog_place_info_bg);
		TextView name = (TextView) dialogView.findViewById(R.id.tv_dialog_place_info_name);
		TextView time = (TextView) dialogView.findViewById(R.id.tv_dialog_place_info_time);
		TextView shouldPay = (TextView) dialogView.findViewById(R.id.tv_dialog_place_info_should_pay);
		TextView couponPay = (TextView) dialogView.findViewById(R.id.tv_dialog_place_info_coupon_pay);
		TextView totalPay = (TextView) dialogView.findViewById(R.id.tv_dialog_place_info_total_pay);
		TextView payType = (TextView) dialogView.findViewById(R.id.tv_dialog_place_info_pay_type);
		ImageLoader.display(this,imgBg,orderPayVo.getImgUrl(),R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
		name.setText(orderPayVo.getName());
		time.setText(orderPayVo.getDesc());
		shouldPay.setText(MoneyUtils.format(orderPayVo.getShouldPay()));
		couponPay.setText(TextUtils.concat("-", MoneyUtils.format(orderPayVo.getCouponPay())));
		totalPay.setText(MoneyUtils.format(orderPayVo.getTotalPay()));
		payType.setText(getPayCompanyText());

		OrderDialog dialog = new OrderDialog(this);
		dialog.setContentView(dialogView);
		dialog.show();
	}

	/**
	 * A null pay company shows the personal payment text; otherwise the company name is put into
	 * the company string.
	 */
	private String getPayCompanyText() {
		return orderPayVo.getPayCompany() == null ? getString(R.string.payment_personal) :
				getString(R.string.order_payment_company2,orderPayVo.getPayCompany().getName());
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_order_pay_ensure) {
			submitPay();
		} else if(id == R.id.tv_order_pay_name){
			// Name taps do nothing for category 0 orders.
			if(orderCate != 0){
				showPlaceInfoDialog();
			}
		} else if (id == R.id.layout_payment_method_alipay) {
			payWay = PayWay.ALIPAY;
			alipayLayout.setSelected(true);
			wechatLayout.setSelected(false);
		} else if (id == R.id.layout_payment_method_wechat) {
			payWay = PayWay.WECHAT;
			alipayLayout.setSelected(false);
			wechatLayout.setSelected(true);
		}
	}

	@Override
	protected void onDestroy() {
		// countdownTimer is null if onCreate returned early or the countdown already expired and
		// cancelled itself.
		if(countdownTimer != null){
			cancelCountdown();
		}
		super.onDestroy();
	}

	/**
	 * Category 0 maps to meeting-room orders; every other value maps to lease-place orders.
	 */
	private String getOrderType(int orderCate) {
		if(orderCate == 3){
			return "leasePlaceOrder";
		}else if(orderCate == 0){
			return "meetingroomOrder";
		}else {
			return "leasePlaceOrder";
		}
	}

}
