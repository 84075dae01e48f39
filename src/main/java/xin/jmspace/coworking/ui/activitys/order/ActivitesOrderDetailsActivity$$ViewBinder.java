/*
 * Binds the views and click handlers of ActivitesOrderDetailsActivity. bind looks up each required
 * view in source and casts it into the matching package-private field of target. It also hooks two
 * clickable views to target.qrcode through debounced listeners. unbind nulls those same five
 * fields again.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ActivitesOrderDetailsActivity$$ViewBinder<T extends ActivitesOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source. So the
    // layout must hold all five field views and both clickable views, whichever of its two
    // sections the activity later shows.
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'head_back_sign'");
    target.head_back_sign = finder.castView(view, R.id.head_back_sign, "field 'head_back_sign'");
    view = finder.findRequiredView(source, R.id.activity_free, "field 'activity_free'");
    target.activity_free = finder.castView(view, R.id.activity_free, "field 'activity_free'");
    view = finder.findRequiredView(source, R.id.activity_nofree, "field 'activity_nofree'");
    target.activity_nofree = finder.castView(view, R.id.activity_nofree, "field 'activity_nofree'");
    view = finder.findRequiredView(source, R.id.activities_ticket_order_cance, "field 'activities_ticket_order_cance'");
    target.activities_ticket_order_cance = finder.castView(view, R.id.activities_ticket_order_cance, "field 'activities_ticket_order_cance'");
    view = finder.findRequiredView(source, R.id.activities_ticket_order_cancel_free, "field 'activities_ticket_order_cancel_free'");
    target.activities_ticket_order_cancel_free = finder.castView(view, R.id.activities_ticket_order_cancel_free, "field 'activities_ticket_order_cancel_free'");
    view = finder.findRequiredView(source, R.id.activity_qrcode, "method 'qrcode'");
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so one tap
    // starts only one scan or one pay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.qrcode(p0);
      }
    });
    // The pay view is routed to the same qrcode method, which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.activity_pay, "method 'qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.qrcode(p0);
      }
    });
  }

  /**
   * Clears only the fields bound here. Views looked up with findViewById in setUpViews and the click
   * listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.head_back_sign = null;
    target.activity_free = null;
    target.activity_nofree = null;
    target.activities_ticket_order_cance = null;
    target.activities_ticket_order_cancel_free = null;
  }
}
