/*
 * Feeds a RecyclerView with meeting room rows plus a header row that opens ShortRentDeskActivity,
 * picking the holder type from each item's layout style. A content row shows price, name, room
 * type and floor, equipment icons, open range and an image, and carries a UWTimePicker. The
 * picker's chosen start index, step and scroll offset are kept in adapter fields, because holders
 * are reused. When the picker changes, the adapter marks that row selected, redraws every row so
 * only it keeps the confirm bar, and scrolls to it. Confirming turns the picker state into start
 * and end slot numbers and passes them to the hosting context, which must implement
 * OnReserveConfirmListener.
 */
package xin.jmspace.coworking.ui.meet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.ui.utils.UWTimePicker;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;
import java.util.Calendar;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.activity.ShortRentDeskActivity;
import xin.jmspace.coworking.ui.meet.model.URMeetingRoomListVo;
import xin.jmspace.coworking.ui.meet.model.URMeetingRoomUserVo;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

public class URMeetingRoomListAdapter extends BaseRecyclerAdapter {
    /**
     * Kept for two reasons: to check isComputingLayout before notifying, and to scroll to the row
     * the user is editing.
     */
    private final RecyclerView recyclerView;
    private Context context;
    /**
     * Tag passed to LogUtils.log in onCreateViewHolder.
     */
    private String logTag = "UserInfoEditActivity";
    public OnReserveConfirmListener listener;
    /**
     * Backs both getItemCount and getItemViewType, so each entry decides its own row kind and
     * content.
     */
    public ArrayList<URMeetingRoomListVo> roomList = new ArrayList<>();

    /**
     * Read on every content bind to find the weekday, so it should be set before rows bind.
     */
    private String selectedDate;

    //RecyclerView会回收复用ViewHolder导致视图无法保持，需要记录选择和滑动状态
    public int selectedPosition = -1;
    /**
     * Picker start index restored only on the row at selectedPosition; resetSelection sets it to
     * 0.
     */
    public int pickerIndex;
    /**
     * Scroll offset of the selected row's picker, captured after each change. -1 is handed to
     * restoreScrollX for every other row.
     */
    public int pickerScrollX = -1;
    /**
     * Width of the selected span, in picker slots. Rows that are not selected get 2 instead.
     */
    private int pickerIndexStep;

    /**
     * Labels indexed by the room type; binding clamps that index into this array's bounds.
     */
    private String[] roomTypes;

