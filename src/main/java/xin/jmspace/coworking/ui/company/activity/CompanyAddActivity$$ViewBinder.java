/*
 * Wires CompanyAddActivity's search field, result list, refresh layout, empty view and two buttons
 * into the activity through ButterKnife's Finder. bind assigns each required view to its field and
 * attaches debounced click listeners that call onDeleteClick and onClick, and unbind nulls the
 * fields afterwards.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CompanyAddActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.company.activity.CompanyAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'mEtSearchName'");
    target.mEtSearchName = finder.castView(view, R.id.et_search_name, "field 'mEtSearchName'");
    view = finder.findRequiredView(source, R.id.group_search_layout, "field 'mGroupSearchLayout'");
    target.mGroupSearchLayout = finder.castView(view, R.id.group_search_layout, "field 'mGroupSearchLayout'");
    view = finder.findRequiredView(source, R.id.company_recycler_view, "field 'mCompanyRecyclerView'");
    target.mCompanyRecyclerView = finder.castView(view, R.id.company_recycler_view, "field 'mCompanyRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_search, "field 'mNoSearch'");
    target.mNoSearch = finder.castView(view, R.id.no_search, "field 'mNoSearch'");
    // The delete button is both stored, so the activity can show or hide it as text changes, and
    // wired to onDeleteClick.
    view = finder.findRequiredView(source, R.id.et_search_delete, "field 'mEtSearchDelete' and method 'onDeleteClick'");
    target.mEtSearchDelete = finder.castView(view, R.id.et_search_delete, "field 'mEtSearchDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onDeleteClick();
        }
      });
    // company_add_cancel has no field; only its click handler, which finishes the activity, is
    // attached.
    view = finder.findRequiredView(source, R.id.company_add_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick();
        }
      });
  }

  /**
   * The cancel view was never stored, so only the six bound fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mEtSearchName = null;
    target.mGroupSearchLayout = null;
    target.mCompanyRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoSearch = null;
    target.mEtSearchDelete = null;
  }
}
