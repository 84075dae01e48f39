/*
 * Custom LinearLayout that offers a choice of payment method and keeps the selection as a bit
 * value in paymentMethod (2, 4 or 8). A row click goes through onClick to setPaymentMethod, which
 * stores the value, notifies the optional OnPaymentChangedListener and then redraws the checkboxes
 * and rows through updateSelection. A separate authorization line depends on zhimaStatus and
 * currentIdentity and is rebuilt only by refreshAuthorizationText. setCurrentIdentity calls it,
 * but setZhimaStatus and setZhimaOnClickListener do not, so callers set the status and listener
 * first and then refresh. getPaymentWithOrderConstant turns the chosen bit into a separate code
 * for callers.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utility.TextColorSpan;
import xin.jmspace.coworking.ui.utility.ToggleSpanMovementMethod;

public class PaymentMethodView extends LinearLayout {
    @Bind(R.id.tv_payment_method_title)
    TextView mTvPaymentMethodTitle;
    @Bind(R.id.cb_payment_method_alipay)
    ImageView mCbPaymentMethodAlipay;
    @Bind(R.id.layout_payment_method_alipay)
    RelativeLayout mLayoutPaymentMethodAlipay;
    @Bind(R.id.layout_payment_method_wechat)
    RelativeLayout mLayoutPaymentMethodWechat;
    @Bind(R.id.rent_payment_immediate_authorization)
    TextView mRentPaymentImmediateAuthorization;
    @Bind(R.id.text_company_exclusive)
    TextView mTextCompanyExclusive;
    @Bind(R.id.cb_payment_method_company_exclusive)
    ImageView mCbPaymentMethodCompanyExclusive;
    @Bind(R.id.layout_payment_method_company_exclusive)
    RelativeLayout mLayoutPaymentMethodCompanyExclusive;
    // payment method bit flags: 2 = alipay, 4 = wechat, 8 = company exclusive
    private int paymentMethod = 2;
    private OnPaymentChangedListener paymentChangedListener;
    @Bind(R.id.iv_wechat)
    ImageView mIvWechat;
    @Bind(R.id.cb_payment_method_wechat)
    ImageView mCbPaymentMethodWechat;
    @Bind(R.id.layout_payment_method)
    LinearLayout mLayoutPaymentMethod;

    /**
     * Identity 2 hides the authorization line in refreshAuthorizationText; any other value allows
     * it to show.
     */
    private int currentIdentity = 1;
    /**
     * -1 keeps the authorization line hidden. 0 shows the clickable unauthorized text, 1 shows one
     * fixed text, and any other value shows a second fixed text.
     */
    private int zhimaStatus=-1;
    /**
     * Captured into the span when refreshAuthorizationText builds the status-0 text; changing it
     * later has no effect until the text is rebuilt.
     */
    private OnClickListener zhimaClickListener;


    /**
     * Runs from the three-argument constructor, which the other two chain to. Every instance
     * therefore inflates, selects 2 to match the field default, and starts with the authorization
     * line hidden because zhimaStatus is still -1.
     */
    private void init() {
        initViews();
        updateSelection(2);
        refreshAuthorizationText();
    }

    /**
     * Shows the line only when zhimaStatus is not -1 and currentIdentity is not 2. For example,
     * status 0 with identity 1 builds the unauthorized text, while status 1 with identity 2 hides
     * the line.
     */
    public void refreshAuthorizationText() {
        if (getZhimaStatus() != -1 && currentIdentity != 2) {
            mRentPaymentImmediateAuthorization.setVisibility(VISIBLE);
            SpannableStringBuilder spanBilder;
            if (getZhimaStatus() == 0) {
                /* 未授权*/
                String spanString = getResources().getString(R.string.rent_payment_immediate_authorization);
                // The link text is formatted into the full sentence, and the span runs from its
                // first occurrence to the end of the string, so the clickable region covers
                // everything from the link text onward.
                String totalString = getResources().getString(R.string.rent_payment_immediate_unauthorized, spanString);
                spanBilder = new SpannableStringBuilder(totalString);
                TextColorSpan span = new TextColorSpan(getContext(), spanString);
                span.setClickListener(zhimaClickListener);
                spanBilder.setSpan(span, totalString.indexOf(spanString), totalString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                if (getZhimaStatus() == 1) {
                    spanBilder = new SpannableStringBuilder(getResources().getString(R.string.rent_payment_immediate_authorization1));
                } else {
                    spanBilder = new SpannableStringBuilder(getResources().getString(R.string.rent_payment_immediate_authorization2));
                }
            }
            mRentPaymentImmediateAuthorization.setText(spanBilder);
            // A TextView with no movement method does not pass clicks to its spans, so this is
            // what lets the status-0 link reach zhimaClickListener.
            mRentPaymentImmediateAuthorization.setMovementMethod(ToggleSpanMovementMethod.getInstance());
        } else {
            mRentPaymentImmediateAuthorization.setVisibility(GONE);
        }
    }

    private void initViews() {
        // Inflates with this view as parent. ButterKnife.bind must come after it, because it looks
        // the ids up in that inflated content.
        inflate(getContext(), R.layout.view_payment_method, this);
        ButterKnife.bind(this);
    }


    /**
     * Each checkbox reflects its own bit, and bit 8 swaps the company row in for the alipay row: 8
     * shows the company row and hides alipay, while 2 or 4 hide the company row and show alipay.
     * The wechat row's visibility is never changed here.
     */
    private void updateSelection(int paymentMethod) {
        mCbPaymentMethodAlipay.setSelected((paymentMethod & 2) == 2);
        mCbPaymentMethodWechat.setSelected((paymentMethod & 4) == 4);
        mCbPaymentMethodCompanyExclusive.setSelected((paymentMethod & 8) == 8);
        mLayoutPaymentMethodCompanyExclusive.setVisibility((paymentMethod & 8) == 8? View.VISIBLE: View.GONE);
        mLayoutPaymentMethodAlipay.setVisibility((paymentMethod & 8) == 8? View.GONE: View.VISIBLE);
    }

    public void setTitle(String title) {
        mTvPaymentMethodTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTvPaymentMethodTitle.setText(titleRes);
    }


    /**
     * Only the alipay and wechat rows route here, setting 2 and 4; this handler never selects 8.
     */
    @OnClick({R.id.layout_payment_method_alipay, R.id.layout_payment_method_wechat})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_payment_method_alipay:
                setPaymentMethod(2);
                break;
            case R.id.layout_payment_method_wechat:
                setPaymentMethod(4);
                break;
        }
    }

    public PaymentMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public PaymentMethodView(Context context) {
        this(context, null);
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Maps only exact single values: 2 gives 1, 4 gives 3 and 8 gives 6. Anything else, such as a
     * combined 6, gives -1.
     */
    public int getPaymentWithOrderConstant() {
        if (this.paymentMethod == 2)
            return 1;
        if (this.paymentMethod == 4)
            return 3;
        if (this.paymentMethod == 8)
            return 6;
        return -1;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * The listener runs before updateSelection, so it already sees the new value through
     * getPaymentMethod while the checkboxes still show the old one.
     */
    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
        if (this.paymentChangedListener != null)
            this.paymentChangedListener.onPaymentMethodChanged(this.paymentMethod);
        updateSelection(paymentMethod);
    }

    /**
     * Enables or disables only the alipay and wechat rows and their checkboxes; the
     * company-exclusive row keeps whatever state it had.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mLayoutPaymentMethodAlipay.setEnabled(enabled);
        mCbPaymentMethodAlipay.setEnabled(enabled);
        mLayoutPaymentMethodWechat.setEnabled(enabled);
        mCbPaymentMethodWechat.setEnabled(enabled);
    }

    public void setOnPaymentChangedListener(OnPaymentChangedListener listener) {
        this.paymentChangedListener = listener;
    }

    public int getCurrentIdentity() {
        return currentIdentity;
    }

    /**
     * Rebuilds the authorization line at once, so this is the call that makes an earlier
     * setZhimaStatus visible.
     */
    public void setCurrentIdentity(int currentIdentity) {
        this.currentIdentity = currentIdentity;
        refreshAuthorizationText();
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    /**
     * Stores the status only; call refreshAuthorizationText or setCurrentIdentity afterwards to
     * update the line.
     */
    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    public void setZhimaOnClickListener(OnClickListener zhimaClickListener) {
        this.zhimaClickListener = zhimaClickListener;
    }

}
