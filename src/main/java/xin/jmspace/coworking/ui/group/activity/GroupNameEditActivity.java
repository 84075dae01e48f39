/*
 * Lets the user rename a group. The current name from the "groupVo" extra fills the edit field,
 * and tapping save sends the trimmed new name to the server with updateGroup. On success, the new
 * name goes back to the caller under "name" with RESULT_OK. An error with code -3 instead ends the
 * screen with result -3.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.group.models.GroupVo;

/**
 * 编辑群名称
 */
public class GroupNameEditActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView  headTitle;
    @Bind(R.id.head_right)
     TextView  headRight;
    @Bind(R.id.group_name_edit)
     EditText groupNameEdit;
    private GroupVo group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_name_edit_layout);
        group = getIntent().getParcelableExtra("groupVo");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        headRight.setText(getString(R.string.save));
        headTitle.setText(getString(R.string.group_name_label));
            // With no group or an empty name, the field keeps its layout default.
            if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                groupNameEdit.setText(group.getGroupName());
            }
        // Puts the cursor after the last character, whether the field was prefilled or left empty.
        groupNameEdit.setSelection(groupNameEdit.getText().length());
    }

    /**
     * 修改群名称
     */
    @OnClick(R.id.head_right)
    public void onClick() {
        // Without a group there is no id to update, so the save tap does nothing.
        if (group == null) {
            return;
        }
        final String name = groupNameEdit.getText().toString().trim();
        // An empty name shows the hint text as a toast and sends no request.
        if (TextUtils.isEmpty(name.replace("\n",""))) {
            ToastUtils.show(GroupNameEditActivity.this, R.string.group_name_hint);
            return;
        }
        // name is final so the success callback returns exactly the text that was sent.
        request(SnsManager.getInstance().updateGroup(group.getId(), name, null, null), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                // The base handling runs for every error. Code -3 also closes the screen with
                // result -3, the same code GroupMemberListActivity passes upward.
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
