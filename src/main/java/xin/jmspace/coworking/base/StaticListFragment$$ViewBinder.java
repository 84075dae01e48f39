/*
 * Copies the no-data container, the list and the refresh layout from the inflated view into the
 * fragment's fields, and clears them again on unbind. findRequiredView fails when an id is absent,
 * so the bound layout must contain all three views.
 */
package xin.jmspace.coworking.base;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class StaticListFragment$$ViewBinder<T extends StaticListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views that are being torn down.
    target.mNoDataLayout = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
