/*
 * A LinearLayout that shows and edits how an order will be paid: whether the company or the
 * individual pays, which company, coupons, paying by time and a virtual-currency row that is
 * always hidden. Setters store state such as the company list, coupon count and price, order type
 * and time-pay flag, then re-run refreshView or one of its parts, refreshPayTypes, refreshCoupon
 * and refreshTimePay. These parts read the shared fields and set the rows' visibility, text and
 * selection. paymentMethod is a bit set: refreshCoupon clears and sets bit 1, and setPayTypeTime
 * sets it to 16 or 2. Clicks on the identity buttons change currentIdentity and report it through
 * PaymentActionCallback before the view is redrawn.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CompanyVo;

import java.math.BigDecimal;
import java.util.List;

import xin.jmspace.coworking.R;

/**
 * Buy界面支付方式摘要
 *
 */
public class PaymentIdentityView extends LinearLayout {

	@Bind(R.id.label_payment_method_company) TextView mLabelPaymentMethodCompany;
	@Bind(R.id.payment_method_company_image) ImageView mPaymentMethodCompanyImage;
	@Bind(R.id.btn_payment_method_type_company_pay) TextView mBtnPaymentMethodTypeCompanyPay;
	@Bind(R.id.btn_payment_method_type_personal_pay) TextView mBtnPaymentMethodTypePersonalPay;
	
	@Bind(R.id.layout_payment_method_company) RelativeLayout mLayoutPaymentMethodCompany;
	@Bind(R.id.tv_payment_method_company) TextView mTvPaymentMethodCompany;
	
	
	@Bind(R.id.label_payment_method_coupon) TextView mLabelPaymentMethodCoupon;
	@Bind(R.id.text_payment_method_coupon) TextView mTextPaymentMethodCoupon;
	@Bind(R.id.layout_payment_method_coupon) RelativeLayout mLayoutPaymentMethodCoupon;
	
	@Bind(R.id.label_payment_method_time) TextView mLabelPaymentMethodTime;
	@Bind(R.id.text_payment_method_time) TextView mTextPaymentMethodTime;
	@Bind(R.id.cb_payment_method_time_pay) ImageView mCbPaymentMethodTimePay;
	@Bind(R.id.layout_payment_method_time) RelativeLayout mLayoutPaymentMethodTime;
	
	@Bind(R.id.label_payment_method_virtual_currency) TextView mLabelPaymentMethodVirtualCurrency;
	@Bind(R.id.cb_payment_method_label_virtual_currency) ImageView mCbPaymentMethodLabelVirtualCurrency;
	@Bind(R.id.layout_payment_method_virtual_currency) RelativeLayout mLayoutPaymentMethodVirtualCurrency;
	
	@Bind(R.id.payment_method_image2) ImageView mPaymentMethodImage2;
	@Bind(R.id.text_payment_method_coupon_amount) TextView mTextPaymentMethodcouponPrice;
	
	//身份，默认为2,公司支付；1为个人支付
	private int currentIdentity=2;
	
	//订单类型
	private int orderType = 1;
	
	//默认支付方式
	private int paymentMethod=2;
	



	/**
	 * The number of coupons available. Zero disables and relabels the coupon row in refreshCoupon.
	 */
	private int couponCount;
	/**
	 * The chosen coupon's amount. Null or zero means no coupon is applied, and refreshCoupon then
	 * leaves bit 1 of paymentMethod clear.
	 */
	private BigDecimal couponPrice;
	
	/**
	 * Applied to the time-pay check image in refreshTimePay; it is set only through
	 * setPayTypeTime.
	 */
	private boolean timePayEnabled;
	/**
	 * Read by refreshCoupon, which checks its account auth, and by refreshTimePay, which shows its
	 * count time. It is replaced by applyCompanyList or setSelectedCompanyInfo.
	 */
	private CompanyVo selectedCompany;
	private List<CompanyVo> companyList;
	
	/**
	 * 按钮回调
	 */
	private PaymentActionCallback paymentListener;

