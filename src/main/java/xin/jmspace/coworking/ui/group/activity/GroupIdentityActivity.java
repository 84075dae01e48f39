/*
 * Shows a list of identities handed in by the caller. onCreate reads the "IdentityList" users and
 * the "identityListPosition" index, which defaults to 0, and gives both to a GroupIdentityAdapter
 * on a vertical list. The header back view finishes the screen.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.group.adapter.GroupIdentityAdapter;

public class GroupIdentityActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.rv)
    RecyclerView rv;
    private int selectedPosition = 0;
    private GroupIdentityAdapter adapter;
    private ArrayList<UserVo> identityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_identity);
        ButterKnife.bind(this);
        headTitle.setText(R.string.group_send_identity);
        // The extra replaces the empty list the field starts with, so the adapter gets whatever
        // list the caller sent.
        identityList = getIntent().getParcelableArrayListExtra("IdentityList");
        // When the caller sends no position, 0 is passed to the adapter as the selected index.
        selectedPosition = getIntent().getIntExtra("identityListPosition", 0);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GroupIdentityAdapter(this, identityList, selectedPosition);
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.head_view_back)
    public void onClick() {
        finish();
    }
}
