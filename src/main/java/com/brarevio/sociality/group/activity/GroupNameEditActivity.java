/*
 * Lets the user rename a group. The current name comes from the GroupVo passed in the intent and
 * fills an edit box. The save button in the header sends the trimmed text through
 * GroupRepository.updateGroup. On success the new name goes back to the caller under the "name"
 * extra with RESULT_OK. An error with code -3 ends the screen with result -3 instead.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.models.GroupVo;

public class GroupNameEditActivity extends BaseActivity implements View.OnClickListener{

    TextView      saveView;
    EditText nameEdit;
    private GroupVo group;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_name_edit_layout);
        this.group = getIntent().getParcelableExtra("groupVo");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.group_name_label);
        saveView = (TextView) findViewById(R.id.head_right);
        saveView.setText(getString(R.string.save));
        saveView.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.group_name_edit);
        if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
            nameEdit.setText(group.getGroupName());
        }
        // Puts the cursor after the prefilled name, or at 0 when nothing was filled in.
        nameEdit.setSelection(nameEdit.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Without a group there is no id to update, so the click does nothing.
        if (group == null) {
            return;
        }
        final String text = nameEdit.getText().toString().trim();
        // An all-whitespace entry such as "  \n " trims to empty and is refused with a hint toast.
        // Newlines inside the name, as in "a\nb", are kept and sent.
        if (TextUtils.isEmpty(text.replace("\n", ""))) {
            ToastUtils.show(this, R.string.group_name_hint);
            return;
        }
        request(GroupRepository.getInstance().updateGroup(group.getId(), text, null, null), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Intent data = new Intent();
                data.putExtra("name", text);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                if (error.getCode() == -3) {
                    setResult(-3);
                    finish();
                }
                return true;
            }
        });
    }
}
