/*
 * Lists products awaiting a review, each row showing an image, a name and a review button, with a
 * "load more" footer. onCreateViewHolder chooses a product row or the footer by view type, and
 * onBindViewHolder fills the product row from the comment list, shifted by headerCount. Both the
 * review button and the row report taps through the base class's itemClickListener.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.ShopOrderCommentVo;

public class ShopOrderCommentAdapter extends BaseHeaderFootRecyclerAdapter {

    private Context context;
    /**
     * Held by reference from the constructor, so the caller's later changes to the list appear at
     * the next bind.
     */
    private ArrayList<ShopOrderCommentVo> comments;

    public ShopOrderCommentAdapter(Context context, ArrayList<ShopOrderCommentVo> commentVos) {
        this.context = context;
        this.comments = commentVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // -101 is the footer type. Any other type inflates a product row with a null parent, so
        // that row's XML layout params are not applied.
        if (viewType != -101) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_comment_list_item, null);
            return new ViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != -101) {
            ViewHolder vh = (ViewHolder) holder;
            // The position is shifted by headerCount before indexing. For example, headerCount 1
            // and position 3 read comments.get(2).
            final ShopOrderCommentVo vo = comments.get(position - headerCount);
            String url = ImageUtils.resizeUrl(vo.getSkuImg(), ImageUtils.largeSize, ImageUtils.largeSize);
            ImageUtils.loadImageWithPlaceholder(context, vh.shopOrderItemSingleImg, url, R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
            vh.shopOrderItemSingleTv.setText(vo.getName());
            // The review button sends the shifted list index, the same index used to read vo. The
            // null check lets the adapter run with no listener set.
            vh.shopOrderListItemEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position - headerCount);
                }
            });
            // The holder gets the raw adapter position, not the shifted one used by the button, so
            // a handler for row taps must allow for the offset.
            vh.setPosition(position);
            vh.setOnItemClickListener(itemClickListener);
        } else {
            bindFootView(context, holder);
        }
    }

    @Override
    public int getContentItemCount() {
        // Counts only products, not the footer.
        return comments.size();
    }

    /**
     * 待评价商品列表ViewHolder
     */
    protected class ViewHolder extends BaseHolder {
        @Bind(R.id.shop_order_item_single_img)
        UWImageView shopOrderItemSingleImg;
        @Bind(R.id.shop_order_item_single_tv)
        TextView shopOrderItemSingleTv;
        @Bind(R.id.shop_order_item_single_ly)
        RelativeLayout shopOrderItemSingleLy;
        @Bind(R.id.shop_order_list_item_evaluate)
        TextView shopOrderListItemEvaluate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
