/*
 * Shows one row per refund order: the order id, refund status text, order amount and refund
 * amount. If the refund lists exactly one item, the row fills a single-item block with image,
 * price, count, name and spec. If it lists more than one, the row shows a horizontal strip of
 * thumbnails through a nested ShopOrderItemAdapter. Taps on the tap area, the single-item block or
 * any thumbnail all report this row's position to the list's item click listener.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatusUtil;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderVo;

/**
 * 商品 退款管理 list
 */
public class ShopRefundAdapter extends LoadListFragment.BaseListAdapter<ShopRefundOrderVo> {

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_refund_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(BaseHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getItem and itemClickListener come from LoadListFragment.BaseListAdapter, which owns the
        // row data.
        ShopRefundOrderVo item = getItem(position);
        Context context = viewHolder.itemView.getContext();

        //订单号
        viewHolder.mOrderNumberText.setText(String.valueOf(item.getId()));
        //退款状态
        viewHolder.mOrderPayWait.setText(OrderStatusUtil.getRefundText(item.getRefundStatus()));

        //清单列表，1个、多个图片
        ArrayList<ShopRefundOrderItemVo> itemList = item.getList();

        // When the item list is null or empty this block is skipped, and both the strip and the
        // single-item block keep whatever visibility the holder already had.
        if (itemList != null && !itemList.isEmpty()) {
            // Exactly one of the two layouts is visible: one item shows the single-item block, two
            // or more show the strip.
            viewHolder.mShopOrderProductRv.setVisibility(itemList.size() == 1 ? View.GONE : View.VISIBLE);
            viewHolder.mShopOrderItemSingleLy.setVisibility(itemList.size() == 1 ? View.VISIBLE : View.GONE);
            // Captures the outer row position, so every tap inside the row reports that row.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            };
            viewHolder.mShopOrderItemClick.setOnClickListener(clickListener);
            viewHolder.mShopOrderItemSingleLy.setOnClickListener(clickListener);
            if (itemList.size() == 1) {
                // Same square image sizing as ShopOrderItemAdapter, so one item and many items
                // load alike.
                String modelThumb = ImageUtils.resizeUrl(itemList.get(0).getSkuImg(),
                        ImageUtils.largeSize,
                        ImageUtils.largeSize);

                ImageUtils.loadImageWithPlaceholder(context, viewHolder.mShopOrderItemSingleImg, modelThumb,
                        R.drawable.uw_default_image_bg,
                        R.drawable.uw_default_image_bg);


                // The price goes through a format string resource; count shows as "x" plus the
                // number, e.g. "x2".
                viewHolder.mShopOrderItemSinglePrice.setText(context.getString(R.string.rent_hour_order_pay_money_text, itemList.get(0).getPrice().toString()));
                viewHolder.mShopOrderItemSingleCount.setText("x" + itemList.get(0).getCount());
                viewHolder.mShopOrderItemSingleTv.setText(itemList.get(0).getName());

                String desc = itemList.get(0).getStandard();
                // An empty spec becomes null, which clears the text left from an earlier row. Only
                // "|||" is replaced, by three spaces: "Red|||L" becomes "Red   L", while a lone
                // '|' stays as it is.
                if (TextUtils.isEmpty(desc)) {
                    desc = null;
                } else if (desc.contains("|")) {
                    desc = desc.replace("|||", "   ");
                }
                viewHolder.mShopOrderItemSingleDesc.setText(desc);
            } else {
                //设置清单列表
                viewHolder.mShopOrderProductRv.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                //setOrientation 设置它的方向
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // A new nested adapter is built on every bind, so the strip always matches this
                // row's items.
                ShopOrderItemAdapter adapter = new ShopOrderItemAdapter(context, itemList);
                viewHolder.mShopOrderProductRv.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(int p) {
                        return false;
                    }
                });
                viewHolder.mShopOrderProductRv.setLayoutManager(layoutManager);
            }
        }
        // Both amounts use the same currency string: orderAmount is the order total, amount is the
        // refunded sum.
        viewHolder.mOrderMoney.setText(viewHolder.itemView.getContext().getString(R.string.shopping_cart_rmb, item.getOrderAmount()));
        viewHolder.mOrderRefundMoney.setText(viewHolder.itemView.getContext().getString(R.string.shopping_cart_rmb, item.getAmount()));

    }

    /**
     * Row views; ButterKnife.bind fills them when the holder is created.
     */
    static class ViewHolder extends BaseHolder {

        @Bind(R.id.rent_hour_order_text)
        TextView mRentHourOrderText;
        @Bind(R.id.order_number_text)
        TextView mOrderNumberText;
        @Bind(R.id.order_pay_wait)
        TextView mOrderPayWait;
        @Bind(R.id.shop_order_product_rv)
        RecyclerView mShopOrderProductRv;

        @Bind(R.id.shop_order_item_single_img)
        UWImageView mShopOrderItemSingleImg;
        @Bind(R.id.shop_order_item_single_price)
        TextView mShopOrderItemSinglePrice;
        @Bind(R.id.shop_order_item_single_count)
        TextView mShopOrderItemSingleCount;
        @Bind(R.id.shop_order_item_single_tv)
        TextView mShopOrderItemSingleTv;
        @Bind(R.id.shop_order_item_single_desc)
        TextView mShopOrderItemSingleDesc;
        @Bind(R.id.shop_order_item_single_ly)
        RelativeLayout mShopOrderItemSingleLy;

        @Bind(R.id.shop_order_item_click)
        RelativeLayout mShopOrderItemClick;

        @Bind(R.id.order_money)
        TextView mOrderMoney;
        @Bind(R.id.order_refund_money)
        TextView mOrderRefundMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
