/*
 * Walks a user through the first step of password recovery. The phone field, prefilled from the
 * "phone" extra, enables the SMS button. Sending a code starts a countdown on that button and
 * requests the code; an error code of 6 opens a captcha dialog, and its answer is sent with a
 * fresh request. A voice-code dialog offers a second way to get the code through
 * onVoiceCodeRequest. Next submits the phone and code for checking and, on success, opens
 * GetBackPwdNextActivity with the mobile and the "from" extra, then finishes. The country picker's
 * choice is read back from shared preferences to label the country code.
 */
package com.example.jmpersonal.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.dialog.VoiceCodeDialog;
import com.brarevio.loginpersonal.ui.login.widget.CaptchaDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;
import com.example.jmpersonal.R;
import com.example.jmpersonal.api.PassportManager;

/**
 * 忘记密码界面：验证手机号和短信验证码后跳转到设置新密码界面
 */

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, VoiceCodeDialog.VoiceCodeListener {
    /**
     * Both fields are wired up in setUpViews: the phone field's watcher toggles the clear button and
     * the SMS button, and the SMS field uses bindClearButton.
     */
    EditText telNumEdit, msgNumEdit;
    /**
     * getMsgNumText is both the SMS request button and the countdown display, since
     * SmsCountdownTimer is built around it; it starts disabled and the phone watcher enables it
     * once the field has text.
     */
    TextView getMsgNumText;
    TextView nextView;//下一步
    Button telClearButton, smsClearButton;
    ImageView closeIcon;
    /**
     * 选择国家代码
     */
    TextView countryCodeView;
    /**
     * 获取语音的号码
     */
    TextView voiceNumView;
    /**
     * Created in setUpViews and started before each SMS request; handleError stops it through
     * resetCountDown when the request fails.
     */
    private SmsCountdownTimer countDown;
    //获取短信验证码的次数
    private int getMsgCount = 0;
    /**
     * A tap target whose click calls showKeyboard, moving focus to the SMS field.
     */
    View focusView; //点击弹出键盘

    /**
     * 来源页面，传给下一步界面
     */
    private String fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_back_pwd);
        bindViews();
        setTranslucentStatus(false);
        // Either extra may be absent, in which case getStringExtra gives null and replaces the
        // empty defaults; setUpViews checks phone with TextUtils.isEmpty, which treats null as
        // empty.
        fromPage = getIntent().getStringExtra("from");
        phone = getIntent().getStringExtra("phone");
        // phone must be read before this call, because setUpViews prefills the phone field from it.
        setUpViews();
        setClickListeners();
    }

    /**
     * Recreated on every tap of the voice link; this activity is set as its listener, so
     * onVoiceCodeRequest and onVoiceCodeCancel receive its outcome.
     */
    private VoiceCodeDialog voiceDialog;

    @Override
    public void onVoiceCodeCancel() {
    }

    private void showVoiceDialog() {
        voiceDialog = new VoiceCodeDialog(this);
        voiceDialog.setListener(this);
        voiceDialog.show();
    }

    @Override
    public void onVoiceCodeRequest() {
        // The phone is read at the moment the user confirms and is not trimmed, unlike in
        // sendSmsCode, which trims it.
        mobile = telNumEdit.getText().toString();
        request(PassportManager.getInstance().requestVoiceCode(mobile, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(ModifyPwdActivity.this, R.string.code_from_voice);
            }
        });
    }

    private void setClickListeners() {
        countryCodeView.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        getMsgNumText.setOnClickListener(this);
        nextView.setOnClickListener(this);
        voiceNumView.setOnClickListener(this);
        focusView.setOnClickListener(this);
    }

    private void bindViews() {
        nextView = (TextView) findViewById(R.id.tv_next);
        telNumEdit = (EditText) findViewById(R.id.et_tel_num);
        msgNumEdit = (EditText) findViewById(R.id.et_msg_num);
        getMsgNumText = (TextView) findViewById(R.id.tv_get_msg_num);
        telClearButton = (Button) findViewById(R.id.tel_clear);
        smsClearButton = (Button) findViewById(R.id.smsCode_clear);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        countryCodeView = (TextView) findViewById(R.id.choose_country_code);
        voiceNumView = (TextView) findViewById(R.id.tv_get_voice_num);
        focusView = findViewById(R.id.et_focus);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // The SMS field's clear button is bound through ViewUtils, while the phone field's clear
        // button is shown or hidden by the watcher below; both also get explicit click handlers
        // that empty their field.
        ViewUtils.bindClearButton(msgNumEdit, smsClearButton);
        telClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telNumEdit.setText("");
            }
        });
        smsClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgNumEdit.setText("");
            }
        });
        getMsgNumText.setEnabled(false);
        telNumEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Null or zero-length text hides the clear button and disables the SMS button; any
                // character, even a space, counts as non-empty.
                boolean empty = s == null || TextUtils.isEmpty(s.toString());
                telClearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                getMsgNumText.setEnabled(!empty);
            }
        });
        countDown = new SmsCountdownTimer(getMsgNumText);
        // Runs after the watcher is attached, so setText fires afterTextChanged, enabling the SMS
        // button and showing the clear button; the cursor then moves to the end, e.g. index 11 for
        // an 11-digit number.
        if (!TextUtils.isEmpty(phone)) {
            telNumEdit.setText(phone);
            telNumEdit.setSelection(phone.length());
        }
    }

    @Override
    public void onClick(View v) {
        // The country-code check is a separate if, so the else-if chain below is still evaluated;
        // no branch there matches that id, so only chooseCountry runs for it.
        int id = v.getId();
        if (id == R.id.choose_country_code) {
            chooseCountry();
        }
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_get_msg_num) {
            getMsgCount++;
            sendSmsCode();
        } else if (id == R.id.tv_next) {
            // Stored in fields so the success callback can pass mobile on to the next screen.
            mobile = telNumEdit.getText().toString();
            msgCode = msgNumEdit.getText().toString();
            request(PassportManager.getInstance().checkFindPasswordCode(mobile, msgCode, this), Object.class, new ResponseCallback() {
                @Override
                public void onSuccess(Object bean) {
                    Intent intent = new Intent(ModifyPwdActivity.this, GetBackPwdNextActivity.class);
                    intent.putExtra("from", fromPage);
                    intent.putExtra("mobile", mobile);////将电话传过去因为要使用
                    startActivity(intent);
                    // Finishing here means back from the next screen does not return to this one.
                    finish();
                }
            });
        } else if (id == R.id.tv_get_voice_num) {
            showVoiceDialog();
        } else if (id == R.id.et_focus) {
            showKeyboard();
        }
    }

    /**
     * The SMS field is made focusable and given focus first, so the keyboard that is shown and
     * kept visible types into it.
     */
    private void showKeyboard() {
        msgNumEdit.setFocusable(true);
        msgNumEdit.setFocusableInTouchMode(true);
        msgNumEdit.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(msgNumEdit, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void sendSmsCode() {
        // The countdown starts before the request is sent; if the request fails, handleError stops
        // it and clears captchaCode.
        countDown.start();
        String mobile = telNumEdit.getText().toString().trim();
        request(PassportManager.getInstance().requestSmsValidCode(mobile, captchaCode, true, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object bean) {
                showKeyboard();
            }

            @Override
            public boolean handleError(HttpError error) {
                resetCountDown();
                // Error code 6 opens the captcha dialog; any other error is shown as a toast with
                // its message, and handleError returns true in both cases.
                if (error.getCode() == 6) {
                    showImageCodeDialog();
                } else {
                    ToastUtils.show(ModifyPwdActivity.this, error.getMessage());
                }
                return true;
            }
        });
    }

    private void resetCountDown() {
        if (countDown != null) {
            countDown.stop();
        }
        // Clearing captchaCode means a retry from the button sends an empty captcha unless the
        // dialog supplies a new one.
        captchaCode = "";
    }

    private void showImageCodeDialog() {
        final CaptchaDialog dialog = new CaptchaDialog(this);
        dialog.setOnCaptchaConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onCaptchaConfirm(String code) {
                // The confirmed code is stored before sendSmsCode so the retried request carries
                // it; the retry also restarts the countdown.
                captchaCode = code;
                sendSmsCode();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 选择国家区号
    public void chooseCountry() {
        Intent intent = new Intent(this, ChooseCountryActivity.class);
        // 544 is matched again in onActivityResult to recognise this picker's result.
        startActivityForResult(intent, 544);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the low 16 bits are compared, so a request code that arrives with higher bits set
        // still matches 544.
        int maskedRequestCode = requestCode & 0xffff;
        if (maskedRequestCode == 544) {
            if (resultCode == Activity.RESULT_OK) {
                // The choice is read from the USER_INFO preferences rather than from the result
                // intent, defaulting to 86; e.g. a stored 44 is shown as +44.
                String countryCode = (String) SpUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
                countryCodeView.setText(TextUtils.concat("+", countryCode));
            }
        }
    }

    /**
     * captchaCode stays null until a captcha is confirmed or resetCountDown runs; the first SMS
     * request passes it as is.
     */
    private String mobile, msgCode, captchaCode;
    /**
     * Filled from the "phone" extra in onCreate and used only to prefill the phone field.
     */
    private String phone = "";
}
