/*
 * Binds a RecyclerView of rentable workstations topped by a date header, and reports user actions
 * to the owning screen as Handler messages. Each element of stations picks its row layout through
 * getLayoutStyle, so onCreateViewHolder, getItemViewType and onBindViewHolder all follow that one
 * list. The header's three tabs (today, tomorrow, pick a date) write selectedTabIndex.
 * isBookingClosed reads that index when content rows are bound, to decide whether their booking
 * buttons are enabled. The picked date is stored on the first element of stations, and the header
 * shows it on its third tab when it is non-zero.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.StationVo;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

public class RentStationAdapter extends BaseRecyclerAdapter {

    private String TAG = RentStationAdapter.class.getSimpleName();

    /**
     * Receives every event this adapter emits: what 4 with the StationVo in obj for a booking
     * click, what 2 with the tab position in arg1 on unselect or reselect, and empty messages 1 or
     * 0 from sendTabState.
     */
    private Handler handler;
    private Context context;

    /**
     * Rows in display order, with header and content rows sharing the list; it is public, so the
     * owner fills it directly.
     */
    public ArrayList<StationVo> stations = new ArrayList<StationVo>();

    public int selectedTabIndex = 0; //默认显示今天.

    /**
     * Both arguments are kept for the adapter's whole life; context resolves strings, colors and
     * densities during binding and during holder creation.
     */
    public RentStationAdapter(Handler handler,Context ctx) {
        this.handler = handler;
        context = ctx;
    }


    /**
     * Chooses the layout from the view type that getItemViewType returned for the row, which is
     * the element's layout style.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.log(TAG,"onCreateViewHolder() : enter");
        BaseHolder holder = null;
        View v;
        switch (viewType){
            case StationVo.LAYOUT_STYLE_HEADER:
                // With a null parent, the inflated root view gets no layout params from the
                // RecyclerView at inflation time.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_station_header_layout,null);
                holder = new RentStationHeaderHolder(v);
                break;
            case StationVo.LAYOUT_STYLE_CONTENT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_station_item_layout, null);
                holder = new RentStationItemHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StationVo vo = stations.get(position);

        switch (getItemViewType(position)){
            case StationVo.LAYOUT_STYLE_CONTENT:
                final RentStationItemHolder itemHolder = (RentStationItemHolder)holder;

                if (vo != null) {
                    // The image is requested at half the screen width and half of 155dp; for
                    // example, a 1080px screen at density 3 gives 540 by 232 (465 / 2, integer
                    // division).
                    int width = ScreenUtils.getScreenWidth() / 2;
                    int height = DensityUtils.dp2px(context, 155.0F) / 2;
                    String url = ImageUtils.resizeUrl(vo.getImg(), width, height);
                    // The URL is kept as the view's tag, so a rebind with the same URL skips
                    // reloading, while a recycled view that showed another station has a different
                    // tag and reloads.
                    if (!TextUtils.equals((String) itemHolder.image.getTag(), url)) {
                        ImageUtils.loadImageWithPlaceholder(context, itemHolder.image, url, R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);
                        itemHolder.image.setTag(url);
                    }

                    itemHolder.titleText.setText(vo.getWorkstageName());
                    itemHolder.addressText.setText(vo.getWorkstageAddress());
                    itemHolder.countText.setText(context.getString(R.string.rent_station_count,String.valueOf(vo.getCount())));
                    itemHolder.priceText.setText(context.getString(R.string.coupon_activity_list_middle_money, vo.getPrice()));

                    //没有空闲座位或已过预定截止时间时,预定按钮不可用
                    if (vo.getCount() == 0 || isBookingClosed()) {
                        itemHolder.button.setEnabled(false);
                    } else {
                        itemHolder.button.setEnabled(true);
                    }

                    // A new listener is set on each bind, so the click carries this row's
                    // StationVo rather than the one the recycled holder showed before.
                    itemHolder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message msg = new Message();
                            msg.obj = vo;
                            msg.what = 4;
                            handler.sendMessage(msg);
                        }
                    });
                }


                break;
            case StationVo.LAYOUT_STYLE_HEADER:
                // Header styling and the tab listener are reapplied on every bind; the tabs
                // themselves were created once, in the holder's constructor.
                final RentStationHeaderHolder headerHolder = (RentStationHeaderHolder)holder;
                headerHolder.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                headerHolder.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                headerHolder.tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.uw_button_confirm));
                // 设置正常文字颜色和选中后文字颜色
                headerHolder.tabLayout.setTabTextColors(context.getResources().getColor(R.color.uw_text_color_blank), context.getResources().getColor(R.color.uw_button_confirm));
                //选中监听
                headerHolder.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The new index is kept so that later content binds and isBookingClosed
                        // use the chosen day.
                        selectedTabIndex = tab.getPosition();
                        //切换到今天或明天时,清除已选择的日期
                        if (selectedTabIndex == 0 || selectedTabIndex == 1){
                            // The picked date lives on the first element of stations; resetting it
                            // to 0 and restoring the third tab's label stops a later header bind
                            // from showing the old date.
                            StationVo item = stations.get(0);
                            item.setDate(0L);
                            headerHolder.tabLayout.getTabAt(2).setText(context.getString(R.string.meet_room_date_select));
                        }

                        sendTabState(headerHolder,tab);

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Unselect and reselect both post what 2 with the tab position; reselect
                        // also repeats the tab-state message, so tapping the date tab again still
                        // signals 1.
                        Message msg = new Message();
                        msg.arg1 = tab.getPosition();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        Message msg = new Message();
                        msg.arg1 = tab.getPosition();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        sendTabState(headerHolder,tab);
                    }
                });
                //显示已选择的日期
                if (vo.getDate() != 0){
                    // A non-zero date replaces the third tab's label with the month and day, as
                    // formatted by DateTimeUtils.
                    String date = DateTimeUtils.formatMonthDayChinese(vo.getDate());
                    headerHolder.tabLayout.getTabAt(2).setText(date);
                }

                // The holder starts with tab 0 selected, so this restores the stored choice when
                // the header is rebound or recycled.
                headerHolder.tabLayout.getTabAt(selectedTabIndex).select();
                break;
        }
    }

    /**
     * 判断当前是否已经过了线上预定的截止时间
     */
    private boolean isBookingClosed(){
        // Only the today tab can close. begin is today at 15:00:00.000. At 15:10, booking is
        // closed. At 14:30, it stays open. Tomorrow and picked dates never close here.
        Calendar now = Calendar.getInstance();
        Calendar begin = Calendar.getInstance();
        begin.set(Calendar.HOUR_OF_DAY, 15);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        if (selectedTabIndex == 0 && now.compareTo(begin) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * The row type is whatever layout style the element carries, matching the two cases in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return stations.get(position).getLayoutStyle();
    }

    /**
     * 发送日期标签的选中状态
     */
    private void sendTabState(RentStationHeaderHolder headerHolder,TabLayout.Tab tab){
        //选中"选择日期"标签时发送1,否则发送0
        if (headerHolder.tabLayout.getTabAt(2) == tab ){
            // Tab identity is compared by reference against the third tab of this header's own
            // TabLayout.
            handler.sendEmptyMessage(1);
        }else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 头部时间显示
     */
    class RentStationHeaderHolder extends BaseHolder{

        private TabLayout tabLayout;

        public RentStationHeaderHolder(View itemView) {
            super(itemView);
            // Tabs are added unselected in the order today, tomorrow, pick date; the indices 0, 1
            // and 2 used elsewhere in this class depend on that order.
            tabLayout = (TabLayout)itemView.findViewById(R.id.rent_station_header_time);
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.meet_room_date_today)),false);
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.meet_room_date_tomorrow)),false);
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.meet_room_date_select)),false);
            tabLayout.getTabAt(0).select();
        }
    }



    /**
     * 租赁工位的视图
     */
    class RentStationItemHolder extends BaseHolder{
        public UWImageView image;
        private View button;
        private TextView timeText,titleText,addressText,countText;
        public TextView priceText,priceText1;
        public RentStationItemHolder(View itemView) {
            super(itemView);
            image = (UWImageView) itemView.findViewById(R.id.meet_room_reser_item_image);
            button = itemView.findViewById(R.id.rent_station_button);
            timeText = (TextView) itemView.findViewById(R.id.meet_room_reser_item_time);
            titleText = (TextView) itemView.findViewById(R.id.meet_room_reser_item_title);
            addressText = (TextView) itemView.findViewById(R.id.meet_room_reser_item_address);
            countText = (TextView) itemView.findViewById(R.id.rent_station_count);
            priceText = (TextView) itemView.findViewById(R.id.rent_station_item_money);
            priceText1 = (TextView) itemView.findViewById(R.id.rent_station_item_money1);
        }
    }
}
