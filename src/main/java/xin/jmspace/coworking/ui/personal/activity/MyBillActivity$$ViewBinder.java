/*
 * Attaches MyBillActivity's header title, billing-cycle text and total text from the given source,
 * and clears them on unbind. All three ids are required, so a layout missing any of them makes
 * binding fail.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = (TextView) finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_bill_cycle, "field 'mTvMyBillCycle' and method 'onCycleClick'");
    target.mTvMyBillCycle = (TextView) finder.castView(view, R.id.tv_my_bill_cycle, "field 'mTvMyBillCycle'");
    // A tap on the cycle text calls onCycleClick. DebouncingOnClickListener ignores repeat taps
    // that arrive before the first one is handled, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCycleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_bill_total, "field 'mTvMyBillTotal'");
    target.mTvMyBillTotal = (TextView) finder.castView(view, R.id.tv_my_bill_total, "field 'mTvMyBillTotal'");
  }

  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mTvMyBillCycle = null;
    target.mTvMyBillTotal = null;
  }
}