	/**
	 * When false, refreshCoupon hides the coupon row whatever the identity or coupon count.
	 */
	private boolean userCouponEnabled=true;	//设定是否能够选择优惠卷
	/**
	 * Besides controlling the personal button, this flag decides the identity chosen by
	 * applyCompanyList when there are no companies.
	 */
	private boolean personalPayVisible=true;

	/**
	 * All three constructors call initView, so the view is inflated and bound however it is
	 * created, from code or from XML.
	 */
	public PaymentIdentityView(Context context) {
		super(context);
		initView();
	}

	public PaymentIdentityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PaymentIdentityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Inflation and binding must come first, because refreshView dereferences the bound fields and
	 * would fail on nulls.
	 */
	private void initView(){
		inflateLayout();
		refreshView();
	}

	private void inflateLayout() {
		// Passing this as the root attaches the layout's views under this LinearLayout, so
		// ButterKnife.bind(this) can find them among its children.
		inflate(getContext(), R.layout.view_payment_identity, this);
		ButterKnife.bind(this);
	}
	
	
	/**
	 * Order matters: refreshPayTypes applies identity visibility before refreshCoupon, which reads
	 * currentIdentity again to decide whether to hide the coupon row.
	 */
	public void refreshView(){
		refreshPayTypes();
		if(companyList==null || companyList.isEmpty()){
			mTvPaymentMethodCompany.setText(R.string.company_create_title);
		}
		refreshCoupon();
		refreshTimePay();
		//隐藏虚拟货币支付
		mLayoutPaymentMethodVirtualCurrency.setVisibility(View.GONE);
	}

    /**
     * Recomputes bit 1 of paymentMethod on each call: it is cleared first, then set only when
     * couponPrice is non-zero. Example: paymentMethod 2 with a price of 5 becomes 3, and a later
     * call with a null price returns it to 2.
     */
    private void refreshCoupon() {
        //1为优惠券支付标志位
        clearPaymentMethodFlag(1);
        mTextPaymentMethodCoupon.setText(getResources().getString(R.string.shop_coupon_left, couponCount));
        if (couponPrice != null && couponPrice.doubleValue() != 0) {
            paymentMethod |= 1;
            mTextPaymentMethodcouponPrice.setText(getResources().getString(R.string.rent_hour_order_pay_money_text_fu, String.valueOf(couponPrice)));
            mTextPaymentMethodcouponPrice.setHint("");
        } else {
            mTextPaymentMethodcouponPrice.setText("");
            mTextPaymentMethodcouponPrice.setHint(R.string.shop_remarks_not_used);
        }

        // This check runs after the price branch, so with no coupons the no-coupon hint replaces
        // whatever that branch set.
        if (couponCount == 0) {
            mTextPaymentMethodcouponPrice.setText("");
            mTextPaymentMethodcouponPrice.setHint(R.string.shop_remarks_no_coupon);
        }


        mLayoutPaymentMethodCoupon.setEnabled(couponCount != 0);
        mPaymentMethodImage2.setVisibility(couponCount == 0 ? View.INVISIBLE : View.VISIBLE);
        boolean hideCoupon = false;
        // With company pay, the coupon row is hidden when no company is selected or when the
        // selected company's account auth is 1.
        if (currentIdentity == 2 && (getSelectedCompanyInfo() == null || getSelectedCompanyInfo().getAccountAuth() == 1))
            hideCoupon = true;
        mLayoutPaymentMethodCoupon.setVisibility(hideCoupon||!userCouponEnabled ? View.GONE : View.VISIBLE);

    }

