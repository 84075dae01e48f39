/*
 * Hosts a GroupMemberListFragment under a title passed in the intent, handing it the group and the
 * isFans flag as arguments.
 */
package com.brarevio.sociality.group.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.fragment.GroupMemberListFragment;
import com.brarevio.sociality.group.models.GroupVo;

public class GroupSingleMemberListActivity extends BaseActivity {

    private GroupVo group;
    private String title;
    private boolean isFans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_default);
        // The GroupVo parcelable is read from the extra named groupId and passed on under the key
        // GroupVo.
        group = getIntent().getParcelableExtra("groupId");
        this.title = getIntent().getStringExtra("title");
        // A missing isFans extra defaults to false.
        this.isFans = getIntent().getBooleanExtra("isFans", false);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // setTitleText receives the raw title extra, which is null when the caller sent none.
        setTitleText(title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // A null group is passed on as null; nothing here checks it.
        bundle.putParcelable("GroupVo", group);
        bundle.putBoolean("isFans", isFans);

        GroupMemberListFragment groupMemberListFragment = new GroupMemberListFragment();
        groupMemberListFragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.fragment_content, groupMemberListFragment);
        // Does not throw if state was already saved, but the commit may then be lost on restore.
        // The fragment replaces any fragment already in the container.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
