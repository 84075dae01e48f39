/*
 * Shows the password login tab inside LoginActivity, with the phone number shared with the host
 * through getPhone and setPhone. On setup, an empty shared phone is filled from the stored
 * "USER_INFO_MOBILE" preference. The phone field and the country prefix are then filled, and a
 * watcher keeps the login button's background and the host's phone in step with the input. Login
 * checks that both fields are non-empty, then hands off to LoginActivity.loginWithPassword. Other
 * taps switch the pager to page 0, open registration or password recovery, or pick a country,
 * whose prefix is then read back from preferences.
 */
package com.example.jmpersonal.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.example.jmpersonal.R;

public class LoginAccountFragment extends BaseFragment implements View.OnClickListener {
    private Button passwordClearButton;

    private View usernameClearView;

    private TextView areaCodeView;

    private RelativeLayout pwdLayout;
    private TextView forgetPwdView;
    private EditText phoneEdit;
    LoginActivity loginActivity;

    private EditText pwdEdit;

    private TextView loginButton;
    /**
     * setClickListeners looks up each id in the fragment's view, so every id here must exist in
     * the layout, or setOnClickListener is called on null.
     */
    int[] clickIds = new int[]{
            R.id.tv_area_code_account,
            R.id.tv_forget_pwd,
            R.id.tv_login_account,
            R.id.tv_login_phone,
            R.id.tv_switch,
            R.id.back_image,
            R.id.rl_pwd_account,
            R.id.et_focus
    };

    private void findViews(View v) {
        passwordClearButton = v.findViewById(R.id.login_password_clear);
        usernameClearView = v.findViewById(R.id.login_username_clear);
        areaCodeView=v.findViewById(R.id.tv_area_code_account);
        phoneEdit= v.findViewById(R.id.et_phone_number_account);
        pwdLayout = v.findViewById(R.id.rl_pwd_account);
        forgetPwdView=v.findViewById(R.id.tv_forget_pwd);
        pwdEdit=v.findViewById(R.id.et_pwd_account);
        loginButton=v.findViewById(R.id.tv_login_account);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View v=inflater.inflate(R.layout.layout_login_account_fragment,container,false);
        findViews(v);
        return v;
    }

    @Override
    public void onFirstCreate() {
        // The fragment must be hosted by LoginActivity, or this cast fails.
        loginActivity= (LoginActivity) getParentActivity();
        ViewUtils.bindClearButton(phoneEdit, usernameClearView);
        ViewUtils.bindClearButton(pwdEdit, passwordClearButton);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, when phoneEdit is still null. The phone must
        // not be null here, since its length sets the cursor.
        if (isVisibleToUser && phoneEdit != null) {
            phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
            phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());
        }
    }

    @Override
    protected void doAlways() {
        super.doAlways();
        usernameClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });

        passwordClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEdit.setText("");
            }
        });

        // Uses the stored phone only when the host has none yet, so a number handed over from
        // another screen takes priority.
        if (TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhone())) {
            String mobile = (String) SpUtils.get(loginActivity, "USER_INFO", "USER_INFO_MOBILE", "");
            ((LoginActivity) getParentActivity()).setPhone(mobile);
        }

        // Same rule as the watcher below: disabled background with no phone, active background
        // otherwise.
        loginButton.setBackgroundResource(TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhone())
                ? R.drawable.shape_button_disable : R.drawable.selector_button_bg);

        // The text is set before the watcher is attached, so the background above is chosen
        // from the prefilled phone.
        phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
        // Puts the cursor at the end of the phone, e.g. position 11 for an 11-digit number.
        phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Changes the background only. Login stays tappable either way, and login()
                // rejects an empty phone itself.
                if (s.length() > 0) {
                    loginButton.setBackgroundResource(R.drawable.selector_button_bg);
                } else {
                    loginButton.setBackgroundResource(R.drawable.shape_button_disable);
                }
                ((LoginActivity) getParentActivity()).setPhone(s.toString());
            }
        });
        // Shows the stored country code with a plus sign, e.g. "+86" when nothing has been chosen.
        String phoneCode = (String) SpUtils.get(loginActivity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        areaCodeView.setText(TextUtils.concat("+", phoneCode));
        setClickListeners();

        ViewUtils.initEditText(phoneEdit);
        ViewUtils.initEditText(pwdEdit);
    }

    private void setClickListeners() {
        for (int clickId : clickIds) {
            getView().findViewById(clickId).setOnClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 选择国家
        if (id == R.id.tv_area_code_account) {
            openCountryPicker();
        }
        // 找回密码
        else if (id == R.id.tv_forget_pwd) {
            openGetBackPwd();

        }
        // 立即登录
        else if (id == R.id.tv_login_account) {
            login();
        }
        // 切换手机登录
        else if (id == R.id.tv_login_phone) {

            ((LoginActivity)getParentActivity()).getViewPager().setCurrentItem(0);

        }
        // 切换注册监听
        else if (id == R.id.tv_switch) {

            // The typed phone goes to registration as the "phone" extra, and the login screen is
            // closed.
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("phone",((LoginActivity)getActivity()).getPhone());

            getActivity().startActivity(intent);
           getActivity().finish();

        }

        // 返回键监听
        else if (id == R.id.back_image) {
            getActivity().finish();

        }
        // 密码框点击监听
        else if (id == R.id.rl_pwd_account || id == R.id.et_focus) {
            focusPwdInput();

        }
    }

    /**
     * showSoftInput opens the keyboard for the password field. The soft input mode below asks
     * for it visible.
     */
    private void focusPwdInput() {
        pwdEdit.setFocusable(true);
        pwdEdit.setFocusableInTouchMode(true);
        pwdEdit.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pwdEdit, 0);
        //设置软键盘的模式：SOFT_INPUT_STATE_VISIBLE  显示软键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    private void login() {
        // Phone is checked before password, so with both empty only the phone message is shown.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(loginActivity, R.string.login_name_desc);
            return;
        }
        String password = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(loginActivity, R.string.register_set_psw_hint);
            return;
        }
        // loginActivity is the host cast in onFirstCreate.
        loginActivity.loginWithPassword(phone, password, true);
    }


    /**
    *
    *@describe 跳转找回密码
    */
    private void openGetBackPwd() {
        Intent intent = new Intent(getParentActivity(), GetBackPwdActivity.class);
        // The current text arrives in GetBackPwdActivity as presetPhone, which prefills its phone
        // field.
        intent.putExtra("phone", phoneEdit.getText().toString());
        startActivity(intent);
    }

    /**
     *@describe 选择国家码
     */
    private void openCountryPicker() {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with request code 544.
        startActivityForResult(new Intent(getActivity(), ChooseCountryActivity.class), 544);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps the low 16 bits, so 544 (0x220) still matches if higher bits are set, e.g.
        // 0x10220 & 0xffff = 0x220.
        switch (requestCode & 0xffff) {
            case 544:
                if (resultCode == Activity.RESULT_OK) {
                    // The new code is read from the preference the picker writes, not from the
                    // result Intent.
                    String phoneCode = (String) SpUtils.get(loginActivity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
                    areaCodeView.setText(TextUtils.concat("+", phoneCode));
                }
                break;
            default:
                break;
        }
    }
}
