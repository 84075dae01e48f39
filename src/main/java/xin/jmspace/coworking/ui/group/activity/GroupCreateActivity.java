/*
 * Lets the user name a new group, pick members and create it. onCreate binds the views, then sets
 * up the header with Finish disabled, the name field and the member list. Typing a name re-enables
 * Finish. Tapping add-member opens GroupAddMemberActivity with the adapter's current users, and
 * the "filterUser" list it returns is deduplicated into selectUserList and handed to the adapter.
 * Finish reads the name and the adapter's user ids, sends them through SnsManager.addGroup and, on
 * success, reports RESULT_OK and closes.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.group.adapter.GroupCreateAdapter;

/**
 * 创建群组
 */

public class GroupCreateActivity extends NewBaseActivity {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_back_sign)
    TextView headBackSign;
    @Bind(R.id.head_right)
    TextView headRight;
    @Bind(R.id.et_group_name)
    EditText etGroupName;
    @Bind(R.id.group_create_rv)
    RecyclerView groupCreateRv;
    @Bind(R.id.head_right_layout)
    LinearLayout head_right_layout;
    @Bind(R.id.group_create_size_limit)
    TextView groupCreateSizeLimit;
    private GroupCreateAdapter mAdapter;

    /**
     * Members picked in the picker's last return. A user already present, judged by
     * UserVo.equals, is not added twice.
     */
    private ArrayList<UserVo> selectUserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        // Binding must come before initHeader, which reads the bound fields and undoes the
        // clickability that attaching the Finish listener turns on.
        ButterKnife.bind(this);
        initHeader();
        initNameInput();
        setupRecyclerView();

    }

    private void initNameInput() {
        etGroupName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Finish is live only while the name is non-empty. Typing "abc" makes the header
                // layout clickable, gives the button the active color and fills the counter with
                // "3"; clearing the field reverts all three.
                if (s != null && s.length() > 0) {

                    head_right_layout.setClickable(true);
                    headRight.setTextColor(getResources().getColor(R.color.login_btn_normal));
                    groupCreateSizeLimit.setText(getString(R.string.group_create_size_limit, String.valueOf(s.length())));

                } else {
                    head_right_layout.setClickable(false);
                    headRight.setTextColor(getResources().getColor(R.color.rent_hour_order_price_text));
                    groupCreateSizeLimit.setText("");
                }
            }
        });

        etGroupName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event maps to KEYCODE_UNKNOWN and is left unhandled. Only an Enter key
                // event is consumed, so Enter does not trigger the field's default action.
                switch (event == null ? KeyEvent.KEYCODE_UNKNOWN : event.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER:
                        return true;
                    default:
                        return false;
                }

            }
        });

        // 20 is passed as the name field's maximum length.
        ViewUtils.setMaxLength(etGroupName, 20);
    }


    private void setupRecyclerView() {
        mAdapter = new GroupCreateAdapter(this);
        groupCreateRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        groupCreateRv.setAdapter(mAdapter);

    }

    private void initHeader() {
        headTitle.setText(getString(R.string.group_create));
        headBackSign.setVisibility(View.GONE);
        headRight.setText(R.string.finish);
        // Finish starts disabled and gray because the name field starts empty; the name watcher
        // turns it on once text appears.
        head_right_layout.setClickable(false);
        headRight.setTextColor(getResources().getColor(R.color.rent_hour_order_price_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the shown members untouched. On RESULT_OK the picker's
        // returned selection replaces what the adapter shows.
        if (resultCode == RESULT_OK) {
            ArrayList<UserVo> users = data.getExtras().getParcelableArrayList("filterUser");
            users = mergeSelectedUsers(users);

            // When the pick came back empty, mergeSelectedUsers yields null and that null is what
            // the adapter receives.
            mAdapter.setUsers(users);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The picker returns the whole selection, so selectUserList becomes those users and is
     * returned. Null or empty input empties selectUserList and returns null.
     */
    private ArrayList<UserVo> mergeSelectedUsers(ArrayList<UserVo> users) {

        selectUserList.clear();
        if (users == null || users.isEmpty()) {
            return null;
        }

        // Example: a returned list [A, B, A] leaves selectUserList as [A, B], because the second A
        // equals one already kept.
        for (UserVo user : users) {
            if (selectUserList.contains(user)) {
                continue;
            }
            selectUserList.add(user);
        }


        return selectUserList;
    }

    @OnClick(R.id.head_right_layout)
    public void onRightClick() {

        // The name is sent as typed, without trimming. This click can only arrive by touch while
        // the name is non-empty, because the watcher controls whether the layout is clickable.
        String groupName = etGroupName.getText().toString();
        // Only a success handler is given here: it shows a toast, returns RESULT_OK with no data
        // and closes the screen. Failures get ResponseCallback's own handling.
        request(SnsManager.getInstance().addGroup(groupName, collectMemberIds()),Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(GroupCreateActivity.this,R.string.group_list_create_success);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick(R.id.add_group_member)
    public void onAddMemberClick(View view) {
        Intent intent = new Intent(GroupCreateActivity.this, GroupAddMemberActivity.class);
        // The adapter's current users are passed as "selected", and 10086 is the request code
        // under which the result comes back to onActivityResult.
        intent.putParcelableArrayListExtra("selected", mAdapter.getUsers());
        startActivityForResult(intent, 10086);
    }

    private ArrayList<String> collectMemberIds() {

        // With no user list in the adapter, null is sent as the member list rather than an empty
        // one. Otherwise each user's id becomes a string, so ids 7 and 12 become ["7", "12"].
        if (mAdapter.getUsers() == null) {
            return null;
        }

        ArrayList<String> ids = new ArrayList<>();

        for (UserVo user : mAdapter.getUsers()) {
            ids.add(String.valueOf(user.getId()));
        }

        return ids;
    }
}
