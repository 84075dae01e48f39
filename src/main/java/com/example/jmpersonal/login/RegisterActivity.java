/*
 * Runs a phone sign-up screen that collects a phone number, an SMS or voice code and a password,
 * sends them through PassportManager, and on success logs in with the same credentials. Asking for
 * a code starts a countdown on the get-code view. A failure with error code 6 puts the screen into
 * captcha mode, after which each get-code click asks for a captcha first. After login it stores
 * the session in shared preferences, merges the cart caches, may bind push and fetches the
 * profile. It then opens the profile-completion screen or follows the redirect extra.
 */
package com.example.jmpersonal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.common.cache.CartCache;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.activity.Loginuwprotocolctivity;
import com.brarevio.loginpersonal.ui.login.api.CountProvider;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.dialog.VoiceCodeDialog;
import com.brarevio.loginpersonal.ui.login.widget.CaptchaDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;
import com.example.jmpersonal.R;
import com.example.jmpersonal.api.PassportManager;
import com.lanlarex.router.Router;

/**
 * Serves as its own click listener, reports the register button's bottom edge through
 * CountProvider and receives voice-code dialog events through VoiceCodeListener.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, CountProvider, VoiceCodeDialog.VoiceCodeListener {
    EditText usernameEdit;
    Button usernameClear;
    EditText verifyCodeEdit;
    Button verifyCodeClear;
    TextView getVerifyView;
    EditText passwordEdit;
    Button passwordClear;
    TextView registerView;
    TextView countryCodeView;
    RelativeLayout rootLayout;
    private TextView switchView;
    /**
     * Created in setUpViews, started before each SMS request, stopped when the request fails and
     * cancelled in onDestroy.
     */
    private SmsCountdownTimer countDownTimer;
    /**
     * Captcha typed into CaptchaDialog and sent with the next SMS request; resetVerifyState clears
     * it after a failed request.
     */
    private String captchaCode;
    private VoiceCodeDialog voiceDialog;
    /**
     * Taken from the "redirect" intent extra and opened by finishWithRedirect when not empty.
     */
    private String redirectUrl;
    private int retryCount = 0;
    /**
     * Set to true by error code 6 and never reset in this class, so later get-code clicks for the
     * rest of this activity's life go through the captcha dialog.
     */
    private boolean needCaptcha = false;

    /**
     * Each id must exist in activity_register, because bindClickListeners calls setOnClickListener
     * on the findViewById result without a null check.
     */
    int[] clickableIds = new int[]{R.id.register_get_verify, R.id.register, R.id.login_uw_protocol, R.id.choose_country_code,
            R.id.iv_close, R.id.tv_switch,R.id.tv_voice, R.id.et_focus};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views are bound before listeners and setup, since both dereference the fields and ids
        // bindViews resolves.
        bindViews();
        bindClickListeners();
        setUpViews();
        ViewUtils.initEditText(usernameEdit);
        ViewUtils.initEditText(verifyCodeEdit);
        ViewUtils.initEditText(passwordEdit);
    }

    /**
     * 添加点击事件监听
     */
    private void bindClickListeners() {
        for (int id : clickableIds)
            findViewById(id).setOnClickListener(this);
    }

    /**
     * 找到view
     */
    private void bindViews() {
        usernameEdit = (EditText) findViewById(R.id.register_username);
        usernameClear = (Button) findViewById(R.id.register_username_clear);
        verifyCodeEdit = (EditText) findViewById(R.id.register_verify_code);
        verifyCodeClear = (Button) findViewById(R.id.register_verify_code_clear);
        getVerifyView = (TextView) findViewById(R.id.register_get_verify);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        passwordClear = (Button) findViewById(R.id.register_password_clear);
        registerView = (TextView) findViewById(R.id.register);
        countryCodeView = (TextView) findViewById(R.id.choose_country_code);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        switchView = (TextView) findViewById(R.id.tv_switch);
    }

    /**
     * 初始化
     */
    @Override
    public void setUpViews() {

        // The username field's clear button is wired by hand below, because its watcher also
        // drives the get-code and register button states.
        ViewUtils.bindClearButton(verifyCodeEdit, verifyCodeClear);
        ViewUtils.bindClearButton(passwordEdit,passwordClear);
        redirectUrl = getIntent().getStringExtra("redirect");
        // The register button starts with the disabled look, but it stays clickable;
        // attemptRegister does the real checks.
        registerView.setBackgroundResource(R.drawable.shape_button_disable);
        switchView.setText(getString(R.string.login_text));
        usernameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameEdit.setText("");
            }
        });
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear button and
                // disables the get-code button.
                boolean empty = s == null || TextUtils.isEmpty(s.toString());
                usernameClear.setVisibility(empty ? View.GONE : View.VISIBLE);
                getVerifyView.setEnabled(!empty);
                if (s.length() > 0) {
                    registerView.setBackgroundResource(R.drawable.selector_button_bg);
                } else {
                    registerView.setBackgroundResource(R.drawable.shape_button_disable);
                }
            }
        });
        // Starts disabled because an empty field fires no text change; setting a "phone" extra
        // below re-enables it through the watcher.
        getVerifyView.setEnabled(false);
        countDownTimer = new SmsCountdownTimer(getVerifyView);

        // Prefills the number passed in the "phone" extra, the same key the tv_switch branch sends
        // to LoginActivity, and puts the cursor after its last character.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))){
            usernameEdit.setText(getIntent().getStringExtra("phone"));
            usernameEdit.setSelection(getIntent().getStringExtra("phone").length());
        }

    }

    /**
     * 获取验证码
     */
    public void onGetVerifyCodeClick() {
        // Counts get-code clicks; captcha mode, not this count, decides which path runs.
        retryCount++;
        if (needCaptcha)
            showCaptchaDialog();
        else
            sendVerifyCode();
    }

    private void sendVerifyCode() {
        // The countdown starts before the request is sent, so the button is blocked at once;
        // handleError stops it if the request fails.
        countDownTimer.start();
        final String phone = usernameEdit.getText().toString().trim();

        request(PassportManager.getInstance().requestSmsValidCode(phone, captchaCode, false, RegisterActivity.this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.show(RegisterActivity.this, R.string.send_message_success);
                focusCodeInput();
            }

            @Override
            public boolean handleError(HttpError httpError) {
                ToastUtils.show(RegisterActivity.this, httpError.getMessage());
                resetVerifyState();
                // 错误码6表示需要图形验证码
                if (httpError.getCode() == 6) {
                    needCaptcha = true;
                    showCaptchaDialog();
                }
                return true;
            }
        });
    }

    /**
     * 重置倒计时
     */
    private void resetVerifyState() {
        if (countDownTimer != null)
            countDownTimer.stop();
        captchaCode = "";
    }

    /**
     * 弹出图形验证码对话框
     */
    private void showCaptchaDialog() {
        final CaptchaDialog dialog = new CaptchaDialog(RegisterActivity.this);
        dialog.setOnCaptchaConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onCaptchaConfirm(String captcha) {
                // The captcha is stored before sendVerifyCode, which reads captchaCode when it
                // builds the request.
                captchaCode = captcha;
                sendVerifyCode();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 注册
     */
    public void attemptRegister() {
        final String phone = usernameEdit.getText().toString();
        String verify = verifyCodeEdit.getText().toString();
        final String password = passwordEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.register_phone_hint));
            return;
        }

        if (TextUtils.isEmpty(verify)) {
            ToastUtils.show(this, getString(R.string.register_sms_verify_code_hint));
            return;
        }

        // Allows 6 to 18 characters inclusive: a 5-character password is rejected, and 6 or 18
        // characters are accepted.
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 18) {
            ToastUtils.show(this, getString(R.string.register_set_psw_hint));
            return;
        }
        request(PassportManager.getInstance().register(phone, password, verify, RegisterActivity.this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // Logs in right away with the credentials just registered and passes isLogin
                // false, so the flow ends on the profile-completion screen.
                loginAndFinish(phone, password, false);
            }
        });

    }

    /**
     * 登录
     */
    public void loginAndFinish(final String phone, String password, final boolean isLogin) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.login_name_desc);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.login_psw_hint);
            return;
        }
        // Validation here repeats attemptRegister's empty checks because the method is public and
        // can be called with other input.
        request(PassportManager.getInstance().loginWithPassword(phone, password, RegisterActivity.this), LoginRespVo.class, new ResponseCallback<LoginRespVo>() {
            @Override
            public void onSuccess(LoginRespVo vo) {
                //存储id和token
                SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_UID", (vo.getUserId()));
                SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_COMPLETE", (vo.getComplete()));
                SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_TOKEN", (vo.getToken()));
                SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_MOBILE", (phone));
                SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", (true));

                //将未登录持久化存储中的购物车的商品拉取下来合并
                String mCartContentReset = CartCache.getInstance().getTemp("cart");
                String mCartContentHttp = CartCache.getInstance().get("cart");
                String mCartSelect = CartCache.getInstance().getTemp("cartSelect");
                String mCartGoodsCache = CartCache.getInstance().merge(mCartContentReset, mCartContentHttp);
                CartCache.getInstance().save("cart", mCartGoodsCache);
                CartCache.getInstance().save("cartSelect", mCartSelect);
                CartCache.getInstance().save("cartHttp", mCartSelect);
                CartCache.getInstance().clear("cart");
                CartCache.getInstance().clear("cartSelect");


                //系统推送
                if ((boolean) SpUtils.get(RegisterActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true)) {
                    UserManager.getInstance().bindXiaomiPush(RegisterActivity.this);
                }
                // 根据参数展现不同页面
                fetchUserInfo(isLogin);
            }

        });

    }

    /**
     * 打开协议页面
     */
    public void openProtocol() {
        Intent intent = new Intent(this, Loginuwprotocolctivity.class);
        startActivity(intent);
    }

    /**
     * Returns the register button's bottom edge in window coordinates: a top of 1200 px and a
     * height of 120 px give 1320.
     */
    @Override
    public int getBottomInWindow() {
        int[] location = new int[2];
        // Looks the view up on demand in case this is called before bindViews has run.
        if (registerView == null)
            registerView = (TextView) findViewById(R.id.register);
        registerView.getLocationInWindow(location);
        return registerView.getHeight() + location[1];
    }

    /**
     * 显示语音验证码对话框
     */
    private void showVoiceDialog() {
        // Each call builds a new dialog and replaces the previous reference in voiceDialog.
        voiceDialog = new VoiceCodeDialog(RegisterActivity.this);
        voiceDialog.setListener(RegisterActivity.this);
        voiceDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 选择国家
     */
    public void chooseCountry() {
        // Request code 544 is matched in onActivityResult.
        startActivityForResult(new Intent(this, ChooseCountryActivity.class), 544);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps only the low 16 bits, so 544 (0x220) still matches when upper bits are
        // set, as in 0x10220.
        if ((requestCode & 0xFFFF) == 544 && resultCode == RESULT_OK) {
            // The chosen code is read from shared preferences, not from the result intent; if none
            // was stored, the view shows +86.
            String code = (String) SpUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
            countryCodeView.setText(TextUtils.concat("+", code));
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.register_get_verify) {
            onGetVerifyCodeClick();
        } else if (viewId == R.id.register) {
            attemptRegister();
        } else if (viewId == R.id.login_uw_protocol) {
            openProtocol();
        } else if (viewId == R.id.choose_country_code) {
            chooseCountry();
        } else if (viewId == R.id.iv_close) {
            finish();
        } else if (viewId == R.id.tv_switch) {
            Intent intent = new Intent(this, LoginActivity.class);
            // With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the
            // activities above it are removed, and this screen then finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("phone", usernameEdit.getText().toString());
            startActivity(intent);
            finish();
        } else if (viewId == R.id.tv_voice) {
            showVoiceDialog();
        } else if (viewId == R.id.et_focus) {
            focusCodeInput();
        }
    }

    /**
     * 让验证码输入框获取焦点并弹出软键盘
     */
    private void focusCodeInput() {
        // Both focusable flags are set before requestFocus because a view that is not focusable
        // does not take focus.
        verifyCodeEdit.setFocusable(true);
        verifyCodeEdit.setFocusableInTouchMode(true);
        verifyCodeEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput opens the keyboard for the code field. The soft-input mode set next keeps
        // it visible for this window.
        inputMethodManager.showSoftInput(verifyCodeEdit, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 获取个人信息
     */

    private void fetchUserInfo(final boolean isLogin) {
        // Both the success and the error branch reach onLoginSuccess, so a failed profile fetch
        // never blocks navigation after login; only the success branch saves the profile.
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {
                UserManager.getInstance().saveUserInfo(userVo, RegisterActivity.this);
                onLoginSuccess(isLogin);
            }


            @Override
            public boolean handleError(HttpError httpError) {
                onLoginSuccess(isLogin);
                return true;
            }
        });
    }

    /**
     * 获取个人信息后的动作
     */

    private void onLoginSuccess(boolean isLogin) {
        ToastUtils.show(RegisterActivity.this, R.string.login_success);
        // isLogin false leads to profile completion; true leads to the redirect and a RESULT_OK
        // for the caller.
        if (!isLogin) {
            openPerfectInfo();
        } else {
            finishWithRedirect();
        }
    }

    /**
     * 完成注册跳转到指定页
     */
    private void finishWithRedirect() {
        if (!TextUtils.isEmpty(redirectUrl)) {
            // The redirect opens before finish, so the target screen starts while this activity is
            // closing.
            Router.getInstance().open(this, redirectUrl);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 跳转到完善信息页面
     */
    private void openPerfectInfo() {
        Intent intent = new Intent(RegisterActivity.this, PerfectInfoActivity.class);
        // Sends the "isBack" flag as true to the profile-completion screen.
        intent.putExtra("isBack", true);
        startActivity(intent);
        finish();
    }

    /**
     * 点击语音验证码
     */
    @Override
    public void onVoiceCodeRequest() {
        String mobile = usernameEdit.getText().toString();
        // Sends whatever is in the phone field without the empty check used for SMS; only success
        // gives feedback here.
        request(PassportManager.getInstance().requestVoiceCode(mobile, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.show(RegisterActivity.this, R.string.code_from_voice);
            }
        });
    }

    /**
     * Cancelling the voice dialog needs no cleanup, because nothing was started for it.
     */
    @Override
    public void onVoiceCodeCancel() {

    }
}
