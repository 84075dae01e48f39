/*
 * Runs phone sign-up. The phone field enables the SMS-code button, and getVerifyCode sends the
 * code, going through a captcha dialog once the server has returned error code 6. registerAction
 * validates the three fields, registers, then logs in with the same credentials. A successful
 * login stores the session in the USER_INFO preferences, merges cart data, may bind push, fetches
 * the profile and ends either in PerfectInfoActivity or in a RESULT_OK finish that can open the
 * redirect page. The activity also lifts its form while the soft keyboard is shown and can switch
 * to LoginActivity carrying the typed phone.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.common.cache.CartCache;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.CountProvider;
import com.brarevio.loginpersonal.ui.login.api.LoginManager;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.widget.CaptchaDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;
import com.lanlarex.router.Router;

/**
 * Passes itself as the CountProvider argument of its LoginManager requests; getBottomInWindow is
 * the method it supplies for that role.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, CountProvider {

    //发送验证码次数
    private int verifyCount = 0;
    /**
     * Captcha typed in the dialog and sent with each SMS request; it starts null and is set to an
     * empty string after any SMS error, so a used captcha is not sent again.
     */
    private String captchaKey;
    /**
     * Built in setUpViews around the get-code button, started before each SMS request, stopped
     * when one fails and cancelled in onDestroy.
     */
    private SmsCountdownTimer countdownTimer;
    //跳转到登录成功以后的界面
    private String loginSuccessJumpPage;

    private ImageView iv_close;

    private TextView tv_switch;

    EditText register_username;
    Button register_username_clear;
    EditText register_verify_code;
    Button register_verify_code_clear;
    TextView register_get_verify;
    EditText register_password;
    Button register_password_clear;
    TextView register;
    TextView choose_country_code;


    /**
     * rl is watched for layout changes, and target_rl is the block whose top margin moves while
     * the keyboard is open.
     */
    RelativeLayout rl_phone_login, target_rl, rl;


    /**
     * Every view listed here is routed to onClick, and each id must exist in activity_register
     * because initClickListeners calls setOnClickListener on the findViewById result without a
     * null check.
     */
    int[] ids = {R.id.register_get_verify, R.id.register, R.id.login_uw_protocol,
            R.id.choose_country_code, R.id.iv_close, R.id.tv_switch};

    /**
     * The order matters: init fills the view fields that setUpViews and adjustLayoutForKeyboard
     * read, so it has to run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        init();

        initClickListeners();

        setUpViews();

        adjustLayoutForKeyboard(rl, target_rl);

    }

    private void initClickListeners() {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void init() {
        register_username = (EditText) findViewById(R.id.register_username);
        register_username_clear = (Button) findViewById(R.id.register_username_clear);
        register_verify_code = (EditText) findViewById(R.id.register_verify_code);
        register_verify_code_clear = (Button) findViewById(R.id.register_verify_code_clear);
        register_get_verify = (TextView) findViewById(R.id.register_get_verify);
        register_password = (EditText) findViewById(R.id.register_password);
        register_password_clear = (Button) findViewById(R.id.register_password_clear);
        register = (TextView) findViewById(R.id.register);
        choose_country_code = (TextView) findViewById(R.id.choose_country_code);

        rl_phone_login = (RelativeLayout) findViewById(R.id.rl_phone_login);
        target_rl = (RelativeLayout) findViewById(R.id.target_rl);
        rl = (RelativeLayout) findViewById(R.id.rl);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_switch = (TextView) findViewById(R.id.tv_switch);
    }

    /**
     * Both the register button (by its disabled drawable) and the get-code button start off
     * disabled, and from then on they follow the phone field's text watcher.
     */
    @Override
    public void setUpViews() {
        ViewUtils.bindClearButton(register_verify_code, register_verify_code_clear);
        ViewUtils.bindClearButton(register_password, register_password_clear);

        loginSuccessJumpPage = getIntent().getStringExtra("redirect");
        register.setBackgroundResource(R.drawable.shape_button_disable);
        tv_switch.setText(getString(R.string.login_text));

        register_username_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register_username.setText("");
            }
        });
        register_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the phone field has text, the clear button is visible and the get-code
                // button is enabled, and the register background switches to the enabled drawable.
                // The background is only styling, because registerAction still checks every field
                // itself.
                boolean enable = s != null && !TextUtils.isEmpty(s.toString());
                register_username_clear.setVisibility(enable ? View.VISIBLE : View.GONE);
                register_get_verify.setEnabled(enable);
                if (s.length() > 0) {
                    register.setBackgroundResource(R.drawable.selector_button_bg);
                } else {
                    register.setBackgroundResource(R.drawable.shape_button_disable);
                }


            }
        });
        register_get_verify.setEnabled(false);
        countdownTimer = new SmsCountdownTimer(register_get_verify);

        // Setting the text here fires the watcher above, so a phone passed in the phone extra
        // enables the get-code button at once, and setSelection puts the cursor after its last
        // digit.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            register_username.setText(getIntent().getStringExtra("phone"));
            register_username.setSelection(getIntent().getStringExtra("phone").length());
        }
    }

    /**
     * Each press either sends the code straight away or, once needCaptcha is set, first asks for a
     * captcha whose confirm handler then sends it.
     */
    public void getVerifyCode() {

        verifyCount++;
        if (needCaptcha) {
            showCaptchaDialog();
        } else {
            sendVerifyCode();
        }
    }


    /**
     * Set when an SMS request fails with error code 6 and never cleared here, so every later press
     * in this activity goes through the captcha dialog.
     */
    private boolean needCaptcha = false;

    private void sendVerifyCode() {
        // The countdown starts before the request is sent, and handleError stops it again if the
        // request fails.
        countdownTimer.startCounting();
        final String mobile = register_username.getText().toString().trim();
        // Sends the trimmed phone together with the current captchaKey, which is null or empty
        // when no captcha was entered.
        request(LoginManager.getInstance().sendSmsValidCode(mobile, captchaKey, false, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(RegisterActivity.this, R.string.send_message_success);
            }

            @Override
            public boolean handleError(HttpError error) {
                ToastUtils.show(RegisterActivity.this, error.getMessage());
                resetVerifyState();

                // Code 6 only changes the path taken by later presses; this failed press is not
                // retried.
                if (error.getCode() == 6) {
                    needCaptcha = true;
                }
                return true;
            }
        });
    }

    private void resetVerifyState() {
        if (countdownTimer != null) {
            countdownTimer.stopCounting();
        }
        captchaKey = "";
    }

    /**
     * Confirming stores the typed text in captchaKey before calling sendVerifyCode, because that
     * method reads the field; the dialog is dismissed after the request has been issued.
     */
    private void showCaptchaDialog() {
        final CaptchaDialog dialog = new CaptchaDialog(this);
        dialog.setOnConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onConfirm(String captcha) {
                captchaKey = captcha;
                sendVerifyCode();
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Checks the phone, the SMS code and the password in that order, showing the hint for the
     * first empty or bad field and stopping there. The password length must be 6 to 18 inclusive,
     * so 5 or 19 characters are rejected while 6 and 18 pass. The values are sent untrimmed,
     * unlike the phone used for the SMS request.
     */
    public void registerAction() {

        final String username = register_username.getText().toString();
        final String s = register_verify_code.getText().toString();
        final String password = register_password.getText().toString();

        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(RegisterActivity.this, getString(R.string.register_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(s)) {
            ToastUtils.show(RegisterActivity.this, getString(R.string.register_sms_verify_code_hint));
            return;
        }
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 18) {
            ToastUtils.show(RegisterActivity.this, getString(R.string.register_set_psw_hint));
            return;
        }
        // On success the same phone and password go straight into login with perfectInfo false,
        // which later routes to PerfectInfoActivity.
        request(LoginManager.getInstance().register(username, password, s, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                //直接调用登录
                login(username, password, false);
            }
        });

    }

    /**
     * Both fields must be non-empty before the form login is requested. perfectInfo only picks the
     * last step in handleLoginSuccess: false opens PerfectInfoActivity, and true finishes with
     * RESULT_OK.
     */
    public void login(final String name, String password, final boolean perfectInfo) {

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, R.string.login_name_desc);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.login_psw_hint);
            return;
        }

        request(LoginManager.getInstance().formLogin(name, password, this),
                LoginRespVo.class, new ResponseCallback<LoginRespVo>() {
                    @Override
                    public void onSuccess(LoginRespVo loginRespVo) {

                        // Stores the session in the USER_INFO preferences: the user id, the
                        // completeness flag, the token, the phone used to log in and a logged-in
                        // flag.
                        SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_UID", loginRespVo.getUserId());
                        SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_COMPLETE", loginRespVo.getComplete());
                        SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_TOKEN", loginRespVo.getToken());
                        SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_MOBILE", name);
                        SpUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);

                        // The cached cart is merged with its temporary copy and saved, and the
                        // selection is saved both as cartSelect and as cartHttp before clear is
                        // called on cart and cartSelect.
                        String cart = CartCache.getInstance().get("cart");
                        String cartOther = CartCache.getInstance().getTemp("cart");
                        String cartSelect = CartCache.getInstance().get("cartSelect");
                        cart = CartCache.getInstance().merge(cart, cartOther);
                        CartCache.getInstance().save("cart", cart);
                        CartCache.getInstance().save("cartSelect", cartSelect);
                        CartCache.getInstance().save("cartHttp", cartSelect);
                        CartCache.getInstance().clear("cart");
                        CartCache.getInstance().clear("cartSelect");
                        //登录成功以后要先绑定消息
                        boolean xiaomiPush = (boolean) SpUtils.get(RegisterActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                        if (xiaomiPush) {
                            UserManager.getInstance().bindXiaomiPush(RegisterActivity.this);
                        }
                        fetchUserInfo(perfectInfo);
                    }
                });

    }

    public void openProtocol() {
        startActivity(new Intent(RegisterActivity.this, Loginuwprotocolctivity.class));
    }

    /**
     * Returns the bottom edge of the register button in window coordinates. For example, a button
     * whose top is at y=800 with a height of 120 px gives 920. The view is looked up again if the
     * field is still null, so the method also works when called before init.
     */
    @Override
    public int getBottomInWindow() {
        int local[] = new int[2];
        if (register == null) {
            register = (TextView) findViewById(R.id.register);
        }
        register.getLocationInWindow(local);
        return (local[1] + register.getHeight());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public void openCountryChooser() {
        // 544 is the request code that onActivityResult matches.
        startActivityForResult(
                new Intent(this, ChooseCountryActivity.class), 544);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are kept before the comparison, so a request code with higher bits
        // set still matches 544.
        requestCode = requestCode & 0xffff;
        if (requestCode == 544 && resultCode == RESULT_OK) {
            // The chosen code is read from the USER_INFO preferences, not from the returned
            // Intent, with 86 as the default, so the label reads for example +86.
            String countryCode = (String) SpUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
            choose_country_code.setText(TextUtils.concat("+", countryCode));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.register_get_verify) {
            getVerifyCode();
        } else if (id == R.id.register) {
            registerAction();
        } else if (id == R.id.login_uw_protocol) {
            openProtocol();
        } else if (id == R.id.choose_country_code) {
            openCountryChooser();
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_switch) {
            // CLEAR_TOP brings back a LoginActivity already in the task and closes the activities
            // above it. The typed phone travels in the same phone extra that setUpViews reads
            // here.
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginIntent.putExtra("phone", register_username.getText().toString());
            startActivity(loginIntent);
            finish();
        }
    }

    /**
     * Runs on every global layout pass of view. When the root view extends more than one
     * navigation-bar height below the visible frame, the keyboard is taken to be open and
     * targerView gets a -125 dp top margin; otherwise the margin is 0. For example, a root height
     * of 2000 px, a visible bottom of 1200 px and a 126 px bar give 800 > 126, so the form moves
     * up. New LayoutParams replace the old ones each time, so any rules the layout file set on
     * targerView are dropped.
     */
    public void adjustLayoutForKeyboard(final View view, final RelativeLayout targerView) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int navBarHeight = ScreenUtils.getNavigationBarHeight(RegisterActivity.this);
                Rect rectangle = new Rect();
                view.getWindowVisibleDisplayFrame(rectangle);
                int heightDifference = view.getRootView().getHeight() - rectangle.bottom;
                if (heightDifference > navBarHeight) {
                    // keyboard is probably opened
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtils.dp2px(RegisterActivity.this, -125.0F);
                    targerView.setLayoutParams(layoutParams);
                } else {
                    // keyboard is probably closed
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtils.dp2px(RegisterActivity.this, 0.0F);
                    targerView.setLayoutParams(layoutParams);
                }
            }
        });
    }


    //获取用户信息
    private void fetchUserInfo(final boolean perfectInfo) {
            // Both outcomes call handleLoginSuccess, so a failed profile request still finishes
            // the login; the profile is saved only on success.
            request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
                @Override
                public void onSuccess(UserVo result) {
                    UserManager.getInstance().saveUserInfo(result, RegisterActivity.this);
                    handleLoginSuccess(perfectInfo);
                }

                @Override
                public boolean handleError(HttpError error) {
                    handleLoginSuccess(perfectInfo);
                    return true;
                }
            });
    }

    //用户信息完善跳转
    private void handleLoginSuccess(boolean perfectInfo) {
        ToastUtils.show(this, R.string.login_success);
        if (!perfectInfo) {
            openPerfectInfo();
        } else {
            finishWithResult();
        }
    }

    /**
     * Opens the page named in the redirect extra, if there is one, and then returns RESULT_OK to
     * the caller.
     */
    private void finishWithResult() {
        if (!TextUtils.isEmpty(loginSuccessJumpPage)) {
            Router.getInstance().open(this, loginSuccessJumpPage);
        }
        setResult(RESULT_OK);
        finish();
    }

    //完善信息
    private void openPerfectInfo() {
        // This activity finishes right after starting PerfectInfoActivity, and no result is set
        // for the caller on this path.
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra("isBack", true);
        startActivity(intent);
        finish();
    }


}
