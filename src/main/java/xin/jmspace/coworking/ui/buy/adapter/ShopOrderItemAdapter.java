/*
 * Shows one thumbnail per order line item in a list. Each bind turns the item's sku image URL into
 * a largeSize-square variant through ImageUtils and loads it, with the default background drawable
 * used as placeholder. Taps go to the inherited item click listener with the row position.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.ShopOrderItemVo;

/**
 * 商城订单列表list
 */
public class ShopOrderItemAdapter extends BaseRecyclerAdapter {

    private ArrayList<? extends ShopOrderItemVo> items = new ArrayList<>();
    private Context context;

    /**
     * Replaces the default empty list and keeps the caller's list by reference, so items added to
     * it later show after a notify call.
     */
    public ShopOrderItemAdapter(Context context, ArrayList<? extends ShopOrderItemVo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //清单项，图片展开显示
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_list_item_img, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //图片处理
        ShopOrderItemVo item = items.get(position);
        // Same width and height are requested, so every thumbnail uses one square target size.
        String modelThumb = ImageUtils.resizeUrl(item.getSkuImg(),
                ImageUtils.largeSize,
                ImageUtils.largeSize);

        ImageUtils.loadImageWithPlaceholder(context, viewHolder.shopOrderItemImg, modelThumb,
                R.drawable.uw_default_image_bg,
                R.drawable.uw_default_image_bg);

        // Listener and position are reset on every bind because a recycled holder may still carry
        // an earlier row's position.
        viewHolder.setOnItemClickListener(itemClickListener);
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends BaseHolder {
        @Bind(R.id.shop_order_item_img)
        UWImageView shopOrderItemImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