	/**
	 * 刷新
	 */
	private void refreshPayTypes() {
		boolean reservation=false;
		// Reservation holds when orderType has no bits outside 8. Example: 8 & 8 = 8, which is
		// true; 1 & 8 = 0 ≠ 1, which is false; 0 also passes.
		if((orderType&8)==orderType){
			reservation=true;
		}
		// The personal button is hidden for reservations or when personal pay has been turned off,
		// and either condition alone hides it.
		mBtnPaymentMethodTypePersonalPay.setVisibility(reservation||!personalPayVisible ? View.GONE : View.VISIBLE);
		mLayoutPaymentMethodCompany.setVisibility(currentIdentity==1?View.GONE:View.VISIBLE);
		mBtnPaymentMethodTypeCompanyPay.setSelected(currentIdentity==2);
		mBtnPaymentMethodTypePersonalPay.setSelected(currentIdentity==1);
	}
	
	/**
	 * Enables or disables the company row, through which another paying company is chosen.
	 */
	public void setCompanyEnabled(boolean enabled){
		mLayoutPaymentMethodCompany.setEnabled(enabled);
	}

	/**
	 * This shows or hides the button at once, but the next refreshPayTypes also hides it for
	 * reservation order types.
	 */
	public void setPersonalPayVisible(boolean value){
		this.personalPayVisible=value;
		mBtnPaymentMethodTypePersonalPay.setVisibility(value?View.VISIBLE:View.GONE);
	}


	public void refreshTimePay() {
		// The company's count time is shown when a company is selected and the value is not empty;
		// otherwise "0" is shown.
		mTextPaymentMethodTime.setText(getContext().getString(R.string.order_pay_time2, selectedCompany != null && !TextUtils.isEmpty(selectedCompany.getCountTime()) ? selectedCompany.getCountTime() : "0"));
		mLayoutPaymentMethodTime.setVisibility(View.GONE);
		//16为时长支付
		mCbPaymentMethodTimePay.setSelected(paymentMethod == 16 ? true : false);
		mCbPaymentMethodTimePay.setEnabled(timePayEnabled);
	}
	
	
	/**
	 * With no companies, the identity falls back to personal when personal pay is visible and to
	 * company otherwise. With companies, the first one is selected and company pay is used.
	 * notifyPaymentChanged then reports the identity and redraws.
	 */
	private void applyCompanyList(){
		if(companyList==null||companyList.isEmpty()){
			mTvPaymentMethodCompany.setText(R.string.company_create_title);
			setSelectedCompanyInfo(null);
			if(personalPayVisible)
				currentIdentity=1;
			else 
				currentIdentity=2;
		}else{
			setSelectedCompanyInfo(companyList.get(0));
			currentIdentity=2;
		}
		notifyPaymentChanged();
	}

	/**
	 * The mask is 9, wider than refreshPayTypes' 8: orderType 0, 1, 8 or 9 counts. Example: the
	 * default orderType 1 gives 1 & 9 = 1, so enabling time pay sets paymentMethod to 16. Any
	 * other case resets it to 2, which drops the coupon bit.
	 */
	public void setPayTypeTime(boolean value) {
		timePayEnabled=value;
		boolean reservation=false;
		if((orderType&9)==orderType){
			reservation=true;
		}
		if(reservation&&value){
			paymentMethod=16;
		}else{
			paymentMethod=2;
		}
		refreshTimePay();
	}

	public PaymentActionCallback getPaymentActionCallback() {
		return paymentListener;
	}

	public void setPaymentActionCallback(PaymentActionCallback paymentListener) {
		this.paymentListener = paymentListener;
	}

