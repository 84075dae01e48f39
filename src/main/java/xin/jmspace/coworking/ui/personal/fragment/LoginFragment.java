/*
 * Password login screen hosted by LoginActivity: it prefills the phone number and country code
 * from the USER_INFO preferences, checks that name and password are non-empty, then hands both to
 * LoginActivity.loginWithPassword. It also opens the password recovery screen, starts
 * ChooseCountryActivity and rereads the saved code when that returns RESULT_OK, and reports the
 * login button's bottom edge through CountProvider. loginActivity is set in onFirstCreate, and
 * doAlways and the click handlers rely on it being set.
 */
package xin.jmspace.coworking.ui.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.api.CountProvider;
import com.example.jmpersonal.login.GetBackPwdActivity;
import com.example.jmpersonal.login.LoginActivity;

import xin.jmspace.coworking.R;
import cn.lanlarex.www.utils.ViewUtils;

/**
 * Password login form. getBottomInWindow reports the window y position of the login button's bottom edge.
 */
public class LoginFragment extends BaseFragment implements CountProvider {

    @Bind(R.id.login_username)
    EditText mLoginUsername;
    @Bind(R.id.login_username_clear)
    Button mLoginUsernameClear;
    @Bind(R.id.login_password)
    EditText mLoginPassword;
    @Bind(R.id.login_password_clear)
    Button mLoginPasswordClear;
    @Bind(R.id.login)
    TextView mLogin;
    @Bind(R.id.login_find_psw)
    TextView mLoginFindPsw;
    @Bind(R.id.choose_country_code)
    TextView mChooseCountryCode;

    private LoginActivity loginActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(256);

        View view = initView(inflater, container, R.layout.fragment_login);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // The cast assumes the host is a LoginActivity; any other host throws ClassCastException
        // here.
        loginActivity = (LoginActivity) getActivity();
        ViewUtils.bindClearButton(mLoginUsername, mLoginUsernameClear);
        ViewUtils.bindClearButton(mLoginPassword, mLoginPasswordClear);
    }

    @Override
    protected void doAlways() {
        // Prefills the last saved mobile number, or an empty field when none is stored, and moves
        // the cursor to the end of it.
        String phone = (String) SpUtils.get(loginActivity, "USER_INFO",
                "USER_INFO_MOBILE", "");
        mLoginUsername.setText(phone);
        mLoginUsername.setSelection(mLoginUsername.getText().length());

        // The dialling code defaults to 86 when none is saved and is shown with a leading plus, so
        // a stored 86 displays as +86.
        String code = (String) SpUtils.get(loginActivity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        mChooseCountryCode.setText(TextUtils.concat("+", code));
    }

    @OnClick(R.id.login)
    public void onLoginClick() {
        String loginName = mLoginUsername.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so a name of spaces passes; each
        // empty field shows its own toast and stops before any login call.
        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.show(loginActivity, R.string.login_name_desc);
            return;
        }
        String pwd = mLoginPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(loginActivity, R.string.login_psw_hint);
            return;
        }
        loginActivity.loginWithPassword(loginName, pwd, true);

    }

    @OnClick(R.id.login_find_psw)
    public void onFindClick() {
        Intent i = new Intent(loginActivity, GetBackPwdActivity.class);
        // Passes this class's full name under the from extra.
        i.putExtra("from", LoginFragment.class.getName());
        startActivity(i);
    }

    // Returns the y position of the login button's bottom edge in the window
    @Override
    public int getBottomInWindow() {
        // Returns 0 before the view is created or after it is destroyed.
        if (getView() == null)
            return 0;
        // Falls back to a direct lookup when the bound field is null but the view still exists,
        // for example after unbind.
        if (mLogin == null)
            mLogin = (TextView) getView().findViewById(R.id.login);
        int[] loc = new int[2];
        mLogin.getLocationInWindow(loc);
        // getLocationInWindow fills x then y of the top-left corner; adding the height gives the
        // bottom edge, e.g. top 900 and height 120 return 1020.
        return loc[1] + mLogin.getHeight();
    }
    @OnClick(R.id.choose_country_code_layout)
    public void onClick() {
        Intent intent = new Intent(getActivity(), ChooseCountryActivity.class);
        // 544 is the request code that onActivityResult matches below.
        startActivityForResult(intent, 544);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Masking to the low 16 bits keeps the match working even if upper bits carry a fragment
        // index: 0x10220 masks to 0x220, which is 544.
        if ((requestCode & 0xffff) == 544 && resultCode == Activity.RESULT_OK) {
            // The new code is read back from preferences and the returned Intent data is not used,
            // so the display only changes if ChooseCountryActivity saved the code before
            // returning.
            String code = (String) SpUtils.get(loginActivity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
            mChooseCountryCode.setText(TextUtils.concat("+", code));
        }
    }
}
