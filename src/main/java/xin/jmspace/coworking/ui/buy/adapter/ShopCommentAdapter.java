/*
 * Shows one editable comment row per ordered item and writes the user's text and rating back into
 * the ShopOrderCommentVo list as they change. Binding loads the item image, then swaps the
 * EditText's TextWatcher and the RatingBar's listener, so each edit updates the element at the
 * row's bound position. The list therefore always holds the user's latest entries.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.ShopOrderCommentVo;

/**
 * 评论适配器
 */
public class ShopCommentAdapter extends BaseRecyclerAdapter{
    public ArrayList<ShopOrderCommentVo> comments = new ArrayList<ShopOrderCommentVo>();
    private Context context ;

    /**
     * The given list replaces the empty default and is edited in place by the row listeners.
     */
    public ShopCommentAdapter(Context context, ArrayList<ShopOrderCommentVo> vos){
        this.context = context;
        this.comments = vos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_comment_item,null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder)holder;
        // The image URL is resized to ImageUtils.largeSize on both sides before loading.
        String url = ImageUtils.resizeUrl(comments.get(position).getSkuImg(),ImageUtils.largeSize,ImageUtils.largeSize);
        ImageUtils.loadImageWithPlaceholder(context,viewHolder.shopCommentImg,url,R.drawable.uw_default_image_bg,R.drawable.uw_default_image_bg);

        // The watcher from the previous bind is kept in the tag and removed first; otherwise the
        // setText below would write this row's text into the comment of the row the holder showed
        // before, and old watchers would pile up.
        if(viewHolder.shopCommentEd.getTag() != null){
            viewHolder.shopCommentEd.removeTextChangedListener((TextWatcher)viewHolder.shopCommentEd.getTag());
        }
        viewHolder.shopCommentEd.setText(comments.get(position).getComments());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke stores the whole current text, so the element always holds what
                // the field shows.
                comments.get(position).setComments(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.shopCommentEd.setTag(watcher);
        viewHolder.shopCommentEd.addTextChangedListener(watcher);
        // The old rating listener is cleared before the shown rating is set. The rating
        // is truncated to an int, so 3.5 stars store 3.
        viewHolder.shopCommentLogisticsRb.setOnRatingBarChangeListener(null);
        viewHolder.shopCommentLogisticsRb.setRating(comments.get(position).getmRating());
        viewHolder.shopCommentLogisticsRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                comments.get(position).setmRating((int)rating);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class ViewHolder extends BaseHolder {
        @Bind(R.id.shop_comment_img)
        UWImageView shopCommentImg;
        @Bind(R.id.shop_comment_ed)
        EditText shopCommentEd;
        @Bind(R.id.shop_comment_logistics_rb)
        RatingBar shopCommentLogisticsRb;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
