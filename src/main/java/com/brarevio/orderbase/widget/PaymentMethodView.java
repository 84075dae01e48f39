package com.brarevio.orderbase.widget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.orderbase.R;

/**
 * Lets the user choose between Alipay and WeChat payment and shows a credit-authorization notice
 * under them. The chosen method is kept as a bit value, 2 for Alipay and 4 for WeChat, which
 * drives the row icons and is sent to the listener when the user taps a row. The notice text
 * depends on zhimaStatus and currentIdentity. Only setCurrentIdentity redraws the notice, so
 * callers set the status and the click listener first and the identity last.
 */
public class PaymentMethodView extends LinearLayout implements View.OnClickListener {

    TextView title;
    TextView zhimaText;
    RelativeLayout alipayLayout;
    RelativeLayout wechatLayout;
    ImageView alipayIcon;
    ImageView wechatIcon;

    private OnPaymentChangedListener listener;


    private int paymentMethod;
    private int currentIdentity;
    private int zhimaStatus;

    private View.OnClickListener zhimaClickListener;

    public void refreshZhimaText() {
        // Status -1 or identity 2 hides the notice. Otherwise status 0 shows an unauthorized
        // message with a clickable authorize link, status 1 shows one fixed text, and any other
        // status shows a second fixed text.
        if (getZhimaStatus() == -1 || currentIdentity ==2) {
            zhimaText.setVisibility(GONE);
        } else {
            zhimaText.setVisibility(VISIBLE);
            SpannableStringBuilder spannableStringBuilder;
            if (getZhimaStatus() == 0) {
                String str = getResources().getString(R.string.rent_payment_immediate_authorization);
                // The authorize text is formatted into the longer message, and its position is
                // then looked up so only that part becomes the span.
                String temp = getResources().getString(R.string.rent_payment_immediate_unauthorized, str);
                spannableStringBuilder=new SpannableStringBuilder(temp);
                ViewDrawableSpan viewDrawableSpan=new ViewDrawableSpan(getContext(),str);
                // The listener is captured when the span is built, so setZhimaOnClickListener must
                // run before the refresh it should affect.
                viewDrawableSpan.setClickListener(zhimaClickListener);
                // The span runs from the start of the authorize text to the end of the message,
                // and SPAN_EXCLUSIVE_INCLUSIVE extends it to text appended at its end.
                spannableStringBuilder.setSpan(viewDrawableSpan, temp.indexOf(str), temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (getZhimaStatus() == 1) {
                spannableStringBuilder=new SpannableStringBuilder(getResources().getString(R.string.rent_payment_immediate_authorization1));
            }else{
                spannableStringBuilder=new SpannableStringBuilder(getResources().getString(R.string.rent_payment_immediate_authorization2));
            }

            zhimaText.setText(spannableStringBuilder);
            zhimaText.setMovementMethod(SpanMovementMethod.getInstance());
        }
    }

    public void updateSelection(int method) {
        // The icons are tested as bit masks. For example, 2 selects only Alipay, 4 only WeChat, 6
        // both, and 0 neither.
        alipayIcon.setSelected((method & 2) == 2);
        wechatIcon.setSelected((method & 4) == 4);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int resId) {
        this.title.setText(resId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==R.id.layout_payment_method_alipay) {
            applyPaymentMethod(2);
        } else if (id ==R.id.layout_payment_method_wechat) {
            applyPaymentMethod(4);
        }
    }

    private void applyPaymentMethod(int method) {
        paymentMethod = method;
        // The listener hears about user taps only; setPaymentMethod changes the selection without
        // notifying it.
        if (listener != null) {
            listener.onPaymentChanged(paymentMethod);
        }
        updateSelection(paymentMethod);
    }

    /**
     * Converts the bit value into the order code the order side uses: 2 (Alipay) gives 1, 4
     * (WeChat) gives 3, and anything else, including 0 or 6, gives -1.
     */
    public int getPaymentWithOrderConstant(){
        if (paymentMethod == 2) {
            return 1;
        } else if (paymentMethod == 4) {
            return 3;
        } else {
            return -1;
        }
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
        updateSelection(paymentMethod);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Both rows and both icons are enabled or disabled as well, so their pressed and selected
        // drawables follow the view's state.
        super.setEnabled(enabled);
        alipayLayout.setEnabled(enabled);
        alipayIcon.setEnabled(enabled);
        wechatLayout.setEnabled(enabled);
        wechatIcon.setEnabled(enabled);
    }

    public void setOnPaymentChangedListener(OnPaymentChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPaymentChangedListener {
        void onPaymentChanged(int method);
    }

    public int getCurrentIdentity() {
        return currentIdentity;
    }

    public void setCurrentIdentity(int currentIdentity) {
        this.currentIdentity = currentIdentity;
        refreshZhimaText();
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    /**
     * Stores the status without redrawing; the notice changes only on the next refreshZhimaText,
     * which setCurrentIdentity triggers.
     */
    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    public void setZhimaOnClickListener(OnClickListener onClickListener) {
        zhimaClickListener=onClickListener;
    }

    protected PaymentMethodView() {
        super(null);
    }
}
