/*
 * Shows the desks of one long-rent workstage as a list under a date-range header, lets the user
 * pick a quantity for each desk and reports each change to a listener. initLayout takes the
 * listener from the host activity, sets a default range starting today and calls loadDesks, which
 * asks WorkspaceManager for desks in that range and replaces the list. The header's date pickers
 * rewrite checkInDate and checkOutDate, set needReload and call updateDates, which clamps the
 * range, reports it and reloads. Each plus or minus tap changes deskCounts and calls onDeskAdded
 * or onDeskRemoved once, and a successful reload first reports a removal for every counted unit.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.base.StaticListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageDeskVo;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageVo;
import xin.jmspace.coworking.ui.buy.widget.LongRentWorkstageDeskDivider;
import xin.jmspace.coworking.ui.widget.DatePickerDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class LongRentWorkstageDeskFragment extends StaticListFragment<LongRentWorkstageDeskVo> {
    /**
     * Set through setWorkstage; while it is null loadDesks returns without a request, so it must
     * be set before initLayout runs for the first load to happen.
     */
    private LongRentWorkstageVo workstage;

    /**
     * 入住时间
     */
    private String checkInDate;

    /**
     * 离开日期
     */
    private String checkOutDate;
    /**
     * Set only when a date is picked; updateDates reloads on it and resets it, so re-binding the
     * header alone reports the range without a new request.
     */
    private boolean needReload = false;
    /**
     * Formatted date of the day initLayout ran; the check-in picker uses it as its earliest
     * allowed date.
     */
    private String today;
    /**
     * Count chosen for each desk of the current list, so a re-bound row shows its count again.
     */
    private final Map<LongRentWorkstageDeskVo, Integer> deskCounts = new IdentityHashMap<>();

    @Override
    public void initLayout() {
        super.initLayout();
        // The host must be LongRentWorkstageDetailActivity or this cast throws; the listener is
        // taken before the first load so clearDeskCounts and the header can already report to it.
        setDeskListener(((LongRentWorkstageDetailActivity) getActivity()).getDeskListener());

        long millis = System.currentTimeMillis();
        // Both fields get the same string, so check-in starts on today.
        today = checkInDate = DateTimeUtils.formatDate(millis);
        // default stay of 30 days (29 days after check-in)
        checkOutDate = DateTimeUtils.formatDate(millis + 2505600000L);
        loadDesks();
    }

    public void setWorkstage(LongRentWorkstageVo workstage) {
        this.workstage = workstage;
    }

    /**
     * Reports one onDeskRemoved per counted unit, so a desk with count 3 gives three calls and the
     * listener's totals drop back to where they were before any taps. Without a listener the
     * counts are just dropped.
     */
    private void clearDeskCounts() {
        if (deskListener != null) {
            for (Map.Entry<LongRentWorkstageDeskVo, Integer> entry : deskCounts.entrySet()) {
                for (int i = 0; i < entry.getValue(); i++) {
                    deskListener.onDeskRemoved(entry.getKey());
                }
            }
        }
        deskCounts.clear();
    }

    private void loadDesks() {
        if (workstage == null) {
            return;
        }

        // checkInDate and checkOutDate are read when the request is built, so the result matches
        // the range shown in the header at that moment.
        getParentActivity().request(WorkspaceManager.getInstance().getWorkStageLeaseInfos(workstage.getId(), checkInDate, checkOutDate),
                String.class, new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String value) {
                        try {
                            // A body that is not a JSON object throws JSONException; it is only
                            // printed, and the old list and counts stay as they were.
                            JSONObject jsonObject = new JSONObject(value);
                            // The leaseInfo value is read as a string and parsed a second time by
                            // Gson into the desk list.
                            ArrayList<LongRentWorkstageDeskVo> desks = GsonUtils.getGson().fromJson(
                                    jsonObject.optString("leaseInfo"), new TypeToken<ArrayList<LongRentWorkstageDeskVo>>() {
                                    }.getType());
                            // Counts are cleared before setData because deskCounts is keyed by
                            // identity: the freshly parsed desk objects would never match the old
                            // entries, and the listener would keep units for desks no longer
                            // shown.
                            clearDeskCounts();
                            setData(desks);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        return new LongRentWorkstageDeskAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new LongRentWorkstageDeskDivider(getResources().getColor(R.color.divider));
    }

    private DeskListener deskListener;

    public void setDeskListener(DeskListener deskListener) {
        this.deskListener = deskListener;
    }

    /**
     * Every call of onDeskAdded or onDeskRemoved stands for exactly one unit of that desk, so a
     * listener keeps its totals by counting calls.
     */
    public interface DeskListener {
        public void onDeskAdded(LongRentWorkstageDeskVo workstageDeskVo);

        public void onDeskRemoved(LongRentWorkstageDeskVo workstageDeskVo);

        /**
         * days counts both ends of the range, as computed in updateDates.
         */
        public void onDateRangeChanged(String checkInDate, String checkOutDate, int days);
    }

    /**
     * Adapter with one header row above the desk rows; it reads and writes the fragment's date
     * fields, deskCounts and deskListener directly.
     */
    class LongRentWorkstageDeskAdapter extends LoadListFragment.BaseListAdapter<LongRentWorkstageDeskVo> {
        /**
         * Labels indexed by leaseTypeId minus one in onBindItem; loaded once when the adapter is
         * built.
         */
        private final String[] stationTypes;


        LongRentWorkstageDeskAdapter() {
            stationTypes = LongRentWorkstageDeskFragment.this.getContext().getResources().getStringArray(R.array.long_rent_station_type);
            // The header is registered in the constructor, so it exists before any desk data
            // arrives.
            addHeader();
        }

        @Override
        protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new HeaderHolder(inflater.inflate(R.layout.layout_long_rent_desk_order_confirm, parent, false));
        }

        @Override
        protected void bindHeader(Context context, RecyclerView.ViewHolder holder) {
            HeaderHolder h = (HeaderHolder) holder;
            // Dates are refreshed before the listeners are set, and each bind reports the range to
            // deskListener again.
            updateDates(h);
            setDateClickListeners(h);
        }


        private void updateDates(final HeaderHolder holder) {
            long checkIn = DateTimeUtils.parseDateMillis(checkInDate);
            long checkOut = DateTimeUtils.parseDateMillis(checkOutDate);
            // Counts both ends: same-day dates give 1, and the default dates 29 days apart give
            // 30. Long division truncates toward zero, so a check-out one day before check-in
            // gives -1 + 1 = 0.
            int days = (int) ((checkOut - checkIn) / 86400000L + 1);
            // A check-out before check-in is pulled up to the check-in date and the method
            // recurses once; equal dates then give 1, so the recursion ends.
            if (days < 1) {
                checkOutDate = checkInDate;
                updateDates(holder);
            }
            else {
                holder.mLongRentDeskOrderConfirmCheckInDate.setText(checkInDate);
                holder.mLongRentDeskOrderConfirmCheckOutDate.setText(checkOutDate);
                holder.mLongRentDeskOrderConfirmTotalDate.setText(getString(R.string
                        .long_rent_desk_order_confirm_total_date, String.valueOf(days)));
                if (deskListener != null) {
                    deskListener.onDateRangeChanged(checkInDate, checkOutDate, days);
                }
                if (needReload) {
                    loadDesks();
                }
                // Reset after the reload starts, so the next header bind without a date pick does
                // not request again.
                needReload = false;
            }
        }


        private void setDateClickListeners(final HeaderHolder holder) {
            holder.mLayoutLongRentCheckInDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check-in cannot be earlier than the day the fragment laid out.
                    showDatePicker(holder, holder.mLongRentDeskOrderConfirmCheckInDate, today);
                }
            });

            holder.mLayoutLongRentCheckOutDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkInDate is read at tap time, so the check-out picker starts at the
                    // current check-in. Choosing a check-in later than the check-out from the
                    // other picker is still allowed; updateDates then moves the check-out to
                    // match.
                    showDatePicker(holder, holder.mLongRentDeskOrderConfirmCheckOutDate, checkInDate);
                }
            });

        }

        private void showDatePicker(final HeaderHolder holder, final TextView v, String minDate) {

            DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext());
            datePickerDialog.setMinDate(DateTimeUtils.parseDateMillis(minDate));
            // The dialog opens on the date currently shown in the tapped TextView.
            datePickerDialog.setDate(DateTimeUtils.parseDateMillis(v.getText().toString()));

            datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                    // The picked date goes to the tapped TextView, then both fields are reread
                    // from the two TextViews so they match what is shown, whichever one changed.
                    v.setText(String.format("%d-%02d-%02d", year, monthOfYear, dayOfMonth));
                    checkInDate = holder.mLongRentDeskOrderConfirmCheckInDate.getText().toString();
                    checkOutDate = holder.mLongRentDeskOrderConfirmCheckOutDate.getText().toString();
                    // Setting needReload before updateDates makes this path reload the desks for
                    // the new range.
                    needReload = true;
                    updateDates(holder);
                }
            });
            datePickerDialog.show();
        }

        @Override
        public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View item = from.inflate(R.layout.item_long_rent_workstage_desk, parent, false);
            return new DeskHolder(item);
        }

        @Override
        public void onBindItem(BaseHolder holder, int i) {
            DeskHolder deskHolder = (DeskHolder) holder;

            final LongRentWorkstageDeskVo item = getItem(i);
            Context context = deskHolder.itemView.getContext();
            ImageUtils.loadImageWithPlaceholder(context, deskHolder.mIvWorkstageDesk,
                    ImageUtils.resizeUrl(item.getImg(), DensityUtils.dp2px(context, 84.0F), DensityUtils.dp2px(context, 80.0F)),
                    R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);

            deskHolder.mTvWorkstageDeskName.setText(item.getName());
            int leaseTypeId = item.getLeaseTypeId();
            // leaseTypeId 1 takes entry 0 and 2 takes entry 1; an id of 0 or below falls back to
            // entry 0.
            deskHolder.mTvWorkstageDeskStyle.setText(stationTypes[(leaseTypeId - 1) < 0 ? 0 : (leaseTypeId - 1)]);
            deskHolder.mTvWorkstageDeskPrice.setText(MoneyUtils.format(item.getPrice()));

            // Hidden when minCount is 0 or less; the text is still filled in either case.
            deskHolder.mTvWorkstageDeskLimit.setVisibility(item.getMinCount() > 0 ? View.VISIBLE : View.GONE);
            deskHolder.mTvWorkstageDeskLimit.setText(context.getString(R.string.long_rent_workstage_desk_limit, item.getMinCount()));

            // The tag shows only when isActivity is exactly 1.
            deskHolder.mTvWorkstageDeskTag.setVisibility(item.getIsActivity() == 1 ? View.VISIBLE : View.GONE);

            // Type 3 uses its own area and remaining-count strings. Both branches show the counter
            // and hide the order text because rows are recycled and a full desk shown earlier may
            // have hidden them.
            if (item.getLeaseTypeId() == 3) {
                deskHolder.mTvWorkstageDeskArea.setText(context.getString(R.string.station_long_area1,
                        String.valueOf(item.getArea())));
                deskHolder.mTvWorkstageDeskLeft.setText(context.getString(R.string.rent_limit_number2, item.getLeftCount()));
                deskHolder.mLlWorkstageDeskNum.setVisibility(View.VISIBLE);
                deskHolder.mTvWorkstageDeskOrder.setVisibility(View.GONE);
            }
            else {

                deskHolder.mTvWorkstageDeskArea.setText(context.getString(R.string.station_long_area,
                        String.valueOf(item.getArea())));
                deskHolder.mTvWorkstageDeskLeft.setText(context.getString(R.string.rent_limit_number, item.getLeftCount()));
                deskHolder.mLlWorkstageDeskNum.setVisibility(View.VISIBLE);
                deskHolder.mTvWorkstageDeskOrder.setVisibility(View.GONE);
            }

            // The counter shows the count kept for this desk, including for a recycled row.
            bindDeskActions(deskHolder, item);

            // A desk with no units left overrides the branch above: the full mark shows and the
            // counter, order text and remaining count hide. The else part restores the full mark
            // and remaining count, which a recycled row needs after showing a full desk.
            if (item.getLeftCount() == 0) {
                deskHolder.mIvWorkstageDeskFull.setVisibility(View.VISIBLE);
                deskHolder.mLlWorkstageDeskNum.setVisibility(View.GONE);
                deskHolder.mTvWorkstageDeskOrder.setVisibility(View.GONE);
                deskHolder.mTvWorkstageDeskLeft.setVisibility(View.GONE);
                // Price colors are set on both paths for the same recycling reason.
                deskHolder.mTvWorkstageDeskPrice.setTextColor(context.getResources().getColor(R.color.uw_text_color_gray_light));
                deskHolder.mTvWorkstageDeskPricePer.setTextColor(context.getResources().getColor(R.color.uw_text_color_gray_light));
            }
            else {
                deskHolder.mIvWorkstageDeskFull.setVisibility(View.GONE);
                deskHolder.mTvWorkstageDeskLeft.setVisibility(View.VISIBLE);
                deskHolder.mTvWorkstageDeskPrice.setTextColor(context.getResources().getColor(R.color.uw_text_color_blank));
                deskHolder.mTvWorkstageDeskPricePer.setTextColor(context.getResources().getColor(R.color.uw_text_color_blank));
            }
        }

        /**
         * The counter text mirrors the count kept in deskCounts. Each step is reported to
         * deskListener one at a time.
         */
        private void bindDeskActions(final DeskHolder holder, final LongRentWorkstageDeskVo item) {
            // Lookup is by object identity, so only the desk object of the current list finds its
            // count; a missing entry shows 0.
            Integer count = deskCounts.get(item);
            holder.mTvWorkstageDeskNum.setText(String.valueOf(count == null ? 0 : count));
            // Listeners are replaced on every bind and capture this item, so a recycled row's
            // buttons act on the desk it now shows.
            holder.mIvWorkstageDeskNumLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current count is read back from the TextView, which the bind and both
                    // buttons keep equal to the map entry.
                    int orderCount = Integer.valueOf(holder.mTvWorkstageDeskNum.getText().toString());

                    // At 0 nothing changes and no removal is reported.
                    if (orderCount <= 0) {
                        return;
                    }
                    orderCount = orderCount - 1;

                    holder.mTvWorkstageDeskNum.setText(String.valueOf(orderCount));
                    // The entry stays with value 0 rather than being removed; clearDeskCounts then
                    // loops zero times for it.
                    deskCounts.put(item, orderCount);
                    if (deskListener != null) {
                        deskListener.onDeskRemoved(item);
                    }
                }
            });
            holder.mIvWorkstageDeskNumMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int orderCount = Integer.valueOf(holder.mTvWorkstageDeskNum.getText().toString());
                    // Type 3 desks allow a single unit; others allow up to leftCount. With
                    // leftCount 2, taps go 0 to 1 to 2 and a third tap returns.
                    int leftCount = item.getLeaseTypeId() == 3 ? 1 : item.getLeftCount();
                    if (orderCount >= leftCount) {
                        return;
                    }
                    orderCount = orderCount + 1;
                    holder.mTvWorkstageDeskNum.setText(String.valueOf(orderCount));
                    deskCounts.put(item, orderCount);
                    if (deskListener != null) {
                        deskListener.onDeskAdded(item);
                    }
                }
            });
        }

        class DeskHolder extends BaseHolder {
            @Bind(R.id.iv_workstage_desk)
            UWImageView mIvWorkstageDesk;
            @Bind(R.id.tv_workstage_desk_tag)
            TextView mTvWorkstageDeskTag;
            @Bind(R.id.tv_workstage_desk_limit)
            TextView mTvWorkstageDeskLimit;
            @Bind(R.id.tv_workstage_desk_left)
            TextView mTvWorkstageDeskLeft;
            @Bind(R.id.tv_workstage_desk_name)
            TextView mTvWorkstageDeskName;
            @Bind(R.id.tv_workstage_desk_style)
            TextView mTvWorkstageDeskStyle;
            @Bind(R.id.tv_workstage_desk_price_per)
            TextView mTvWorkstageDeskPricePer;
            @Bind(R.id.tv_workstage_desk_price)
            TextView mTvWorkstageDeskPrice;
            @Bind(R.id.tv_workstage_desk_area)
            TextView mTvWorkstageDeskArea;
            @Bind(R.id.iv_workstage_desk_num_less)
            ImageView mIvWorkstageDeskNumLess;
            @Bind(R.id.tv_workstage_desk_num)
            TextView mTvWorkstageDeskNum;
            @Bind(R.id.iv_workstage_desk_num_more)
            ImageView mIvWorkstageDeskNumMore;
            @Bind(R.id.ll_workstage_desk_num)
            LinearLayout mLlWorkstageDeskNum;
            @Bind(R.id.tv_workstage_desk_order)
            TextView mTvWorkstageDeskOrder;
            @Bind(R.id.iv_workstage_desk_full)
            ImageView mIvWorkstageDeskFull;

            public DeskHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the @Bind fields through the matching DeskHolder view
                // binder as soon as the holder is built.
                ButterKnife.bind(this, itemView);
            }
        }

        class HeaderHolder extends BaseHolder {
            @Bind(R.id.long_rent_desk_order_confirm_check_in_date)
            TextView mLongRentDeskOrderConfirmCheckInDate;
            @Bind(R.id.layout_long_rent_check_in_date)
            LinearLayout mLayoutLongRentCheckInDate;
            @Bind(R.id.long_rent_desk_order_confirm_total_date)
            TextView mLongRentDeskOrderConfirmTotalDate;
            @Bind(R.id.long_rent_desk_order_confirm_check_out_date)
            TextView mLongRentDeskOrderConfirmCheckOutDate;
            @Bind(R.id.layout_long_rent_check_out_date)
            LinearLayout mLayoutLongRentCheckOutDate;

            public HeaderHolder(View itemView) {
                super(itemView);
                // Fills the header's @Bind fields through the HeaderHolder view binder when the
                // holder is built.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied.
        View emptyViewForList = inflater.inflate(R.layout.long_rent_workstage_no_data, null);
        ((TextView) emptyViewForList.findViewById(R.id.uw_no_data_text)).setText(getString(R.string.workstage_no_desk));
        ((ImageView) emptyViewForList.findViewById(R.id.uw_no_data_image)).setBackgroundResource(R.drawable.workstage_no_date);
        emptyViewForList.setVisibility(View.VISIBLE);
        // Opaque white background behind the empty message.
        emptyViewForList.setBackgroundColor(0xffffffff);
        return emptyViewForList;
    }
}
