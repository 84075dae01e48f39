/*
 * Lets the user enter an exchange code and submit it through CouponService.bindCoupon. ButterKnife
 * populates the three views. setUpViews ties the clear button to the input and enables confirm
 * only while text is present. onViewClicked sends the code and reads the JSON reply. A successful
 * bind finishes with RESULT_OK, which CouponListActivity uses to reload its current tab.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.personal.CouponService;

public class CouponExchangeActivity extends NewBaseActivity {
    @Bind(R.id.et_coupon_exchange)
    EditText mEtCouponExchange;
    @Bind(R.id.coupon_exchange_clear)
    ImageView mCouponExchangeClear;
    @Bind(R.id.tv_coupon_exchange_confirm)
    TextView mTvCouponExchangeConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_exchange_layout);
        // Must run after setContentView and before setUpViews, because setUpViews dereferences the
        // bound fields.
        ButterKnife.bind(this);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.coupon_exchange_title);
        ViewUtils.bindClearButton(mEtCouponExchange, mCouponExchangeClear);
        mEtCouponExchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only on text changes, so the button's state before the first edit comes
                // from the layout.
                mTvCouponExchangeConfirm.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    @OnClick(R.id.tv_coupon_exchange_confirm)
    public void onViewClicked() {
        // Sends the raw field text without trimming; the reply is requested as a plain String and
        // parsed here.
        request(CouponService.getInstance().bindCoupon(mEtCouponExchange.getText().toString()), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt yields 0 when the key is missing or not numeric, so such a reply
                    // takes the success branch below; optString yields an empty string for a
                    // missing message.
                    int bindingRst = jsonObject.optInt("bindingRst");
                    String bindingMsg = jsonObject.optString("bindingMsg");
                    if (bindingRst == 0) {
                        ToastUtils.show(CouponExchangeActivity.this, CouponExchangeActivity.this.getString(R.string.coupon_exchange_success));
                        CouponExchangeActivity.this.setResult(Activity.RESULT_OK);
                        CouponExchangeActivity.this.finish();
                    } else {
                        ToastUtils.show(CouponExchangeActivity.this, bindingMsg);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the user sees no message and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        });
    }
}
