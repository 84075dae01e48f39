/*
 * Lets a user log in with a phone number and a one-time code sent by SMS or voice call, on one
 * page of the LoginActivity pager. The phone number is shared with the activity through
 * getPhone/setPhone, so both login pages show the same number. doAlways binds the views and runs
 * initLayout to set up watchers and the countdown. It then fills the phone and calling code from
 * the activity or from "USER_INFO" preferences. Sending a code starts the countdown and calls
 * LoginManager.sendSmsLoginCode. An error with code 6 switches the page into captcha mode, where
 * each later send first goes through CaptchaDialog. Voice codes are requested when VoiceCodeDialog
 * calls back onVoiceRequested. Login goes to activity.loginByAccount.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.login.api.LoginManager;
import com.brarevio.loginpersonal.ui.login.dialog.VoiceCodeDialog;
import com.brarevio.loginpersonal.ui.login.widget.CaptchaDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;

public class LoginPhoneQuickFragment extends BaseFragment implements View.OnClickListener, VoiceCodeDialog.VoiceCodeListener {

    /**
     * Set in onFirstCreate from getActivity(). Used for requests, the captcha dialog, preference
     * reads and toasts.
     */
    LoginActivity activity;
    private TextView areaCodeView;
    private EditText phoneEdit, verifyCodeEdit;
    private TextView verifyCodeView, loginQuickView, loginAccountView;
    private Button clearPhoneButton;
    private Button verifyCodeClearButton;
    /**
     * Created in initLayout. requestVerifyCode calls start on it, so a send before initLayout has
     * run would fail. resetCountdown stops it and onDestroyView cancels it.
     */
    private SmsCountdownTimer countdownTimer;
    private Button usernameClearButton;
    private LinearLayout voiceLayout;

    private TextView voiceView;
    /**
     * Replaced by a new dialog on every showVoiceDialog call.
     */
    private VoiceCodeDialog voiceDialog;


    /**
     * Looks views up through getView(), so it needs the layout from onCreateView. onFirstCreate
     * and doAlways call it before anything touches these fields. clearPhoneButton and
     * usernameClearButton are found by the same id, so they refer to one view.
     */
    private void bindViews() {
        clearPhoneButton = getView().findViewById(R.id.login_username_clear);
        areaCodeView = getView().findViewById(R.id.tv_area_code_quick);
        phoneEdit = getView().findViewById(R.id.et_phone_number_quick);
        verifyCodeEdit = getView().findViewById(R.id.et_pwd_quick);
        verifyCodeView = getView().findViewById(R.id.tv_verification_code);
        loginQuickView = getView().findViewById(R.id.tv_login_quick);
        voiceLayout = getView().findViewById(R.id.ll_voice_quick);
        voiceView = getView().findViewById(R.id.tv_voice_quick);
        loginAccountView = getView().findViewById(R.id.tv_login_account);
        verifyCodeClearButton = getView().findViewById(R.id.login_password_clear);
        usernameClearButton = getView().findViewById(R.id.login_username_clear);
    }

    private int sendCount = 0;
    /**
     * bindClickListeners sets this fragment as the click listener for each of these ids, and
     * onClick branches on the same ids. An id added here needs a matching branch in onClick.
     */
    int[] clickableViewIds = {R.id.tv_area_code_quick, R.id.tv_login_quick, R.id.tv_verification_code, R.id.tv_voice_quick,
            R.id.tv_login_account};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates the layout. Fields are filled later by bindViews through getView().
        View view = inflater.inflate(R.layout.layout_login_phone_quick_fragment, container, false);
        return view;
    }

    @Override
    public void onFirstCreate() {
        activity = (LoginActivity) getActivity();
        // doAlways binds the views too, but runs after this.
        bindViews();
        ViewUtils.bindClearButton(phoneEdit, usernameClearButton);
        ViewUtils.bindClearButton(verifyCodeEdit, verifyCodeClearButton);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the views are bound, while phoneEdit is still
        // null. Later calls pick up the number the other page wrote to the activity.
        if (isVisibleToUser && phoneEdit != null) {
            phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
            phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());
        }
    }

    @Override
    protected void doAlways() {
        // bindViews must come before initLayout, because initLayout dereferences clearPhoneButton,
        // loginQuickView, phoneEdit and verifyCodeView.
        bindViews();
        initLayout();
        if (TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhone())) {
            String phone = (String) SpUtils.get(activity, "USER_INFO",
                    "USER_INFO_MOBILE", "");
            ((LoginActivity) getParentActivity()).setPhone(phone);
        }
        // The watcher added in initLayout is already attached here. Filling a stored number
        // therefore also runs it, which sets the login background, shows the clear button and
        // enables the code button.
        phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
        phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());

        // The calling code defaults to "86" and is shown as "+86".
        String code = (String) SpUtils.get(activity, "USER_INFO",
                "USER_INFO_PHONE_CODE", "86");
        areaCodeView.setText(TextUtils.concat("+", code));
        bindClickListeners();
    }

    private void bindClickListeners() {
        for (int id : clickableViewIds) {
            getView().findViewById(id).setOnClickListener(this);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_area_code_quick) {
            chooseCountry();

        } else if (i == R.id.tv_verification_code) {
            onSendCodeClick();

        } else if (i == R.id.tv_login_quick) {
            login();

        } else if (i == R.id.tv_voice_quick) {
            showVoiceDialog();

        } else if (i == R.id.tv_login_account) {
            ((LoginActivity) getParentActivity()).getViewPager().setCurrentItem(1);

        }
    }

    private void showVoiceDialog() {
        voiceDialog = new VoiceCodeDialog(getParentActivity());
        voiceDialog.setVoiceCodeListener(this);
        voiceDialog.show();
    }

    private void sendVoiceCode() {
        // Sends the untrimmed phone text. Only success is handled here, with a toast saying the
        // code comes by voice.
        getParentActivity().request(LoginManager.getInstance().sendVoiceCode(phoneEdit.getText().toString(), getParentActivity()), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(getParentActivity(),R.string.code_from_voice);
            }
        });
    }

    /**
     * Stops the countdown if it has been created. It also clears captchaCode, so a captcha typed
     * for a failed request is not sent again.
     */
    private void resetCountdown() {
        if (countdownTimer != null)
            countdownTimer.stop();
        captchaCode = "";
    }

    /**
     * null until the first captcha is confirmed, so the first SMS request sends null. After
     * resetCountdown it is "". The value is passed to sendSmsLoginCode unchanged.
     */
    private String captchaCode;


    public void onSendCodeClick() {
        sendCount++;
        // once the server has asked for a captcha, each request goes through the captcha dialog
        if (captchaRequired) {
            showCaptchaDialog();
        } else {
            requestVerifyCode();
        }
    }

    /**
     * Set to true only in handleError on error code 6. Nothing shown resets it, so captcha mode
     * lasts for the life of this fragment instance.
     */
    private boolean captchaRequired = false;

    private void showCaptchaDialog() {
        // A new dialog is built each time. The confirm listener stores the code before calling
        // requestVerifyCode, so that request carries it, and then dismisses the dialog.
        CaptchaDialog captchaDialog = new CaptchaDialog(activity);
        captchaDialog.setOnCaptchaConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onCaptchaConfirm(String code) {
                captchaCode = code;
                requestVerifyCode();
                captchaDialog.dismiss();
            }
        });
        captchaDialog.show();

    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Clearing the text runs the phone watcher, which hides this button, disables the code
        // button and writes "" to the activity.
        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
        loginQuickView.setBackgroundResource(R.drawable.shape_button_disable);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    loginQuickView.setBackgroundResource(R.drawable.selector_button_bg);
                } else {
                    loginQuickView.setBackgroundResource(R.drawable.shape_button_disable);
                }
                // phoneIsEmpty sets both the clear button's visibility and whether a code can be
                // requested. For example, deleting the last digit hides the button and disables
                // verifyCodeView.
                boolean phoneIsEmpty = TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString());
                clearPhoneButton.setVisibility(phoneIsEmpty ? View.GONE : View.VISIBLE);
                verifyCodeView.setEnabled(!phoneIsEmpty);
                ((LoginActivity) getParentActivity()).setPhone(s.toString());

            }
        });
        // The code button stays disabled until the watcher sees a non-empty number, either typed
        // or filled in by doAlways.
        verifyCodeView.setEnabled(false);
        // A new timer is built around verifyCodeView every time initLayout runs.
        countdownTimer = new SmsCountdownTimer(verifyCodeView);
    }


    private void requestVerifyCode() {
        // The countdown starts before the server answers. handleError undoes it through
        // resetCountdown.
        countdownTimer.start();

        // The number is trimmed here, unlike in login() and sendVoiceCode().
        String phone = phoneEdit.getText().toString().trim();
        activity.request(LoginManager.getInstance().sendSmsLoginCode(phone, captchaCode, getParentActivity()), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                ToastUtils.show(activity, R.string.send_message_success);
            }

            @Override
            public boolean handleError(HttpError error) {
                ToastUtils.show(activity, error.getMessage());
                // Stops the countdown and drops the captcha after the error message is shown.
                resetCountdown();

                // error code 6: the server requires a captcha before sending the code
                if (error.getCode() == 6) {
                    captchaRequired = true;
                }
                return true;
            }
        });
    }


    private void chooseCountry() {
        Intent intent = new Intent(getActivity(), ChooseCountryActivity.class);
        startActivityForResult(intent, 544);
    }


    /**
     * Checks the phone first, then the code, and stops with a toast on the first empty value. The
     * untrimmed phone and code go to activity.loginByAccount.
     */
    private void login() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(activity,
                    R.string.login_name_desc);
            return;
        }
        String verifyCode = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(activity, R.string.login_verify_code_hint);
            return;
        }
        activity.loginByAccount(phone, verifyCode, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so 0x10220 still matches 544 (0x220). The label is
        // refreshed from the stored preference, not from the result intent.
        if ((requestCode & 0xffff) == 544 && resultCode == Activity.RESULT_OK) {
            String code = (String) SpUtils.get(activity, "USER_INFO",
                    "USER_INFO_PHONE_CODE", "86");
            areaCodeView.setText(TextUtils.concat("+", code));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer was built around verifyCodeView; it is cancelled here when that view goes
        // away.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }


    @Override
    public void onVoiceRequested() {
        sendVoiceCode();
    }

    @Override
    public void onVoiceDismissed() {

    }
}
