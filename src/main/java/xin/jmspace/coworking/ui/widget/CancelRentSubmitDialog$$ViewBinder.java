/*
 * Wires the three dialog buttons to CancelRentSubmitDialog.onViewClicked when ButterKnife.bind is
 * called on the dialog. Each id is looked up in the source and given a debouncing click listener
 * that passes on the clicked view, so the dialog tells the buttons apart by id.
 */
package xin.jmspace.coworking.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CancelRentSubmitDialog$$ViewBinder<T extends CancelRentSubmitDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * There is nothing to undo here, because bind only sets click listeners and assigns no fields of
   * the target.
   */
  @Override
  public void unbind(T target) {
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_think, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_summit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
