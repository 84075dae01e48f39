/*
 * Shows the meeting rooms of one work stage for a chosen date and starts a reservation for a
 * picked time range. The date comes from three tabs (today, tomorrow, a chosen date) and the work
 * stage comes from the launching intent or from preferences. Tab events, dialog results and work
 * stage results are posted to messageHandler, which updates state and calls loadRoomList.
 * loadRoomList sends the date and plant id, and updateRoomList turns the reply into per-room time
 * slots behind a fixed header row. A confirmed slot range goes through login, an optional limit
 * check, then a reserve request whose result opens the order confirmation screen.
 */
package xin.jmspace.coworking.ui.meet.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;
import cn.lanlarex.www.utils.SpUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.activity.SelectWorkStageActivity;
import xin.jmspace.coworking.ui.buy.activity.URMeetOrderConfirmActivity;
import xin.jmspace.coworking.ui.buy.models.RoomReserveVo;
import xin.jmspace.coworking.ui.buy.models.WorkStageItemVo;
import xin.jmspace.coworking.ui.meet.adapter.URMeetingRoomListAdapter;
import xin.jmspace.coworking.ui.meet.model.URMeetingRoomListVo;
import xin.jmspace.coworking.ui.meet.model.URMeetingRoomUserVo;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;
import xin.jmspace.coworking.ui.utils.DatePickerDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * The swipe refresh and the adapter's confirm callback both lead back into this activity. Refresh
 * reloads the list, and a confirm passes a room position plus a start and end slot index.
 */
public class URMeetingRoomListActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener,URMeetingRoomListAdapter.OnReserveConfirmListener{

    private String activityTag = "MeetingRoomReserActivity";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView meetingRoomRecycler;
    private URMeetingRoomListAdapter adapter;
    private URMeetingRoomListVo headerVo;
    private WorkStageItemVo workStageItem;
    private TextView noDataText, headTitle;
    private View noNetworkBlankView;
    private TabLayout dateTabLayout;
    /**
     * Holds the millis of the date picked for the third tab. Selecting today or tomorrow resets it
     * to 0.
     */
    private long saveSelectedTime;
    private ViewSwitcher noDataSwitcher;
    private ImageView noDataImage;
    private DatePickerDialog timeSelectDialog;
    private String selectedDate;

