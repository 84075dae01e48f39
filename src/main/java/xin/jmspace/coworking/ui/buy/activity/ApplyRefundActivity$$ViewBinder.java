/*
 * Wires the refund screen's views into an ApplyRefundActivity. bind looks up each view by id in
 * the given source, casts it to the type of the matching field and stores it. It also attaches
 * debounced click listeners to the two refund-option rows, the cause row and the submit button.
 * All four listeners call the target's single onClick(View), which tells them apart by view id.
 * unbind clears the same fourteen fields so the activity stops holding the views, but it leaves
 * the listeners in place.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ApplyRefundActivity$$ViewBinder<T extends ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the source has no view with that id, and the quoted
   * description goes into the error message. A layout missing any of these fourteen ids therefore
   * stops binding at the first absent one. castView takes the same id and description, and reports
   * a mismatch between the view's class and the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one variable is reused for every lookup. Each setOnClickListener acts on whatever view
    // it holds at that moment, so it must stay right after the lookup of its own view.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.apply_refund_only_you, "field 'mApplyRefundOnlyYou'");
    target.mApplyRefundOnlyYou = finder.castView(view, R.id.apply_refund_only_you, "field 'mApplyRefundOnlyYou'");
    view = finder.findRequiredView(source, R.id.apply_refund_only_you_layout, "field 'mApplyRefundOnlyYouLayout' and method 'onClick'");
    target.mApplyRefundOnlyYouLayout = finder.castView(view, R.id.apply_refund_only_you_layout, "field 'mApplyRefundOnlyYouLayout'");
    // Repeated clicks in quick succession are dropped. The click is then forwarded to onClick,
    // which maps this row's id to setRefundMode(1).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_refund_entire_order, "field 'mApplyRefundEntireOrder'");
    target.mApplyRefundEntireOrder = finder.castView(view, R.id.apply_refund_entire_order, "field 'mApplyRefundEntireOrder'");
    view = finder.findRequiredView(source, R.id.apply_refund_entire_order_layout, "field 'mApplyRefundEntireOrderLayout' and method 'onClick'");
    target.mApplyRefundEntireOrderLayout = finder.castView(view, R.id.apply_refund_entire_order_layout, "field 'mApplyRefundEntireOrderLayout'");
    // Forwarded to onClick, which maps this row's id to setRefundMode(2).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_refund_cause, "field 'mApplyRefundCause'");
    target.mApplyRefundCause = finder.castView(view, R.id.apply_refund_cause, "field 'mApplyRefundCause'");
    view = finder.findRequiredView(source, R.id.apply_refund_arrows, "field 'mApplyRefundArrows'");
    target.mApplyRefundArrows = finder.castView(view, R.id.apply_refund_arrows, "field 'mApplyRefundArrows'");
    view = finder.findRequiredView(source, R.id.apply_refund_cause_layout, "field 'mApplyRefundCauseLayout' and method 'onClick'");
    target.mApplyRefundCauseLayout = finder.castView(view, R.id.apply_refund_cause_layout, "field 'mApplyRefundCauseLayout'");
    // Forwarded to onClick, which opens the refund-cause list dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_refund_amount, "field 'mApplyRefundAmount'");
    target.mApplyRefundAmount = finder.castView(view, R.id.apply_refund_amount, "field 'mApplyRefundAmount'");
    // The amount layout is bound as a field only and gets no click handler, unlike the other
    // layout rows.
    view = finder.findRequiredView(source, R.id.apply_refund_amount_layout, "field 'mApplyRefundAmountLayout'");
    target.mApplyRefundAmountLayout = finder.castView(view, R.id.apply_refund_amount_layout, "field 'mApplyRefundAmountLayout'");
    view = finder.findRequiredView(source, R.id.apply_refund_submit, "field 'mApplyRefundSubmit' and method 'onClick'");
    target.mApplyRefundSubmit = finder.castView(view, R.id.apply_refund_submit, "field 'mApplyRefundSubmit'");
    // Forwarded to onClick, which sends the refund request only after checking that a cause was
    // picked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_refund_Desc, "field 'mApplyRefundDesc'");
    target.mApplyRefundDesc = finder.castView(view, R.id.apply_refund_Desc, "field 'mApplyRefundDesc'");
    view = finder.findRequiredView(source, R.id.apply_refund_amount_edit, "field 'mApplyRefundAmountEdit'");
    target.mApplyRefundAmountEdit = finder.castView(view, R.id.apply_refund_amount_edit, "field 'mApplyRefundAmountEdit'");
    view = finder.findRequiredView(source, R.id.uw_root_layout, "field 'mUwRootLayout'");
    target.mUwRootLayout = finder.castView(view, R.id.uw_root_layout, "field 'mUwRootLayout'");
  }

  /**
   * Fields are cleared in the order they were bound; the views and their listeners are not
   * touched.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mApplyRefundOnlyYou = null;
    target.mApplyRefundOnlyYouLayout = null;
    target.mApplyRefundEntireOrder = null;
    target.mApplyRefundEntireOrderLayout = null;
    target.mApplyRefundCause = null;
    target.mApplyRefundArrows = null;
    target.mApplyRefundCauseLayout = null;
    target.mApplyRefundAmount = null;
    target.mApplyRefundAmountLayout = null;
    target.mApplyRefundSubmit = null;
    target.mApplyRefundDesc = null;
    target.mApplyRefundAmountEdit = null;
    target.mUwRootLayout = null;
  }
}
