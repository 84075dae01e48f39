/*
 * Shows one desk booking passed in through the launching intent, prices it, and takes the user
 * through creating and paying the order. The seat stepper and the payment-method fragment both
 * trigger a recount of subtotal, coupon discount and payable amount. Submit disables itself and,
 * depending on orderId, either posts a new order or goes straight to the payment request.
 * PayManager's callbacks, the resume-time status check and the back key all converge on the
 * pay-state screen or on one of three dialogs. orderId, payStr, payNumber and orderAmount are the
 * state shared across these paths.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.OrderStatus;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderStationDetailsVO;
import xin.jmspace.coworking.ui.buy.models.StationInfoVo;
import xin.jmspace.coworking.ui.buy.widget.Refreshable;
import xin.jmspace.coworking.ui.personal.order.OrderPayStateActivity;
import xin.jmspace.coworking.ui.personal.order.pojo.OrderInfo;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.widget.NumAddAndSubRent;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.ScreenUtils;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * Order confirmation screen for a short-term desk rental. The flow runs in order: submitOrder
 * creates the order (payNumber, orderId), requestPayment fetches payStr, and payNow hands payStr
 * to PayManager. orderId decides whether the submit button starts a new order or resumes payment;
 * payStr decides the same for the back key.
 */
public class ShortRentDeskOrderConfirmActivity extends NewBaseActivity implements Refreshable, PayUtils.PayResultListener {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.rent_hour_order_img)
    UWImageView mRentHourOrderImg;
    @Bind(R.id.rent_limit_number)
    TextView mRentLimitNumber;
    @Bind(R.id.rent_hour_order_area)
    TextView mRentHourOrderArea;
    @Bind(R.id.rent_hour_order_time_ed)
    TextView mRentHourOrderTimeEd;
    @Bind(R.id.rent_hour_order_time)
    TextView mRentHourOrderTime;
    @Bind(R.id.rent_hour_order_time_day)
    TextView mRentHourOrderTimeDay;
    @Bind(R.id.rent_hour_order_number)
    TextView mRentHourOrderNumber;
    @Bind(R.id.rent_number)
    NumAddAndSubRent mRentNumber;
    @Bind(R.id.ll)
    LinearLayout mLl;
    @Bind(R.id.rent_hour_order_area_divider)
    View mRentHourOrderAreaDivider;
    @Bind(R.id.rent_hour_order_area_time)
    RelativeLayout mRentHourOrderAreaTime;

    @Bind(R.id.rent_order_service_title)
    TextView mRentOrderServiceTitle;
    @Bind(R.id.rent_hour_order_location)
    TextView mRentHourOrderLocation;
    @Bind(R.id.rent_hour_order_service_time)
    TextView mRentHourOrderServiceTime;
    @Bind(R.id.rent_hour_order_service_sel)
    TextView mRentHourOrderServiceSel;
    @Bind(R.id.rent_hour_order_service)
    LinearLayout mRentHourOrderService;
    @Bind(R.id.rent_hour_meet_order_money)
    TextView mRentHourMeetOrderMoney;
    @Bind(R.id.rent_hour_meet_order_coupon)
    TextView mRentHourMeetOrderCoupon;
    @Bind(R.id.rent_hour_meet_order_freehour)
    TextView mRentHourMeetOrderFreehour;
    @Bind(R.id.rent_hour_meet_order_freehour_lay)
    RelativeLayout mRentHourMeetOrderFreehourLay;
    @Bind(R.id.rent_hour_order_prompt_one)
    TextView mRentHourOrderPromptOne;
    @Bind(R.id.rent_hour_order_prompt_two)
    TextView mRentHourOrderPromptTwo;
    @Bind(R.id.rent_hour_order_prompt_three)
    TextView mRentHourOrderPromptThree;
    @Bind(R.id.order_payment)
    TextView mOrderPayment;
    @Bind(R.id.order_payment_quota)
    TextView mOrderPaymentQuota;
    @Bind(R.id.order_payment_submit)
    Button mOrderPaymentSubmit;

    /**
     * Looked up from the layout in setUpViews. It supplies payment type, payer identity, selected
     * coupons and company, and calls back through refresh.
     */
    private DeskPaymentMethodFragment paymentFragment;
    private StationInfoVo stationInfo;
    /**
     * Empty until submitRentPayOrder succeeds. Once set, requestPayment skips the network and the
     * back key shows the unpaid prompt instead of the exit prompt.
     */
    private String payStr;
    private String payQuotaText;
    /**
     * Written by both the order response and the payment response; paySuccess sends it to the
     * paying-status endpoint.
     */
    public String payNumber;
    /**
     * Empty until an order is created, or filled from the error data of code 4. A non-empty value
     * sends submit to requestPayment and enables the status check in onResume.
     */
    public String orderId;

    /**
     * Holds the subtotal, then is replaced by the payable amount after the coupon, never below
     * zero; goToPayState reports it.
     */
    private BigDecimal orderAmount;

    /**
     * Called on every onResume and refresh, so it must run after setUpViews has set stationInfo and
     * paymentFragment.
     */
    private void bindStationInfo() {
        // A missing intent extra leaves the screen unfilled, with no totals computed.
        if (stationInfo == null) {
            return;
        }
        ImageUtils.loadImageWithPlaceholder(this, mRentHourOrderImg, ImageUtils.resizeUrl(stationInfo.getImg(), ScreenUtils.getScreenWidth(), DensityUtils.dp2px(this, 161.0F)),
                R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);
        mRentHourOrderArea.setText(getString(R.string.rent_hour_order_type,
                stationInfo.getWorkstageName()));
        mRentLimitNumber.setText(getString(R.string.rent_limit_number, stationInfo.getCount()));

        // The stepper cannot go past the number of desks the station offers.
        mRentNumber.setMaxValue(stationInfo.getCount());
        mRentHourOrderNumber.setText(getText(R.string.rent_hour_order_number));
        // The listener is replaced on each call. Adding or removing a seat recomputes the totals,
        // and reaching the maximum does nothing.
        mRentNumber.setOnButtonClickListener(new NumAddAndSubRent.OnButtonClickListener() {
            @Override
            public void onSubtract(View view, int value) {
                updateTotalPrice();
            }

            @Override
            public void onAdd(View view, int value) {
                updateTotalPrice();
            }

            @Override
            public void onMaxReached(View view, int maxValue) {
            }
        });

        mRentHourOrderTime.setText(stationInfo.getDate());
        // The weekday is derived from the same date string shown on the line above.
        mRentHourOrderTimeDay.setText(getString(R.string.rent_hour_order_people_last, DateTimeUtils.getWeekdayFromDateString(stationInfo.getDate(), this)));

        mRentHourOrderLocation.setText(stationInfo.getWorkstageAddress() + " " + stationInfo.getFloor());
        mRentHourOrderServiceTime.setText(getString(R.string.rent_hour_order_opentime_closetime, stationInfo.getOpenTime(), stationInfo.getCloseTime()));
        String features = OrderStatusText.getStationFeaturesText(stationInfo, this);
        // The feature line is hidden when the station has no features, so no empty row appears.
        mRentHourOrderServiceSel.setVisibility(TextUtils.isEmpty(features) ? View.GONE : View.VISIBLE);
        mRentHourOrderServiceSel.setText(features);
        showCouponAmount();
        updateTotalPrice();
    }

    private void showCouponAmount() {
        if (stationInfo == null) {
            return;
        }
        // Relies on paymentFragment, which is assigned in setUpViews.
        mRentHourMeetOrderCoupon.setText(getString(R.string.rent_hour_order_pay_money_text_fu, paymentFragment.getSelectedCouponPrice()));
    }

    private void updateTotalPrice() {
        // Price times count. For example, 25.50 and 3 seats gives 25.50 × BigDecimal("3.0") =
        // 76.500, shown as 76.5.
        orderAmount = stationInfo.getPrice().multiply(new BigDecimal(Double.toString(mRentNumber.getCurrentValue())));
        mRentHourMeetOrderMoney.setText(getString(R.string.order_rental, String.valueOf(orderAmount.doubleValue())));
        if (orderAmount != null) {
            // 订单金额减优惠券金额
            orderAmount = BigDecimal.valueOf(
                    Math.max(orderAmount.subtract(paymentFragment.getSelectedCouponPrice()).doubleValue(), 0));
            // At zero it passes the int 0 rather than the BigDecimal, so the text does not carry a
            // decimal part.
            payQuotaText = getString(R.string.order_rental, orderAmount.doubleValue() == 0 ? 0 : orderAmount);
        }
        mOrderPaymentQuota.setText(payQuotaText);
    }

    private void submitOrder() {
        Map<String, String> map = CommonParams.getParams();
        // 企业支付需选择公司
        if (paymentFragment.getCurrentIdentity() == 2
                && paymentFragment.getSelectedCompanyInfo() == null) {
            // onClick disabled the button before calling here, so every early exit must re-enable
            // it.
            ToastUtils.show(this, R.string.long_rent_desk_order_company_empty);
            mOrderPaymentSubmit.setEnabled(true);
            return;
        }
        // Without station info, only the common parameters are sent.
        if (stationInfo != null) {
            map.put("channel", String.valueOf(3));
            map.put("payWay", String.valueOf(paymentFragment.getPaymentType()));
            map.put("date", stationInfo.getDate());
            map.put("stationId", String.valueOf(stationInfo.getId()));
            map.put("count", String.valueOf(mRentNumber.getCurrentValue()));
            // Coupon codes are joined with commas and no trailing comma. Two coupons A and B give
            // "A,B"; with none the key is omitted.
            StringBuilder sb = new StringBuilder();
            int size = paymentFragment.getSelectedCoupons().size();
            for (int i = 0; i < size; i++) {
                sb.append(paymentFragment.getSelectedCoupons().get(i).getCouponCode());
                if (i != size - 1) sb.append(",");
            }
            String couponCodes = sb.toString();
            if (!TextUtils.isEmpty(couponCodes)) {
                map.put("couponCodes", couponCodes);
            }
            map.put("payType", String.valueOf(paymentFragment.getCurrentIdentity()));
            if (paymentFragment.getSelectedCompanyInfo() != null) {
                map.put("companyId", String.valueOf(paymentFragment.getSelectedCompanyInfo().getId()));
            }
        }
        // On success it stores payNumber and orderId and moves straight on to requestPayment,
        // which dismisses the dialog and re-enables the button.
        request(WorkspaceManager.getInstance().payRentOrder(map), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                payNumber = jsonObject.optString("payNumber");
                orderId = jsonObject.optString("orderId");
                requestPayment();
            }

            @Override
            public boolean handleError(HttpError e) {
                DialogManager.dismiss(ShortRentDeskOrderConfirmActivity.this);
                mOrderPaymentSubmit.setEnabled(true);
                // For error code 4 the error data carries an orderId, and the user is sent to the
                // pay-state screen instead of seeing the default error handling.
                if (e.getCode() == 4) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(e.getData());
                        orderId = jsonObject.optString("orderId");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    goToPayState();
                    return true;
                }
                return super.handleError(e);
            }
        });
    }

    private void requestPayment() {
        // 已获取支付信息
        if (!TextUtils.isEmpty(payStr)) {
            DialogManager.dismiss(this);
            mOrderPaymentSubmit.setEnabled(true);
            payNow();
            return;
        }
        Map<String, String> map = CommonParams.getParams();
        // Only the single order created here is sent, under the plural key.
        map.put("orderIds", orderId);
        map.put("payWay", String.valueOf(paymentFragment.getPaymentType()));
        map.put("payType", String.valueOf(paymentFragment.getCurrentIdentity()));
        request(WorkspaceManager.getInstance().submitRentPayOrder(map), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                DialogManager.dismiss(ShortRentDeskOrderConfirmActivity.this);
                // Relabels submit so that later taps, which now take the orderId path, read as
                // "pay now".
                mOrderPaymentSubmit.setText(getString(R.string.order_pay_now));
                mOrderPaymentSubmit.setEnabled(true);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                payNumber = jsonObject.optString("payNumber");
                payStr = jsonObject.optString("payStr");
                payNow();
                //请求完后置灰掉payIdentity
                paymentFragment.setPaymentEnabled(false);
            }

            @Override
            public boolean handleError(HttpError e) {
                DialogManager.dismiss(ShortRentDeskOrderConfirmActivity.this);
                mOrderPaymentSubmit.setEnabled(true);
                // Reports failure through the result listener held by PayManager's payUtils, and
                // marks the error handled so no default handling runs.
                PayManager.getInstance().payUtils.getResultListener().payFailure();
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_hour_order_affirm_activity);
        ButterKnife.bind(this);
        PayManager.getInstance().init(this);
        // Must run after ButterKnife.bind, because setUpViews touches mRentNumber, and before
        // onResume, which needs stationInfo and paymentFragment.
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.order_affirm);
        bindStationInfo();
        // After an order exists, each resume asks the server for its status, unless PayManager
        // reports a payment still in progress.
        if (!PayManager.getInstance().isPaying() && !TextUtils.isEmpty(orderId)) {
            checkOrderStatus();
        }
    }

    private void confirmExit() {
        // Before payment info exists, the plain exit prompt is shown; afterwards the unpaid prompt
        // offers to resume payment.
        if (TextUtils.isEmpty(payStr)) {
            showExitDialog();
        } else {
            showUnpaidDialog();
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // The station comes from the "stationInfoVO" parcelable extra and may be null.
        stationInfo = getIntent().getParcelableExtra("stationInfoVO");
        mRentNumber.setVisibility(View.VISIBLE);
        // The fragment must be declared in the layout under this id; the cast and the calls below
        // assume it is present.
        paymentFragment = (DeskPaymentMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_payment_method);
        paymentFragment.setOrderType(4);
        paymentFragment.setStationInfo(stationInfo);
        // The fragment calls refresh, and so bindStationInfo, when its selection changes, which
        // keeps the coupon and totals current.
        paymentFragment.setRefreshListener(this);
    }

    /**
     * Exposes the stepper's current seat count to other code.
     */
    public int getRentCount() {
        return mRentNumber.getCurrentValue();
    }

    @OnClick({R.id.head_view_back, R.id.order_payment_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_view_back:
                confirmExit();
                break;
            case R.id.order_payment_submit:
                // Disabled at once to block double submission; each request path re-enables it
                // when it finishes or fails.
                mOrderPaymentSubmit.setEnabled(false);
                if (TextUtils.isEmpty(orderId)) {
                    submitOrder();
                } else {
                    requestPayment();
                }
                break;
        }
    }

    @Override
    public void refresh() {
        bindStationInfo();
    }

    private void goToPayState() {
        // Marks the result as OK for the caller before this screen closes.
        setResult(RESULT_OK);
        OrderInfo orderInfo = new OrderInfo();
        int payWay = paymentFragment.getPaymentType();
        // When the payable amount is zero or less, for example fully covered by a coupon, the pay
        // way is reported as 0 instead of the chosen method.
        orderInfo.setPayWay(orderAmount != null && orderAmount.doubleValue() <= 0 ? 0 : payWay);
        orderInfo.setOrderAmt(orderAmount);
        orderInfo.setOrderId(orderId);
        Intent intent = new Intent(this, OrderPayStateActivity.class);
        intent.putExtra("OrderInfo", orderInfo);
        intent.putExtra("from", getComponentName().getClassName());
        intent.putExtra("order_cate", 1);
        startActivity(intent);
        // Finishing removes this screen, so back from the pay-state screen does not return to it.
        finish();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.rent_hour_order_message));
        builder.setNegativeButton(getString(R.string.rent_hour_order_message1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.rent_hour_order_message2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shown on back once payStr exists. One button opens the order list and closes this screen;
     * the other retries with the payStr already stored.
     */
    private void showUnpaidDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.rent_hour_order_message3));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ShortRentDeskOrderConfirmActivity.this, OrderListActivity.class);
                intent.putExtra("from", ShortRentDeskOrderConfirmActivity.class.getName());
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payNow();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity closes only through a dialog choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void payNow() {
        mOrderPaymentSubmit.setEnabled(true);
        // Hands the stored payStr and the currently selected payment type to PayManager.
        PayManager.getInstance().pay(paymentFragment.getPaymentType(), payStr);
    }


    @Override
    public void paySuccess() {
        setResult(RESULT_OK);
        // Navigates and finishes first, then tells the server the payment number. The response is
        // ignored.
        goToPayState();
        Map<String, String> map = CommonParams.getParams();
        map.put("payNumber", payNumber);
        request(WorkspaceManager.getInstance().getRentPayingStatus(map), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {

            }
        });
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    public void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ShortRentDeskOrderConfirmActivity.this, OrderListActivity.class);
                intent.putExtra("order_cate", 1);
                startActivity(intent);
                finish();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPayment();
                dialog.dismiss();
            }
        });
        // Not cancelable, so the user must choose between the order list and a retry. A retry goes
        // through requestPayment, which reuses payStr when it is set.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void checkOrderStatus() {
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", orderId);
        request(WorkspaceManager.getInstance().getRentOrderInfo(map), OrderStationDetailsVO.class,
                new ResponseCallback<OrderStationDetailsVO>() {
                    @Override
                    public void onSuccess(OrderStationDetailsVO response) {
                        // Any status past SCREATE counts as paid and takes the paySuccess path. A
                        // lower status leaves the screen as it is.
                        if (response.getOrderStatus() > OrderStatus.SCREATE.getValue()) {
                            paySuccess();
                        }
                    }

                    @Override
                    public boolean handleError(HttpError e) {
                        DialogManager.dismiss(ShortRentDeskOrderConfirmActivity.this);
                        // A failed status query is handled as a failed payment and shows the retry
                        // dialog.
                        payFailure();
                        return true;
                    }
                });
    }
}
