/*
 * Fills the image, comment text and rating fields of ShopCommentAdapter.ViewHolder from the item
 * view by resource id, and unbind sets all three back to null. Each lookup is required, so a
 * missing id fails as soon as the holder is created.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class ShopCommentAdapter$ViewHolder$$ViewBinder<T extends ShopCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_comment_img, "field 'shopCommentImg'");
    target.shopCommentImg = finder.<UWImageView>castView(view, R.id.shop_comment_img, "field 'shopCommentImg'");
    view = finder.findRequiredView(source, R.id.shop_comment_ed, "field 'shopCommentEd'");
    target.shopCommentEd = finder.<EditText>castView(view, R.id.shop_comment_ed, "field 'shopCommentEd'");
    view = finder.findRequiredView(source, R.id.shop_comment_logistics_rb, "field 'shopCommentLogisticsRb'");
    target.shopCommentLogisticsRb = finder.<RatingBar>castView(view, R.id.shop_comment_logistics_rb, "field 'shopCommentLogisticsRb'");
  }

  @Override public void unbind(T target) {
    target.shopCommentImg = null;
    target.shopCommentEd = null;
    target.shopCommentLogisticsRb = null;
  }
}
