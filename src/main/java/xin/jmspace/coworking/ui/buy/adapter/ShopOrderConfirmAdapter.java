/*
 * Shows shopping-cart items on an order confirmation screen as RecyclerView rows, each with an
 * image, a name, a price, a count and an optional color and size line. setItems replaces the list
 * and setCollapsed switches between showing at most two rows and showing every item. Both calls
 * redraw the whole list. getItemCount decides how many rows exist, and onBindViewHolder relies on
 * that count to hide the divider under the last visible row.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.ShopCartVo;

public class ShopOrderConfirmAdapter extends BaseRecyclerAdapter {

    /**
     * The caller's list is stored as given. While it is null the adapter shows no rows.
     */
    private ArrayList<ShopCartVo> cartItems;
    /**
     * Starts collapsed, so a list of three or more shows only two rows until setCollapsed(false)
     * is called.
     */
    private boolean collapsed = true;

    public void setItems(ArrayList<ShopCartVo> items) {
        this.cartItems = items;
        notifyDataSetChanged();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_confirm_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is always below getItemCount, and that count never exceeds cartItems.size(), so
        // this get stays in range.
        ShopCartVo data = cartItems.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The image URL is resized to 100 by 100 before loading, and the same default drawable is
        // passed for both placeholder arguments.
        ImageUtils.loadImageWithPlaceholder(viewHolder.mShopOrderConfirmItemIv.getContext(), viewHolder.mShopOrderConfirmItemIv,
                ImageUtils.resizeUrl(data.getSkuImg(), 100,100), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        viewHolder.mShopOrderConfirmItemName.setText(data.getName());
        viewHolder.mShopOrderConfirmItemPrice.setText(viewHolder.itemView.getContext().getString(R.string.order_rental, data.getPrice()));
        // A count of 3 gives "x3".
        viewHolder.mShopOrderConfirmItemAmount.setText(String.format("x%d", data.getCount()));
        // With colorName "Color", color "Red", sizeName "Size" and size "L", this builds
        // "Color:Red   Size:L". With only the size set it builds "Size:L".
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(data.getColor())) {
            stringBuilder.append(data.getColorName());
            stringBuilder.append(":");
            stringBuilder.append(data.getColor());
            stringBuilder.append("   ");
        }
        if(!TextUtils.isEmpty(data.getSize())) {
            stringBuilder.append(data.getSizeName());
            stringBuilder.append(":");
            stringBuilder.append(data.getSize());
        }
        // When both color and size are empty the text is empty and the line is hidden.
        viewHolder.mShopOrderConfirmItemSku.setVisibility(TextUtils.isEmpty(stringBuilder.toString()) ? View.GONE : View.VISIBLE);
        viewHolder.mShopOrderConfirmItemSku.setText(stringBuilder.toString());
        // The position is compared with the visible count, not the list size. When collapsed with
        // 5 items, the divider is hidden under position 1.
        viewHolder.mShopOrderConfirmItemDivider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        if(cartItems == null) {
            return 0;
        }
        // Lists of two or fewer are shown in full whether or not the adapter is collapsed.
        if(cartItems.size() <= 2) {
            return cartItems.size();
        }
        // While collapsed only the first two items are shown
        return collapsed ? 2 : cartItems.size();
    }

    /**
     * Holds one row's views, so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.shop_order_confirm_item_iv)
        UWImageView mShopOrderConfirmItemIv;
        @Bind(R.id.shop_order_confirm_item_price)
        TextView mShopOrderConfirmItemPrice;
        @Bind(R.id.shop_order_confirm_item_amount)
        TextView mShopOrderConfirmItemAmount;
        @Bind(R.id.shop_order_confirm_item_name)
        TextView mShopOrderConfirmItemName;
        @Bind(R.id.shop_order_confirm_item_sku)
        TextView mShopOrderConfirmItemSku;
        @Bind(R.id.shop_order_confirm_item_divider)
        View mShopOrderConfirmItemDivider;

        ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
