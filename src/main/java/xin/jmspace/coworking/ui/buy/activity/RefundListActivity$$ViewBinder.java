/*
 * Binds the refund list screen's header, content area, four category radio buttons, radio group
 * and category overlay to the activity's fields, and wires two click handlers. The title view and
 * the overlay each get a DebouncingOnClickListener, which calls onTitleClick or onCateShadowClick
 * so that rapid repeated taps collapse into one call. Every lookup is required, so a missing id in
 * the layout fails binding.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class RefundListActivity$$ViewBinder<T extends RefundListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title view is both a field and a click target, so one lookup serves both. The
    // description text names both for the error message.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle' and method 'onTitleClick'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTitleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = finder.castView(view, R.id.head_layout, "field 'mHeadLayout'");
    view = finder.findRequiredView(source, R.id.refund_list_content, "field 'mRefundListContent'");
    target.mRefundListContent = finder.castView(view, R.id.refund_list_content, "field 'mRefundListContent'");
    view = finder.findRequiredView(source, R.id.refund_list_cate_meeting_rb, "field 'mRefundListCateMeetingRb'");
    target.mRefundListCateMeetingRb = finder.castView(view, R.id.refund_list_cate_meeting_rb, "field 'mRefundListCateMeetingRb'");
    view = finder.findRequiredView(source, R.id.refund_list_cate_rent_rb, "field 'mRefundListCateRentRb'");
    target.mRefundListCateRentRb = finder.castView(view, R.id.refund_list_cate_rent_rb, "field 'mRefundListCateRentRb'");
    view = finder.findRequiredView(source, R.id.refund_list_cate_shop_rb, "field 'mRefundListCateShopRb'");
    target.mRefundListCateShopRb = finder.castView(view, R.id.refund_list_cate_shop_rb, "field 'mRefundListCateShopRb'");
    view = finder.findRequiredView(source, R.id.refund_list_cate_active_rb, "field 'mRefundListCateActiveRb'");
    target.mRefundListCateActiveRb = finder.castView(view, R.id.refund_list_cate_active_rb, "field 'mRefundListCateActiveRb'");
    view = finder.findRequiredView(source, R.id.refund_list_cate_group, "field 'mRefundListCateGroup'");
    target.mRefundListCateGroup = finder.castView(view, R.id.refund_list_cate_group, "field 'mRefundListCateGroup'");
    // The overlay behind the category menu is both a field and a click target; tapping it hides
    // the menu through onCateShadowClick.
    view = finder.findRequiredView(source, R.id.refund_list_cate, "field 'mRefundListCate' and method 'onCateShadowClick'");
    target.mRefundListCate = finder.castView(view, R.id.refund_list_cate, "field 'mRefundListCate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCateShadowClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views and
   * keep their reference to the target.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadLayout = null;
    target.mRefundListContent = null;
    target.mRefundListCateMeetingRb = null;
    target.mRefundListCateRentRb = null;
    target.mRefundListCateShopRb = null;
    target.mRefundListCateActiveRb = null;
    target.mRefundListCateGroup = null;
    target.mRefundListCate = null;
  }
}