    /**
     * Every tab event, dialog result and work stage result is handled here, one message at a time,
     * on the thread that built the activity. The message codes are 0 (load), 1 (open date dialog),
     * 2 (remember the tab being left), 1281 (date chosen), 1282 (stage chosen) and 1286 (restore
     * the previous tab).
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1286: {
                    // 恢复到未选择指定日期前的标签
                    if (dateTabLayout != null) {
                        // This reselects the tab recorded by message 2, but only when a different
                        // tab is now selected. It then refreshes adapter row 0, the header.
                        if (dateTabLayout.getSelectedTabPosition() != pendingTabIndex) {
                            dateTabLayout.getTabAt(pendingTabIndex).select();
                            adapter.notifyItemChanged(0);
                        }
                    }
                    break;
                }
                case 0: {
                    loadRoomList();
                    break;
                }
                case 1: {
                    // 弹出日期选择框
                    if (null == timeSelectDialog || !timeSelectDialog.isShowing()) {
                        // The dialog receives this handler itself, so its results come back
                        // through the messages handled here. The dialog is only rebuilt when none
                        // is showing, which keeps repeated taps from stacking dialogs.
                        timeSelectDialog = new DatePickerDialog(URMeetingRoomListActivity.this, this, saveSelectedTime);
                        timeSelectDialog.show();
                    }


                    break;
                }
                case 2: {
                    // 记录离开的标签位置
                    if (msg.arg1 != 2) {
                        pendingTabIndex = msg.arg1;
                    }
                    break;
                }
                case 1281: {
                    // 日期选择框选定了日期
                    long timeSelected = (Long) msg.obj;
                    Calendar todayCal = Calendar.getInstance();
                    Calendar selectedCal = Calendar.getInstance();
                    Calendar tomorrowCal = Calendar.getInstance();
                    selectedCal.setTimeInMillis(timeSelected);
                    tomorrowCal.add(Calendar.DATE, 1);
                    if (dateTabLayout != null) {
                        // A date that is today or earlier maps to tab 0, and tomorrow maps to tab
                        // 1. Any later date stays on tab 2 and is shown on it as a month and day.
                        // For example, if today is the 10th, picking the 9th selects today and
                        // picking the 11th selects tomorrow. Picking the 15th labels tab 2 and
                        // stores those millis.
                        if (DateTimeUtils.isSameDay(todayCal, selectedCal) || selectedCal.compareTo(todayCal) == -1) {
                            dateTabLayout.getTabAt(0).select();
                        } else {
                            if (DateTimeUtils.isSameDay(tomorrowCal, selectedCal)) {
                                dateTabLayout.getTabAt(1).select();
                            } else {
                                saveSelectedTime = timeSelected;
                                if (saveSelectedTime != 0) {
                                    String selectedDate = DateTimeUtils.formatMonthDayChineseLocalized(saveSelectedTime);
                                    dateTabLayout.getTabAt(2).setText(selectedDate);
                                }
                            }
                        }
                    }
                    loadRoomList();
                    break;
                }
                case 1282: {
                    // 切换了厂区
                    WorkStageItemVo workStageItemVo = (WorkStageItemVo) msg.obj;
                    // The object comes from the stage picker's result extra, so a null result is
                    // skipped without reloading.
                    if (workStageItemVo != null) {
                        applyWorkStage(workStageItemVo);
                        loadRoomList();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Holds 0, 1 or 2 for today, tomorrow or the chosen date. getSelectedDate reads it to build
     * the request date.
     */
    private int selectedTabPosition;
    /**
     * Written only by message 2, and read when message 1286 restores a tab.
     */
    public int pendingTabIndex = 0;

    /**
     * Updates the title and writes city, id and name to the "MEETING_ROOM_INFO" preferences.
     * setUpViews reads those values on the next launch.
     */
    private void applyWorkStage(WorkStageItemVo workStageItemVo) {
        workStageItem = workStageItemVo;
        headTitle.setText(workStageItemVo.getStageName());
        //缓存厂区参数
        SpUtils.put(this, "MEETING_ROOM_INFO", "MEETING_ROOM_CITY", workStageItemVo.getCity());
        // The id is stored as an Integer because setUpViews reads it back with an Integer default.
        SpUtils.put(this, "MEETING_ROOM_INFO", "ID", Integer.valueOf(workStageItemVo.getId()));
        SpUtils.put(this, "MEETING_ROOM_INFO", "NAME", workStageItemVo.getStageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_room_reservation_layout);
        initTitle();
        setUpViews();
        loadRoomList();
    }