	/**
	 * Virtual-currency clicks reach this method but have no case, so they do nothing.
	 */
	@OnClick({R.id.layout_payment_method_company, R.id.layout_payment_method_time, R.id.layout_payment_method_coupon, R.id.layout_payment_method_virtual_currency})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_payment_method_company:
			if (paymentListener != null) {
				paymentListener.onCompanyClick();
			}
			break;
		case R.id.layout_payment_method_coupon:
			if (paymentListener != null) {
				paymentListener.onCouponClick();
			}
			break;
		case R.id.layout_payment_method_time:
			// Time-row clicks only redraw the time row, and only when the callback allows it; they
			// do not change paymentMethod.
			if (paymentListener != null&&paymentListener.isTimePayClickable()) {
				refreshTimePay();
			}
			break;
		}
	}

	/**
	 * OR followed by XOR clears the given bits whatever their prior state. Example: 3 | 1 = 3, 3 ^
	 * 1 = 2; and 2 | 1 = 3, 3 ^ 1 = 2.
	 */
	public void clearPaymentMethodFlag(int flag) {
		paymentMethod |= flag;
		paymentMethod ^= flag;
	}
	
	@OnClick(value={R.id.btn_payment_method_type_company_pay,R.id.btn_payment_method_type_personal_pay})
	public void OnPayIdentityClick(View view){
		switch(view.getId()){
		case R.id.btn_payment_method_type_company_pay:
			currentIdentity=2;
			break;
		case R.id.btn_payment_method_type_personal_pay:
			currentIdentity=1;
			break;
		}
		notifyPaymentChanged();
	}
	/**
	 * The callback hears the new identity before refreshView runs, so the view is redrawn after
	 * any state the listener sets through the setters.
	 */
	private void notifyPaymentChanged(){
		if (paymentListener != null) {
			paymentListener.onIdentitySelected(currentIdentity);
		}
		refreshView();
	}

	public int getPaymentMethod() {
		return paymentMethod;
	}

    /**
     * paytype is stored as is, without a redraw; the next refreshCoupon will clear and recompute
     * bit 1.
     */
    public void setPaymentMethod(int paytype) {
        this.paymentMethod = paytype;
    }


    public void setCouponInfo(int couponCount, BigDecimal couponPrice) {
		this.couponCount = couponCount;
		this.couponPrice = couponPrice;
		refreshCoupon();
	}

	/**
	 * couponPrice is kept from an earlier setCouponInfo, so the shown amount and bit 1 still
	 * reflect it.
	 */
	public void setCoupon(int couponCount) {
		this.couponCount = couponCount;
		refreshCoupon();
	}

	public int getOrderType() {
		return orderType;
	}

	/**
	 * This triggers a full refreshView, so the personal button's reservation rule is re-evaluated
	 * right away.
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
		refreshView();
	}

	public CompanyVo getSelectedCompanyInfo() {
		return selectedCompany;
	}

	/**
	 * Passing null or an empty list clears the selected company and changes the identity, as
	 * described in applyCompanyList.
	 */
	public void setCompanyList(List<CompanyVo> list) {
		this.companyList=list;
		applyCompanyList();
	}
	
	public List<CompanyVo> getCompanyList(){
		return companyList;
	}
	
	/**
	 * This updates only the company label; coupon and time-pay rows that depend on the company
	 * change at the next refresh.
	 */
	public void setSelectedCompanyInfo(CompanyVo company) {
		this.selectedCompany = company;
		mTvPaymentMethodCompany.setText(company == null ? "" : company.getName());
	}

	public BigDecimal getSelectedCouponPrice() {
		return couponPrice;
	}
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mLayoutPaymentMethodCompany.setEnabled(enabled);
		mLayoutPaymentMethodCoupon.setEnabled(enabled);
		mLayoutPaymentMethodTime.setEnabled(enabled);
		mLayoutPaymentMethodVirtualCurrency.setEnabled(enabled);
		mCbPaymentMethodLabelVirtualCurrency.setEnabled(enabled);
		mCbPaymentMethodTimePay.setEnabled(enabled);
	}

	public int getCurrentIdentity() {
		return currentIdentity;
	}

	/**
	 * The identity is stored without calling refreshView or the callback, so the buttons and rows
	 * keep their old state until the next refresh.
	 */
	public void setCurrentIdentity(int currentIdentity) {
		this.currentIdentity = currentIdentity;
	}


	/**
	 * The coupon row's visibility is recomputed at once through refreshCoupon, which also
	 * recomputes bit 1 of paymentMethod.
	 */
	public void setUserCoupon(boolean userCoupon) {
		userCouponEnabled=userCoupon;
		refreshCoupon();
	}

}
