/*
 * Shows the theme strings as a vertical list in the remind screen's layout, with its title text
 * swapped. It marks the caller's current choice and returns the tapped position to the caller as
 * the activity result, then closes.
 */
package xin.jmspace.coworking.ui.meet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.buy.adapter.MeetRoomRemindAdapter;

/**
 * Picks a meeting theme from R.array.meeting_room_theme_array. The caller's "meet_theme" index is
 * checked; the tapped index goes back under "meet_theme" with RESULT_OK. Same list as
 * MeetRoomRemindActivity.
 */
public class MeetRoomThemeActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_room_remind_layout);
        // Views are wired only after setContentView, because setUpViews looks every view up in the
        // inflated layout.
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        ((TextView) findViewById(R.id.head_title)).setText(getString(R.string.meet_room_theme));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.meet_room_remind_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MeetRoomRemindAdapter adapter = new MeetRoomRemindAdapter(getResources().getStringArray(R.array.meeting_room_theme_array));
        // A caller that passes no "meet_theme" extra gets index 0, so the first theme shows as
        // chosen.
        adapter.selectedPosition = getIntent().getIntExtra("meet_theme", 0);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The result is an index into the same string array, so the caller maps it back
                // through that array; tapping the third row returns 2.
                intent.putExtra("meet_theme", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unhandled, so they do nothing here.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
