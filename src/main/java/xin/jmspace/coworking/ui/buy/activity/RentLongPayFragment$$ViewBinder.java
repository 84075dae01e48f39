/*
 * Binds the payment fragment's views. Five required TextViews go into their matching fields. The
 * pay-now, change-pay-way and close views each get a debouncing listener that passes the clicked
 * view to the shared onClick, which tells them apart by id. unbind clears only the five fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class RentLongPayFragment$$ViewBinder<T extends RentLongPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so a layout mismatch
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.should_pay_money, "field 'mShouldPayMoney'");
    target.mShouldPayMoney = finder.castView(view, R.id.should_pay_money, "field 'mShouldPayMoney'");
    view = finder.findRequiredView(source, R.id.pay_circle, "field 'mPayCircle'");
    target.mPayCircle = finder.castView(view, R.id.pay_circle, "field 'mPayCircle'");
    view = finder.findRequiredView(source, R.id.pay_total, "field 'mPayTotal'");
    target.mPayTotal = finder.castView(view, R.id.pay_total, "field 'mPayTotal'");
    view = finder.findRequiredView(source, R.id.pay_yet, "field 'mPayYet'");
    target.mPayYet = finder.castView(view, R.id.pay_yet, "field 'mPayYet'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'mPayType'");
    target.mPayType = finder.castView(view, R.id.pay_type, "field 'mPayType'");
    // The three click-only views are not stored in fields, so unbind has nothing to clear for them
    // and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.tv_pay_now, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_pay_way, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mShouldPayMoney = null;
    target.mPayCircle = null;
    target.mPayTotal = null;
    target.mPayYet = null;
    target.mPayType = null;
  }
}
