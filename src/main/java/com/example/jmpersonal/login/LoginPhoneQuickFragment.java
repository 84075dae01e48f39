/*
 * Runs the SMS code login page: the user enters a phone number, requests a code by SMS or by
 * voice, and then submits both to LoginActivity.loginWithVerifyCode. The phone number lives in
 * LoginActivity, not here. The phone field's text watcher writes every change there, and doAlways
 * and setUserVisibleHint read it back, so a number typed on either page carries over. Sending a
 * code starts a countdown on the send button before the request goes out. An error stops the
 * countdown and clears any captcha, and error code 6 turns on a captcha step that then comes
 * before every later send.
 */
package com.example.jmpersonal.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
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

public class LoginPhoneQuickFragment extends BaseFragment implements View.OnClickListener,
        VoiceCodeDialog.VoiceCodeListener{
    private View phoneClear;
    private TextView areaCodeText;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeText;
    private TextView loginButton;
    private LinearLayout voiceLayout;
    private TextView voiceText;
    private TextView accountLoginText;
    private int sendCount = 0;
    /**
     * Starts false and is only ever set to true, by error code 6 in requestVerifyCode; once set,
     * each send goes through showCaptchaDialog first.
     */
    private boolean needCaptcha = false;
    /**
     * Null until a captcha is entered and reset to an empty string by resetCaptcha; it is sent
     * with every SMS code request.
     */
    private String captchaCode;
    /**
     * Created in initLayout; stopped by resetCaptcha after a failed send and cancelled in
     * onDestroyView.
     */
    private SmsCountdownTimer countDownHelper;
    private VoiceCodeDialog voiceDialog;
    private Button passwordClearButton;
    LoginActivity loginActivity;
    private View phoneClearAlt;
    /**
     * Views that route to onClick below; setClickListeners walks this array, so a new clickable
     * view needs its id here and a branch in onClick.
     */
    int[] clickableIds = {R.id.tv_area_code_quick, R.id.tv_login_quick, R.id.tv_verification_code, R.id.tv_voice_quick, R.id.tv_login_account, R.id.back_image,R.id.et_focus};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_login_phone_quick_fragment, container, false);
    }

    private void initViews() {
        phoneClear = getView().findViewById(R.id.login_username_clear);
        areaCodeText = (TextView) getView().findViewById(R.id.tv_area_code_quick);
        phoneEdit = (EditText) getView().findViewById(R.id.et_phone_number_quick);
        codeEdit = (EditText) getView().findViewById(R.id.et_pwd_quick);
        sendCodeText = (TextView) getView().findViewById(R.id.tv_verification_code);
        loginButton = (TextView) getView().findViewById(R.id.tv_login_quick);
        voiceLayout = (LinearLayout) getView().findViewById(R.id.ll_voice_quick);
        voiceText = (TextView) getView().findViewById(R.id.tv_voice_quick);
        accountLoginText = (TextView) getView().findViewById(R.id.tv_login_account);
        passwordClearButton = (Button) getView().findViewById(R.id.login_password_clear);
        phoneClearAlt = getView().findViewById(R.id.login_username_clear);
    }

    @Override
    public void onFirstCreate() {
        // Keeps the host for the toasts, dialogs and requests below; the cast assumes the fragment
        // sits in LoginActivity.
        loginActivity = (LoginActivity) getActivity();
        // The fields are looked up here too: doAlways, which also does it, runs after this.
        initViews();
        ViewUtils.bindClearButton(phoneEdit,phoneClearAlt);
        ViewUtils.bindClearButton(codeEdit,passwordClearButton);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // phoneEdit is null until the views are looked up, because the pager can call this before
        // the page's view exists. When the page becomes visible it reloads the shared phone,
        // picking up what was typed on the account page.
        if (isVisibleToUser && phoneEdit != null){
            phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
            // Setting the selection to the text length leaves the cursor after the last digit.
            phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());
        }
    }


    @Override
    protected void doAlways() {
        initViews();
        initLayout();

        // The saved mobile fills in only when neither the "phone" extra nor an earlier edit set a
        // number; with nothing saved it becomes an empty string.
        if (TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhone())){
            String mobile = (String)SpUtils.get(loginActivity,"USER_INFO", "USER_INFO_MOBILE","");
            ((LoginActivity) getParentActivity()).setPhone(mobile);
        }

        // This runs after initLayout has attached the phone watcher, so setting the text fires it:
        // a non-empty number re-enables the send button that initLayout just disabled and gives
        // the login button its active background.
        phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
        phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());

        // The area code comes from preferences, defaults to 86, and is shown with a plus sign,
        // e.g. +86.
        String code = (String) SpUtils.get(loginActivity,"USER_INFO", "USER_INFO_PHONE_CODE","86");
        areaCodeText.setText(TextUtils.concat("+", code));
        ViewUtils.initEditText(phoneEdit);
        ViewUtils.initEditText(codeEdit);
        setClickListeners();

    }


    private void setClickListeners() {
        for (int id : clickableIds) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    private void focusCodeInput() {
        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(codeEdit, 0);
        // Besides showing the keyboard now, this window mode asks for the keyboard to stay
        // visible.
        getActivity().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Each branch matches an id in clickableIds; tv_login_account switches the pager to index
        // 1, the account page.
        if (v.getId() == R.id.tv_area_code_quick) {
            chooseCountry();
        } else if (v.getId() == R.id.tv_verification_code) {
            sendVerifyCode();
        } else if (v.getId() == R.id.tv_login_quick) {
            quickLogin();
        } else if (v.getId() == R.id.tv_voice_quick) {
            showVoiceDialog();
        } else if (v.getId() == R.id.tv_login_account) {
            ((LoginActivity) getParentActivity()).getViewPager().setCurrentItem(1);
        } else if (v.getId() == R.id.back_image) {
            getActivity().finish();
        } else if (v.getId() == R.id.et_focus) {
            focusCodeInput();
        }
    }

    @Override
    public void onVoiceCodeRequest() {
        requestVoiceCode();
    }

    @Override
    public void onVoiceCodeCancel() {

    }

    private void showVoiceDialog() {
        // A new dialog is made on each tap, and this fragment is its listener, so confirming
        // reaches onVoiceCodeRequest.
        voiceDialog = new VoiceCodeDialog(getParentActivity());
        voiceDialog.setListener(this);
        voiceDialog.show();
    }

    private void requestVoiceCode() {
        // Sends the phone field as typed, without the trim that requestVerifyCode applies; only
        // success gets a callback here.
        getParentActivity().request(
                PassportManager.getInstance().requestVoiceCode(
                        phoneEdit.getText().toString(), getParentActivity()),
                Object.class,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(getParentActivity(),
                                com.example.jmpersonal.R.string.code_from_voice);
                    }
                });

    }

    private void resetCaptcha() {
        if (countDownHelper != null) {
            // Stopping the countdown lets the user retry at once after a failed send.
            countDownHelper.stop();
        }
        captchaCode = "";
    }

    public void sendVerifyCode() {
        ++sendCount;
        // Once a send has failed with code 6, needCaptcha stays true, so this send and every later
        // one open the captcha dialog instead of requesting right away.
        if (needCaptcha) {
            showCaptchaDialog();
        } else {
            requestVerifyCode();
        }
    }

    private void showCaptchaDialog() {
        final CaptchaDialog dialog = new CaptchaDialog(loginActivity);
        dialog.setOnCaptchaConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onCaptchaConfirm(String captcha) {
                // The captcha is stored before the request so that requestVerifyCode sends it
                // along; the dialog closes after the request is sent.
                captchaCode = captcha;
                requestVerifyCode();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        passwordClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEdit.setText("");
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ( s != null && !TextUtils.isEmpty(s.toString())){
                    passwordClearButton.setVisibility(View.VISIBLE);
                }else {
                    passwordClearButton.setVisibility(View.GONE);
                }

            }
        });
        phoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });

        // The login button starts with the disabled background, and only the phone watcher below
        // changes it, so an empty code field does not affect it; quickLogin checks the code
        // itself.
        loginButton.setBackgroundResource(R.drawable.shape_button_disable);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "1" into an empty field gives length 1, so the button gets the
                // active background, phoneEmpty stays 0, the clear view shows and sending a code
                // is allowed; deleting the digit reverses all three.
                if (s.length() > 0) {
                    loginButton.setBackgroundResource(R.drawable.selector_button_bg);
                } else {
                    loginButton.setBackgroundResource(R.drawable.shape_button_disable);
                }

                // phoneEmpty is 1 for an empty field and 0 otherwise. It drives the clear view and
                // the send button, and the raw text then goes to LoginActivity.setPhone so the
                // account page shares it.
                int phoneEmpty = 0;
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    phoneEmpty = 0;
                } else {
                    phoneEmpty = 1;
                }
                phoneClear.setVisibility(phoneEmpty == 1 ? View.GONE : View.VISIBLE);
                sendCodeText.setEnabled(!(phoneEmpty == 1));

                ((LoginActivity) getParentActivity()).setPhone(s.toString());
            }
        });

        // Sending starts disabled until the phone watcher sees text; the timer built next updates
        // sendCodeText while it counts down.
        sendCodeText.setEnabled(false);
        countDownHelper = new SmsCountdownTimer(sendCodeText);

    }

    private void requestVerifyCode() {
        // The countdown starts before the request rather than on success, which blocks repeat
        // taps; handleError stops it through resetCaptcha.
        countDownHelper.start();
        String phoneNum = phoneEdit.getText().toString().trim();
        loginActivity.request(PassportManager.getInstance().requestSmsLoginCode(phoneNum, captchaCode, getParentActivity()),
                Object.class,new ResponseCallback() {
                    @Override
                    public boolean handleError(HttpError error) {
                        ToastUtils.show(loginActivity, error.getMessage());
                        // Shows the server message and clears the captcha. On error code 6 the
                        // captcha step is switched on for good and the dialog opens at once, so
                        // the user can retry with a captcha.
                        resetCaptcha();
                        // 需要图形验证码时弹出验证框
                        if (error.getCode() == 6) {
                            needCaptcha = true;
                            showCaptchaDialog();
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(loginActivity, com.example.jmpersonal.R.string.send_message_success);
                        // On success the code field gets focus and the keyboard, ready for the
                        // code that was sent.
                        focusCodeInput();
                    }
                });

    }

    private void chooseCountry() {
        Intent intent = new Intent(getActivity(), ChooseCountryActivity.class);
        // 544 is the request code that onActivityResult matches.
        startActivityForResult(intent, 544);
    }

    private void quickLogin() {
        String phoneNum = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(loginActivity, com.example.jmpersonal.R.string.login_name_desc);
            return;
        }
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(loginActivity, com.example.jmpersonal.R.string.login_verify_code_hint);
            return;
        }
        // notInit is true, so LoginActivity finishes with its redirect instead of opening
        // PerfectInfoActivity.
        loginActivity.loginWithVerifyCode(phoneNum, code, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keeps the low 16 bits, where the 544 sent by chooseCountry sits; e.g. a code of 0x10220
        // masks to 0x220, which is 544.
        int request = requestCode & 0xffff;
        if (request == 544 && resultCode == Activity.RESULT_OK) {
            // The chosen country is read back from preferences, not from the result Intent, with
            // 86 as the default.
            String code = (String) SpUtils.get(loginActivity,"USER_INFO", "USER_INFO_PHONE_CODE","86");
            areaCodeText.setText(TextUtils.concat("+", code));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer when the view goes stops it from updating sendCodeText afterwards.
        if (countDownHelper != null)
            countDownHelper.cancel();
    }
}
