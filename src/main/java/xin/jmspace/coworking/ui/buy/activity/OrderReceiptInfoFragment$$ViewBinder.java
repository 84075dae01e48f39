/*
 * Connects OrderReceiptInfoFragment to its layout. The receipt text view is stored in
 * mTvOrderReceiptInfo, and the receipt row, kept only as a local, gets a debounced listener that
 * calls onClick. unbind clears the single field.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class OrderReceiptInfoFragment$$ViewBinder<T extends OrderReceiptInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvOrderReceiptInfo = finder.castView(finder.findRequiredView(source, R.id.tv_order_receipt_info, "field 'mTvOrderReceiptInfo'"), R.id.tv_order_receipt_info, "field 'mTvOrderReceiptInfo'");
    View view;
    // This is a required view, so binding fails if the layout lacks it.
    view = finder.findRequiredView(source, R.id.layout_order_receipt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvOrderReceiptInfo = null;
  }
}
