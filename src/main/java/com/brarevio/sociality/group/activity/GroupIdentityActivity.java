/*
 * Shows the identities passed in by the caller as a vertical list with one row preselected. A tap
 * on any row returns that row's position to the caller and closes the screen. The caller supplies
 * the list and the starting position as intent extras.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.adapter.GroupIdentityAdapter;

import java.util.ArrayList;

public class GroupIdentityActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {


    private GroupIdentityAdapter adapter;
    private int identityListPosition =0;
    private ArrayList<UserVo> identityList=new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_identity);
        // This replaces the empty list made at the field with the caller's list.
        // getParcelableArrayListExtra returns null when the "IdentityList" extra is absent.
        identityList = getIntent().getParcelableArrayListExtra("IdentityList");
        // With no extra, the first row (position 0) is marked selected.
        identityListPosition = getIntent().getIntExtra("identityListPosition", 0);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.group_send_identity);
        adapter = new GroupIdentityAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setItems(identityList);
        adapter.setSelectedPosition(identityListPosition);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The caller reads the chosen row from the "position" extra.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false means long presses are not consumed and trigger nothing here.
        return false;
    }
}
