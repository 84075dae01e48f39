/*
 * Lets the user type one custom tag of up to six characters and returns it to the calling
 * activity. The caller passes the tag type and three tag lists as Intent extras. On save, a name
 * that matches a removed custom tag is sent back as that UserTag under removeCustom, with no
 * server call. Otherwise the name must not repeat a tag in the other two lists and must pass
 * MoneyFormatter.isValid; the server then validates it for the tag type, and on success the name
 * is returned under customName.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.login.util.MoneyFormatter;

import java.util.ArrayList;

public class UserTagCustomActivity extends BaseActivity implements View.OnClickListener{

    TextView head_right;
    TextView tv_num_limit;
    EditText user_tag_custom_edit;

    LinearLayout head_right_layout;
    LinearLayout head_view_back;

    /**
     * Tag type taken from the Intent and sent with the server validation.
     */
    private String tagType;

    /**
     * onCreate replaces these lists with the Intent extras, and a missing extra leaves the field
     * null.
     */
    public ArrayList<UserTag> userTags  = new ArrayList<>();
    public ArrayList<UserTag> customTags = new ArrayList<>();
    /**
     * Tags the user removed earlier; saving one of these names restores that tag instead of
     * creating a new one.
     */
    private ArrayList<UserTag> removeCustom = new ArrayList<>();



    /**
     * This only puts the save button into its disabled state. It must run after
     * init().
     */
    private void disableSaveButton() {
        head_right.setText(R.string.save);
        head_right_layout.setClickable(false);
        head_right.setTextColor(getResources().getColor(R.color.color_999));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound by init before initEvent and disableSaveButton use them, and the
        // extras are read before setUpViews runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_tag_custom);

        init();
        initEvent();
        disableSaveButton();

        tagType = getIntent().getStringExtra("tagType");
        customTags = getIntent().getParcelableArrayListExtra("customUserTags");
        userTags = getIntent().getParcelableArrayListExtra("mUserTags");
        removeCustom = getIntent().getParcelableArrayListExtra("removeCustom");


        setUpViews();
    }

    private void initEvent() {
        head_view_back.setOnClickListener(this);
        head_right_layout.setOnClickListener(this);
    }

    private void init() {
        head_right = (TextView) findViewById(R.id.head_right);
        tv_num_limit = (TextView) findViewById(R.id.tv_num_limit);
        user_tag_custom_edit = (EditText) findViewById(R.id.user_tag_custom_edit);

        head_right_layout = (LinearLayout) findViewById(R.id.head_right_layout);
        head_view_back = (LinearLayout) findViewById(R.id.head_view_back);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        ViewUtils.showKeyboard(user_tag_custom_edit, this);
        // Caps the input at six characters, matching the /6 counter below.
        ViewUtils.setMaxLength(user_tag_custom_edit, 6);
        user_tag_custom_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter and the save state use the trimmed length, so '  ab ' shows 2/6 and
                // enables save, while text made only of spaces shows 0/6 and leaves save disabled.
                String nameStr = s.toString().trim();
                int nameLength = nameStr.length();
                tv_num_limit.setText(TextUtils.concat(String.valueOf(nameLength),"/6"));
                if (nameLength > 0){
                    head_right_layout.setClickable(true);
                    head_right.setTextColor(getResources().getColor(R.color.color_333));
                }else{
                    head_right_layout.setClickable(false);
                    head_right.setTextColor(getResources().getColor(R.color.color_999));
                }

            }
        });

    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_view_back) {
            finish();
        } else if (id == R.id.head_right_layout) {
            ViewUtils.hideSoftInput(user_tag_custom_edit, this);
            // The untrimmed text is used for every check below and for the returned name.
            String tagName = user_tag_custom_edit.getText().toString();


            // This runs before the duplicate test, so restoring a removed tag never reaches the
            // repeat message.
            for (UserTag userTag : removeCustom){
                if (TextUtils.equals(tagName, userTag.getTagName())){
                    Intent backIntent = new Intent();
                    backIntent.putExtra("removeCustom", userTag);
                    setResult(RESULT_OK, backIntent);
                    finish();
                    return;
                }
            }

            if (containsTag(tagName, userTags) || containsTag(tagName, customTags)){
                ToastUtils.show(this, getString(R.string.user_tag_isrepeat));
                return;
            }

            if (!MoneyFormatter.isValid(tagName)) {
                ToastUtils.show(this, getString(R.string.user_tag_isrepeat2));
                return;
            }

            if (!TextUtils.isEmpty(tagName)) {
                saveCustomTag(tagName);
            }
        }
    }

    /**
     * A null list counts as containing nothing, and names are compared exactly, including case and
     * spaces.
     */
    private boolean containsTag(String tagName, ArrayList<UserTag> tags){

        if (tags == null){
            return false;
        }

        for (UserTag userTag : tags){
            if (TextUtils.equals(userTag.getTagName(), tagName)){
                return true;
            }
        }

        return false;
    }

    /**
     * Only a successful validateSelfTag response returns the name under customName and closes the
     * screen; finish is not called anywhere else in this callback.
     */
    public void saveCustomTag(final String name) {
        request(UserManager.getInstance().validateSelfTag(name,tagType), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Intent intent = new Intent();
                intent.putExtra("customName", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
