/*
 * Binds the refund detail screen's title and list view to the activity's fields and clears both on
 * unbind.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopRefundActivity$$ViewBinder<T extends ShopRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    // A layout without shop_order_rv makes binding fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.shop_order_rv, "field 'mShopOrderRv'");
    target.mShopOrderRv = finder.castView(view, R.id.shop_order_rv, "field 'mShopOrderRv'");
  }

  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mShopOrderRv = null;
  }
}
