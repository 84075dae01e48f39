/*
 * Lists the desks that can be rented for one day in one city, and opens an order for a chosen
 * desk. Tab callbacks and the city picker result post messages to one Handler, which is also
 * handed to the date picker and the adapter. The Handler turns each message code into a reload, a
 * date or city change, or a desk lookup. loadStations then fetches the list for workStage's geo
 * code and for the date that getSelectedDate derives from adapter.selectedTabIndex and
 * selectedDate. onCreate sets things up in order: initHeader, then setUpViews, which builds the
 * adapter, decides the city and sets up the date tabs, then the first load.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.SpUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.RentStationAdapter;
import xin.jmspace.coworking.ui.buy.models.StationInfoVo;
import xin.jmspace.coworking.ui.buy.models.StationVo;
import xin.jmspace.coworking.ui.buy.models.WorkStageVo;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;
import xin.jmspace.coworking.ui.utils.DatePickerDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class ShortRentDeskActivity extends NewBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private ViewSwitcher switcher;
    private TabLayout dateTabs;//日期

    /**
     * Last date tab that lost selection, other than index 2, because case 2 never stores 2. A 1286
     * message moves the selection back to this tab.
     */
    public int selectedTab = 0;
    /**
     * Day picked for the third tab, in epoch milliseconds. onTabSelected sets it to 0 when today
     * or tomorrow is chosen, and getSelectedDate reads it only when adapter.selectedTabIndex is
     * neither 0 nor 1.
     */
    public long selectedDate;
    /**
     * City whose geo code scopes the station list. While it is null, loadStations returns without
     * making a request.
     */
    public WorkStageVo workStage;

    private SwipeRefreshLayout refreshLayout;
    private String tag = "RentStationActivity";
    private TextView titleView;
    private RentStationAdapter adapter;
    private DatePickerDialog dateDialog;
    private View reloadView;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * Created with the activity, so messages are handled on that thread only after the posting
     * callback has returned. Codes: 0 reloads, 1 opens the date picker, 2 records an unselected
     * tab, 4 looks up a desk, 1281 applies a picked date, 1282 applies a chosen city, and 1286
     * restores selectedTab.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadStations();
                    break;
                case 1:
                    // Skips opening when a picker is already showing, so repeated code 1 messages
                    // do not stack dialogs. The picker starts at selectedDate and is given this
                    // Handler.
                    if (dateDialog == null
                            || !dateDialog.isShowing()) {
                        dateDialog = new DatePickerDialog(ShortRentDeskActivity.this, this, selectedDate);
                        dateDialog.show();

                    }
                    break;
                case 2:
                    // Index 2 is ignored so that selectedTab keeps the last today or tomorrow tab
                    // while the picker tab is current.
                    if (msg.arg1 != 2) {
                        selectedTab = msg.arg1;
                    }
                    break;
                case 4:
                    // Message 4 carries the StationVo to look up. It is kept in station because
                    // loadStationInfo reads it from there.
                    station = (StationVo) msg.obj;
                    loadStationInfo();
                    break;
                // A picked date that is today or earlier goes to tab 0, and tomorrow goes
                // to tab 1; in both cases selectedDate is left as it was. Only later dates
                // are stored and written onto the third tab's label. For example, if today is the
                // 10th, the 9th goes to index 0, the 11th to index 1, and the 15th is stored.
                case 1281:
                    long newSelectDate = (Long) msg.obj;
                    Calendar calendar = Calendar.getInstance();
                    Calendar selectedCalendar = Calendar.getInstance();
                    Calendar tomorrow = Calendar.getInstance();
                    selectedCalendar.setTimeInMillis(newSelectDate);
                    tomorrow.add(Calendar.DATE, 1);

                    if (dateTabs != null) {
                        if (DateTimeUtils.isSameDay(calendar, selectedCalendar)
                                || selectedCalendar.compareTo(calendar) == -1) {
                            dateTabs.getTabAt(0).select();
                        } else if (DateTimeUtils.isSameDay(tomorrow, selectedCalendar)) {
                            dateTabs.getTabAt(1).select();
                        } else {
                            selectedDate = newSelectDate;
                            if (selectedDate != 0) {
                                String selectedDateText = DateTimeUtils.formatMonthDayChineseLocalized(selectedDate);
                                dateTabs.getTabAt(2).setText(selectedDateText);
                            }

                        }
                    }


                    // Reloads in every branch. In the later-date branch the third tab stays
                    // selected, so no tab callback posts a reload, and this call is the one that
                    // fetches the new day.
                    loadStations();

                    break;
                case 1282:
                    // Sent by onActivityResult with the city from SelectRentWorkStageActivity. A
                    // null city leaves the current city, title and list unchanged.
                    workStage = (WorkStageVo) msg.obj;
                    if (workStage != null) {
                        loadStations();
                        titleView.setText(workStage.getCityName());
                        //存储SP
                        SpUtils.put(ShortRentDeskActivity.this, "MEETING_ROOM_INFO", "RENT_STATION_CITY", workStage.getCityName());
                        // Boxed as Integer because setUpViews casts the stored value back to Integer.
                        // The saved name and code become the defaults when a later launch carries
                        // no "cityCode".
                        SpUtils.put(ShortRentDeskActivity.this, "MEETING_ROOM_INFO", "RENT_STATION_CITY_CODE", Integer.valueOf(workStage.getGeoCode()));
                    }
                    break;
                case 1286:
                    // Selects only when the current tab differs, so an already matching selection
                    // fires no tab callback and no extra reload.
                    if (dateTabs != null && dateTabs.getSelectedTabPosition() != selectedTab) {
                        dateTabs.getTabAt(selectedTab).select();
                    }
                    break;

            }
        }
    };
    /**
     * Desk received through message 4. loadStationInfo returns without a request while it is null.
     */
    public StationVo station;

    /**
     * Fetches full details for station on the current date, then opens
     * ShortRentDeskOrderConfirmActivity with those details and a date string. getSelectedDate is
     * called once for the request and again in onSuccess, and each call reads the tab that is
     * current at that moment. Errors go through handleRequestError, as list errors do.
     */
    private void loadStationInfo() {
        if (station == null) return;
        request(WorkspaceManager.getInstance().getRentStationInfo(getSelectedDate(), station.getId().intValue()),
                StationInfoVo.class, new ResponseCallback<StationInfoVo>() {
            @Override
            public void onSuccess(StationInfoVo stationInfoVO) {
                Intent intent = new Intent(ShortRentDeskActivity.this, ShortRentDeskOrderConfirmActivity.class);
                intent.putExtra("stationInfoVO", stationInfoVO);
                intent.putExtra("selectDate", getSelectedDate());
                startActivity(intent);

            }

            @Override
            public boolean handleError(HttpError error) {
                ShortRentDeskActivity.this.handleRequestError(error);
                return true;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_station_layout);
        initHeader();//初始化头部
        // Must run before loadStations. setUpViews finds refreshLayout, creates the adapter and sets
        // workStage, and loadStations dereferences refreshLayout on its first line.
        setUpViews();
        loadStations();
        initBaseViews();
        setBaseViewsEnabled(true);

    }

    /**
     * Makes the title open SelectRentWorkStageActivity with the current workStage under request
     * code 3, which onActivityResult handles. setUpViews later replaces this default title text
     * with a city name when it has one.
     */
    private void initHeader() {
        titleView = (TextView) findViewById(R.id.head_title);
        titleView.setText(getString(R.string.select_rent_work_stage));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShortRentDeskActivity.this, SelectRentWorkStageActivity.class);
                intent.putExtra("WorkStageVo", workStage);
                startActivityForResult(intent, 3);
            }
        });
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the icon's minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.uw_selec_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(null, null, drawable, null);
        titleView.setCompoundDrawablePadding(DensityUtils.dp2px(this, 5.0F));


    }


    @Override
    public void setUpViews() {
        super.setUpViews();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.uw_button_confirm);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setProgressViewEndTarget(true, 200);

        recyclerView = (RecyclerView) findViewById(R.id.meetingRoomRecyclerView);
        recyclerView.setHasFixedSize(true);
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        dateTabs = (TabLayout) findViewById(R.id.rent_station_header_time);

        adapter = new RentStationAdapter(handler, this);
        //初始化城市
        String cityCodeStr = getIntent().getStringExtra("cityCode");
        String city = getIntent().getStringExtra("cityName");
        String savedCity = (String) SpUtils.get(this, "MEETING_ROOM_INFO", "RENT_STATION_CITY", getString(R.string.rent_hour_city));
        int cityCode = (Integer) SpUtils.get(this, "MEETING_ROOM_INFO", "RENT_STATION_CITY_CODE", Integer.valueOf(110000));
        if (!TextUtils.isEmpty(cityCodeStr)) {
            try {
                cityCode = Integer.parseInt(cityCodeStr);
            } catch (Exception e) {
            }

        } else {
            city = savedCity;
        }
        // A code of 0 leaves workStage null, so no list request is made until a city is chosen.
        if (cityCode != 0) {
            workStage = new WorkStageVo();
            workStage.setCityName(city);
            workStage.setGeoCode(cityCode);
        }
        // Keeps the default title when there is no name, for example when the intent carries
        // "cityCode" but no "cityName".
        if (!TextUtils.isEmpty(city)) {
            titleView.setText(city);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The switcher shows child 0 for an empty list and child 1 for error codes 258 and 259.
        // The reload view requests the list again.
        switcher = (ViewSwitcher) findViewById(R.id.uw_no_data_layout);
        reloadView = findViewById(R.id.no_network_blank_reload);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStations();
            }
        });
        emptyImage = (ImageView) findViewById(R.id.uw_no_data_image);
        emptyImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_station_no));
        emptyText = (TextView) findViewById(R.id.uw_no_data_text);
        emptyText.setText(getString(R.string.rent_station_no));

        initDateTabs();

    }

    private void loadStations() {
        // Stops the refresh spinner before the early return, so a pull-to-refresh with no city
        // does not keep spinning.
        refreshLayout.setRefreshing(false);
        if (workStage == null) return;

        Type listType = new TypeToken<ArrayList<StationVo>>() {}.getType();

        request(WorkspaceManager.getInstance().getRentStationList(getSelectedDate(), workStage.getGeoCode()),
                listType, adapter.stations.size() == 0, new ResponseCallback<ArrayList<StationVo>>() {
            @Override
            public void onSuccess(ArrayList<StationVo> stationVOS) {
                // A null body keeps the old rows, but the list is still redrawn and made visible.
                if (stationVOS != null) {
                    ArrayList<StationVo> temps = new ArrayList<>();
                    temps.addAll(stationVOS);
                    adapter.stations.clear();
                    adapter.stations.addAll(temps);
                }
                adapter.notifyDataSetChanged();

                recyclerView.setVisibility(View.VISIBLE);
                // When no rows remain, switcher child 0 is shown in place of the hidden empty
                // state.
                if (adapter.stations.size() > 0) {

                    switcher.setVisibility(View.GONE);
                } else {
                    switcher.setDisplayedChild(0);
                    switcher.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                ShortRentDeskActivity.this.handleRequestError(error);
                return true;
            }
        });

    }

    private void initDateTabs() {
        // Adds the today, tomorrow and pick-a-date tabs only when the layout has none. Tab 0 is
        // selected before the listener is attached, so that selection posts nothing.
        if (dateTabs.getTabCount() == 0) {
        dateTabs.addTab(dateTabs.newTab().setText(getString(R.string.meet_room_date_today)), false);
        dateTabs.addTab(dateTabs.newTab().setText(getString(R.string.meet_room_date_tomorrow)), false);
        dateTabs.addTab(dateTabs.newTab().setText(getString(R.string.meet_room_date_select)), false);
        dateTabs.getTabAt(0).select();
        }
        dateTabs.setTabMode(TabLayout.MODE_FIXED);
        dateTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        dateTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        dateTabs.setTabTextColors(getResources().getColor(R.color.uw_text_color_gray_light),
                getResources().getColor(R.color.uw_theme_color));
        dateTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // adapter.selectedTabIndex is written first because getSelectedDate reads it when
                // the posted reload runs. Choosing today or tomorrow also clears the picked date
                // and resets the third tab's label.
                adapter.selectedTabIndex = tab.getPosition();
                if (adapter.selectedTabIndex == 0 || adapter.selectedTabIndex == 1) {
                    selectedDate = 0;
                    dateTabs.getTabAt(2).setText(getString(R.string.meet_room_date_select));

                }
                handleTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Posts code 2 so the Handler can remember the tab being left. The Handler ignores
                // index 2.
                Message message = new Message();
                message.arg1 = tab.getPosition();
                message.what = 2;
                handler.sendMessage(message);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting repeats the tab's action: tab 2 reopens the picker, and tabs 0 and 1
                // reload.
                Message message = new Message();
                message.arg1 = tab.getPosition();
                message.what = 2;
                handler.sendMessage(message);
                handleTabSelected(tab);

            }
        });

        // Runs with the listener attached, so whichever callback this select fires reaches
        // handleTabSelected.
        dateTabs.getTabAt(adapter.selectedTabIndex).select();

    }


    /**
     * Every error stops the refresh spinner and is then passed to onRequestError. Codes 258 and
     * 259 also clear the rows and show switcher child 1.
     */
    public void handleRequestError(HttpError error) {
        refreshLayout.setRefreshing(false);
        if (error.getCode() == 258 || error.getCode() == 259) {
            switcher.setVisibility(View.VISIBLE);
            switcher.setDisplayedChild(1);
            adapter.stations.clear();
            adapter.notifyDataSetChanged();

        }
        onRequestError(error);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 with RESULT_OK passes the chosen city to message 1282 through the Handler. Any
        // other result, such as a cancelled city pick, just reloads for the current city.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Message message = new Message();
            message.what = 1282;
            message.obj = data.getParcelableExtra("WorkStageVo");
            handler.sendMessage(message);
        } else {
            loadStations();
        }
    }

    /**
     * Builds the request date from adapter.selectedTabIndex: 0 gives now, 1 gives now plus one
     * day, and any other index gives selectedDate. For example, on the 10th, tab 1 yields the 11th
     * in DateTimeUtils.formatDate's format.
     */
    public String getSelectedDate() {


        Calendar calendar = Calendar.getInstance();

        String selectedDateText ;
        if (adapter.selectedTabIndex == 0) {
            selectedDateText = DateTimeUtils.formatDate(calendar.getTimeInMillis());

        } else if (adapter.selectedTabIndex == 1) {
            calendar.add(Calendar.DATE, 1);
            selectedDateText = DateTimeUtils.formatDate(calendar.getTimeInMillis());

        } else {
            selectedDateText = DateTimeUtils.formatDate(selectedDate);

        }
        return selectedDateText;
    }

    @Override
    public void onRefresh() {
        loadStations();
    }

    /**
     * The picker tab posts code 1, and its list reloads only after a date arrives as message 1281.
     * The other tabs post code 0 to reload at once.
     */
    private void handleTabSelected(TabLayout.Tab tab) {
        if (dateTabs.getTabAt(2) == tab) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(0);
        }
    }
}
