/*
 * Before creating, the name box must hold text, which enables finish and updates a length counter.
 * Adding members opens GroupAddMemberActivity in create mode with the current members preselected,
 * and its RESULT_OK reply replaces the list through mergeMembers. Finish sends the name and the
 * member ids in one createGroup request and closes with RESULT_OK on success. A long press on a
 * member asks for confirmation and then removes that member from the shared list.
 */
package com.brarevio.sociality.group.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.adapter.GroupCreateAdapter;

import java.util.ArrayList;

/**
 * Collects a group name and a member list, then creates the group. members holds the users picked
 * in GroupAddMemberActivity's last return.
 */
public class GroupCreateActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    EditText groupNameEdit;
    RecyclerView memberListView;
    TextView backText,finishText,sizeLimitText;
    LinearLayout finishLayout;

    private GroupCreateAdapter memberAdapter;
    private ArrayList<UserVo> members =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);

        setUpViews();
        initNameInput();

        initAdapter();

    }

    @Override
    public void setUpViews() {

        backText = (TextView) findViewById(R.id.head_back_sign);
        finishText = (TextView) findViewById(R.id.head_right);
        groupNameEdit = (EditText) findViewById(R.id.et_group_name);
        memberListView = (RecyclerView) findViewById(R.id.group_create_rv);
        finishLayout = (LinearLayout) findViewById(R.id.head_right_layout);
        sizeLimitText = (TextView) findViewById(R.id.group_create_size_limit);

        setTitleRes(R.string.group_create);

        backText.setVisibility(View.GONE);
        finishText.setText(R.string.finish);

        // Finish starts unclickable and becomes usable only once the name is non-empty.
        finishLayout.setClickable(false);
        finishText.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));

        int[] mId;
        mId = new int[]{R.id.head_right_layout,
                R.id.add_group_member};
        for (int i : mId) {
            findViewById(i).setOnClickListener(this);
        }
        // Repeated because View.setOnClickListener in the loop above makes the layout clickable
        // again.
        finishLayout.setClickable(false);

    }

    private void initNameInput() {

        ViewUtils.setMaxLength(groupNameEdit, 20);

        groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty name disables finish and blanks the counter. Otherwise the length fills
                // the format string, so typing "abc" passes "3".
                if (s == null || s.length() <= 0) {
                    finishLayout.setClickable(false);
                    finishText.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
                    sizeLimitText.setText("");
                } else {
                    finishLayout.setClickable(true);
                    finishText.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
                    sizeLimitText.setText(getString(R.string.group_create_size_limit, String.valueOf(s.length())));
                }
            }
        });
    }

    private void initAdapter() {

        memberAdapter = new GroupCreateAdapter();
        memberAdapter.setOnItemClickListener(this);
        memberListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        memberListView.setAdapter(memberAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, and requestCode is not checked. The "filterUser" list is the
        // picker's full create-mode selection.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            final ArrayList<UserVo> mFilterUser = bundle.getParcelableArrayList("filterUser");
            // An empty pick makes mergeMembers return null, so the adapter has no items, and
            // collectMemberIds then returns null.
            memberAdapter.setItems(mergeMembers(mFilterUser));
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The picker returns the whole selection, so members becomes the picked users, skipping any
     * already present (by equals), and that same list is returned. The adapter and the long-click
     * removal therefore share it. Null or empty input empties members and returns null.
     */
    private ArrayList<UserVo> mergeMembers(ArrayList<UserVo> filterUser) {

        members.clear();
        if (filterUser == null || filterUser.isEmpty()) {
            return null;
        }

        for (UserVo user : filterUser) {
            if (members.contains(user)) {
                continue;
            }
            members.add(user);
        }

        return members;
    }

    private void submitCreate(){
        // The name is sent untrimmed, exactly as typed.
        final String s = groupNameEdit.getText().toString();
        request(GroupRepository.getInstance().createGroup(s,collectMemberIds()), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(GroupCreateActivity.this,R.string.group_list_create_success);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void openAddMember() {
        Intent intent = new Intent(this, GroupAddMemberActivity.class);
        // Current members are passed as "selected" only when there are any, so the picker starts
        // with them already checked. Otherwise the picker builds its own empty list.
        if (memberAdapter.getItems() != null && memberAdapter.getItems().size() > 0) {
            intent.putParcelableArrayListExtra("selected", new ArrayList<UserVo>(memberAdapter.getItems()));
        }
        intent.putExtra("searchAll", true);
        intent.putExtra("isCteate", true);
        // "isCteate" makes the picker return the selection instead of calling the server.
        startActivityForResult(intent, 10086);
    }

    private ArrayList<String> collectMemberIds(){
        // Returns null while the adapter has no items, such as before any pick. Otherwise it
        // returns the member ids as strings in list order.
        ArrayList<String> list=null;
        if(memberAdapter.getItems()==null){
            return list;
        }else{
            list=new ArrayList<>();
        }

        for(UserVo userVo:memberAdapter.getItems()){
            list.add(String.valueOf(userVo.getId()));
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_right_layout) {
            submitCreate();
        } else if (v.getId() == R.id.add_group_member) {
            openAddMember();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onItemLongClick(final int position) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.group_member_del))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position indexes members, the same list the adapter shows after a pick, so
                // removing from it and notifying refreshes the rows.
                members.remove(members.get(position));
                memberAdapter.notifyDataSetChanged();
            }
        }).show();
        return true;
    }
}
