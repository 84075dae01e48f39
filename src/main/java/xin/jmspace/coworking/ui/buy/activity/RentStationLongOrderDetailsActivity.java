/*
 * Shows one lease order. onCreate reads the order id from the intent, loadOrderDetail fetches the
 * order through WorkspaceManager, and showOrderDetails fills the bound views. showOrderDetails
 * also picks the visible pay or refund bar from the order status, submit status and refund flag.
 * All clicks go through onClick, which opens a confirm dialog, a related screen or a
 * RentLongPayFragment hosted in the dialog overlay. Paying runs through onPayNowClick into
 * PayManager, and paySuccess and payFailure either reload the order or offer a retry. orderDetail
 * is the shared state the handlers read, so most actions assume it has loaded.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.adapter.StationLongLeaseInfoAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseCyclesVO;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseInfosVO;
import xin.jmspace.coworking.ui.buy.widget.OrderStationDetailCallback;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * Description:   长租订单详情
 */

public class RentStationLongOrderDetailsActivity extends NewBaseActivity implements OrderStationDetailCallback, PayUtils.PayResultListener {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.rent_hour_order_number)
    TextView mRentHourOrderNumber;
    @Bind(R.id.rent_hour_order_state)
    TextView mRentHourOrderState;
    @Bind(R.id.rent_hour_order_area)
    TextView mRentHourOrderArea;
    @Bind(R.id.rent_hour_order_day)
    TextView mRentHourOrderDay;
    @Bind(R.id.rent_payment_cycle)
    TextView mRentPaymentCycle;
    @Bind(R.id.rent_long_order_company_name)
    TextView mRentLongOrderCompanyName;
    @Bind(R.id.rent_long_order_company_order_people)
    TextView mRentLongOrderCompanyOrderPeople;
    @Bind(R.id.company_info)
    RelativeLayout companyInfo;
    @Bind(R.id.rv_rent_station_station)
    RecyclerView mRvRentStationStation;
    @Bind(R.id.shop_order_detail_total_price)
    TextView mShopOrderDetailTotalPrice;
    @Bind(R.id.shop_order_detail_coupon_tv)
    TextView mShopOrderDetailCouponTv;
    @Bind(R.id.open_all_company)
    RelativeLayout openAllCompany;
    @Bind(R.id.crate_time)
    TextView mCrateTime;
    @Bind(R.id.pay_time)
    TextView mPayTime;
    @Bind(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @Bind(R.id.order_money_total)
    TextView order_money_total;
    @Bind(R.id.order_money_pay_yet)
    TextView order_money_pay_yet;
    @Bind(R.id.order_money_unpaid)
    TextView order_money_unpaid;
    @Bind(R.id.pay_go)
    RelativeLayout pay_go;
    @Bind(R.id.rl_pay_continue)
    RelativeLayout rl_pay_continue;
    @Bind(R.id.pay_continue_money)
    TextView pay_continue_money;
    @Bind(R.id.rl_money_and_pay)
    RelativeLayout rl_money_and_pay;
    @Bind(R.id.pay_continue_money_and_account)
    TextView pay_continue_money_and_account;
    @Bind(R.id.pay_can_cancel)
    RelativeLayout pay_can_cancel;
    @Bind(R.id.order_payment_cancel_rent)
    TextView order_payment_cancel_rent;
    @Bind(R.id.order_payment_cancel_rent_pay)
    TextView order_payment_cancel_rent_pay;
    @Bind(R.id.dialog)
    LinearLayout dialog;
    /**
     * Latest order from the server; it is replaced on each successful load and is null until the
     * first one, which showOrderDetails checks.
     */
    private OrderStationLongDetailVO orderDetail;
    /**
     * Taken from the "id" intent extra; it is -1 when the extra is missing, and that value is
     * still sent as the request id.
     */
    private int orderId;
    private StationLongLeaseInfoAdapter leaseInfoAdapter;
    /**
     * leaseInfos and leaseCycles are copied from orderDetail on each load; leaseInfos feeds the
     * station list adapter.
     */
    private List<OrderStationLongLeaseInfosVO> leaseInfos;
    private List<OrderStationLongLeaseCyclesVO> leaseCycles;

    /**
     * A new instance is created and stored on each pay click.
     */
    RentLongPayFragment payFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_station_long_order_details);
        ButterKnife.bind(this);
        // Attaches this activity to the shared PayManager before any pay or retry call goes
        // through it.
        PayManager.getInstance().init(this);
        // Order matters here: setUpViews sets orderId, and loadOrderDetail reads it to build the
        // request.
        setUpViews();
        loadOrderDetail();
    }

    @Override
    public void setUpViews() {
        // Only reads the id. The detail request itself is issued by loadOrderDetail.
        orderId = getIntent().getIntExtra("id", -1);
    }

    /**
     * Shows the loading dialog, requests the detail for orderId, and on success stores the result
     * and redraws the screen. Success and error both dismiss the dialog, so it never stays up
     * after a reply. It runs again after a cancel and after a successful payment to refresh the
     * status.
     */
    private void loadOrderDetail() {
        DialogManager.showLoading(this);
        request(WorkspaceManager.getInstance().getLeaseOrderDetail(String.valueOf(orderId)), new TypeToken<OrderStationLongDetailVO>() {
        }.getType(), new ResponseCallback<OrderStationLongDetailVO>() {
            @Override
            public void onSuccess(OrderStationLongDetailVO orderDetailVO) {
                DialogManager.dismiss(RentStationLongOrderDetailsActivity.this);
                orderDetail = orderDetailVO;
                leaseInfos = orderDetail.getLeaseOrderInfos();
                leaseCycles = orderDetail.getLeaseOrderCycles();
                showOrderDetails();
            }

            @Override
            public boolean handleError(HttpError httpError) {
                DialogManager.dismiss(RentStationLongOrderDetailsActivity.this);
                // Returns the base callback's decision, so its default error handling still
                // applies after the dialog is dismissed.
                return super.handleError(httpError);
            }
        });
    }

    /**
     * Redraws every field from orderDetail. A new adapter is created each time, so a reload
     * replaces the station list instead of adding to it.
     */
    private void showOrderDetails() {
        // The title is set before the null check, so it appears even when no order has loaded.
        mHeadTitle.setText(getString(R.string.order_details_title));
        if (orderDetail == null) return;
        mRentHourOrderNumber.setText(String.valueOf(orderDetail.getId()));
        mRentHourOrderState.setText(OrderStatusText.getLongRentDeskStatusRes(orderDetail.getOrderStatus()));
        mRentHourOrderArea.setText(orderDetail.getWorkStageName());
        mRentHourOrderDay.setText(getString(R.string.rent_hour_order_reserve_time,
                DateTimeUtils.formatDate(orderDetail.getStartTime()), DateTimeUtils.formatDate(orderDetail.getEndTime())));
        // payMethod is 1-based against the long_rent_desk array: payMethod 1 shows element 0 and 2
        // shows element 1. A value of 0, or one above the array length, throws
        // ArrayIndexOutOfBoundsException.
        mRentPaymentCycle.setText(getResources().getStringArray(R.array.long_rent_desk)[orderDetail.getPayMethod() - 1]);
        mRentLongOrderCompanyName.setText(orderDetail.getCompanyName());
        mRentLongOrderCompanyOrderPeople.setText(orderDetail.getUserName());
        mRvRentStationStation.setHasFixedSize(true);
        mRvRentStationStation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leaseInfoAdapter = new StationLongLeaseInfoAdapter(this);
        mRvRentStationStation.setAdapter(leaseInfoAdapter);
        leaseInfoAdapter.setLeaseInfos(leaseInfos);
        mShopOrderDetailTotalPrice.setText(MoneyUtils.format(orderDetail.getTotalAmount()));
        mShopOrderDetailCouponTv.setText(MoneyUtils.format(orderDetail.getCouponAmount()));
        order_money_total.setText(MoneyUtils.format(orderDetail.getPayAmount()));
        order_money_pay_yet.setText(MoneyUtils.format(orderDetail.getRealAmount()));
        order_money_unpaid.setText(MoneyUtils.format(orderDetail.getNotAmount()));
        mCrateTime.setText(DateTimeUtils.formatDateTime(orderDetail.getCreateTime()));
        // A pay time of 0 means none is set, so the whole row is hidden; any other value is
        // formatted and shown.
        if (orderDetail.getPayTime() == 0) {
            ll_pay_time.setVisibility(View.GONE);
        } else {
            ll_pay_time.setVisibility(View.VISIBLE);
            mPayTime.setText(DateTimeUtils.formatDateTime(orderDetail.getPayTime()));
        }
        // The refund bar is hidden up front, so only the refund branch of status 4 can show it.
        pay_can_cancel.setVisibility(View.GONE);
        // At most one of pay_go, rl_pay_continue, rl_money_and_pay and pay_can_cancel is left
        // visible. Statuses 2 and 7 both show rl_money_and_pay with toPayAmount, status 1 shows
        // pay_go, status 4 goes through the refund check, and any other status hides the three pay
        // bars.
        switch (orderDetail.getOrderStatus()) {
            case 7:
                pay_go.setVisibility(View.GONE);
                rl_pay_continue.setVisibility(View.GONE);
                rl_money_and_pay.setVisibility(View.VISIBLE);
                pay_continue_money_and_account.setText(MoneyUtils.format(orderDetail.getToPayAmount()));
                break;
            case 4:
                // With a refund allowed, the refund bar replaces all pay bars, and its pay button
                // is hidden when submitStatus is 3 and shown otherwise. Without a refund, the pay
                // bar is chosen from submitStatus instead.
                if(orderDetail.getIsCanRefund()==1) {
                    pay_can_cancel.setVisibility(View.VISIBLE);
                    if (orderDetail.getSubmitStatus() == 3) {
                        order_payment_cancel_rent_pay.setVisibility(View.GONE);
                    } else {
                        order_payment_cancel_rent_pay.setVisibility(View.VISIBLE);
                    }
                    pay_go.setVisibility(View.GONE);
                    rl_pay_continue.setVisibility(View.GONE);
                    rl_money_and_pay.setVisibility(View.GONE);
                }else {
                    pay_can_cancel.setVisibility(View.GONE);
                    updatePaymentState();
                }
                break;
            case 1:
                pay_go.setVisibility(View.VISIBLE);
                rl_pay_continue.setVisibility(View.GONE);
                rl_money_and_pay.setVisibility(View.GONE);
                break;
            case 2:
                pay_go.setVisibility(View.GONE);
                rl_pay_continue.setVisibility(View.GONE);
                rl_money_and_pay.setVisibility(View.VISIBLE);
                pay_continue_money_and_account.setText(MoneyUtils.format(orderDetail.getToPayAmount()));
                break;
            default:
                pay_go.setVisibility(View.GONE);
                rl_pay_continue.setVisibility(View.GONE);
                rl_money_and_pay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Picks the pay bar for status 4 orders that cannot be refunded. submitStatus 1 shows
     * rl_money_and_pay and 2 shows rl_pay_continue, each with toPayAmount, and any other value
     * hides all three. It is called only from showOrderDetails, after orderDetail is known to be
     * non-null.
     */
    private void updatePaymentState() {
        if (orderDetail.getSubmitStatus() == 1) {
            pay_go.setVisibility(View.GONE);
            rl_pay_continue.setVisibility(View.GONE);
            rl_money_and_pay.setVisibility(View.VISIBLE);
            pay_continue_money_and_account.setText(MoneyUtils.format(orderDetail.getToPayAmount()));
        } else if (orderDetail.getSubmitStatus() == 2) {
            rl_pay_continue.setVisibility(View.VISIBLE);
            pay_continue_money.setText(MoneyUtils.format(orderDetail.getToPayAmount()));
            pay_go.setVisibility(View.GONE);
            rl_money_and_pay.setVisibility(View.GONE);
        } else {
            pay_go.setVisibility(View.GONE);
            rl_pay_continue.setVisibility(View.GONE);
            rl_money_and_pay.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves nine ids and dispatches on the view id, so the ids must match the
     * listeners set in bind. Every branch except the two company toggles reads orderDetail and
     * assumes the order has loaded.
     */
    @OnClick({R.id.close_all_company, R.id.open_all_company, R.id.order_payment_Lay_cance, R.id.order_payment_Lay_pay
            ,R.id.order_payment_cancel_rent, R.id.pay_continue, R.id.pay_continue_and_money, R.id.order_payment_cancel_rent_pay, R.id.payment_details})
    public void onClick(View view) {
        switch (view.getId()) {
            // close_all_company and open_all_company swap between the expanded company block and
            // the control that expands it, so exactly one of the two is visible after either
            // click.
            case R.id.close_all_company:
                companyInfo.setVisibility(View.GONE);
                openAllCompany.setVisibility(View.VISIBLE);
                break;
            case R.id.open_all_company:
                companyInfo.setVisibility(View.VISIBLE);
                openAllCompany.setVisibility(View.GONE);
                break;
            case R.id.order_payment_Lay_cance://取消订单
                AlertDialogUtils.showDialog(this, getString(R.string.prompt), getString(R.string.order_payment_Lay_cance_message),
                        getString(R.string.confirm), getString(R.string.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The order is cancelled only from the listener handed to
                                // AlertDialogUtils, not on the first tap.
                                cancelOrder();
                            }
                        });
                break;
            case R.id.order_payment_Lay_pay: // 去支付
            // Four entry points share this path: the first pay bar, both continue bars and the
            // refund bar's pay button all open the same fragment with the full order.
            case R.id.pay_continue:
            case R.id.pay_continue_and_money:
            case R.id.order_payment_cancel_rent_pay:
                //支付
                payFragment = new RentLongPayFragment();
                Bundle payInfo = new Bundle();
                // The fragment gets the whole OrderStationLongDetailVO as a Parcelable and has
                // this activity as its listener.
                payInfo.putParcelable("data", orderDetail);
                payFragment.setArguments(payInfo);
                payFragment.setPayListener(this);
                // The fragment lives inside the R.id.dialog overlay. The overlay is hidden again
                // by onPayNowClick, onCloseClick or the back key.
                getSupportFragmentManager().beginTransaction().replace(R.id.dialog, payFragment).commit();
                dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.order_payment_cancel_rent://申请退租
                // The cancel-rent screen receives the order id, the refund date and the lease
                // infos; nothing here waits for a result from it.
                Intent intent = new Intent(this, ApplyCancelRentActivity.class);
                intent.putExtra("id", orderDetail.getId());
                intent.putExtra("refundDate",orderDetail.getRefundDate());
                intent.putParcelableArrayListExtra("data", orderDetail.getLeaseOrderInfos());
                startActivity(intent);
                break;
            case R.id.payment_details:
                // The payment details screen receives the three totals as separate extras, along
                // with the full order and its cycle list.
                Intent mIntent = new Intent(this, StationLongPaymentDetailsActivity.class);
                mIntent.putExtra("payTotal",orderDetail.getTotalAmount());
                mIntent.putExtra("payYet",orderDetail.getRealAmount());
                mIntent.putExtra("unpaid",orderDetail.getNotAmount());
                mIntent.putExtra("detail",orderDetail);
                mIntent.putParcelableArrayListExtra("cyclesInfo", orderDetail.getLeaseOrderCycles());
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Requests cancellation of the loaded order. On success it shows a toast, reloads so the new
     * status is drawn, and sets RESULT_OK for the caller of this activity. Errors get only the
     * default ResponseCallback handling.
     */
    private void cancelOrder() {
        request(WorkspaceManager.getInstance().cancelLeaseOrder(String.valueOf(orderDetail.getId())), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtils.show(RentStationLongOrderDetailsActivity.this,R.string.order_cance_success);
                loadOrderDetail();
                setResult(RESULT_OK);
            }
        });
    }

    /**
     * Reloads so the bars match the new status, and sets RESULT_OK as cancelOrder does.
     */
    @Override
    public void paySuccess() {
        loadOrderDetail();
        setResult(RESULT_OK);
    }

    /**
     * The failure dialog lets the user retry through PayManager or just close it.
     */
    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * Only hides the overlay; the fragment stays in the container until the next pay click
     * replaces it.
     */
    @Override
    public void onCloseClick() {
        dialog.setVisibility(View.GONE);
    }

    /**
     * Hides the overlay before the network call, then asks the server to pay the current cycle
     * using the pay way, cycle id and amount carried in detail.
     */
    @Override
    public void onPayNowClick(final OrderStationLongDetailVO detail) {
        dialog.setVisibility(View.GONE);
        request(WorkspaceManager.getInstance().payLeaseOrder(detail.getId(), detail.getPayWay(), detail.getCurrentCycleId(), detail.getToPayAmount()), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The response is read as JSON, and its paymentStr goes with the same payWay
                    // to PayManager. A missing key gives an empty string through optString. A body
                    // that is not JSON only prints a stack trace, so no payment starts and the
                    // overlay stays hidden.
                    JSONObject data = new JSONObject(s);
                    String paymentStr = data.optString("paymentStr");
                    PayManager.getInstance().pay(detail.getPayWay(), paymentStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The negative button only closes the dialog; the positive one calls PayManager.retry before
     * closing.
     */
    private void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PayManager.getInstance().retry();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * While the pay overlay is visible, back only hides it and returning true keeps the activity
     * open; otherwise back behaves as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog.getVisibility() == View.VISIBLE) {
            dialog.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
