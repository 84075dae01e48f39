/*
 * Connects OrderListActivity's annotated fields and click handlers to the views of its layout.
 * bind looks up each view by id in the given source, casts it to the field's type and stores it on
 * the target. The title and the category overlay also get click listeners that call onTitleClick
 * and onCateShadowClick. unbind sets all eight fields back to null.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain every one of these views.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle' and method 'onTitleClick'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onTitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.mHeadLayout = finder.castView(finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'"), R.id.head_layout, "field 'mHeadLayout'");
    target.mOrderListContent = finder.castView(finder.findRequiredView(source, R.id.order_list_content, "field 'mOrderListContent'"), R.id.order_list_content, "field 'mOrderListContent'");
    target.mOrderListCateMeetingRb = finder.castView(finder.findRequiredView(source, R.id.order_list_cate_meeting_rb, "field 'mOrderListCateMeetingRb'"), R.id.order_list_cate_meeting_rb, "field 'mOrderListCateMeetingRb'");
    target.mOrderListCateRentRb = finder.castView(finder.findRequiredView(source, R.id.order_list_cate_rent_rb, "field 'mOrderListCateRentRb'"), R.id.order_list_cate_rent_rb, "field 'mOrderListCateRentRb'");
    target.mOrderListCateShopRb = finder.castView(finder.findRequiredView(source, R.id.order_list_cate_shop_rb, "field 'mOrderListCateShopRb'"), R.id.order_list_cate_shop_rb, "field 'mOrderListCateShopRb'");
    target.mOrderListCateGroup = finder.castView(finder.findRequiredView(source, R.id.order_list_cate_group, "field 'mOrderListCateGroup'"), R.id.order_list_cate_group, "field 'mOrderListCateGroup'");
    // The view is kept in the local so the listener can be attached after the field is assigned.
    view = finder.findRequiredView(source, R.id.order_list_cate, "field 'mOrderListCate' and method 'onCateShadowClick'");
    target.mOrderListCate = finder.castView(view, R.id.order_list_cate, "field 'mOrderListCate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCateShadowClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mHeadTitle = null;
    target.mHeadLayout = null;
    target.mOrderListContent = null;
    target.mOrderListCateMeetingRb = null;
    target.mOrderListCateRentRb = null;
    target.mOrderListCateShopRb = null;
    target.mOrderListCateGroup = null;
    target.mOrderListCate = null;
  }
}
