/*
 * Stores the news RecyclerView and the refresh layout of a NewsFragment in its fields by resource
 * id. NewsFragment calls bind in onCreateView, before initViews uses either field.
 */
package xin.jmspace.coworking.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_rv, "field 'mNewsRv'");
    target.mNewsRv = finder.castView(view, R.id.news_rv, "field 'mNewsRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Both fields become null here, so code that runs after unbind must not touch them.
   */
  @Override public void unbind(T target) {
    target.mNewsRv = null;
    target.mRefreshLayout = null;
  }
}
