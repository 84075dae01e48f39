/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS or
 * voice code, and submits both for checking. Requesting a code starts a countdown on the get-code
 * view. If the request fails with error code 6, a captcha dialog appears; its confirmed value is
 * stored in captchaCode and the request is sent again. A successful code check opens
 * GetBackPwdNextActivity with the "from" extra and the phone number, then closes this screen.
 * Picking a country updates the shown prefix from the value the picker stores in preferences.
 */
package com.example.jmpersonal.login;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.api.LoginManager;
import com.brarevio.loginpersonal.ui.login.dialog.VoiceCodeDialog;
import com.brarevio.loginpersonal.ui.login.widget.CaptchaDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;
import com.example.jmpersonal.R;

public class GetBackPwdActivity extends BaseActivity implements View.OnClickListener, VoiceCodeDialog.VoiceCodeListener {

    EditText telNumEdit;
    EditText msgNumEdit;
    TextView nextView;
    TextView getMsgCodeView;
    Button telClearButton;
    Button smsCodeClearButton;
    TextView countryCodeView;
    private SmsCountdownTimer countdown;
    private int requestCount = 0;
    /**
     * Set by the captcha dialog and sent with the next SMS request. resetCountdown clears it after
     * any failed request.
     */
    private String captchaCode;
    TextView voiceCodeView;
    private VoiceCodeDialog voiceCodeDialog;
    private String fromPage = "";
    private String presetPhone = "";
    private ImageView closeImage;
    private RelativeLayout msgNumLayout;
    private View focusView;
    private String mobile;
    TextView pwdBackTextView;
    private String msgCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_back_pwd);

        // Views must be found before setUpViews and bindClickListeners, because both use these
        // fields.
        findViews();
        setTranslucentStatus(false);
        // The extras are read before setUpViews because setUpViews prefills the phone field from
        // presetPhone. Either may be null, and isEmpty covers that.
        fromPage = getIntent().getStringExtra("from");
        presetPhone = getIntent().getStringExtra("phone");

        setUpViews();
        bindClickListeners();

        ViewUtils.initEditText(telNumEdit);
        ViewUtils.initEditText(msgNumEdit);
    }



    /**
     * A new dialog is built on every tap, with this activity as its listener, so
     * onVoiceCodeRequest and onVoiceCodeCancel receive its result.
     */
    private void showVoiceCodeDialog() {
        voiceCodeDialog = new VoiceCodeDialog(this);
        voiceCodeDialog.setListener(this);
        voiceCodeDialog.show();
    }

    private void bindClickListeners() {
        countryCodeView.setOnClickListener(this);
        getMsgCodeView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        voiceCodeView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        msgNumLayout.setOnClickListener(this);
        focusView.setOnClickListener(this);
    }

    private void findViews() {
        nextView = findViewById(R.id.tv_next);
        telNumEdit = findViewById(R.id.et_tel_num);
        msgNumEdit = findViewById(R.id.et_msg_num);
        getMsgCodeView = findViewById(R.id.tv_get_msg_num);
        telClearButton = findViewById(R.id.tel_clear);
        smsCodeClearButton = findViewById(R.id.smsCode_clear);
        countryCodeView = findViewById(R.id.choose_country_code);
        voiceCodeView = findViewById(R.id.tv_get_voice_num);
        closeImage = findViewById(R.id.iv_close);
        msgNumLayout = findViewById(R.id.msg_num_layout);
        focusView = findViewById(R.id.et_focus);
        pwdBackTextView = findViewById(R.id.pwd_back_text);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();

        pwdBackTextView.setText(getString(R.string.getBackPwd));

        ViewUtils.bindClearButton(msgNumEdit, smsCodeClearButton);

        telClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                telNumEdit.setText("");
            }
        });
        smsCodeClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgNumEdit.setText("");
            }
        });

        // Starts disabled. The watcher below enables it once the phone field has text.
        getMsgCodeView.setEnabled(false);

        // 在telNumEdit输入后显示清除按钮并激活获取验证码, 清空后隐藏并禁用
        telNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and disables the get-code view.
                boolean disabled = s == null || TextUtils.isEmpty(s.toString());
                telClearButton.setVisibility(disabled ? View.GONE : View.VISIBLE);
                getMsgCodeView.setEnabled(!disabled);
            }
        });

        // The countdown drives the get-code view's text and state.
        countdown = new SmsCountdownTimer(getMsgCodeView);

        // The watcher is already attached at this point, so a prefilled number shows the clear
        // button and enables the get-code view.
        if (!TextUtils.isEmpty(presetPhone)) {
            telNumEdit.setText(presetPhone);
            // Puts the cursor after the prefilled number, e.g. at position 11 for an 11-digit
            // phone.
            telNumEdit.setSelection(presetPhone.length());
        }
    }



    @Override
    public void onClick(View v) {

        int id = v.getId();
        // 选择国家代码
        if (id == R.id.choose_country_code) {
            chooseCountry();

        }

        if (id == R.id.iv_close) {
            finish();

        }
        else if (id == R.id.tv_get_msg_num) {
            requestCount++;
            requestSmsCode();
        }

        else if (id == R.id.tv_next) {
            // Kept in a field so the success callback can pass this exact number to the next
            // screen.
            mobile = telNumEdit.getText().toString();
            msgCode = msgNumEdit.getText().toString();
            // The next screen opens only after the server accepts the phone and code pair.
            request(LoginManager.getInstance().validateFindPasswordCode(mobile, msgCode, this), Object.class, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    Intent intent = new Intent(GetBackPwdActivity.this, GetBackPwdNextActivity.class);
                    intent.putExtra("from", fromPage);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    finish();
                }
            });
        }

        else if (id == R.id.tv_get_voice_num) {
            showVoiceCodeDialog();
        }

        else if (id == R.id.iv_close) {
            finish();
        }

        else if (id == R.id.msg_num_layout) {
            // Tapping the code row or the hidden focus view gives the code field focus and the
            // keyboard.
            focusMsgInput();
        }

        else if (id == R.id.et_focus) {
            focusMsgInput();
        }
    }


    private void focusMsgInput() {
        msgNumEdit.setFocusable(true);
        msgNumEdit.setFocusableInTouchMode(true);
        msgNumEdit.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput opens the keyboard for the code field, or keeps it open. The soft
        // input mode below requests it visible.
        inputManager.showSoftInput(msgNumEdit, 0);
        //设置软键盘的模式：SOFT_INPUT_STATE_VISIBLE  显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        // The countdown starts before the request is sent, and handleError stops it again on
        // failure.
        countdown.start();
        // Trimmed here, while the next-step and voice-code paths send the untrimmed text.
        String mobile = telNumEdit.getText().toString().trim();
        request(LoginManager.getInstance().sendSmsValidCode(mobile,captchaCode, true, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                focusMsgInput();
            }

            @Override
            public boolean handleError(HttpError error) {
                // Every error stops the countdown and clears the captcha, so the user can request
                // again right away.
                resetCountdown();

                // Error code 6 brings up the captcha dialog, whose confirm sends this request
                // again with the entered captcha. Any other error shows the server's message.
                if (error.getCode() == 6) {
                    showCaptchaDialog();
                } else {
                    ToastUtils.show(GetBackPwdActivity.this, error.getMessage());
                }
                return true;
            }
        });
    }

    private void resetCountdown() {
        if (countdown != null) {
            countdown.stop();
        }
        // Cleared so a later request does not resend a captcha that has already been used.
        captchaCode = "";
    }

    private void showCaptchaDialog() {
        final CaptchaDialog captchaDialog = new CaptchaDialog(this);
        captchaDialog.setOnCaptchaConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onCaptchaConfirm(String code) {
                // The code must be stored before requestSmsCode runs, since that method reads
                // captchaCode when it builds the request.
                captchaCode = code;
                requestSmsCode();
                captchaDialog.dismiss();
            }
        });
        captchaDialog.show();
    }

    public void chooseCountry() {
        Intent intent = new Intent(this, ChooseCountryActivity.class);
        // Request code 544 is matched in onActivityResult.
        startActivityForResult(intent, 544);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps the low 16 bits, so 544 (0x220) still matches if higher bits are set, e.g.
        // 0x10220 & 0xffff = 0x220.
        switch (requestCode & 0xffff) {
            case 544:
                if (resultCode == RESULT_OK) {
                    // The picker's result Intent is not read; the new code comes from the same
                    // preference that every request reads.
                    String phoneCode = (String) SpUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
                    countryCodeView.setText(TextUtils.concat("+", phoneCode));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to undo on cancel, because no request has been made yet.
     */
    @Override
    public void onVoiceCodeCancel() {

    }

    @Override
    public void onVoiceCodeRequest() {
        // Updates the shared mobile field as well, which the next-step callback also reads.
        mobile = telNumEdit.getText().toString();
        request(LoginManager.getInstance().sendVoiceCode(mobile, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(GetBackPwdActivity.this, R.string.code_from_voice);
            }
        });
    }

}
