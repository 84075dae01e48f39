/*
 * Shows the user's school entries in a list. It opens SchoolEditActivity to add an entry (no
 * position given) or to edit the tapped entry, and it deletes an entry after a confirmation dialog
 * on long press. A result from the edit screen, or a successful delete, replaces the user's list,
 * refreshes the adapter and the empty view, and sets a flag. That flag makes finish report
 * RESULT_OK to this screen's caller.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.personal.adapter.SchoolAdapter;
import com.brarevio.loginpersonal.ui.personal.util.DialogUtil;

import java.util.ArrayList;
import java.util.Map;

public class SchoolListActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    Button addButton;
    TextView titleView;
    TextView emptyView;

    SchoolAdapter adapter;

    private UserVo user;

    /**
     * Set once any add, edit or delete succeeds; finish reads it to decide whether to report
     * RESULT_OK.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        findViews();
        bindClicks();
        // user must be loaded before refreshList, which reads its university list.
        user = UserManager.getInstance().loadUserInfo(this);
        setUpViews();
        refreshList();
    }

    private void bindClicks(){
        addButton.setOnClickListener(this);
    }


    private void findViews(){
        recyclerView = (RecyclerView) findViewById(R.id.school_rv);
        addButton = (Button) findViewById(R.id.school_add);
        titleView = (TextView) findViewById(R.id.head_title);
        emptyView = (TextView) findViewById(R.id.school_empty);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        titleView.setText(R.string.school_title);
        adapter = new SchoolAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void refreshList(){
        adapter.setUniversities(user.getUserUniversities());
        // The empty hint is shown only when the adapter reports zero items.
        emptyView.setVisibility(adapter.getItemCount() == 0?View.VISIBLE:View.GONE);
    }

    public void addSchool() {
        Intent intent = new Intent(SchoolListActivity.this,SchoolEditActivity.class);
        // No position extra is sent, so the edit screen reads -1 and appends a new entry.
        intent.putParcelableArrayListExtra("UserUniversityVoList",
                user.getUserUniversities());
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes, 100 for add and 101 for edit, are handled the same way: the returned
        // list replaces the user's list. Any other result leaves the list unchanged.
        if(resultCode == RESULT_OK) {
            ArrayList<UserUniversityVo> list = data.getParcelableArrayListExtra(
                    "UserUniversityVoList");
            user.setUserUniversities(list);
            adapter.setUniversities(list);
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            changed = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        if(changed) {
            // RESULT_OK is set only when something changed; otherwise finish sets no result here.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, SchoolEditActivity.class);
        intent.putParcelableArrayListExtra("UserUniversityVoList",
                user.getUserUniversities());
        // The tapped index tells the edit screen which entry to fill in and overwrite.
        intent.putExtra("position", position);
        startActivityForResult(intent, 101);
    }

    @Override
    public boolean onItemLongClick(final int position) {
        DialogUtil
                .buildAlertDialog(this, R.string.prompt,
                        getString(R.string.school_delete_hint),
                        getString(R.string.cancel),
                        getString(R.string.confirm), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                deleteSchool(position);
                            }
                        }).show();
        // Returning true marks the long press as handled.
        return true;
    }

    /**
     * 删除指定位置的学校
     * @param position 位置
     */
    private void deleteSchool(final int position){
        // The entry is left out only while the request parameters are built; it is removed
        // locally and the list view refreshed only once the server responds.
        final UserUniversityVo removed = user.getUserUniversities().remove(position);
        Map<String, String> param = UserManager.buildUpdateParams(user, this);
        // Re-inserting at the same index restores the original order until the server confirms the
        // delete.
        user.getUserUniversities().add(position, removed);
        param.put("editUniversity", "1");
        request(UserManager.getInstance().updateUcenter(param), Object.class, new ResponseCallback
                () {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(SchoolListActivity.this, R.string
                        .shop_address_list_delete_ok);
                // Removes the entry by object, matched with equals, rather than by the saved
                // index.
                user.getUserUniversities().remove(removed);
                adapter.setUniversities(user.getUserUniversities());
                emptyView.setVisibility(adapter.getItemCount() == 0?View.VISIBLE:View.GONE);
                changed = true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.school_add) {
            addSchool();
        }
    }
}
