/*
 * Shows a long-term desk rental order for confirmation and lets the user pick a payment cycle, a
 * paying company or personal payment, and coupons, then creates the order and drives its payment.
 * onCreate parses the order passed as JSON in the intent, binds the views and fetches prices. The
 * price response chains into a coupon and company fetch, which calls refreshPaymentView and
 * refreshTotals to recompute the shown amounts from confirmVo and couponDiscount. Company and
 * coupon picks come back through onActivityResult with request codes 1 and 2, and lists are handed
 * over through JsonCache. Submitting creates the order once; after that the RentLongPayFragment
 * panel calls onPay or onPayCancel, PayLauncher reports onSuccess or onFailure, and onResume
 * schedules a server status check for pay type 1.
 */
package cn.lanlarex.lease.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.device.JsonCache;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.businessbase.widget.NBGifLayout;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.api.LeaseApi;
import cn.lanlarex.lease.api.LeaseDetailApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.LongDeskCouponVo;
import cn.lanlarex.lease.bean.LongRentDeskConfirmVo;
import cn.lanlarex.lease.fragment.RentLongPayFragment;
import cn.lanlarex.lease.widget.LongRentDeskListView;
import cn.lanlarex.lease.widget.LongRentDetailListener;
import cn.lanlarex.lease.widget.LongRentPayListener;
import cn.lanlarex.lease.widget.PriceTipsDialog;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DateUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.orderbase.widget.PaymentMethodView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.pay.PayCallback;
import xin.jmspace.coworking.pay.PayLauncher;

/**
 * Implements its own click handling plus the pay panel, desk list and payment callbacks, so every
 * callback works on the same order state held in the fields below.
 */
