/*
 * Connects the shopping cart screen's views and click handlers to a ShoppingCartActivity instance.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. For the header edit area, the select-all toggle and the two bottom
 * buttons, it also installs a click listener that forwards to the matching activity method. unbind
 * sets every field that bind filled back to null, so the views can only be used between the two
 * calls.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing from the bound layout,
   * so every id listed here must exist there. The quoted text only names the field or method in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    // The field is typed View, so the found view is stored without castView. The same holds for
    // shopCartEmptyLayout at the end.
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'mHeadRightLayout' and method 'onEditClick'");
    target.mHeadRightLayout = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_rv, "field 'mShopRv'");
    target.mShopRv = finder.castView(view, R.id.shop_rv, "field 'mShopRv'");
    // The select-all control is a TextView whose selected state serves as the check mark.
    // onAllCheckClick toggles it.
    view = finder.findRequiredView(source, R.id.shop_cb_bottom, "field 'mShopCbBottom' and method 'onAllCheckClick'");
    target.mShopCbBottom = finder.castView(view, R.id.shop_cb_bottom, "field 'mShopCbBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAllCheckClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_tv_total, "field 'mShopTvTotal'");
    target.mShopTvTotal = finder.castView(view, R.id.shop_tv_total, "field 'mShopTvTotal'");
    view = finder.findRequiredView(source, R.id.shop_tv_total_num, "field 'mShopTvTotalNum'");
    target.mShopTvTotalNum = finder.castView(view, R.id.shop_tv_total_num, "field 'mShopTvTotalNum'");
    view = finder.findRequiredView(source, R.id.shop_bottom_btn_delete, "field 'mShopBottomBtnDelete' and method 'onDeleteClick'");
    target.mShopBottomBtnDelete = finder.castView(view, R.id.shop_bottom_btn_delete, "field 'mShopBottomBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_bottom_btn_amount, "field 'mShopBottomBtnAmount' and method 'onAmountClick'");
    target.mShopBottomBtnAmount = finder.castView(view, R.id.shop_bottom_btn_amount, "field 'mShopBottomBtnAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAmountClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_cart_bottom_rl, "field 'mShopCartBottomRl'");
    target.mShopCartBottomRl = finder.castView(view, R.id.shop_cart_bottom_rl, "field 'mShopCartBottomRl'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.shop_cart_empty_layout, "field 'shopCartEmptyLayout'");
    target.shopCartEmptyLayout = view;
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mHeadRightLayout = null;
    target.mShopRv = null;
    target.mShopCbBottom = null;
    target.mShopTvTotal = null;
    target.mShopTvTotalNum = null;
    target.mShopBottomBtnDelete = null;
    target.mShopBottomBtnAmount = null;
    target.mShopCartBottomRl = null;
    target.swipeLayout = null;
    target.shopCartEmptyLayout = null;
  }
}