    private void initTitle() {
        headTitle = (TextView) this.findViewById(R.id.head_title);
        headTitle.setText(this.getString(R.string.field_name_hint));
        // setCompoundDrawables uses the drawable's bounds as they are. Without setBounds the arrow
        // would have zero size.
        Drawable dropDownMark = this.getResources().getDrawable(R.drawable.uw_selec_down);
        dropDownMark.setBounds(0, 0, dropDownMark.getMinimumWidth(), dropDownMark.getMinimumHeight());
        headTitle.setCompoundDrawables(null, null, dropDownMark, null);
        headTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.uw_item));
        headTitle.setCompoundDrawablePadding((int) this.getResources().getDimension(R.dimen.uw_all_margin));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.uw_button_confirm);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setProgressViewEndTarget(true, 200);
        meetingRoomRecycler = (RecyclerView) findViewById(R.id.meetingRoomRecyclerView);
        meetingRoomRecycler.setHasFixedSize(true);
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new URMeetingRoomListAdapter(meetingRoomRecycler,this);
        headerVo = new URMeetingRoomListVo();
        // An id in the intent wins over the stored one. With no intent id, the stored name is used
        // as well.
        String workStageId = getIntent().getStringExtra("workstageId");
        String workStageName = getIntent().getStringExtra("workstageName");
        int spWorkStageId = (Integer) SpUtils.get(this, "MEETING_ROOM_INFO", "ID", Integer.valueOf(-1));
        String spWorkStageCity = (String) SpUtils.get(this, "MEETING_ROOM_INFO", "MEETING_ROOM_CITY", "");
        String spWorkStageName = (String) SpUtils.get(this, "MEETING_ROOM_INFO", "NAME", "");
        if (!TextUtils.isEmpty(workStageId)) {
            try {
                // If parsing fails, the stored id stays, but the name still comes from the intent.
                spWorkStageId = Integer.parseInt(workStageId);
            } catch (Exception e) {
            }
        } else {
            workStageName = spWorkStageName;
        }
        // -1 is the default when no stage was ever stored. In that case workStageItem stays null,
        // and loadRoomList then sends plantId "0".
        if (spWorkStageId != -1) {
            workStageItem = new WorkStageItemVo();
            workStageItem.setCity(spWorkStageCity);
            workStageItem.setId(Integer.valueOf(spWorkStageId));
            workStageItem.setStageName(workStageName);
            headTitle.setText(workStageItem.getStageName());
        }
        headTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(URMeetingRoomListActivity.this, SelectWorkStageActivity.class);
                // Request code 3 is matched in onActivityResult, which forwards the chosen stage
                // as message 1282.
                intent.putExtra("WorkStageItemVo", headerVo.getWorkStageItemVo());
                startActivityForResult(intent, 3);
            }
        });
        headerVo.setLayoutStyle(URMeetingRoomListVo.LAYOUT_STYLE_HEADER);
        // Row 0 is always this header. updateRoomList copies it forward and rebuilds the rows
        // after it.
        adapter.roomList.add(headerVo);
        meetingRoomRecycler.setAdapter(adapter);
        meetingRoomRecycler.setLayoutManager(linearLayoutManager);

        noDataSwitcher = (ViewSwitcher)findViewById(R.id.uw_no_data_layout);
        noNetworkBlankView = findViewById(R.id.no_network_blank_reload);
        noNetworkBlankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRoomList();
            }
        });
        noDataImage = (ImageView) findViewById(R.id.uw_no_data_image);
        noDataImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.uw_no_meetingroom_image));
        noDataText = (TextView) findViewById(R.id.uw_no_data_text);
        TextView noDataTextSub = (TextView) findViewById(R.id.uw_no_data_text_sub);
        noDataText.setText(getString(R.string.meet_room_no_data));
        noDataTextSub.setText(getString(R.string.meet_room_no_data2));
        dateTabLayout = (TabLayout) findViewById(R.id.meet_room_header_time);
        // The three date tabs are only created when the layout holds none, so their positions are
        // fixed at 0, 1 and 2.
        if (dateTabLayout.getTabCount() == 0) {
        TabLayout.Tab todayTab = dateTabLayout.newTab().setText(getString(R.string.meet_room_date_today));
        TabLayout.Tab tomorrowTab = dateTabLayout.newTab().setText(getString(R.string.meet_room_date_tomorrow));
        TabLayout.Tab selectDateTab = dateTabLayout.newTab().setText(getString(R.string.meet_room_date_select));
        dateTabLayout.addTab(todayTab, false);
        dateTabLayout.addTab(tomorrowTab, false);
        dateTabLayout.addTab(selectDateTab, false);
        dateTabLayout.getTabAt(0).select();
        }
        dateTabLayout.setTabMode(TabLayout.MODE_FIXED);
        dateTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        dateTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_button_confirm));
        dateTabLayout.setTabTextColors(getResources().getColor(R.color.uw_text_color_blank), getResources().getColor(R.color.uw_button_confirm));
        dateTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabPosition = tab.getPosition();
                // Leaving the date tab drops the chosen millis and restores the tab's default
                // label. getSelectedDate then no longer uses it.
                if (selectedTabPosition == 0 || selectedTabPosition == 1) {
                    saveSelectedTime = 0;
                    dateTabLayout.getTabAt(2).setText(getString(R.string.meet_room_date_select));
                }
                // Either opens the date dialog (tab 2) or reloads the list.
                onTabChanged(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Message message = new Message();
                message.arg1 = tab.getPosition();
                message.what = 2;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Message message = new Message();
                message.arg1 = tab.getPosition();
                message.what = 2;
                messageHandler.sendMessage(message);
                // Reselecting the date tab reopens the dialog, so another date can be picked
                // without switching tabs first.
                onTabChanged(tab);
            }
        });
        // Reselects the stored position after the listener is attached. On first creation this is
        // 0, today.
        dateTabLayout.getTabAt(selectedTabPosition).select();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3: 选择厂区
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Message message = new Message();
            message.what = 1282;
            // The stage is handed to the handler instead of being applied here, so it goes through
            // the same apply-then-load path as other events.
            message.obj = data.getParcelableExtra("WorkStageItemVo");
            messageHandler.sendMessage(message);
        }
        // 4: 确认订单返回
        if (requestCode == 4) {
            loadRoomList();
        }
    }

    /**
     * Today and tomorrow are computed from the current clock on each call, so the date stays right
     * across midnight. Tab 2 formats saveSelectedTime.
     */
    public String getSelectedDate() {
        Calendar cal = Calendar.getInstance();
        String date;
        if (selectedTabPosition == 0) {
            //选择今天
            date = DateTimeUtils.formatDate(cal.getTimeInMillis());
        } else if (selectedTabPosition == 1) {
            //选择明天
            cal.add(Calendar.DATE, 1);
            date = DateTimeUtils.formatDate(cal.getTimeInMillis());
        } else {
            //选择指定时间
            date = DateTimeUtils.formatDate(saveSelectedTime);
        }
        return date;
    }

    @Override
    public void onRefresh() {
        loadRoomList();
    }

    /**
     * 获取会议室列表
     */
    private void loadRoomList() {
        // Each load sends the date from the current tab and the current stage's id.
        Map<String, String> params = CommonParams.getParams();
        params.put("meetingRoomDate", getSelectedDate());
        if (workStageItem != null) {
            params.put("plantId", String.valueOf(workStageItem.getId()));
        } else {
            params.put("plantId", "0");
        }
        // The flag is true only while the adapter holds just the header, that is, before any rooms
        // have been shown.
        request(WorkspaceManager.getInstance().getMeetingRoomList(params), String.class, adapter.roomList.size() == 1, new ResponseCallback<String>(){
            @Override
            public void onSuccess(String data) {
                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                Type type = new TypeToken<ArrayList<URMeetingRoomListVo>>() {}.getType();
                java.util.ArrayList<URMeetingRoomListVo> urMeetingRoomList = gson.fromJson(data, type);
                JsonParser parser = new JsonParser();
                // The same reply is parsed a second time as raw JSON, because each element's
                // "reserveOrderMap" is read into a map of URMeetingRoomUserVo. The map is attached
                // to the typed room at the same index i, so both parses must keep the same order
                // and length.
                JsonArray mJsonArray = parser.parse(data).getAsJsonArray();
                for (int i = 0; i < mJsonArray.size(); i++) {
                    Type userType = new TypeToken<Map<String, URMeetingRoomUserVo>>() {}.getType();
                    JsonObject object = mJsonArray.get(i).getAsJsonObject();
                    Map<String, URMeetingRoomUserVo> maps = new HashMap<>();
                    // Elements without the key get an empty map instead of null.
                    if (object.get("reserveOrderMap") != null) {
                        maps = gson.fromJson(object.get("reserveOrderMap").toString(), userType);
                    }
                    urMeetingRoomList.get(i).setUrMeetingRoomUserVoMap(maps);
                }
                updateRoomList(urMeetingRoomList);
            }
        });
    }

    /**
     * 更新会议室列表
     *
     * @param urMeetingRoomList the whole meeting room list.
     */
    private void updateRoomList(java.util.ArrayList<URMeetingRoomListVo> urMeetingRoomList) {
        // Stops the spinner on every reply, including a null list.
        refreshLayout.setRefreshing(false);
        if (urMeetingRoomList != null) {
            fillTimeSlots(urMeetingRoomList);
            java.util.ArrayList<URMeetingRoomListVo> refreshList = new java.util.ArrayList<>();
            // Keeps the existing header object, so header state survives the reload.
            refreshList.add(adapter.roomList.get(0));
            refreshList.addAll(urMeetingRoomList);
            WorkStageItemVo itemVo = new WorkStageItemVo();
            // The first room's plant becomes the current work stage and is saved, with the city
            // kept from preferences. An empty reply leaves the stage as it was.
            if (!urMeetingRoomList.isEmpty()) {
                itemVo.setId(urMeetingRoomList.get(0).getRentPlantId());
                itemVo.setStageName(urMeetingRoomList.get(0).getRentPlantName());
                itemVo.setCity((String) SpUtils.get(this, "MEETING_ROOM_INFO", "MEETING_ROOM_CITY", ""));
                applyWorkStage(itemVo);
            }
            adapter.roomList.clear();
            adapter.roomList.addAll(refreshList);
            adapter.setSelectedDate(getSelectedDate());
        }
        // Runs even for a null list, so any half-picked slot range is cleared after every load.
        adapter.resetSelection();
        adapter.notifyDataSetChanged();

        // A size of 1 means only the header is left, which shows the no-data view.
        if(adapter.roomList.size() <= 1){
            noDataSwitcher.setDisplayedChild(0);
            noDataSwitcher.setVisibility(View.VISIBLE);
        }else{
            noDataSwitcher.setVisibility(View.GONE);
        }

    }

    /**
     * 填入每个房间的时间段
     */
    private void fillTimeSlots(java.util.ArrayList<URMeetingRoomListVo> urMeetingRoomList) {
        // Builds one slot object per index from opening to closing time. Slots listed in the
        // room's reserveTime are flagged as unavailable.
        for (URMeetingRoomListVo urMeetingRoomListVo : urMeetingRoomList) {
            String[] disableReserveTimes = new String[0];
            if (urMeetingRoomListVo.getReserveTime() != null) {
                // reserveTime is a comma list of slot indexes, for example "19,20". Empty pieces
                // are skipped below, and a non-numeric piece would make Integer.valueOf throw.
                disableReserveTimes = urMeetingRoomListVo.getReserveTime().split(",");
            }
            // Used as an index set, with key and value the same, for a lookup per slot.
            SparseArray<Integer> disableTimes = new SparseArray<>();
            for (int i = 0; i < disableReserveTimes.length; i++) {
                if (!TextUtils.isEmpty(disableReserveTimes[i])) {
                    int index = Integer.valueOf(disableReserveTimes[i]);
                    disableTimes.put(index, index);
                }
            }
            int start = urMeetingRoomListVo.getOpenStarttime();
            java.util.ArrayList<UWTimePickerVo> timePickerVos = new java.util.ArrayList<>();
            // The end index is exclusive. With a start of 18, an end of 22 and reserveTime
            // "19,20", slots 18, 19, 20 and 21 are built, with 19 and 20 flagged.
            for (int i = start; i < urMeetingRoomListVo.getOpenEndtime(); i++) {
                UWTimePickerVo timePickerVo = new UWTimePickerVo();
                timePickerVo.setTime(urMeetingRoomListVo.getOpenStarttime());
                timePickerVo.setIndex(i);
                if (disableTimes.indexOfKey(i) >= 0) {
                    timePickerVo.setIsNoAvailable(true);
                }
                timePickerVos.add(timePickerVo);
            }
            urMeetingRoomListVo.setUwTimePickerVos(timePickerVos);
        }
    }


    private void onTabChanged(TabLayout.Tab tab) {
        // The tabs are compared by identity against position 2. Both branches post instead of
        // acting directly, so the work runs after the selection callback has returned.
        if (dateTabLayout.getTabAt(2) == tab) {
            messageHandler.sendEmptyMessage(1);
        } else {
            messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onReserveConfirm(final int roomIndex,final int startIndex,final int endIndex){
        runWhenLoggedIn(new LoginResultListener() {
            @Override
            public void onLoggedIn() {
                // Rooms whose meeting type string contains "0" first go through the limit check in
                // prepareReserve. Others reserve directly.
                if(adapter.roomList.get(roomIndex).getStrMeetingType().contains("0")){
                    prepareReserve(roomIndex,startIndex,endIndex);
                }else{
                    reserve(roomIndex,startIndex,endIndex);
                }
            }
        });
    }

    /*
       准备预定,首先检查是否有次数限制
     */
    private void prepareReserve(final int roomIndex,final int startIndex,final int endIndex){
        int meetingRoomId = adapter.roomList.get(roomIndex).getMeetingroomId() ;
        String selectedDate = getSelectedDate();
        // Each index step is half an hour, matching formatHalfHour. For example, start 18 and end
        // 21 gives 1.5 hours.
        float amount = (endIndex - startIndex) * 0.5F;
        // reserve only runs from onSuccess, so a failed limit check stops the booking.
        request(WorkspaceManager.getInstance().getMeetingRoomTimeLimit(meetingRoomId,selectedDate,amount), Object.class, new ResponseCallback<Object>(){
            @Override
            public void onSuccess(Object data) {
                reserve(roomIndex, startIndex, endIndex);
            }
        });
    }

    /*
        点击确认按钮之后的处理办法
    */
    private void reserve(final int roomIndex,final int startIndex,final int endIndex){
        // The plant id is taken from workStageItem, the current workstage.
        submitReservation(adapter.roomList.get(roomIndex).getMeetingroomId(), DateTimeUtils.formatHalfHour(startIndex), DateTimeUtils.formatHalfHour(endIndex), workStageItem.getId());
    }

    /*
        提交预定请求
         */
    private void submitReservation(int meetingRoomId, String startTime, String endTime, int plantId) {
        // The map is final because onSuccess passes it on to the confirm screen.
        final HashMap<String, String> params = CommonParams.getParams();
        params.put("meetingRoomId", String.valueOf(meetingRoomId));
        params.put("startTime", startTime);
        // The date is read again here and also kept in the field, so it matches the tab as it is
        // when the request is sent.
        selectedDate = getSelectedDate();
        params.put("selectDate", selectedDate);
        params.put("endTime", endTime);
        params.put("plantId", String.valueOf(plantId));
        // The request always sends a source value of 3.
        params.put("source",String.valueOf(3));
        request(WorkspaceManager.getInstance().reserveRentMeetingRoom(params), RoomReserveVo.class, new ResponseCallback<RoomReserveVo>() {
            @Override
            public void onSuccess(RoomReserveVo data) {
                Intent intent = new Intent(URMeetingRoomListActivity.this, URMeetOrderConfirmActivity.class);
                intent.putExtra("roomReserveVo", data);
                intent.putExtra("map", params);
                // Request code 4 makes onActivityResult reload the list when the confirm screen
                // returns.
                startActivityForResult(intent, 4);
            }
        });
    }

}