public class LongRentDeskOrderConfirmActivity extends BaseActivity
        implements View.OnClickListener, LongRentPayListener, LongRentDetailListener,PayCallback {


    /**
     * Order being confirmed: parsed from the intent, then its amounts and order id are overwritten
     * by the price and create-order responses, and every total shown is computed from it.
     */
    LongRentDeskConfirmVo confirmVo;
    TextView titleText;
    UWImageView coverImage;
    TextView checkInDateText;
    TextView checkOutDateText;
    ImageView companyImage;
    TextView totalDaysText;
    TextView totalPriceText;
    Button submitButton;
    PaymentMethodView paymentMethodView;
    LongRentDeskListView deskListView;
    RelativeLayout companyLayout;
    TextView companyNameText;
    TextView cycleText;
    TextView cycleHintText;
    TextView payTotalPriceText;
    TextView remarkText;
    LinearLayout dialogLayout;
    View cycleDivider;
    TextView depositHintText;
    TextView couponCountText;
    TextView companyCouponText;
    TextView paymentText;
    /**
     * Company whose name and coupons are shown and whose id goes to the success screen; null means
     * personal payment in refreshPaymentView.
     */
    private CompanyVo selectedCompany;
    /**
     * Stays -1 until createOrder succeeds; after that, submit reopens the pay panel instead of
     * creating another order.
     */
    private int createdOrderId = -1;
    /**
     * Payment cycle sent as payType, equal to the chosen cycle row plus one.
     */
    private int payType;
    private String[] cycleNames;
    private ArrayList<CompanyVo> companyList;
    private RentLongPayFragment payFragment;
    /**
     * Coupons currently applied; their codes are joined into couponCode on submit, and the list is
     * passed to the coupon picker so it can preselect them.
     */
    public ArrayList<CouponVo> selectedCoupons = new ArrayList();
    /**
     * Sum of the applied coupon prices, subtracted from the first payment in refreshTotals.
     */
    private BigDecimal couponDiscount = BigDecimal.ZERO;
    /**
     * 1 means personal payment and 2 means company payment; the value is sent with the order and
     * decides which coupon list the picker gets.
     */
    private int paySource = 2;
    private LongDeskCouponVo couponVo;
    private LinearLayout companyCouponLayout;
    private View couponLine;
    /**
     * Number of companies in the last server response, compared on return from the company picker
     * to detect that companies were added.
     */
    private int companyCount;
    private DeskLongDetailVo detailVo;
    /**
     * Company whose id is sent as companyId by buildRequestParams; onSubmitClick refuses to create
     * an order while it is null.
     */
    private CompanyVo defaultCompany;
    View loadingView;
    private CheckBox agreeCheckBox;
    private PayLauncher paymentHelper;
    /**
     * Set on payment failure so onResume can show the failure dialog if it was not shown yet;
     * cleared once the dialog is built.
     */
    public boolean payFailed = false;
    /**
     * Order id as text, recorded when a payment is launched and read by the delayed status query.
     */
    private String orderIdText;
    // Re-checks the order status shortly after returning from the payment app
    public Handler statusHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryOrderStatus(orderIdText);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_desk_order_confirm);

        cycleNames = getResources().getStringArray(R.array.long_rent_desk);
        parseIntentData();
        // Order matters: setUpViews reads confirmVo parsed just before, and loadDepositAndPrice needs
        // deskListView from setUpViews to build its params.
        setUpViews();
        loadDepositAndPrice();
    }

    /**
     * Applies only the first personal coupon and uses its price as the discount, while the count
     * label shows how many exist. With no coupon data or an empty list, the count is 0 and the
     * discount is zero. The selection is cleared first so company coupons never mix in.
     */
    private void applyPersonalCoupon() {
        selectedCoupons.clear();
        if (couponVo == null || couponVo.getUserCupons() == null || couponVo.getUserCupons().size() <= 0) {
            couponCountText.setText(getString(R.string.shop_remarks_coupon_count, 0));
            couponDiscount = BigDecimal.ZERO;
        } else {
            couponDiscount = couponVo.getUserCupons().get(0).getPrice();
            couponCountText.setText(getString(R.string.shop_remarks_coupon_count, couponVo.getUserCupons().size()));
            selectedCoupons.add(couponVo.getUserCupons().get(0));
        }
    }

    /**
     * Reads selectedCompany without a null test on its first line, so both callers reach it only
     * with a company set. When the company has coupons, the count shows all of them, but the first
     * is applied only if getAccountAuth() is 0; otherwise the discount is zero and the coupon row
     * is hidden.
     */
    private void applyCompanyCoupon() {
        selectedCoupons.clear();
        if (selectedCompany.getListCoupon() != null && selectedCompany.getListCoupon().size() > 0) {
            couponCountText.setText(getString(R.string.shop_remarks_coupon_count, selectedCompany.getListCoupon().size()));
            if (selectedCompany != null && selectedCompany.getAccountAuth() == 0) {
                couponDiscount = selectedCompany.getListCoupon().get(0).getPrice();
                selectedCoupons.add(selectedCompany.getListCoupon().get(0));
                companyCouponLayout.setVisibility(View.VISIBLE);
                couponLine.setVisibility(View.VISIBLE);
            } else {
                couponDiscount = BigDecimal.ZERO;
                companyCouponLayout.setVisibility(View.GONE);
                couponLine.setVisibility(View.GONE);
            }
        } else {
            couponCountText.setText(getString(R.string.shop_remarks_coupon_count, 0));
            couponDiscount = BigDecimal.ZERO;
        }
    }

    private void showPaymentMethodDialog() {
        final ListDialog dialog = new ListDialog(this);
        dialog.getCancelView().setVisibility(View.GONE);
        dialog.setItems(new String[]{getString(R.string.payment_method_type_company_pay), getString(R.string.payment_personal)});
        // Preselects the row that matches the current source: paySource 2 gives row 1 - 1 = 0
        // (company), and paySource 1 gives row 1 - 0 = 1 (personal).
        dialog.getItemPositions().add((1 - (paySource - 1)));

        dialog.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Inverse of the mapping above: row 0 gives paySource 2 and row 1 gives paySource
                // 1.
                paySource = (2 - position);
                if (position == 0) {
                    if (couponVo.getCompanies() == null || couponVo.getCompanies().size() == 0) {
                        Toast.makeText(LongRentDeskOrderConfirmActivity.this, getString(R.string.long_desk_order_company_select_tip), Toast.LENGTH_SHORT).show();
                    }
                    // Choosing company payment returns to defaultCompany; if that is null,
                    // refreshPaymentView falls back to personal payment.
                    selectedCompany = defaultCompany;
                    refreshPaymentView();
                } else {
                    // Personal payment shows the coupon row and applies the first personal coupon
                    // before the totals are recomputed.
                    paymentText.setText(R.string.payment_personal);
                    companyCouponLayout.setVisibility(View.VISIBLE);
                    couponLine.setVisibility(View.VISIBLE);
                    applyPersonalCoupon();
                    refreshTotals();
                }
                dialog.dismiss();
            }
        });
        dialog.setTitle(getString(R.string.long_desk_order_payment_select));
        dialog.show();
    }

    /**
     * Fetches the personal coupons and the user's companies with the same params as the price
     * request; the first company becomes both the selected and the default one. refreshPaymentView
     * runs even on a null response, so the payment row and totals are refreshed from whatever
     * state remains.
     */
    private void loadCompanyCoupons() {
        Map params = buildRequestParams();
        request(LeaseApi.getInstance().getCompanyCoupons(params), LongDeskCouponVo.class,
                new ResponseCallback<LongDeskCouponVo>() {
                    @Override
                    public void onSuccess(LongDeskCouponVo longDeskCouponVo) {
                        if (longDeskCouponVo != null) {
                            couponVo = longDeskCouponVo;
                            companyList = couponVo.getCompanies();
                            if (companyList != null && companyList.size() > 0) {
                                selectedCompany = longDeskCouponVo.getCompanies().get(0);
                                defaultCompany = longDeskCouponVo.getCompanies().get(0);
                                companyCount = longDeskCouponVo.getCompanies().size();
                            } else {
                                companyCount = 0;
                                selectedCompany = null;
                                defaultCompany = null;
                            }
                        }
                        refreshPaymentView();
                    }
                }
        );
    }

    /**
     * Reads the order JSON from the "data" extra; a parse exception is caught and leaves confirmVo
     * unchanged.
     */
    private void parseIntentData() {
        String json = getIntent().getStringExtra("data");
        try {
            confirmVo = new Gson().fromJson(json, LongRentDeskConfirmVo.class);
        } catch (Exception e) {
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();

        couponCountText = findViewById(R.id.tv_coupon_num);
        companyCouponText = (TextView) findViewById(R.id.tv_long_desk_order_confirm_company_coupon);
        paymentText = (TextView) findViewById(R.id.tv_long_desk_order_confirm_payment);
        companyCouponLayout = (LinearLayout) findViewById(R.id.ll_long_desk_order_company_coupon);
        couponLine = findViewById(R.id.coupon_line);

        titleText = findViewById(R.id.head_title);
        coverImage = findViewById(R.id.long_rent_desk_order_confirm_image);
        checkInDateText = findViewById(R.id.long_rent_desk_order_confirm_check_in_date);
        checkOutDateText = findViewById(R.id.long_rent_desk_order_confirm_check_out_date);
        companyImage = findViewById(R.id.long_rent_desk_order_confirm_company_image);
        totalDaysText = findViewById(R.id.long_rent_desk_order_confirm_total_date);
        totalPriceText = findViewById(R.id.order_payment_total);
        submitButton = findViewById(R.id.order_payment_submit);
        paymentMethodView = findViewById(R.id.payment_method_view);
        deskListView = findViewById(R.id.long_rent_desk_list_view);
        companyLayout = findViewById(R.id.layout_long_rent_desk_order_company);
        companyNameText = findViewById(R.id.text_long_rent_desk_order_company);
        cycleText = findViewById(R.id.text_long_rent_desk_order_cycle);
        cycleHintText = findViewById(R.id.text_long_rent_desk_order_cycle_hint);
        payTotalPriceText = findViewById(R.id.order_payment_pay_total_price);
        remarkText = findViewById(R.id.et_long_rent_desk_order_remark);
        dialogLayout = findViewById(R.id.dialog);
        // Swallow touches so the views behind the pay dialog stay inactive
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        agreeCheckBox = (CheckBox) findViewById(R.id.long_rent_desk_cb);
        depositHintText = findViewById(R.id.text_long_rent_desk_order_deposit_hint);
        cycleDivider = findViewById(R.id.long_rent_desk_order_confirm_cycle_divide);

        titleText.setText(R.string.long_rent_desk_order_confirm_layout);
        checkInDateText.setCompoundDrawables(null, null, null, null);
        checkOutDateText.setCompoundDrawables(null, null, null, null);
        checkInDateText.setText(DateUtils.format(confirmVo.getStartDate(), "yyyy-MM-dd"));
        checkOutDateText.setText(DateUtils.format(confirmVo.getEndDate(), "yyyy-MM-dd"));
        totalDaysText.setText(getString(R.string.long_rent_desk_order_confirm_total_date, String.valueOf(confirmVo.getTotalDay())));
        deskListView.setData(confirmVo.getDesk());
        deskListView.setLongRentUpdateListener(this);

        // Each of these rows routes through onClick, which dispatches on the view id.
        int[] clickIds = new int[]{
                R.id.long_rent_desk_order_cycle_layout,
                R.id.layout_long_rent_desk_order_company,
                R.id.long_rent_desk_cb_layout,
                R.id.ll_long_desk_order_company_coupon,
                R.id.ll_long_desk_order_confirm_payment,
                R.id.iv_tips
        };
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }

        // The pay panel fragment is created once here and reused by every showPayPanel call;
        // setPayDialog hands it this activity.
        payFragment = new RentLongPayFragment();
        payFragment.setPayDialog(this);
        ImageLoader.display(this, coverImage,
                ImageLoader.getResizedUrl(confirmVo.getImg(), ScreenUtils.getScreenWidth(), DensityUtils.dp2px(this, 150.0F)),
                R.drawable.workstage_cover_default, R.drawable.workstage_cover_default);
        cycleHintText.setText(cycleNames[1]);
        payType = 2;
        // The divider above the cycle row is shown only when the desk list has entries.
        cycleDivider.setVisibility(deskListView.isEmpty() ? View.GONE : View.VISIBLE);
        NBGifLayout loadingImg = (NBGifLayout) findViewById(R.id.loading_img);
        loadingImg.setGifSize(DensityUtils.dp2px(this, 50.0F));
        loadingImg.startLoading();
        loadingView = findViewById(R.id.loading);
        // An empty click listener makes the loading overlay consume taps while a payment is in
        // progress.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Picks the payment source from selectedCompany. Null means personal payment (paySource 1,
     * personal coupons); otherwise it is company payment, with the company name in both labels and
     * company coupons applied. refreshTotals runs last so the shown amounts use the discount just
     * set.
     */
    private void refreshPaymentView() {
        if (selectedCompany == null) {
            paySource = 1;
            paymentText.setText(getString(R.string.payment_personal));
            applyPersonalCoupon();
        } else {
            paySource = 2;
            companyNameText.setText(selectedCompany.getName());
            paymentText.setText(getString(R.string.long_desk_order_payment_company, selectedCompany.getName()));
            applyCompanyCoupon();
        }
        refreshTotals();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.long_rent_desk_order_cycle_layout) {
            showCycleDialog();
        } else if (id == R.id
                .layout_long_rent_desk_order_company) {

            Intent intent=new Intent();
            // Hands the current default company and the company list to the picker through
            // JsonCache; the result arrives in onActivityResult with request code 1.
            JsonCache.saveJson(this, "companySelect", defaultCompany);
            JsonCache.saveJson(LongRentDeskOrderConfirmActivity.this,
                    "OrderCompanyActivity", companyList);
            Router.getInstance().open(this, Router.getInstance().getBaseUrl()+"OrderCompany",intent,1);

        } else if (id == R.id.long_rent_desk_cb_layout) {
            Router.getInstance().open(this, ApiConfig.getUrl(ApiConfig.RENT_AGREEMENT));
        } else if (id == R.id.ll_long_desk_order_company_coupon) {
            openCouponSelect();
        } else if (id == R.id.ll_long_desk_order_confirm_payment) {
            showPaymentMethodDialog();
        } else if (id == R.id.iv_tips) {
            // The price breakdown dialog gets the first payment, the current coupon discount and
            // the deposit.
            new PriceTipsDialog(this, confirmVo.getFristAmount(), couponDiscount, confirmVo.getDepositAmount()).show();
        }
    }

    /**
     * Publishes the coupon list for the current payment source under "coupon", then passes the
     * current selection and the first payment amount. The picked coupons return with request code
     * 2.
     */
    private void openCouponSelect() {
        Intent intent = new Intent();
        if (paySource == 1) {
            if (couponVo != null) {
                JsonCache.saveJson(LongRentDeskOrderConfirmActivity.this,
                        "coupon", couponVo.getUserCupons());
            }
        } else if (paySource == 2) {
            if (selectedCompany != null) {
                JsonCache.saveJson(LongRentDeskOrderConfirmActivity.this,
                        "coupon", selectedCompany.getListCoupon());
            }
        }

        intent.putExtra("SelectCouponVo", selectedCoupons);
        intent.putExtra("price", confirmVo.getFristAmount());
        Router.getInstance().open(this,Router.getInstance().getBaseUrl()+"RentHourCoupon",intent,2);
    }

    /**
     * Builds the params shared by the price, coupon and order requests. companyId uses the
     * company's id, or getCompanyId() when the id is 0, and is left out while defaultCompany is
     * null, as on the first price request from onCreate. Dates go as yyyy-MM-dd, and payType
     * reflects the chosen cycle.
     */
    private Map<String, String> buildRequestParams() {
        Map pms = CommonParams.getParams();
        pms.put("workstageId", String.valueOf(confirmVo.getWorkstageId()));
        if (defaultCompany != null) {
            pms.put("companyId", String.valueOf(defaultCompany.getId() == 0 ? defaultCompany.getCompanyId() : defaultCompany.getId()));
        }
        pms.put("leaseIdAndCount", deskListView.getLeaseIdAndCount());
        pms.put("startDate", DateUtils.format(confirmVo.getStartDate(), "yyyy-MM-dd"));
        pms.put("endDate", DateUtils.format(confirmVo.getEndDate(), "yyyy-MM-dd"));
        pms.put("payType", String.valueOf(payType));
        return pms;
    }


    /**
     * Checks run in this order: the agreement box, an existing order, then a default company. Once
     * an order id is stored, a later tap only reopens the pay panel and does not request another
     * order.
     */
    public void onSubmitClick(View v) {
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.show(this, R.string.service_tips);
            return;
        }
        if (createdOrderId != -1) {
            showPayPanel();
            return;
        }
        if (defaultCompany == null) {
            ToastUtils.show(this, R.string.long_rent_desk_order_company_empty);
            return;
        }
        Map params = buildRequestParams();
        params.put("payChannel", String.valueOf(this.paymentMethodView.getPaymentWithOrderConstant()));
        params.put("remark", remarkText.getText().toString().trim());
        params.put("clientType", String.valueOf("3"));
        params.put("paySource", String.valueOf(paySource));
        // couponCode is sent only when at least one coupon is applied, as the comma-joined codes.
        if (selectedCoupons.size() > 0) {
            params.put("couponCode", joinCouponCodes());
        }
        request(LeaseApi.getInstance().createOrder(params), LongRentDeskConfirmVo.class,
                new ResponseCallback<LongRentDeskConfirmVo>() {
                    @Override
                    public void onSuccess(LongRentDeskConfirmVo orderVo) {
                        createdOrderId = orderVo.getOrderId();
                        confirmVo.setOrderId(createdOrderId);
                        // A positive total stores the server's first and total amounts and opens
                        // the pay panel. A zero total goes straight to the success screen with
                        // price 0 and payway 0, then closes this screen.
                        if (orderVo.getTotalAmount().doubleValue() > 0) {
                            confirmVo.setFristAmount(orderVo.getFristAmount());
                            confirmVo.setTotalAmount(orderVo.getTotalAmount());
                            showPayPanel();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("price", new BigDecimal(0));
                            intent.putExtra("orderId", orderVo.getOrderId());
                            intent.putExtra("payway", 0);
                            if (defaultCompany != null) {
                                intent.putExtra("companyId", defaultCompany.getId() == 0 ? defaultCompany.getCompanyId() : defaultCompany.getId());
                            }
                            Router.getInstance().open(LongRentDeskOrderConfirmActivity.this,Router.getInstance().getBaseUrl()+"LongRentDeskPaySuccess",intent);

                            finish();
                        }
                    }
                });
    }

    /**
     * Joins coupon codes with commas in list order; for example, codes A and B give "A,B". An
     * empty list gives an empty string.
     */
    private String joinCouponCodes() {
        String couponCodes = "";

        for (int i = 0; i < selectedCoupons.size(); i++) {

            if (i == 0) {
                couponCodes = (selectedCoupons.get(i)).getCouponCode();
            } else {
                couponCodes += "," + (selectedCoupons.get(i)).getCouponCode();
            }

        }

        return couponCodes;
    }

    /**
     * Requests the first payment, total and deposit for the current desks, dates, cycle and
     * company, then chains into loadCompanyCoupons, whose refresh recomputes the totals with
     * coupons.
     */
    private void loadDepositAndPrice() {
        Map params = buildRequestParams();
        request(LeaseApi.getInstance().getOrderPrice(params), LongRentDeskConfirmVo.class,
                new ResponseCallback<LongRentDeskConfirmVo>() {

                    @Override
                    public void onSuccess(LongRentDeskConfirmVo longRentDeskConfirmVo) {
                        confirmVo.setFristAmount(longRentDeskConfirmVo.getFristAmount());
                        confirmVo.setTotalAmount(longRentDeskConfirmVo.getTotalAmount());
                        // A missing deposit is stored as zero so the add() calls here, in
                        // refreshTotals and in showPayPanel have a value to add.
                        confirmVo.setDepositAmount(longRentDeskConfirmVo.getDepositAmount() == null ? BigDecimal.ZERO : longRentDeskConfirmVo.getDepositAmount());
                        // A zero or negative deposit shows the no-deposit text in light gray
                        // instead of an amount.
                        boolean noDeposit = confirmVo.getDepositAmount() == null || confirmVo.getDepositAmount().doubleValue() <= 0.0;
                        depositHintText.setText(noDeposit ? getString(R.string.long_rent_desk_order_confirm_deposit_not) : MoneyUtils.format(confirmVo.getDepositAmount()));
                        depositHintText.setTextColor(getResources().getColor(noDeposit ? R.color.uw_text_color_gray_light : R.color.uw_text_color_blank));
                        totalPriceText.setText(MoneyUtils.format(confirmVo.getTotalAmount()));
                        // Before coupons are known, the amount due now is the first payment plus
                        // the deposit; for example, 100 + 50 = 150.
                        payTotalPriceText.setText(MoneyUtils.format(confirmVo.getFristAmount().add(confirmVo.getDepositAmount())));
                        loadCompanyCoupons();
                    }

                    @Override
                    public boolean handleError(HttpError httpError) {
                        // On failure the desk list is rolled back after 200 ms, and the base error
                        // handling still runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                deskListView.rollback();
                            }
                        }, 200);
                        return super.handleError(httpError);
                    }
                });
    }

    /**
     * Each pick reloads prices for the new payType. refreshTotals runs at once with the old
     * amounts, and runs again when the price and coupon responses arrive.
     */
    private void showCycleDialog() {
        final ListDialog dialog = new ListDialog(this);
        dialog.setTitle(getString(R.string.long_rent_desk_order_confirm_cycle));
        dialog.setItems(cycleNames);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                cycleHintText.setText(cycleNames[position]);
                // Cycle row index plus one is the payType sent to the server, so the default row 1
                // matches payType 2 set in setUpViews.
                payType = position + 1;
                loadDepositAndPrice();
                refreshTotals();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coupon picker result: the returned list replaces the selection, and the discount is the
        // sum of their prices; for example, coupons of 10 and 15 give 25.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            selectedCoupons.clear();
            selectedCoupons = data.getParcelableArrayListExtra("CouponVo");
            couponDiscount = BigDecimal.ZERO;
            for (int i = 0; i < selectedCoupons.size(); i++) {
                couponDiscount = couponDiscount.add(selectedCoupons.get(i).getPrice());
            }
            refreshTotals();
        }

        // Company picker result: the chosen company and the list come back through JsonCache under
        // "CompanyVo" and "CompanyList".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedCompany = JsonCache.loadJson(this, "CompanyVo",
                    CompanyVo.class);
            companyList = (ArrayList) JsonCache.loadJsonByType(this, "CompanyList", (new TypeToken<ArrayList<CompanyVo>>() {
            }).getType());

            // A company was added on the selection screen, so reload coupons and companies
            if (companyList != null && companyList.size() > companyCount) {
                loadCompanyCoupons();
                return;
            }

            // When nothing was picked explicitly, the first company in the returned list is used.
            if (selectedCompany == null) {
                if (companyList != null && companyList.size() > 0) {
                    selectedCompany = companyList.get(0);
                }
            }

            // refreshPaymentView follows this step and applies company coupons again for any
            // non-null company.
            if (selectedCompany != null && selectedCompany.getAccountAuth() == 0) {
                companyCouponLayout.setVisibility(View.VISIBLE);
                couponLine.setVisibility(View.VISIBLE);
                applyCompanyCoupon();
            } else {
                selectedCoupons.clear();
                couponDiscount = BigDecimal.ZERO;
            }


            // The picked company becomes the one sent as companyId in later requests and the one
            // submit requires.
            defaultCompany = selectedCompany;
            refreshPaymentView();
        }

    }

    /**
     * Recomputes the shown totals from confirmVo and couponDiscount. The amount due now is max(0,
     * first - discount) + deposit. The order total is total - discount, unless the discount covers
     * the whole first payment, in which case only the first payment is taken off. With first 100,
     * total 300 and deposit 50: a discount of 30 shows 270 and 120 due, and a discount of 120
     * shows 200 and 50 due.
     */
    private void refreshTotals() {
        String totalCoupon = MoneyUtils.format(couponDiscount);
        String totalPay = MoneyUtils.format(
                Math.max(0, confirmVo.getFristAmount().subtract(couponDiscount)
                .doubleValue()) == 0 ? confirmVo.getTotalAmount().subtract(confirmVo
                .getFristAmount()) : confirmVo.getTotalAmount()
                .subtract(couponDiscount));

        double payAmount = Math.max(0, confirmVo.getFristAmount().subtract(couponDiscount).doubleValue()) + confirmVo.getDepositAmount().doubleValue();
        String total = MoneyUtils.format(payAmount);
        // The coupon row shows the discount with a leading minus sign.
        companyCouponText.setText(TextUtils.concat("-", totalCoupon));
        payTotalPriceText.setText(total);
        totalPriceText.setText(totalPay);
    }

    /**
     * Builds or updates detailVo for the pay panel: the total as payAmount, the first payment plus
     * deposit as toPayAmount (a null first payment counts as zero), and the order's dates and id.
     */
    public void showPayPanel(){
        if (detailVo == null)
            detailVo = new DeskLongDetailVo();
        detailVo.setPayWay(paymentMethodView.getPaymentWithOrderConstant());
        detailVo.setPayAmount(confirmVo.getTotalAmount());
        detailVo.setToPayAmount((confirmVo.getFristAmount()==null?BigDecimal.ZERO:confirmVo.getFristAmount()).add(confirmVo.getDepositAmount()));
        detailVo.setStartTime(confirmVo.getStartDate());
        detailVo.setEndTime(confirmVo.getEndDate());
        detailVo.setId(confirmVo.getOrderId());
        payFragment.selectDesk(detailVo);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // If the fragment is already attached under the "dialog" tag, it is only laid out again;
        // otherwise it is added into the dialog container.
        if (fm.findFragmentByTag("dialog") == payFragment) {
            payFragment.initLayout();
        } else {
            ft.add(R.id.dialog, payFragment, "dialog");
            ft.commit();
        }
        dialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closing the pay panel hides it, finishes this screen and opens the long-rent order list with
     * the default company's getCompanyId() value.
     */
    @Override
    public void onPayCancel() {
        dialogLayout.setVisibility(View.GONE);
        LongRentDeskOrderConfirmActivity.this.finish();
        Intent intent=new Intent();
        intent.putExtra("companyId",defaultCompany.getCompanyId());
        Router.getInstance().open(LongRentDeskOrderConfirmActivity.this,Router.getInstance().getBaseUrl()+"DeskLongOrderList",intent);
    }

    /**
     * Pay panel confirmation: keeps the returned detail, hides the panel and requests payment data
     * for its id, pay way and amount due, with couponId -1.
     */
    @Override
    public void onPay(DeskLongDetailVo deskLongDetailVo) {
        detailVo=deskLongDetailVo;
        dialogLayout.setVisibility(View.GONE);
        requestPayment(deskLongDetailVo.getId(), deskLongDetailVo.getPayWay(), -1, deskLongDetailVo.getToPayAmount());
    }

    /**
     * Fetches the payment data from the server and hands the JSON field paymentStr, with the pay
     * way, to PayLauncher, which later reports to onSuccess or onFailure. The order id is recorded
     * before launching so the delayed status query has it, and the loading overlay is shown first.
     */
    public void requestPayment(final int id, final int payWay, int couponId, BigDecimal price) {
        request(LeaseApi.getInstance().getPayInfo(id, payWay, couponId, price), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                loadingView.setVisibility(View.VISIBLE);
                paymentHelper = new PayLauncher(LongRentDeskOrderConfirmActivity.this).setCallback(LongRentDeskOrderConfirmActivity.this);
                try {
                    JSONObject json = new JSONObject(s);
                    String paymentStr = json.optString("paymentStr");
                    orderIdText=String.valueOf(id);
                    paymentHelper.payWith(payWay, paymentStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called by the retry button: reloads the order, keeps the previously computed toPayAmount in
     * place of the response's value, and re-enters onPay to request payment again.
     */
    public void reloadOrderDetail() {
        request(LeaseApi.getInstance().getOrderDetail(detailVo.getId() + ""), new TypeToken<DeskLongDetailVo>() {
        }.getType(), new ResponseCallback<DeskLongDetailVo>() {
            @Override
            public void onSuccess(DeskLongDetailVo deskLongDetailVo) {
                deskLongDetailVo.setToPayAmount(detailVo.getToPayAmount());
                detailVo = deskLongDetailVo;
                LongRentDeskOrderConfirmActivity.this.onPay(detailVo);
            }
        });
    }
    /**
     * Posts the current order id as orderNo to updateOrder. The result is ignored, and errors are
     * absorbed by returning true from handleError.
     */
    public void cancelOrder() {
        Map params = CommonParams.getParams();
        params.put("orderNo", detailVo.getId() + "");
        request(LeaseApi.getInstance().updateOrder(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public boolean handleError(HttpError httpError) {
                return true;
            }
        });
    }

    /**
     * Payment success: calls cancelOrder, hides the panel, shows the loading overlay and opens the
     * success screen with the amount, order id, pay way and companyId (the id, or getCompanyId()
     * when the id is 0), then finishes.
     */
    @Override
    public void onSuccess() {
        cancelOrder();
        dialogLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Intent intent = new Intent(LongRentDeskOrderConfirmActivity.this, LongRentDeskPaySuccessActivity.class);
        intent.putExtra("price", detailVo.getToPayAmount());
        intent.putExtra("orderId", detailVo.getId());
        intent.putExtra("payway", detailVo.getPayWay());
        intent.putExtra("companyId", selectedCompany.getId() == 0 ? selectedCompany.getCompanyId() : selectedCompany.getId());

        Router.getInstance().open(LongRentDeskOrderConfirmActivity.this,Router.getInstance().getBaseUrl()+"LongRentDeskPaySuccess",intent);
        LongRentDeskOrderConfirmActivity.this.finish();

    }

    @Override
    public void onFailure() {
        // The flag stays set only if showPayFailedDialog returns early because the screen is
        // finishing; onResume then tries again.
        payFailed = true;
        loadingView.setVisibility(View.GONE);
        showPayFailedDialog();
    }

    /**
     * Offers two ways out: the order list for the selected company, which closes this screen, or a
     * retry through reloadOrderDetail.
     */
    private void showPayFailedDialog() {
        if (this.isFinishing())
            return;
        payFailed = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent=new Intent();
                if (selectedCompany != null)
                    intent.putExtra("companyId",selectedCompany.getCompanyId());
                Router.getInstance().open(LongRentDeskOrderConfirmActivity.this,Router.getInstance().getBaseUrl()+"DeskLongOrderList",intent);

                finish();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reloadOrderDetail();

                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payFailed)
            showPayFailedDialog();
        // Pay type 1 schedules one status check 1 second after resuming; the message uses what 0
        // so onDestroy can remove it.
        if (paymentHelper!=null&&paymentHelper.getPayType() == 1) {
            Message msg = statusHandler.obtainMessage();
            msg.what = 0;
            statusHandler.sendMessageDelayed(msg, 1000);
        }
    }
    /**
     * An order status above 1 counts as paid and goes to onSuccess; any other status goes to
     * onFailure. The locally computed toPayAmount is copied onto the fresh detail before it
     * replaces detailVo.
     */
    public void queryOrderStatus(String orderNo) {
        request(LeaseDetailApi.getInstance().getOrderDetail(orderNo + ""), DeskLongDetailVo.class, new ResponseCallback<DeskLongDetailVo>() {
            @Override
            public void onSuccess(DeskLongDetailVo deskLongDetailVo) {
                deskLongDetailVo.setToPayAmount(detailVo.getToPayAmount());
                detailVo = deskLongDetailVo;
                if (detailVo.getOrderStatus() > 1) {
                    LongRentDeskOrderConfirmActivity.this.onSuccess();
                } else {
                    onFailure();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending status check so it cannot run after the screen is destroyed.
        if(statusHandler!=null){
            statusHandler.removeMessages(0);
        }
    }

    public void onViewClicked(View view) {
    }
}
