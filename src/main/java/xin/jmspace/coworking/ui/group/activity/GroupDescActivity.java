/*
 * Edits an existing group's description. onCreate takes the GroupVo from the "group" extra and,
 * only when one is present, fills the header, the editor and a length counter and installs the
 * editor's listeners. Tapping Finish sends the trimmed text to SnsManager.updateGroup. Success
 * returns that text as the "desc" extra with RESULT_OK, and an error with code -3 closes the
 * screen with result code -3.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ViewUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.utils.AtOrReplyEditText;

/**
 * 群介绍
 */
public class GroupDescActivity extends NewBaseActivity{

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.group_desc)
    AtOrReplyEditText mGroupDesc;
    @Bind(R.id.group_desc_num)
    TextView mGroupDescNum;
    private GroupVo group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_desc);
        ButterKnife.bind(this);
        group = getIntent().getParcelableExtra("group");
        // Without a group the screen stays unfilled, and onCompleteClick then sends nothing.
        if (group == null) {
            return;
        }
        setUpViews();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText(R.string.group_desc);
        mHeadRight.setText(R.string.finish);
        mHeadRight.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
        // The current summary fills the editor before the text watcher is added, so the watcher
        // does not fire for it, and Finish state and the counter are set by hand here. Example: a
        // summary "Hello" enables Finish and counts 5, while a null summary disables it and counts
        // 0.
        mHeadRight.setEnabled(group.getGroupSummary() != null && group.getGroupSummary().length() > 0);
        mGroupDesc.setText(group.getGroupSummary());
        mGroupDescNum.setText(getString(R.string.group_desc_edit_num, group.getGroupSummary() == null ? 0 : group.getGroupSummary().length()));

        mGroupDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event is left unhandled; only an Enter key event is consumed.
                if (event == null) {
                    return false;
                }
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER:
                        return true;
                    default:
                        return false;
                }
            }
        });

        // 40 is passed as the editor's maximum length.
        ViewUtils.setMaxLength(mGroupDesc, 40);
        mGroupDesc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text enables Finish in the darker color, even text made only of
                // spaces. The counter shows the raw length before trimming.
                if (s.length() > 0) {
                    mHeadRight.setEnabled(true);
                    mHeadRight.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
                } else {
                    mHeadRight.setEnabled(false);
                    mHeadRight.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
                }
                mGroupDescNum.setText(getString(R.string.group_desc_edit_num, s.length()));

            }
        });
    }

    @OnClick(R.id.head_right)
    public void onCompleteClick() {

        if (group == null) {
            return;
        }
        // The same trimmed value is both sent to the server and returned to the caller as "desc".
        final String desc = mGroupDesc.getText().toString().trim();
        request(SnsManager.getInstance().updateGroup(group.getId(), null, null, desc), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                Intent intent = new Intent();
                intent.putExtra("desc", desc);
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public boolean handleError(HttpError error) {
                // The base handling runs first. Then code -3 closes the screen with result code
                // -3, and every error returns true whatever its code.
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
