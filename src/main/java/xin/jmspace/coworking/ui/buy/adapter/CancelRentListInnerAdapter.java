/*
 * Shows the line items of a cancelled-rent order in a RecyclerView. setItems stores the list and
 * refreshes, createHolder inflates one row per item, and bindHolder fills that row with image,
 * count, price, name and lease type. Every row opens CancelRentDetailsActivity with the same
 * orderId given to the constructor, and the last row hides its bottom divider.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.MoneyUtils;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.activity.CancelRentDetailsActivity;
import xin.jmspace.coworking.ui.buy.models.CancelRentListInnerVo;

public class CancelRentListInnerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CancelRentListInnerVo> items;
    /**
     * Order id passed as the "id" extra to the details screen; it is shared by all rows rather
     * than taken from each item.
     */
    private int orderId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a StationLongLeaseInfoHolder
        // through createHolder.
        bindHolder((StationLongLeaseInfoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CancelRentListInnerAdapter(Context context,int id) {
        this.context = context;
        this.orderId=id;
    }

    /**
     * Keeps the given list reference itself and redraws all rows; passing null makes getItemCount
     * return 0, so no row is bound.
     */
    public void setItems(List<CancelRentListInnerVo> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public StationLongLeaseInfoHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cancel_rent_list_inner_adapter, parent, false);
        return new StationLongLeaseInfoHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }


    public void bindHolder(StationLongLeaseInfoHolder holder, final int position) {
        // items is non-null here, because getItemCount returns 0 while it is null and no row is
        // then bound.
        final CancelRentListInnerVo bean =items.get(position);

        ImageUtils.loadImageWithPlaceholder(context,holder.mLongOrderDetailItemImg,bean.getImg(), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        holder.mRentOrderDetailItemNum.setText(context.getString(R.string.station_long_num, bean.getCount()));
        holder.mLongOrderDetailItemPrice.setText(context.getString(R.string.long_rent_desk_price, MoneyUtils.format(bean.getPrice())));
        holder.mRentOrderDetailItemTitle.setText(bean.getName());
        String[] strings = context.getResources().getStringArray(R.array.long_rent_station_type);
        // The lease type id is one-based: id 1 picks strings[0] and id 2 picks strings[1], so the
        // id must lie between 1 and the array length.
        holder.mRentStationType.setText(strings[bean.getLeaseTypeId() - 1]);
        holder.inner_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(context,CancelRentDetailsActivity.class);
                intent.putExtra("id",orderId);
                context.startActivity(intent);
            }
        });
        // Visibility is set in both branches because holders are reused. With three items only
        // position 2 hides the divider, and if that holder is later reused for position 0 the
        // divider is shown again.
        if(position==items.size()-1){
            holder.bottom_divider.setVisibility(View.GONE);
        }else{
            holder.bottom_divider.setVisibility(View.VISIBLE);
        }

    }





    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the annotated fields from itemView when the holder is built.
     */
    class  StationLongLeaseInfoHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.inner_layout)
        RelativeLayout inner_layout;
        @Bind(R.id.long_order_detail_item_img)
        UWImageView mLongOrderDetailItemImg;
        @Bind(R.id.long_order_detail_item_price)
        TextView mLongOrderDetailItemPrice;
        @Bind(R.id.rent_order_detail_item_title)
        TextView mRentOrderDetailItemTitle;
        @Bind(R.id.rent_station_type)
        TextView mRentStationType;
        @Bind(R.id.rent_order_detail_item_num)
        TextView mRentOrderDetailItemNum;
        @Bind(R.id.rent_order_detail_item_spec)
        TextView mRentOrderDetailItemSpec;
        @Bind(R.id.bottom_divider)
        ImageView bottom_divider;

        public StationLongLeaseInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
