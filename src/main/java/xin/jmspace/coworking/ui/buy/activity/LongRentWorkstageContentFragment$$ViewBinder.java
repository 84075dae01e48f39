/*
 * Binds the view with id tab_content to the fragment's mTabContent field and clears that field on
 * unbind. findRequiredView fails with the given field message when the layout lacks this view.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class LongRentWorkstageContentFragment$$ViewBinder<T extends LongRentWorkstageContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_content, "field 'mTabContent'");
    target.mTabContent = finder.castView(view, R.id.tab_content, "field 'mTabContent'");
  }

  @Override public void unbind(T target) {
    target.mTabContent = null;
  }
}
