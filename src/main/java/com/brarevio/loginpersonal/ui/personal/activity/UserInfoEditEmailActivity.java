/*
 * Lets the user edit their real name, email or nickname, selected by the "from" extra and
 * prefilled from "value", in the user_info_edit_email_layout screen, and asks ViewUtils to show
 * the keyboard as soon as the field is found. onCreate reads the extras, then setupEditText and
 * setupHeader prepare the field and the Save button. Save validates the text for the current mode,
 * sends it as one key through UserManager.updateUcenter, and on success toasts, starts reloadUser,
 * returns RESULT_OK and finishes.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;

import java.util.HashMap;
import java.util.regex.Pattern;

public class UserInfoEditEmailActivity extends BaseActivity {
    /**
     * These ids are string resources: they are matched against the "from" extra and also rendered
     * as the title and hint.
     */
    public static final int FROM_NAME = R.string.user_name_text;
    public static final int FROM_EMAIL = R.string.user_email_text;
    public static final int FROM_NICKNAME = R.string.user_nickname_text;
    /**
     * A fixed literal, so log lines from this screen carry the tag "UserInfoEditActivity".
     */
    private String TAG = "UserInfoEditActivity";
    private EditText editText;
    /**
     * Only the three FROM_ values lead anywhere on Save; an unknown id leaves the click doing
     * nothing.
     */
    private int fromType;
    private UserVo user;


    private String initialValue;
    /**
     * Shared across saves and cleared before each put, so a request never carries a key left from
     * an earlier attempt.
     */
    HashMap<String,String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.log(TAG,"onCreate() enter");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_edit_email_layout);

        // FROM_NAME is the default when the extra is absent; the two setup calls below depend on
        // fromType already being set.
        fromType = getIntent().getIntExtra("from", FROM_NAME);
        initialValue = getIntent().getStringExtra("value");
        setupEditText();
        setupHeader();

    }

    private void setupHeader() {
        TextView title = (TextView) findViewById(R.id.head_title);
        title.setTextColor(getResources().getColor(R.color.color_333));
        // getString on the mode id gives the field label used as the screen title.
        title.setText(getString(fromType));

        final View layout = findViewById(R.id.head_right_layout);
        TextView rightText = ((TextView) findViewById(R.id.head_right));

        rightText.setText(getString(R.string.save));

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == FROM_NAME) {
                    String text = editText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(UserInfoEditEmailActivity.this, getString(R.string.realname_hint));
                    } else if (!isValidName(text)) {
                        ToastUtils.show(UserInfoEditEmailActivity.this, R.string.name_modify_tip);
                    } else {

                        params.clear();
                        params.put("realname", text);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.show(UserInfoEditEmailActivity.this,"编辑成功");
                                // The profile refresh runs without being awaited; the result is
                                // set and the activity closes straight after starting it.
                                reloadUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });



                    }

                } else if (fromType == FROM_EMAIL) {
                    String text = editText.getText().toString();

                    if (TextUtils.isEmpty(text)) {// 邮箱为空
                        ToastUtils.show(UserInfoEditEmailActivity.this, R.string.email_hint);
                    } else if (!isValidEmail(text)) {// 邮箱不合法
                        ToastUtils.show(UserInfoEditEmailActivity.this, R.string.email_err);
                    } else {
                        params.clear();
                        params.put("email",text);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.show(UserInfoEditEmailActivity.this,"编辑成功");
                                reloadUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }

                } else if (fromType == FROM_NICKNAME) {
                    String text = editText.getText().toString();

                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(UserInfoEditEmailActivity.this, R.string.user_nickname_hint);
                    } else {
                        params.clear();
                        params.put("nickname",text);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.show(UserInfoEditEmailActivity.this,"编辑成功");
                                reloadUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }
                }
            }
        });


    }

    private void setupEditText() {
        editText = (EditText) findViewById(R.id.user_info_edit);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // swallow the enter key; soft keyboard actions come without an event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                // Actions other than a hardware Enter fall through with false and keep their
                // normal behavior.
                return false;
            }
        });

        // Asks ViewUtils to show the keyboard for editText right after it is found, before its
        // hint, input type and text are set.
        ViewUtils.showKeyboard(editText, this);

        editText.setHint(getString(fromType));
        // Email mode alone gets an email input type; other modes keep whatever the layout
        // declares.
        if (fromType == FROM_EMAIL) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        if (!TextUtils.isEmpty(initialValue)) {
            editText.setText(initialValue);
        }
        // Puts the cursor at the end of the prefilled value; with nothing prefilled it sits at
        // position 0.
        editText.setSelection(editText.getText().length());

    }

    private boolean isValidEmail(String email) {
        // The pattern is recompiled on every call and must cover the whole input: word runs joined
        // by -, + or . before the @, then word runs joined by - or . ending in at least one dotted
        // part.
        Pattern emailer = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        return emailer.matcher(email).matches();
    }

    // letters, digits and CJK characters only
    private boolean isValidName(String name) {
        // Matches zero or more allowed characters, so "" passes; a space or symbol anywhere, as in
        // "ab-c", fails.
        Pattern nameP = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5]*");
        return nameP.matcher(name).matches();
    }

    /**
     * Requests the profile with getUcenter; on success it stores the result in user and saves it
     * through UserManager.saveUserInfo. No failure handling is set here.
     */
    private void reloadUser() {
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public  void onSuccess(UserVo result) {
                user = result;
                UserManager.getInstance().saveUserInfo(user,UserInfoEditEmailActivity.this);
            }
        });
    }
}
