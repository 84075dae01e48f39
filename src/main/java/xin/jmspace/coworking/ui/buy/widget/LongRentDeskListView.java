/*
 * Shows the desks chosen for a long-term rental as a foldable list that initially shows three
 * rows, and turns the chosen desks into an id-and-count string for a request. FoldListView drives
 * it through init, createHolder and bindHolder. Each row fills name, count, price and a type label
 * from a string array loaded once in init. A listener can be stored and read back, but nothing in
 * this class calls it.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.MoneyUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskConfirmItemVo;
import xin.jmspace.coworking.ui.widget.FoldListView;

/**
 * 功能描述：租用工位的列表
 */

public class LongRentDeskListView extends FoldListView<LongRentDeskConfirmItemVo> {

    /**
     * Type labels indexed by desk type minus one, loaded in init before any row is bound.
     */
    private String[] stationTypes;
    private PaymentMarker longRentUpdateListener;

    public LongRentDeskListView(Context context) {
        super(context);
    }


    public LongRentDeskListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        super.init();
        // At most three rows are shown while the list is folded.
        setShowLimit(3);
        this.stationTypes = this.getContext().getResources().getStringArray(R.array.long_rent_station_type);
    }

    @Override
    protected BaseHolder createHolder(int viewType) {
        return createDeskHolder();
    }

    @Override
    protected void bindHolder(BaseHolder holder, int position) {
        bindDeskView(holder, position);
    }

    /**
     * Reads the item straight from getData by position, so position must be within the current
     * data.
     */
    private void bindDeskView(BaseHolder holder, final int position) {
        final LongRentDeskConfirmItemVo v = this.getData().get(position);
        DeskViewHolder deskViewHolder = (DeskViewHolder) holder;
        deskViewHolder.mLongRentDeskName.setText(v.getDeskName());
        deskViewHolder.mLongRentDeskCount.setText(this.getResources().getString(R.string.station_long_num, v.getDeskCount()));
        deskViewHolder.mLongRentDeskPrice.setText(this.getResources().getString(R.string.long_rent_desk_price, MoneyUtils.format(v.getDeskPrice())));

        // Desk type 1 maps to index 0, and type 0 or below is clamped to index 0 as well.
        deskViewHolder.mLongRentDeskStyle.setText(this.stationTypes[(v.getDeskType() - 1) < 0 ? 0 : v.getDeskType() - 1]);
        // Only the last item of the whole data hides its divider.
        deskViewHolder.mLongRentDeskDivide.setVisibility(position == this.getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    private BaseHolder createDeskHolder() {
        // Passing this as parent with attachToRoot false lets the row's XML layout params resolve
        // against this view without adding the row here.
        return new DeskViewHolder(LayoutInflater.from(this.getContext()).inflate(R.layout.long_rent_desk_layout, this, false));
    }

    static class DeskViewHolder extends BaseHolder {
        @Bind(R.id.long_rent_desk_name)
        TextView mLongRentDeskName;
        @Bind(R.id.long_rent_desk_style)
        TextView mLongRentDeskStyle;
        @Bind(R.id.long_rent_desk_count)
        TextView mLongRentDeskCount;
        @Bind(R.id.long_rent_desk_price)
        TextView mLongRentDeskPrice;
        @Bind(R.id.long_rent_desk_divide)
        View mLongRentDeskDivide;


        DeskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public PaymentMarker getLongRentUpdateListener() {
        return longRentUpdateListener;

    }

    public void setLongRentUpdateListener(PaymentMarker longRentUpdateListener) {
        this.longRentUpdateListener = longRentUpdateListener;
    }


    /**
     * 把每个工位拼成 "工位id_数量"，多个之间用 "-" 连接
     */
    public String getLeaseIdAndCount() {
        // For desk 5 with count 2 and desk 7 with count 1 this yields "5_2-7_1". Empty data yields
        // "".
        StringBuilder stringBuilder = new StringBuilder();
        for (LongRentDeskConfirmItemVo innerMap : this.getData()) {
            // A separator is added only once the builder already holds an entry, so there is no
            // leading "-".
            if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
                stringBuilder.append("-");
            }
            stringBuilder.append(innerMap.getDeskId()).append("_").append(innerMap.getDeskCount());
        }
        return stringBuilder.toString();
    }
}
