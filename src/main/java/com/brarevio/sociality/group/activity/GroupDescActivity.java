/*
 * Edits a group's summary. The screen shows the current summary and a character counter and
 * enables finish while the box has text. Finish sends the trimmed text through updateGroup and
 * returns it as "desc" with RESULT_OK. When no "group" extra is present, onCreate stops before
 * setUpViews, and onClick also returns early for a null group.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.AtOrReplyEditText;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.models.GroupVo;

public class GroupDescActivity extends BaseActivity implements View.OnClickListener {

    AtOrReplyEditText descEdit;
    TextView descNumText,confirmButton;

    private GroupVo group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_desc);

        group = getIntent().getParcelableExtra("group");

        if(group==null){
            return;
        }

        setUpViews();

    }

    @Override
    public void setUpViews() {

        confirmButton = (TextView) findViewById(R.id.head_right);
        descEdit = (AtOrReplyEditText) findViewById(R.id.group_desc);
        descNumText = (TextView) findViewById(R.id.group_desc_num);

        setTitleRes(R.string.group_desc);
        confirmButton.setText(R.string.finish);
        // The button starts gray, yet it is enabled whenever a summary already exists. The color
        // and the enabled state only match after the first edit.
        confirmButton.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(group.getGroupSummary() != null && group.getGroupSummary().length() > 0);

        // The existing summary is set before the length limit and the watcher are attached, so
        // this fill does not run the watcher.
        descEdit.setText(group.getGroupSummary());
        // A null summary counts as 0 characters.
        descNumText.setText(getString(R.string.group_desc_edit_num,group.getGroupSummary()== null ? 0:group.getGroupSummary().length()));

        ViewUtils.setMaxLength(descEdit, 40);

        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character enables finish, including spaces. Because the text is trimmed on
                // submit, a spaces-only entry is sent as "".
                if(s.length()>0){
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
                }else{
                    confirmButton.setEnabled(false);
                    confirmButton.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
                }

                descNumText.setText(GroupDescActivity.this.getString(R.string.group_desc_edit_num,s.length()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(group==null){
            return;
        }

        final String desc = descEdit.getText().toString().trim();
        // Only the id and the new description are passed. The two middle arguments are null.
        request(GroupRepository.getInstance().updateGroup(group.getId(),null,null,desc), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

                Intent intent =new Intent();
                intent.putExtra("desc",desc);
                setResult(RESULT_OK,intent);
                finish();

            }

            @Override
            public boolean handleError(HttpError error) {
                // After the base handling, error code -3 closes the screen with -3 as the result
                // code. Every error is reported as handled.
                super.handleError(error);
                if (error.getCode() == -3){
                    setResult(-3);
                    finish();
                }
                return true;
            }
        });
    }
}
