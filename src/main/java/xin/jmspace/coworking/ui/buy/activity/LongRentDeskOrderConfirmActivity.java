/*
 * Confirms a long-term desk rental. It parses the booking passed in the intent, shows its dates,
 * desks and a locally estimated total, then asks the server for the real total and the first
 * amount due. The user's companies load in the background, and the first one becomes the default;
 * picking a billing cycle sets payType and requests new prices. Submitting creates the order while
 * orderId is still -1, then fills payDetail and shows the pay fragment inside the mDialog
 * container. Paying requests a payment string that PayManager carries out, and paySuccess or
 * payFailure decide where the user goes next.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskConfirmItemVo;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskConfirmVo;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;
import xin.jmspace.coworking.ui.buy.widget.LongRentDeskListView;
import xin.jmspace.coworking.ui.buy.widget.OrderStationDetailCallback;
import xin.jmspace.coworking.ui.buy.widget.PaymentMarker;
import xin.jmspace.coworking.ui.buy.widget.PaymentMethodView;
import xin.jmspace.coworking.ui.utility.WebActivity;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.ScreenUtils;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

public class LongRentDeskOrderConfirmActivity extends NewBaseActivity implements OrderStationDetailCallback, PaymentMarker, PayUtils.PayResultListener {

    /**
     * -1 means no order has been created yet. onSubmitClick checks it so that a later tap reopens
     * the pay panel instead of sending another create request.
     */
    private int orderId = -1;
    /**
     * Chosen billing company. It is null until loadCompanies succeeds or the selection screen
     * returns one, and order submission stops with a toast while it is null.
     */
    private CompanyVo company;
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.long_rent_desk_order_confirm_image)
    UWImageView mLongRentDeskOrderConfirmImage;
    @Bind(R.id.long_rent_desk_order_confirm_check_in_date)
    TextView mLongRentDeskOrderConfirmCheckInDate;
    @Bind(R.id.long_rent_desk_order_confirm_check_out_date)
    TextView mLongRentDeskOrderConfirmCheckOutDate;
    @Bind(R.id.long_rent_desk_order_confirm_company_image)
    ImageView mLongRentDeskOrderConfirmCompanyImage;
    @Bind(R.id.long_rent_desk_order_confirm_total_date)
    TextView mLongRentDeskOrderConfirmTotalDate;
    @Bind(R.id.order_payment_total)
    TextView mOrderPaymentTotal;
    @Bind(R.id.order_payment_submit)
    Button mOrderPaymentSubmit;
    @Bind(R.id.payment_method_view)
    PaymentMethodView mPaymentMethodView;
    @Bind(R.id.long_rent_desk_list_view)
    LongRentDeskListView mLongRentDeskListView;
    @Bind(R.id.layout_long_rent_desk_order_company)
    RelativeLayout mLayoutLongRentDeskOrderCompany;
    @Bind(R.id.text_long_rent_desk_order_company)
    TextView mTextLongRentDeskOrderCompany;
    @Bind(R.id.text_long_rent_desk_order_cycle)
    TextView mTextLongRentDeskOrderCycle;
    @Bind(R.id.text_long_rent_desk_order_cycle_hint)
    TextView mTextLongRentDeskOrderCycleHint;
    @Bind(R.id.order_payment_pay_total_price)
    TextView mOrderPaymentPayTotalPrice;
    @Bind(R.id.et_long_rent_desk_order_remark)
    TextView mEtLongRentDeskOrderRemark;
    @Bind(R.id.dialog)
    LinearLayout mDialog;
    @Bind(R.id.long_rent_desk_order_confirm_cycle_divide)
    View mLongRentDeskOrderConfirmCycleDivide;
    /**
     * Billing cycle code sent to the server: the chosen cycleOptions index plus one. The default
     * of 2 matches the hint set from cycleOptions[1].
     */
    private int payType;
    private String[] cycleOptions;

    /**
     * Full company list from the server, kept only to hand to the selection screen.
     */
    private ArrayList<CompanyVo> companyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: cycleOptions must be loaded before setUpViews reads cycleOptions[1]. setUpViews
        // must set payType and build payFragment before loadPriceInfo and any payment step. The
        // first price request goes out with no companyId because companies load last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_desk_order_confirm);
        ButterKnife.bind(this);
        cycleOptions = getResources().getStringArray(R.array.long_rent_desk);
        parseIntentData();
        setUpViews();
        loadPriceInfo();
        PayManager.getInstance().init(this);

        loadCompanies();
    }


    private void loadCompanies() {
        request(WorkspaceManager.getInstance().getUserCompanyList(),
                new TypeToken<ArrayList<CompanyVo>>(){}.getType(),
                new ResponseCallback<ArrayList<CompanyVo>>() {

                    @Override
                    public void onSuccess(ArrayList<CompanyVo> companies) {
                        // An empty or missing list leaves company unset, so submit keeps showing
                        // the company-empty toast until one is picked.
                        if (companies == null || companies.isEmpty()) return;
                        company = companies.get(0);
                        companyList = companies;
                        updateCompanyName();
                    }

                });
    }


    /**
     * Booking being confirmed. It later also receives the server amounts and the new order id, and
     * showPayPanel reads all its order data from it.
     */
    LongRentDeskConfirmVo confirmVo;
    private void parseIntentData() {
        String data = getIntent().getStringExtra("data");
        // Gson maps the JSON in the "data" extra straight onto LongRentDeskConfirmVo; any parse
        // exception is ignored.
        try {
            confirmVo = new Gson().fromJson(data, LongRentDeskConfirmVo.class);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mHeadTitle.setText(R.string.long_rent_desk_order_confirm_layout);
        // Passing null for all four positions removes any icons the layout gives these date views.
        mLongRentDeskOrderConfirmCheckInDate.setCompoundDrawables(null, null, null, null);
        mLongRentDeskOrderConfirmCheckOutDate.setCompoundDrawables(null, null, null, null);

        mLongRentDeskOrderConfirmCheckInDate.setText(DateTimeUtils.formatDate(confirmVo.getStartDate()));
        mLongRentDeskOrderConfirmCheckOutDate.setText(DateTimeUtils.formatDate(confirmVo.getEndDate()));
        mLongRentDeskOrderConfirmTotalDate.setText(getString(R.string.long_rent_desk_order_confirm_total_date,
                String.valueOf(confirmVo.getTotalDay())));
        mLongRentDeskListView.setData(confirmVo.getDesk());
        mLongRentDeskListView.setLongRentUpdateListener(this);
        // company is usually still null here because loadCompanies runs after setUpViews, so this
        // call normally changes nothing.
        updateCompanyName();
        // Shows a locally computed estimate until loadPriceInfo replaces it with the server total.
        updateTotalPrice();

        // payFragment is built here so that showPayPanel can rely on it; it reports back to this
        // activity through the listener set on the next line.
        payFragment = new RentLongPayFragment();
        payFragment.setPayListener(this);

        // The image URL is sized to the screen width by 150 dp, and the default desk image is used
        // both while loading and on error.
        String imageUrl = ImageUtils.resizeUrl(confirmVo.getImg(), ScreenUtils.getScreenWidth(), DensityUtils.dp2px(this, 150.0F));
        ImageUtils.loadImageWithPlaceholder(this, mLongRentDeskOrderConfirmImage, imageUrl,
                R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);

        mTextLongRentDeskOrderCycleHint.setText(cycleOptions[1]);
        payType = 2;

        // The divider is hidden when the desk list reports that it overflows.
        mLongRentDeskOrderConfirmCycleDivide.setVisibility(mLongRentDeskListView.isOverflowing()? View.GONE : View.VISIBLE);
    }

    private void updateCompanyName() {
        if (company == null) return;
        mTextLongRentDeskOrderCompany.setText(company.getName());
    }

    /**
     * Sums each desk line's estimate. BigDecimal(double) keeps the double's exact binary value,
     * which MoneyUtils then formats for display.
     */
    private void updateTotalPrice() {
        double total = 0L;
        for (int i = 0; i < confirmVo.getDesk().size(); i++) {
            total += calculateDeskTotal(confirmVo.getDesk().get(i));
        }
        BigDecimal bigDecimal = new BigDecimal(total);
        mOrderPaymentTotal.setText(MoneyUtils.format(bigDecimal));
    }

    // Full months in between at the monthly price; the remaining days of the first
    // month and the days of the last month at a daily rate (monthly price * 12 / 365).
    private double calculateDeskTotal(LongRentDeskConfirmItemVo longRentDeskConfirmItemVo) {

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(confirmVo.getStartDate());

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(confirmVo.getEndDate());

        // The first month's days from the start day through month
        // end, inclusive. Example: start on Jan 20 gives 31 + 1 - 20 = 12.
        int startMonthDays = start.getActualMaximum(Calendar.DAY_OF_MONTH) + 1 -start.get(Calendar.DAY_OF_MONTH);

        // Example: Jan 20 to Apr 10 gives 2 whole months (Feb and Mar), 12 start-month days and an
        // endDom of 10.
        int months = monthsBetween(start, end);

        end.getActualMaximum(Calendar.DAY_OF_MONTH);
        int endDom = end.get(Calendar.DAY_OF_MONTH);



        BigDecimal deskPrice = longRentDeskConfirmItemVo.getDeskPrice();

        // Worked example at a monthly price of 1000: the daily rate is 1000*12/365 ≈ 32.88. Jan 20
        // to Apr 10 then costs 12*32.88 + 2*1000 + 10*32.88 ≈ 2723.29, before multiplying by the
        // desk count.
        double startDomDealPrice = deskPrice.doubleValue() * 12.0 / 365.0;
        double endDomDealPrice = deskPrice.doubleValue() * 12.0 / 365.0;

        double total = startMonthDays * startDomDealPrice
                + deskPrice.doubleValue() * months
                + endDom * endDomDealPrice;


        // The whole line cost scales with the number of desks of this type.
        return total * longRentDeskConfirmItemVo.getDeskCount();

    }

    /**
     * Counts calendar months strictly between the start month and the end month by stepping a copy
     * of start forward one month, which leaves the caller's start untouched. Years are folded in:
     * start in November and end in February of the next year gives 1*12 + 1 - 11 = 2 (December and
     * January). The same month gives -1, and adjacent months give 0.
     */
    private int monthsBetween(Calendar start, Calendar end) {

        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(start.getTimeInMillis());
        temp.add(Calendar.MONTH, 1);
        return (end.get(Calendar.YEAR) - temp.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - temp.get(Calendar.MONTH);

    }


    @OnClick({R.id.layout_long_rent_desk_order_company,
            R.id.long_rent_desk_order_cycle_layout,
            R.id.long_rent_desk_cb_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_long_rent_desk_order_company:
                Intent intent = new Intent(this, LongRentDeskSelectCompanyActivity.class);
                if (company != null) {
                    intent.putExtra("companySelect", company);
                }

                if (companyList != null) {
                    intent.putExtra("CompanyList", companyList);
                }
                // Request code 1 is the one onActivityResult checks for the returned company.
                startActivityForResult(intent, 1);
                break;
            case R.id.long_rent_desk_order_cycle_layout:
                showCycleDialog();
                break;
            case R.id.long_rent_desk_cb_layout:

                Intent webIntent = new Intent(this, WebActivity.class);
                webIntent.putExtra("url", ServerUrls.contractPreviewUrl);
                startActivity(webIntent);

                break;
        }
    }

    /**
     * Shared by the price calculation and by order creation, so both send the same booking.
     * companyId is left out when no company is chosen yet, as on the first price request.
     */
    private Map<String, String> buildOrderParams() {
        Map<String, String> map = CommonParams.getParams();
        map.put("workstageId", String.valueOf(confirmVo.getWorkstageId()));
        if (company != null) {
            map.put("companyId", String.valueOf(company.getCompanyId()));
        }
        // Lease ids and counts are read from the list view at call time rather than from
        // confirmVo.
        map.put("leaseIdAndCount", mLongRentDeskListView.getLeaseIdAndCount());
        map.put("startDate", DateTimeUtils.formatDate(confirmVo.getStartDate()));
        map.put("endDate", DateTimeUtils.formatDate(confirmVo.getEndDate()));

        map.put("payType", String.valueOf(payType));
        return map;
    }

    @OnClick(R.id.order_payment_submit)
    public void onSubmitClick() {
        if (orderId != -1) {
            showPayPanel();
            return;
        }
        if (company == null) {
            ToastUtils.show(this, R.string.long_rent_desk_order_company_empty);
            return;
        }
        Map<String, String> map= buildOrderParams();
        // Fields that only order creation needs: the pay channel from the payment method view, the
        // trimmed remark and a fixed clientType of 3.
        map.put("payChannel", String.valueOf(mPaymentMethodView.getPaymentWithOrderConstant()));
        map.put("remark", mEtLongRentDeskOrderRemark.getText().toString().trim());
        map.put("clientType", String.valueOf(3));

        request(WorkspaceManager.getInstance().createLeaseOrder(map),
                LongRentDeskConfirmVo.class, new ResponseCallback<LongRentDeskConfirmVo>() {
                    @Override
                    public void onSuccess(LongRentDeskConfirmVo longRentDeskConfirmVo) {
                        // Stored both here and on confirmVo. showPayPanel reads the id from
                        // confirmVo.
                        orderId = longRentDeskConfirmVo.getOrderId();
                        confirmVo.setOrderId(orderId);
                        showPayPanel();
                    }
                });
    }

    private void loadPriceInfo() {
        Map<String, String> map= buildOrderParams();

        request(WorkspaceManager.getInstance().calculateLeaseOrder(map), LongRentDeskConfirmVo.class,
                new ResponseCallback<LongRentDeskConfirmVo>() {

                    // On a pricing error the desk list is refreshed after a 200 ms delay, and the
                    // default error handling still runs through super.
                    @Override
                    public boolean handleError(HttpError realError) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLongRentDeskListView.refresh();
                            }
                        }, 200);

                        return super.handleError(realError);
                    }

                    @Override
                    public void onSuccess(LongRentDeskConfirmVo longRentDeskConfirmVo) {
                        // The server amounts replace the local estimate: the total goes to
                        // mOrderPaymentTotal and the first amount due to
                        // mOrderPaymentPayTotalPrice. showPayPanel later reads both from
                        // confirmVo.
                        confirmVo.setFristAmount(longRentDeskConfirmVo.getFristAmount());
                        confirmVo.setTotalAmount(longRentDeskConfirmVo.getTotalAmount());
                        mOrderPaymentTotal.setText(MoneyUtils.format(confirmVo.getTotalAmount()));
                        mOrderPaymentPayTotalPrice.setText(MoneyUtils.format(confirmVo.getFristAmount()));
                    }
                });
    }

    private void showCycleDialog() {
        final ListDialog dialog = new ListDialog(this);
        dialog.setTitle(getString(R.string.long_rent_desk_order_confirm_cycle));
        dialog.setItems(cycleOptions);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                mTextLongRentDeskOrderCycleHint.setText(cycleOptions[position]);
                // Example: tapping the first option (position 0) sets payType to 1, and prices are
                // then requested again for the new cycle.
                payType = position + 1;
                loadPriceInfo();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the company selection screen uses request code 1. A cancelled result keeps the
        // previous company.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                company = data.getParcelableExtra("CompanyVo");
                updateCompanyName();
            }
        }
    }


    private OrderStationLongDetailVO payDetail;
    private RentLongPayFragment payFragment;

    /**
     * Copies the current amounts, dates, pay way and order id into one reused payDetail, hands it
     * to the fragment, then shows the overlay. On the first call the fragment is added to the
     * container under the tag "dialog". Later calls find it by that tag and re-render it through
     * initLayout instead of adding it twice.
     */
    public void showPayPanel() {
        if (payDetail == null) {
            payDetail = new OrderStationLongDetailVO();
        }
        payDetail.setPayWay(mPaymentMethodView.getPaymentWithOrderConstant());
        payDetail.setPayAmount(confirmVo.getTotalAmount());
        payDetail.setToPayAmount(confirmVo.getFristAmount());
        payDetail.setStartTime(confirmVo.getStartDate());
        payDetail.setEndTime(confirmVo.getEndDate());
        payDetail.setId(confirmVo.getOrderId());

        payFragment.setOrderDetail(payDetail);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (manager.findFragmentByTag("dialog") == payFragment) {
            payFragment.initLayout();
        } else {
            transaction.add(R.id.dialog, payFragment, "dialog");
            transaction.commit();
        }
        mDialog.setVisibility(View.VISIBLE);

    }


    /**
     * Closing the pay panel ends this screen and opens the order list for the current company,
     * since the order already exists by then.
     */
    @Override
    public void onCloseClick() {
        mDialog.setVisibility(View.GONE);
        finish();
        Intent intent = new Intent(this, LongRentDeskOrderListActivity.class);
        intent.putExtra("companyId", company.getCompanyId());
        startActivity(intent);
    }

    @Override
    public void onPayNowClick(OrderStationLongDetailVO detail) {
        mDialog.setVisibility(View.GONE);
        // Pays the first amount due (toPayAmount), with -1 passed as customerCouponId.
        requestPayment(detail.getId(), detail.getPayWay(), -1, detail.getToPayAmount());
    }

    /**
     * The server reply is JSON whose paymentStr is handed to PayManager with the same pay way.
     * optString yields an empty string if the key is missing, and a reply that is not JSON is only
     * logged. PayManager was initialised with this activity in onCreate.
     */
    public void requestPayment(int orderId, final int payWay, int customerCouponId, BigDecimal amount) {
        request(WorkspaceManager.getInstance().payLeaseOrder(orderId, payWay, customerCouponId,
                amount),
                String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try{
                            JSONObject obj=new JSONObject(s);
                            String paymentStr= obj.optString("paymentStr");
                            PayManager.getInstance().pay(payWay, paymentStr);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void paySuccess() {
        // The success screen gets the amount, order id and pay way from payDetail, which
        // showPayPanel filled before payment.
        mDialog.setVisibility(View.GONE);
        finish();
        Intent intent = new Intent(this, LongRentDeskPaySuccessActivity.class);
        intent.putExtra("price", payDetail.getToPayAmount());
        intent.putExtra("orderId", payDetail.getId());
        intent.putExtra("payway", payDetail.getPayWay());
        intent.putExtra("companyId", company.getCompanyId());
        startActivity(intent);
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * Offers two ways out: open the order list for the current company and finish, or retry the
     * last payment through PayManager while staying on this screen.
     */
    private void showPayFailureDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(LongRentDeskOrderConfirmActivity.this, LongRentDeskOrderListActivity.class);
                intent.putExtra("companyId", company.getCompanyId());
                startActivity(intent);
                finish();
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
     * Does nothing itself; its binding only makes the overlay consume taps.
     */
    @OnClick(R.id.dialog)
    public void onViewClicked() {
    }
}
