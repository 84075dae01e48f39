/*
 * Wires the nine view fields of the refund-detail header holder: one ImageView, six TextViews and
 * two LinearLayouts. The holder's constructor triggers bind through ButterKnife.bind. After that,
 * the subclass's bindHeader can fill these views. unbind later nulls the same nine fields.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class RentRefundOrderDetailAdapter$ViewHeaderHolder$$ViewBinder<T extends RentRefundOrderDetailAdapter.ViewHeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up by id inside source, which is the header row's inflated view, so every id
   * here must exist in that layout. findRequiredView throws if one is absent, and castView throws
   * if the view cannot be assigned to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mShopRefundOrderStateImg = finder.castView((View) finder.findRequiredView(source, R.id.shop_refund_order_state_img, "field 'mShopRefundOrderStateImg'"), R.id.shop_refund_order_state_img, "field 'mShopRefundOrderStateImg'");
    target.mShopRefundOrderState = finder.castView((View) finder.findRequiredView(source, R.id.shop_refund_order_state, "field 'mShopRefundOrderState'"), R.id.shop_refund_order_state, "field 'mShopRefundOrderState'");
    target.mApplyRefundOnlyYou = finder.castView((View) finder.findRequiredView(source, R.id.apply_refund_only_you, "field 'mApplyRefundOnlyYou'"), R.id.apply_refund_only_you, "field 'mApplyRefundOnlyYou'");
    target.mApplyRefundCause = finder.castView((View) finder.findRequiredView(source, R.id.apply_refund_cause, "field 'mApplyRefundCause'"), R.id.apply_refund_cause, "field 'mApplyRefundCause'");
    target.mApplyRefundCloseCause = finder.castView((View) finder.findRequiredView(source, R.id.apply_refund_close_cause, "field 'mApplyRefundCloseCause'"), R.id.apply_refund_close_cause, "field 'mApplyRefundCloseCause'");
    target.mApplyRefundAmount = finder.castView((View) finder.findRequiredView(source, R.id.apply_refund_amount, "field 'mApplyRefundAmount'"), R.id.apply_refund_amount, "field 'mApplyRefundAmount'");
    target.mApplyRefundExplain = finder.castView((View) finder.findRequiredView(source, R.id.apply_refund_explain, "field 'mApplyRefundExplain'"), R.id.apply_refund_explain, "field 'mApplyRefundExplain'");
    // The two container fields are cast to LinearLayout because the holder declares them that way,
    // so a different view class behind these ids in the layout would fail the cast.
    target.mApplyRefundCauseLayout = finder.castView((View) finder.findRequiredView(source, R.id.apply_refund_cause_layout, "field 'mApplyRefundCauseLayout'"), R.id.apply_refund_cause_layout, "field 'mApplyRefundCauseLayout'");
    target.mApplyRefundExplainLayout = finder.castView((View) finder.findRequiredView(source, R.id.apply_refund_explain_layout, "field 'mApplyRefundExplainLayout'"), R.id.apply_refund_explain_layout, "field 'mApplyRefundExplainLayout'");
  }

  /**
   * Clears exactly the set of fields that bind filled, so a field added to the holder needs a line
   * in both methods.
   */
  @Override public void unbind(T target) {
    target.mShopRefundOrderStateImg = null;
    target.mShopRefundOrderState = null;
    target.mApplyRefundOnlyYou = null;
    target.mApplyRefundCause = null;
    target.mApplyRefundCloseCause = null;
    target.mApplyRefundAmount = null;
    target.mApplyRefundExplain = null;
    target.mApplyRefundCauseLayout = null;
    target.mApplyRefundExplainLayout = null;
  }
}
