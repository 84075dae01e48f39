/*
 * Lets a user log in with a phone number and password on one page of the LoginActivity pager. The
 * phone number lives in the activity through getPhone/setPhone. This page fills its field from
 * there when shown and writes every edit back, so both login pages show the same number. If the
 * activity has no number, doAlways takes the last stored mobile from the "USER_INFO" preferences.
 * It shows the stored calling code, and it wires the clear buttons and click handlers. Clicks lead
 * to the country chooser, password recovery, a switch to the other page, or activity.loginByPhone.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.activity.GetBackPwdActivity;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;

public class LoginAccountFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout passwordLayout;
    private EditText phoneEdit, passwordEdit;
    private TextView areaCodeView, forgetPwdView, loginButton, orView;
    private Button usernameClearButton;
    private Button passwordClearButton;
    /**
     * Assigned in onFirstCreate. doAlways, login and onActivityResult use it for preference reads
     * and toasts, so they need it set first.
     */
    LoginActivity activity;

    private void bindViews(View view) {
        passwordClearButton = view.findViewById(R.id.login_password_clear);
        usernameClearButton = view.findViewById(R.id.login_username_clear);
        areaCodeView = view.findViewById(R.id.tv_area_code_account);
        phoneEdit = view.findViewById(R.id.et_phone_number_account);
        passwordLayout = view.findViewById(R.id.rl_pwd_account);
        forgetPwdView = view.findViewById(R.id.tv_forget_pwd);
        passwordEdit = view.findViewById(R.id.et_pwd_account);
        loginButton = view.findViewById(R.id.tv_login_account);
        orView = view.findViewById(R.id.tv_or_account);
    }

    /**
     * Each id here gets this fragment as its click listener in bindClickListeners. onClick
     * branches on the same ids, so an id added here needs a matching branch there. tv_login_phone
     * is not held in a field; it is only looked up through getView().
     */
    int[] clickableViewIds = {R.id.tv_area_code_account, R.id.tv_forget_pwd, R.id.tv_login_account, R.id.tv_login_phone};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_account_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // The cast requires the host to be a LoginActivity; any other host throws
        // ClassCastException.
        activity = (LoginActivity) getParentActivity();
        ViewUtils.bindClearButton(phoneEdit, usernameClearButton);
        ViewUtils.bindClearButton(passwordEdit, passwordClearButton);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, while phoneEdit is still null. The
        // null check skips that case. Later calls refresh the field with whatever the other page
        // last wrote to the activity.
        if (isVisibleToUser && phoneEdit != null) {
            phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
            // Puts the cursor after the last digit. The length call requires getPhone to return a
            // non-null string.
            phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());
        }
    }

    @Override
    protected void doAlways() {
        super.doAlways();
        // Falls back to the stored mobile only when the activity has no number yet. The default ""
        // makes setPhone receive an empty string, not null, so the length calls below stay valid.
        if (TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhone())) {
            String phone = (String) SpUtils.get(activity, "USER_INFO",
                    "USER_INFO_MOBILE", "");
            ((LoginActivity) getParentActivity()).setPhone(phone);
        }


        // Only the background changes here and in the watcher below. Clicks still reach login(),
        // which does its own empty checks.
        loginButton.setBackgroundResource(R.drawable.shape_button_disable);

        phoneEdit.setText(((LoginActivity) getParentActivity()).getPhone());
        phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhone().length());

        // Each edit is written back to the activity, so switching to the other page shows the same
        // number.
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
                    loginButton.setBackgroundResource(R.drawable.selector_button_bg);
                } else {
                    loginButton.setBackgroundResource(R.drawable.shape_button_disable);
                }
                ((LoginActivity) getParentActivity()).setPhone(s.toString());
            }
        });

        // The calling code comes from preferences and defaults to "86". It is shown with a plus
        // sign, so "86" becomes "+86".
        String code = (String) SpUtils.get(activity, "USER_INFO",
                "USER_INFO_PHONE_CODE", "86");
        areaCodeView.setText(TextUtils.concat("+", code));
        // Looks each id up through getView(), so the fragment's view must already exist.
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
        // tv_login_phone moves the activity's pager to page 0.
        int i = v.getId();
        if (i == R.id.tv_area_code_account) {
            chooseCountry();

        } else if (i == R.id.tv_forget_pwd) {
            forgetPassword();

        } else if (i == R.id.tv_login_account) {
            login();

        } else if (i == R.id.tv_login_phone) {
            ((LoginActivity) getParentActivity()).getViewPager().setCurrentItem(0);

        }
    }

    /**
     * Checks the phone first, then the password. On the first empty value it shows a toast and
     * returns. Both values are passed untrimmed to activity.loginByPhone.
     */
    private void login() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(activity,
                    R.string.login_name_desc);
            return;
        }
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(activity, R.string.register_set_psw_hint);
            return;
        }
        activity.loginByPhone(phone, password, true);
    }

    /**
     * Hands the current phone text to the recovery screen as the "phone" extra, so it can be
     * prefilled there.
     */
    private void forgetPassword() {
        Intent intent = new Intent(getParentActivity(), GetBackPwdActivity.class);
        intent.putExtra("phone", phoneEdit.getText().toString());
        startActivity(intent);
    }

    private void chooseCountry() {
        Intent intent = new Intent(getActivity(), ChooseCountryActivity.class);
        // Request code 544 must match the check in onActivityResult.
        startActivityForResult(intent, 544);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code that arrives with higher bits set
        // still matches. For example, 0x10220 & 0xffff is 0x220, which is 544. The result intent
        // is not read: the label is refreshed from the stored USER_INFO_PHONE_CODE preference,
        // with the same "86" default.
        if ((requestCode & 0xffff) == 544 && resultCode == Activity.RESULT_OK) {
            String code = (String) SpUtils.get(activity, "USER_INFO",
                    "USER_INFO_PHONE_CODE", "86");
            areaCodeView.setText(TextUtils.concat("+", code));
        }
    }
}
