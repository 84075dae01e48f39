/*
 * Shows the identities passed in the starting Intent as a vertical list and hands them to
 * DemandIdentityAdapter with the position to mark; the activity does nothing else.
 */
package cn.lanlarex.demand.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.R;
import cn.lanlarex.demand.adapter.DemandIdentityAdapter;

import java.util.ArrayList;

public class DemandIdentityActivity extends BaseActivity {
    private TextView head_title;
    private RecyclerView rv;
    private DemandIdentityAdapter adapter;
    private ArrayList<UserVo> identityList = new ArrayList<>();
    private int identityPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damand_identity);
        // Must run before head_title and rv are used just below.
        bindViews();
        head_title.setText(R.string.demand_identity);
        //首次标识位置
        identityList = getIntent().getParcelableArrayListExtra("IdentityList");
        // With no extra, position 0, the first entry, is the one marked.
        identityPosition = getIntent().getIntExtra("identityListPosition", 0);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DemandIdentityAdapter(this, identityList, identityPosition);
        rv.setAdapter(adapter);


    }

    private void bindViews() {
        head_title = (TextView) findViewById(R.id.head_title);
        rv = (RecyclerView) findViewById(R.id.rv);
    }
}
