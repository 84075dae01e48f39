/*
 * Lets the user pick a constellation from a three-column grid of names taken from
 * R.array.uw_constellation_string and save it. The incoming "constellation" extra counts from 1,
 * while adapter positions count from 0, so the code subtracts 1 on entry and adds 1 when saving.
 * Saving sends the value, marks the result OK for the caller and finishes; a follow-up getUcenter
 * request stores the refreshed user through UserManager.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.ABaseGridLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.personal.adapter.UserInfoConstellationAdapter;

import java.util.HashMap;

public class UserInfoConstellationActivity extends BaseActivity implements View.OnClickListener {

    private UserVo userVo;

    TextView saveText;
    RecyclerView  constellationList;
    LinearLayout saveLayout;

    private UserInfoConstellationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_constellation_layout);
        // initViews must come first because bindListeners and setUpViews use the view fields it
        // sets.
        initViews();
        bindListeners();
        setUpViews();
    }

    private void bindListeners() {
        saveLayout.setOnClickListener(this);
    }

    private void initViews() {
        saveText = (TextView) findViewById(R.id.head_right);
        constellationList = (RecyclerView) findViewById(R.id.uw_flow_layout);
        saveLayout =  (LinearLayout)findViewById(R.id.head_right_layout);
    }


    @Override
    public void setUpViews() {
        super.setUpViews();
        updateSaveState();
        constellationList.setLayoutManager(new ABaseGridLayoutManager(this,3));
        adapter = new UserInfoConstellationAdapter(this, getResources().getStringArray(R.array.uw_constellation_string));
        // For example, an extra of 5 selects index 4, a missing extra selects index 0, and an
        // extra of 0 gives -1.
        adapter.setSelectedPosition(getIntent().getIntExtra("constellation", 1) - 1);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedPosition(position);
                // Any tap enables saving, even when updateSaveState disabled it on entry.
                saveLayout.setEnabled(true);
                saveText.setEnabled(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        constellationList.setAdapter(adapter);
    }

    private void updateSaveState() {
        saveText.setText(getString(R.string.save));
        // An extra of 0 or less disables saving until an item is tapped; a missing extra defaults
        // to 1 and leaves saving enabled.
        if (getIntent().getIntExtra("constellation", 1) > 0) {
            saveLayout.setEnabled(true);
            saveText.setEnabled(true);
        } else {
            saveLayout.setEnabled(false);
            saveText.setEnabled(false);
        }
    }

    public void saveConstellation() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Converts back to the stored numbering, so index 4 is sent as "5".
        int position = adapter.getSelectedPosition()+1;
        params.put("constellation", String.valueOf(position));
        // Only the constellation field is sent, without the common parameters other screens add.
        request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The OK result makes UserInfoActivity, which opened this screen with request code
                // 3, reload the profile.
                setResult(Activity.RESULT_OK);
                // The refresh is sent before finish; its callback only stores the user and touches
                // no views, so it can complete after this screen closes.
                refreshUser();
                finish();
            }
        });
    }

    private void refreshUser(){
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo user) {
                userVo = user;
                UserManager.getInstance().saveUserInfo(user, UserInfoConstellationActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_right_layout){
            saveConstellation();
        }
    }
}
