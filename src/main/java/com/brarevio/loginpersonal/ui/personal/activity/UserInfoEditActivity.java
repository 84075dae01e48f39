/*
 * Lets the user edit one text field of their profile (real name, email or nickname), chosen by the
 * "from" intent extra and prefilled from the "value" extra. onCreate reads both extras, then
 * setupEditText prepares the field from them and setupHeader wires the header's Save button. On
 * Save, the current mode picks a validation path, and valid text is put alone into the shared
 * params map and sent through UserManager.updateUcenter via the base class request. On success the
 * activity shows a toast, starts reloadUser to fetch and store the fresh profile, returns
 * RESULT_OK and finishes.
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

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;

import java.util.HashMap;
import java.util.regex.Pattern;

public class UserInfoEditActivity extends BaseActivity {
    /**
     * The mode constants are string resource ids, so one value is both compared against the "from"
     * extra and shown through getString as the header title and input hint.
     */
    public static final int FROM_NAME = R.string.user_name_text;
    public static final int FROM_EMAIL = R.string.user_email_text;
    public static final int FROM_NICKNAME = R.string.user_nickname_text;
    private String TAG = UserInfoEditActivity.class.getSimpleName();
    private EditText editText;
    /**
     * Holds one of the three FROM_ ids; any other value matches no branch in the Save click, so
     * nothing is sent.
     */
    private int fromType;
    private UserVo user;


    private String initialValue;
    /**
     * Reused by every save; each branch clears it first so exactly one field key goes to the
     * server.
     */
    HashMap<String,String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.log(TAG,"onCreate() enter");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_edit_layout);

        // A missing "from" extra falls back to FROM_NAME. fromType must be set before
        // setupEditText and setupHeader run, because both read it.
        fromType = getIntent().getIntExtra("from", FROM_NAME);
        initialValue = getIntent().getStringExtra("value");
        setupEditText();
        setupHeader();

    }

    private void setupHeader() {
        TextView title = ((TextView) findViewById(R.id.head_title));
        title.setTextColor(getResources().getColor(R.color.color_333));
        // Because fromType is a string id, the title shows the field's label, e.g. the name label
        // in name mode.
        title.setText(getString(fromType));

        final View layout = findViewById(R.id.head_right_layout);
        TextView rightText = ((TextView) findViewById(R.id.head_right));

        rightText.setText(getString(R.string.save));

        // Each of the three branches reads the text, validates it and sends a single-key update;
        // only the key and the checks differ.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == FROM_NAME) {
                    String text = editText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(UserInfoEditActivity.this, getString(R.string.realname_hint));
                    } else if (!isValidName(text)) {
                        ToastUtils.show(UserInfoEditActivity.this, R.string.name_modify_tip);
                    } else {

                        params.clear();
                        params.put("realname", text);
                        // The request result is ignored; reaching onSuccess is what counts as a
                        // saved edit.
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.show(UserInfoEditActivity.this,"编辑成功");
                                // reloadUser is only started here; setResult and finish follow at
                                // once without waiting for the profile fetch.
                                reloadUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });



                    }

                } else if (fromType == FROM_EMAIL) {
                    String text = editText.getText().toString();

                    if (TextUtils.isEmpty(text)) {// 邮箱为空
                        ToastUtils.show(UserInfoEditActivity.this, R.string.email_hint);
                    } else if (!isValidEmail(text)) {// 邮箱不合法
                        ToastUtils.show(UserInfoEditActivity.this, R.string.email_err);
                    } else {
                        params.clear();
                        params.put("email",text);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.show(UserInfoEditActivity.this,"编辑成功");

                                reloadUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }

                } else if (fromType == FROM_NICKNAME) {
                    String text = editText.getText().toString();

                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(UserInfoEditActivity.this, R.string.user_nickname_hint);
                    } else {
                        params.clear();
                        params.put("nickname",text);
                        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.show(UserInfoEditActivity.this,"编辑成功");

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
                // Any other editor action returns false, so the framework's default handling still
                // applies to it.
                return false;
            }
        });
        editText.setHint(getString(fromType));
        if (fromType == FROM_EMAIL) {
            // Only email mode switches the field to an email input type; name and nickname keep
            // the layout's own input type.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        if (!TextUtils.isEmpty(initialValue)) {
            editText.setText(initialValue);
        }
        // Places the cursor after any prefilled text; with no initial value the length is 0 and
        // the cursor sits at the start.
        editText.setSelection(editText.getText().length());

    }

    /**
     * The pattern is compiled on every call. matches() requires the entire string to fit: word
     * runs optionally joined by -, + or . before the @, and after it word runs joined by - or .
     * with at least one dotted part.
     */
    private boolean isValidEmail(String email) {
        Pattern emailer = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        return emailer.matcher(email).matches();
    }

    // letters, digits and CJK characters only
    private boolean isValidName(String name) {
        // The trailing * lets an empty string match, so callers must reject empty text first, as
        // the name branch does. Spaces and punctuation fail, e.g. "ab c" is rejected.
        Pattern nameP = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5]*");
        return nameP.matcher(name).matches();
    }

    /**
     * Fetches the current profile with getUcenter and, on success, keeps it in user and passes it
     * to UserManager.saveUserInfo for storage. Only the success path is handled here.
     */
    private void reloadUser() {
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public  void onSuccess(UserVo result) {
                user = result;
                UserManager.getInstance().saveUserInfo(user,UserInfoEditActivity.this);
            }
        });
    }
}
