/*
 * Lets the user pick one meeting-room reminder option from a list and returns the choice to the
 * caller. The options come from a string array, and the entry at the "remind" extra starts
 * selected. A tap sends the tapped index back as "remind" with RESULT_OK and closes the screen.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.buy.adapter.MeetRoomRemindAdapter;

/**
 * 会议室提醒
 */

public class MeetRoomRemindActivity extends NewBaseActivity {

    private TextView headTitle;
    private RecyclerView recyclerView;

    private String[] remindItems;
    private MeetRoomRemindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_room_remind_layout);
        // setUpViews runs after setContentView because every findViewById in it needs the inflated
        // layout.
        setUpViews();
    }

    /**
     * All setup lives here: the title, list and adapter.
     */
    @Override
    public void setUpViews() {
        super.setUpViews();
        // A missing extra falls back to 0, the first option; the value is an index into
        // remindItems.
        final int selelctPosition = getIntent().getIntExtra("remind", 0);
        remindItems = getResources().getStringArray(R.array.rent_hour_order_remind);
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText(getString(R.string.meet_room_remind));
        recyclerView = (RecyclerView) findViewById(R.id.meet_room_remind_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager  = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MeetRoomRemindAdapter(remindItems);
        // Set before the adapter is attached, so the first binding already marks the preselected
        // row.
        adapter.selectedPosition = selelctPosition;
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Only the index is returned, not the option text.
                intent.putExtra("remind", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