    /**
     * The cast makes construction throw ClassCastException unless the context implements
     * OnReserveConfirmListener.
     */
    public URMeetingRoomListAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        listener = (OnReserveConfirmListener) context;
        roomTypes = this.context.getResources().getStringArray(R.array.room_type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.log(logTag, "onCreateViewHolder() : enter");

        BaseHolder holder = null;
        View view;
        switch (viewType) {
            case URMeetingRoomListVo.LAYOUT_STYLE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_room_reser_header_layout, null);
                holder = new RentStationHolder(view);
                break;
            case URMeetingRoomListVo.LAYOUT_STYLE_CONTENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_room_reser_item_layout, null);
                holder = new MeetRoomItemHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, final int position) {
        final URMeetingRoomListVo roomListVo = roomList.get(position);
        switch (getItemViewType(position)) {
            case URMeetingRoomListVo.LAYOUT_STYLE_HEADER:
                RentStationHolder rentStationHolder = (RentStationHolder) holder_;
                // A new listener is set on each bind, replacing whatever the reused holder had.
                rentStationHolder.rentStationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(URMeetingRoomListAdapter.this.context, ShortRentDeskActivity.class);
                        URMeetingRoomListAdapter.this.context.startActivity(intent);
                    }
                });
                break;
            case URMeetingRoomListVo.LAYOUT_STYLE_CONTENT:
                final MeetRoomItemHolder holder = (MeetRoomItemHolder) holder_;
                // A content entry with no picker data is skipped entirely, so its holder keeps
                // whatever a previous row left in it.
                if (roomListVo != null && roomListVo.getUwTimePickerVos() != null) {
                    //会议室
                    holder.uwTimePicker.setUwTimePickerVos(roomListVo.getUwTimePickerVos());
                    // Only the selected row shows the confirm bar and gets the stored index and
                    // step. Others get index -1 (no selection) with step 2.
                    boolean isCurrentPosition = selectedPosition == position;
                    holder.meetRoomReserItemConfirmLayout.setVisibility(isCurrentPosition ? View.VISIBLE : View.GONE);
                    holder.uwTimePicker.setIndex(isCurrentPosition ? pickerIndex : -1);
                    holder.uwTimePicker.setIndexStep(isCurrentPosition ? pickerIndexStep : 2);
                    final boolean canConfirm = holder.uwTimePicker.isSelectionValid();
                    updateConfirmButton(holder, canConfirm);
                    // Index -1 means nothing is picked, so the time label is blanked rather than
                    // computed from an offset of -1.
                    if (holder.uwTimePicker.getIndex() != -1) {
                        updateTimeText(holder);
                    } else {
                        //去掉默认文本
                        holder.meetRoomReserItemTime.setText("");
                    }

                    // RecyclerView throws if notified while computing a layout, so changes
                    // arriving during layout are ignored. Otherwise the state is saved before
                    // notifyDataSetChanged so the redraw restores it on this row and clears it
                    // from others. The scroll offset is read afterwards, and that works because
                    // the rebind happens later, not inside the call.
                    holder.uwTimePicker.setOnUWTimePickerListener(new UWTimePicker.OnUWTimePickerListener() {
                        @Override
                        public void onTimeChanged(ArrayList<UWTimePickerVo> pickerVos, boolean canConfirm) {
                            if (!URMeetingRoomListAdapter.this.recyclerView.isComputingLayout()) {
                                selectedPosition = position;
                                updateConfirmButton(holder, canConfirm);
                                //计算时间文本
                                updateTimeText(holder);
                                pickerIndex = holder.uwTimePicker.getIndex();
                                pickerIndexStep = holder.uwTimePicker.getIndexStep();
                                notifyDataSetChanged();
                                pickerScrollX = holder.uwTimePicker.getScrollX();
                                recyclerView.smoothScrollToPosition(position);
                            }

                        }
                    });

                    // These only step the picker; any state change reaches the adapter through
                    // onTimeChanged above.
                    holder.meetRoomReserItemSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.uwTimePicker.decrease();
                        }
                    });
                    holder.meetRoomReserItemPlus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.uwTimePicker.increase();
                        }
                    });

                    holder.meetRoomReserItemSubTitle.setText(context.getString(R.string.meet_room_reser_item_sub_title, MentionSpanUtils.formatDecimal(roomListVo.getRentalPrice())));

                    // Converts Calendar's Sunday=1 numbering to Monday=1…Sunday=7. For example,
                    // MONDAY (2) becomes 1 and SUNDAY (1) becomes 7.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(DateTimeUtils.parseDateMillis(selectedDate));
                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    //Calendar的周日为1，转换成周一=1…周日=7
                    dayOfWeek = dayOfWeek == 1 ? 7 : dayOfWeek - 1;
                    // A row counts as exclusive when inCompany is 1 and the weekday number, as
                    // text, is in limitWeekday; for example "3" matches on a Wednesday. The price
                    // is then hidden with INVISIBLE, so it still takes up space, and the exclusive
                    // label is shown.
                    boolean isExclusive = roomListVo.getInCompany() == 1 && roomListVo.getLimitWeekday() != null && roomListVo.getLimitWeekday().contains(String.valueOf(dayOfWeek));
                    holder.meetRoomReserItemSubTitle.setVisibility(isExclusive ? View.INVISIBLE : View.VISIBLE);
                    holder.meet_room_item_company_exclusive.setVisibility(isExclusive ? View.VISIBLE : View.GONE);


                    holder.meetRoomReserItemTitle.setText(context.getString(R.string.meet_room_reser_item_title, roomListVo.getMeetingroomName()));
                    // Clamps out-of-range types. With four labels, type 9 shows label 3 and type
                    // -1 shows label 0.
                    int roomIndex = roomListVo.getRoomType();
                    roomIndex = Math.min(roomIndex, roomTypes.length - 1);
                    roomIndex = Math.max(roomIndex, 0);
                    holder.meetRoomReserItemPeople.setText(context.getString(R.string.meet_room_reser_item_people, roomTypes[roomIndex], MentionSpanUtils.formatSignedNumber(roomListVo.getFloor())));

                    // The start slot is the first picker entry's time plus the index, and the end
                    // adds the step. For example, time 16, index 4 and step 2 give 20 to 22.
                    // get(0) assumes the picker list is not empty.
                    holder.meetRoomReserItemConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int timeIndex = holder.uwTimePicker.getUwTimePickerVos().get(0).getTime();
                        final int startTime = timeIndex + holder.uwTimePicker.getIndex();
                        final int endTime = startTime + holder.uwTimePicker.getIndexStep();
                        listener.onReserveConfirm(position, startTime, endTime);
                        //显示已预订信息
                        showUsedInfo(holder, roomListVo, position);
                    }
                });
                    // Asks for an image at half the screen width by half of 155dp. The URL kept in
                    // the tag skips reloading when a reused holder already shows that image.
                    String imageUrl = ImageUtils.resizeUrl(roomListVo.getPic(), ScreenUtils.getScreenWidth() / 2,
                            DensityUtils.dp2px(context, 155.0F) / 2);
                    if (!TextUtils.equals((String) holder.meetRoomReserItemImage.getTag(), imageUrl)) {
                        ImageUtils.loadImageWithPlaceholder(context, holder.meetRoomReserItemImage, imageUrl, R.drawable.meet_list_item_default, R.drawable.meet_list_item_default);
                        holder.meetRoomReserItemImage.setTag(imageUrl);
                    }
                    //恢复选中项的滑动位置
                    if (selectedPosition == position) {
                        holder.uwTimePicker.restoreScrollX(pickerScrollX);
                    } else {
                        holder.uwTimePicker.restoreScrollX(-1);
                    }
                    // The open range runs from the first slot's time to that time plus the slot
                    // count. For example, 16 with 20 slots gives 16 to 36.
                    if (!roomListVo.getUwTimePickerVos().isEmpty()) {
                        int startTime = roomListVo.getUwTimePickerVos().get(0).getTime();
                        int endTime = roomListVo.getUwTimePickerVos().size() + startTime;
                        holder.meetRoomRange.setText(context.getString(R.string.meet_room_range, DateTimeUtils.formatHalfHour(startTime), DateTimeUtils.formatHalfHour(endTime)));
                    }
                    holder.meetingRoomTel.setVisibility(roomListVo.getTel() == 1 ? View.VISIBLE : View.GONE);
                    holder.meetingRoomSound.setVisibility(roomListVo.getSound() == 1 ? View.VISIBLE : View.GONE);
                    holder.meetingRoomVideo.setVisibility(roomListVo.getVideo() == 1 ? View.VISIBLE : View.GONE);
                    holder.meetingRoomProjector.setVisibility(roomListVo.getProjector() == 1 ? View.VISIBLE : View.GONE);
                    // A meeting type containing "1" shows meetRoomRant instead of meetRoomTime;
                    // otherwise the reverse.
                    holder.meetRoomTime.setVisibility(roomListVo.getStrMeetingType().contains("1") ? View.GONE : View.VISIBLE);
                    holder.meetRoomRant.setVisibility(roomListVo.getStrMeetingType().contains("1") ? View.VISIBLE : View.GONE);
                    showUsedInfo(holder, roomListVo, position);
                }
                break;
        }
    }

    /**
     * Starts hidden. When the picker's selection is invalid, it scans the slots from index to
     * index+step inclusive, with keys built from openStarttime. For example, openStarttime 16,
     * index 4 and step 2 check "20", "21" and "22". The first booked slot found supplies name,
     * company and theme, joined by "|", and the scan stops there.
     */
    private void showUsedInfo(MeetRoomItemHolder holder, URMeetingRoomListVo roomListVo, int position) {
        holder.mTextItemMeetingRoomUsed.setVisibility(View.GONE);
        if (position != -1 && !holder.uwTimePicker.isSelectionValid()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = holder.uwTimePicker.getIndex(); i <= holder.uwTimePicker.getIndex() + holder.uwTimePicker.getIndexStep(); i++) {
                String key = (roomListVo.getOpenStarttime() + i) + "";
                if (roomListVo.getUrMeetingRoomUserVoMap().containsKey(key)) {
                    URMeetingRoomUserVo userVo = roomListVo.getUrMeetingRoomUserVoMap().get(key);
                    if (!TextUtils.isEmpty(userVo.getReserveUsername())) {
                        stringBuilder.append(userVo.getReserveUsername()).append("|");
                    }
                    if (!TextUtils.isEmpty(userVo.getReserveCompany())) {
                        stringBuilder.append(userVo.getReserveCompany()).append("|");
                    }
                    if (!TextUtils.isEmpty(userVo.getMeetingTheme())) {
                        stringBuilder.append(userVo.getMeetingTheme());
                    }
                    holder.mTextItemMeetingRoomUsed.setText(stringBuilder.toString());
                    holder.mTextItemMeetingRoomUsed.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Falls back to base time 0 when the picker has no slots. The duration text is the step
     * divided by 2.0, so a step of 3 shows "1.5".
     */
    private void updateTimeText(MeetRoomItemHolder holder) {
        int timeIndex = holder.uwTimePicker.getUwTimePickerVos().isEmpty() ? 0 : holder.uwTimePicker.getUwTimePickerVos().get(0).getTime();
        int startTime = timeIndex + holder.uwTimePicker.getIndex();
        int endTime = startTime + holder.uwTimePicker.getIndexStep();
        holder.meetRoomReserItemTimeCount.setText(context.getString(R.string.meet_room_reser_item_time2, String.valueOf(holder.uwTimePicker.getIndexStep() / 2.0)));
        holder.meetRoomReserItemTime.setText(context.getString(R.string.meet_room_reser_item_time, DateTimeUtils.formatHalfHour(startTime), DateTimeUtils.formatHalfHour(endTime)));
    }

    /**
     * When canConfirm is true, the button is enabled and gets the confirm color.
     */
    private void updateConfirmButton(MeetRoomItemHolder holder, boolean canConfirm) {
        holder.meetRoomReserItemConfirm.setEnabled(canConfirm);
        holder.meetRoomReserItemConfirm.setBackgroundColor(canConfirm ? context.getResources().getColor(R.color.uw_button_confirm) : context.getResources().getColor(R.color.meeting_no_select));
    }


    /**
     * Header and content entries are both counted, since each one is a row.
     */
    @Override
    public int getItemCount() {
        return roomList.size();
    }

    /**
     * The entry's own layout style is the view type, so onCreateViewHolder and onBindViewHolder
     * agree on each row's kind.
     */
    @Override
    public int getItemViewType(int position) {
        return roomList.get(position).getLayoutStyle();
    }

    /**
     * Fields are filled by the generated binder when ButterKnife.bind runs in the constructor,
     * before any bind call reads them.
     */
    class MeetRoomItemHolder extends BaseHolder {
        @Bind(R.id.meet_room_reser_item_image)
        UWImageView meetRoomReserItemImage;
        @Bind(R.id.meet_room_reser_item_sub_title)
        TextView meetRoomReserItemSubTitle;
        @Bind(R.id.meet_room_reser_item_title)
        TextView meetRoomReserItemTitle;
        @Bind(R.id.meet_room_reser_item_people)
        TextView meetRoomReserItemPeople;
        @Bind(R.id.meeting_room_tel)
        ImageView meetingRoomTel;
        @Bind(R.id.meeting_room_projector)
        ImageView meetingRoomProjector;
        @Bind(R.id.meeting_room_sound)
        ImageView meetingRoomSound;
        @Bind(R.id.meeting_room_video)
        ImageView meetingRoomVideo;
        @Bind(R.id.meet_room_reser_item_image_layout)
        FrameLayout meetRoomReserItemImageLayout;
        @Bind(R.id.uwTimePicker)
        UWTimePicker uwTimePicker;
        @Bind(R.id.meet_room_reser_item_sub)
        ImageView meetRoomReserItemSub;
        @Bind(R.id.meet_room_reser_item_plus)
        ImageView meetRoomReserItemPlus;
        @Bind(R.id.meet_room_reser_item_time_count)
        TextView meetRoomReserItemTimeCount;
        @Bind(R.id.meet_room_reser_item_time)
        TextView meetRoomReserItemTime;
        @Bind(R.id.meet_room_time_layout)
        LinearLayout meetRoomTimeLayout;
        @Bind(R.id.meet_room_rant)
        TextView meetRoomRant;
        @Bind(R.id.meet_room_range)
        TextView meetRoomRange;
        @Bind(R.id.meet_room_time)
        TextView meetRoomTime;
        @Bind(R.id.meet_room_reser_item_confirm)
        TextView meetRoomReserItemConfirm;
        @Bind(R.id.meet_room_reser_item_confirm_layout)
        LinearLayout meetRoomReserItemConfirmLayout;
        @Bind(R.id.text_item_meeting_room_used)
        TextView mTextItemMeetingRoomUsed;
        @Bind(R.id.meet_room_item_company_exclusive)
        TextView meet_room_item_company_exclusive;

        public MeetRoomItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header holder looks up its single clickable layout directly, without ButterKnife.
     */
    class RentStationHolder extends BaseHolder {
        private RelativeLayout rentStationLayout;

        public RentStationHolder(View itemView) {
            super(itemView);
            rentStationLayout = (RelativeLayout) itemView.findViewById(R.id.rent_station_layout);
        }
    }


    /**
     * Only stored here; nothing is redrawn, so callers must notify for existing rows to pick up
     * the new weekday check.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Clears the selected row and puts the start index back to 0. The step and scroll offset are
     * kept, and nothing is redrawn until the caller notifies.
     */
    public void resetSelection() {
        pickerIndex = 0;
        selectedPosition = -1;
    }


    /**
     * Implemented by the context given to the constructor. It receives the row position and the
     * start and end slot numbers worked out on confirm.
     */
    public interface OnReserveConfirmListener {
        void onReserveConfirm(int position, int startTime, int endTime);
    }

}
