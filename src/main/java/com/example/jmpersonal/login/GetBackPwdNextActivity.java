/*
 * Runs the second step of password recovery: it takes a new password and sends it with the phone
 * number from the "mobile" extra set by GetBackPwdActivity. On success it opens the success
 * screen, logs out the current user through UserManager, and finishes. The "from" extra is also
 * read here.
 */
package com.example.jmpersonal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.ui.login.activity.GetBackPwdSuccessActivity;
import com.brarevio.loginpersonal.ui.login.api.LoginManager;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.example.jmpersonal.R;

public class GetBackPwdNextActivity extends BaseActivity implements View.OnClickListener {

 EditText newPwdEdit;
 Button pwdClearButton;
    private String mobile;
    private String newPwd;
    private String fromPage;

    /**
     * Each id here gets this activity as its click listener in bindClickListeners, and onClick
     * tells them apart by id.
     */
    int[] clickIds = {
            R.id.head_view_back_image,
            R.id.tv_sure
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_back_pwd_next);

        // Fields must be found first, because setUpViews uses newPwdEdit and pwdClearButton.
        findViews();
        setTranslucentStatus(false);

        bindClickListeners();
        setUpViews();

        fromPage = getIntent().getStringExtra("from");
        // Read after setUpViews. mobile is only used when the confirm button is pressed.
        mobile = getIntent().getStringExtra("mobile");
    }


    private void bindClickListeners() {
        for (int clickId : clickIds) {
            findViewById(clickId).setOnClickListener(this);
        }
    }

    private void findViews() {
        newPwdEdit = findViewById(R.id.et_new_pwd);
        pwdClearButton = findViewById(R.id.pwd_clear);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // 返回
        if (id == R.id.head_view_back_image) {
            finish();
        }
        // 确定
        else if (id == R.id.tv_sure) {
            submitNewPassword();
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // Ties the clear button to the password field's content.
        ViewUtils.bindClearButton(newPwdEdit, pwdClearButton);
    }

    // 确定
    public void submitNewPassword() {
        // Bound to tv_sure. On success the success screen is started, then
        // the current user is logged out and this screen finishes.
        newPwd = newPwdEdit.getText().toString();
        // The password is sent as typed, with no local checks; any error is left to the default
        // handling of request.
        request(LoginManager.getInstance().resetPassword(mobile, newPwd, this), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent(GetBackPwdNextActivity.this, GetBackPwdSuccessActivity.class);
                startActivity(intent);
                // Logout runs after the success screen is started, so that screen opens even if
                // the user had been signed in.
                UserManager.getInstance().logout(GetBackPwdNextActivity.this);
                finish();
            }
        });
    }
}
