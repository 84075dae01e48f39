/*
 * Binds ShopCommentActivity's four @Bind fields to their views, and sends clicks on uw_all_bottom
 * to the activity's onClick() through a debouncing listener; unbind clears the four fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopCommentActivity$$ViewBinder<T extends ShopCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_comment_rv, "field 'shopCommentRv'");
    target.shopCommentRv = finder.castView(view, R.id.shop_comment_rv, "field 'shopCommentRv'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_view_back, "field 'headViewBack'");
    target.headViewBack = finder.castView(view, R.id.head_view_back, "field 'headViewBack'");
    // uw_all_bottom is both stored in a field and given the click listener, so the activity can
    // disable the same view that triggered the submit.
    view = finder.findRequiredView(source, R.id.uw_all_bottom, "field 'uwAllBottom' and method 'onClick'");
    target.uwAllBottom = finder.castView(view, R.id.uw_all_bottom, "field 'uwAllBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.shopCommentRv = null;
    target.headTitle = null;
    target.headViewBack = null;
    target.uwAllBottom = null;
  }
}
