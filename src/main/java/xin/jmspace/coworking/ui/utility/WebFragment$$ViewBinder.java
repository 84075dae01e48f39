/*
 * ButterKnife binder that fills WebFragment's uwRootLayout and swipeLayout from the views with ids
 * uw_root_layout and swipe_layout, failing through findRequiredView when either is absent. unbind
 * clears both fields so the fragment drops its view references.
 */
package xin.jmspace.coworking.ui.utility;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uw_root_layout, "field 'uwRootLayout'");
    target.uwRootLayout = finder.castView(view, R.id.uw_root_layout, "field 'uwRootLayout'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.uwRootLayout = null;
    target.swipeLayout = null;
  }
}
