/*
 * Lets the user edit a company's contact name, phone and email, then either hands the values back
 * to the caller or saves them on the server. onCreate fills the three fields from a parcelled
 * CompanyVo extra if one is present, otherwise from plain string extras, and then disables the
 * header's save area. Three identical text watchers enable it only while all three trimmed fields
 * are non-empty. On save the email is checked against a regex. With no CompanyVo the values return
 * in a result Intent; otherwise they are written into the CompanyVo and sent through
 * CompanyManager, whose callback sets the result and closes the screen.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;

/**
 * 公司联系人信息
 */

public class CompanyContactInfoActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.head_right_layout)
    LinearLayout mHeadRightLayout;
    @Bind(R.id.company_contact_name)
    EditText mCompanyContactName;
    @Bind(R.id.company_contact_tel)
    EditText mCompanyContactTel;
    @Bind(R.id.company_contact_email)
    EditText mCompanyContactEmail;
    /**
     * Non-null only when the caller passed a "CompanyVo" extra, and this decides on save whether
     * the values are uploaded or just returned.
     */
    private CompanyVo companyVo;
    /**
     * These hold the loaded values and later the trimmed values read back on save. The empty
     * starting strings are replaced in onCreate and become null if the caller's string extras are
     * absent.
     */
    private String contactName = "";
    private String contactTel = "";
    private String contactEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_contact_info);
        ButterKnife.bind(this);

        companyVo = getIntent().getParcelableExtra("CompanyVo");

        if (companyVo != null) {
            contactName = companyVo.getUserName();
            contactTel = companyVo.getPhone();
            contactEmail = companyVo.getEmail();
        } else {
            // The input keys here are name, tel and email, while the result Intent on save uses
            // contactName, contactTel and contactEmail.
            contactName = getIntent().getStringExtra("name");
            contactTel = getIntent().getStringExtra("tel");
            contactEmail = getIntent().getStringExtra("email");
        }

        // TextUtils.isEmpty treats null as empty, so a missing value leaves the field blank.
        // setSelection puts the cursor after the loaded text.
        if (!TextUtils.isEmpty(contactName)){
            mCompanyContactName.setText(contactName);
            mCompanyContactName.setSelection(contactName.length());
        }

        if (!TextUtils.isEmpty(contactTel)){
            mCompanyContactTel.setText(contactTel);
            mCompanyContactTel.setSelection(contactTel.length());
        }

        if (!TextUtils.isEmpty(contactEmail)){
            mCompanyContactEmail.setText(contactEmail);
            mCompanyContactEmail.setSelection(contactEmail.length());
        }

        // setupHeader runs after ButterKnife.bind, whose setOnClickListener marks the save area
        // clickable, so the setClickable(false) in setupHeader is what takes effect. Watchers are
        // attached only after the fields are filled, so the loaded text does not trigger them and
        // save stays disabled until a field is edited.
        setupHeader();
        setupWatchers();
        ViewUtils.showKeyboard(mCompanyContactName, this);
    }

    /**
     * Each watcher recomputes from all three fields instead of tracking state, so the save area's
     * color and clickability match the current text whichever field changed.
     */
    private void setupWatchers() {
        mCompanyContactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int l = s.toString().trim().length();
                int l2 = mCompanyContactTel.getText().toString().trim().length();
                int l3 = mCompanyContactEmail.getText().toString().trim().length();
                if (l > 0 && l2 > 0 && l3 > 0) {
                    mHeadRight.setTextColor(getResources().getColor(R.color.order_company));
                    mHeadRightLayout.setClickable(true);
                } else {
                    mHeadRight.setTextColor(getResources().getColor(R.color.order_people_ed));
                    mHeadRightLayout.setClickable(false);
                }
            }
        });
        mCompanyContactTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int l = s.toString().trim().length();
                int l2 = mCompanyContactName.getText().toString().trim().length();
                int l3 = mCompanyContactEmail.getText().toString().trim().length();
                if (l > 0 && l2 > 0 && l3 > 0) {
                    mHeadRight.setTextColor(getResources().getColor(R.color.order_company));
                    mHeadRightLayout.setClickable(true);
                } else {
                    mHeadRight.setTextColor(getResources().getColor(R.color.order_people_ed));
                    mHeadRightLayout.setClickable(false);
                }
            }
        });
        mCompanyContactEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int l = s.toString().trim().length();
                int l2 = mCompanyContactName.getText().toString().trim().length();
                int l3 = mCompanyContactTel.getText().toString().trim().length();
                if (l > 0 && l2 > 0 && l3 > 0) {
                    mHeadRight.setTextColor(getResources().getColor(R.color.order_company));
                    mHeadRightLayout.setClickable(true);
                } else {
                    mHeadRight.setTextColor(getResources().getColor(R.color.order_people_ed));
                    mHeadRightLayout.setClickable(false);
                }
            }
        });
    }

    private void setupHeader() {
        mHeadTitle.setText(R.string.company_contact_info);
        mHeadRight.setText(R.string.save);
        mHeadRight.setTextColor(getResources().getColor(R.color.order_people_ed));
        mHeadRightLayout.setClickable(false);
    }

    @OnClick({R.id.head_view_back, R.id.head_right_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_view_back:
                finish();
                break;
            case R.id.head_right_layout://存储

                // Values are read again and trimmed here. The clickable gate already ensures none
                // is empty, so only the email format is checked next.
                contactName = mCompanyContactName.getText().toString().trim();
                contactTel = mCompanyContactTel.getText().toString().trim();
                contactEmail = mCompanyContactEmail.getText().toString().trim();

                // An invalid email shows a toast and returns without saving or closing, leaving
                // the user on the screen to correct it.
                if (!isValidEmail(contactEmail)){
                    LanlaRexApp.showToastMessage(getString(R.string.email_err));
                    return;
                }

                // Without a CompanyVo the screen only collects data. The caller receives the three
                // values as RESULT_OK extras, and nothing is sent to the server.
                if (companyVo == null) {
                    Intent intent = new Intent();
                    intent.putExtra("contactName", contactName);
                    intent.putExtra("contactTel", contactTel);
                    intent.putExtra("contactEmail", contactEmail);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // The CompanyVo is updated before the request so that onSuccess can return it
                    // with the new values.
                    companyVo.setUserName(contactName);
                    companyVo.setPhone(contactTel);
                    companyVo.setEmail(contactEmail);

                    // The request parameters add userName, phone, email and the company id to the
                    // map returned by CommonParams.getParams.
                    Map<String, String> map = CommonParams.getParams();
                    map.put("userName", contactName);
                    map.put("phone", contactTel);
                    map.put("email", contactEmail);
                    map.put("id", String.valueOf(companyVo.getId()));
                    submitContact(map);
                }
                break;
        }
    }

    private boolean isValidEmail(String email) {
        final String REGEX_PATTERN =
                "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(REGEX_PATTERN);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Sends the update through the base class's request helper and leaves the screen only from the
     * callback. On an error other than code -3, the user stays on the screen with the edits kept.
     */
    public void submitContact(final Map<String, String> map) {
        request(CompanyManager.getInstance().updateCompany(map), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result carries type 2562 and the updated CompanyVo back to the caller; then
                // a toast is shown and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("type", 2562);
                intent.putExtra("CompanyVo", companyVo);
                setResult(RESULT_OK, intent);
                ToastUtils.show(CompanyContactInfoActivity.this, R.string.shop_cart_edit);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                // Error code -3 ends the screen with -3 as the result code instead of RESULT_OK.
                // onRequestError still runs for every error, and returning true reports the error
                // as handled.
                if (error.getCode() == -3) {
                    setResult(-3);
                    finish();
                }
                onRequestError(error);
                return true;
            }
        });
    }

}
