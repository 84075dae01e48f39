/*
 * Binds the remark screen's title, text field and right header button, and sends clicks on that
 * button to the activity's no-argument onClick.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopReMarkActivity$$ViewBinder<T extends ShopReMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.shop_remark_et, "field 'shopRemarkEt'");
    target.shopRemarkEt = finder.castView(view, R.id.shop_remark_et, "field 'shopRemarkEt'");
    // One lookup serves both the field and the click binding, as its description says.
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight' and method 'onClick'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is not passed on, since the target method takes no arguments.
        target.onClick();
      }
    });
  }

  /**
   * Clears the three fields; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.shopRemarkEt = null;
    target.mHeadRight = null;
  }
}
