/*
 * Lists the desks in a long-term rental order as a foldable list. Each row shows an image, name,
 * lease type, price, an optional area, and the start-to-end reservation dates. FoldListView calls
 * init once, then createHolder and bindHolder per row. bindHolder reads the fold state, using
 * getShowLimit, isOverflowing and isExpanded, to decide which row ends without a divider.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskOrderItemVo;
import xin.jmspace.coworking.ui.widget.FoldListView;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class LongRentDeskOrderListView extends FoldListView<LongRentDeskOrderItemVo> {
    private String[] stationTypes;

    public LongRentDeskOrderListView(Context context) {
        super(context);
    }

    public LongRentDeskOrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LongRentDeskOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Labels indexed by lease type minus one, loaded once before rows are bound.
        stationTypes = this.getContext().getResources().getStringArray(R.array.long_rent_station_type);
    }

    @Override
    protected BaseHolder createHolder(int viewType) {
        return new DeskViewHolder(inflateRow());
    }

    @Override
    protected void bindHolder(BaseHolder holder, int position) {
        LongRentDeskOrderItemVo v = this.getItem(position);
        DeskViewHolder deskViewHolder = (DeskViewHolder) holder;
        // The image URL is resized to a 75dp square in pixels, and the same default drawable
        // serves as both placeholder and error image.
        ImageUtils.loadImageWithPlaceholder(this.getContext(), deskViewHolder.mIvImg,
                ImageUtils.resizeUrl(v.getImg(), DensityUtils.dp2px(this.getContext(), 75.0f), DensityUtils.dp2px(this.getContext(), 75.0f)),
                R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);
        deskViewHolder.mTvName.setText(v.getName());
        // Lease type 1 maps to label index 0, and values of 0 or less are clamped to 0.
        deskViewHolder.mTvType.setText(this.stationTypes[(v.getLeaseTypeId() - 1) < 0 ? 0 : v.getLeaseTypeId() - 1]);

        deskViewHolder.mTvPrice.setText(getResources().getString(R.string.long_rent_desk_price, MoneyUtils.format(v.getBuyPrice())));

        final String startTime = DateTimeUtils.formatDate(v.getStartTime());
        final String endTime = DateTimeUtils.formatDate(v.getEndTime());
        String reserveTime = this.getContext().getString(R.string.rent_hour_order_reserve_time, startTime, endTime);
        // Without an area the reserve time takes the first line
        if (v.getArea() == 0) {
            deskViewHolder.mTvInfo1.setText(reserveTime);
            deskViewHolder.mTvInfo2.setText("");
        } else {
            // The area is converted to text and placed in the order-price string resource, which
            // pushes the reservation time to the second line.
            deskViewHolder.mTvInfo1.setText(getResources().getString(R.string.long_rent_desk_order_price, String.valueOf(v.getArea())));
            deskViewHolder.mTvInfo2.setText(reserveTime);
        }

        // The divider hides on the final item, and also on the last visible row while folded. With
        // a show limit of 3, five items and the list collapsed, row 2 has no divider.
        deskViewHolder.mViewDivider.setVisibility(position == getItemCount() - 1
                || (position == getShowLimit() - 1 && isOverflowing() && !this.isExpanded()) ? View.GONE : View.VISIBLE);
    }

    private View inflateRow() {
        // A null parent means the root's layout attributes from XML are not resolved against this
        // list.
        return LayoutInflater.from(this.getContext()).inflate(R.layout.item_long_rent_desk_order_list_item, null);
    }

    static class DeskViewHolder extends BaseHolder {
        @Bind(R.id.iv_img)
        UWImageView mIvImg;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_info1)
        TextView mTvInfo1;
        @Bind(R.id.tv_info2)
        TextView mTvInfo2;
        @Bind(R.id.view_divider)
        View mViewDivider;

        DeskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
