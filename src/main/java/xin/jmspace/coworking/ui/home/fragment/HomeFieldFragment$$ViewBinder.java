/*
 * Looks up four views in the inflated layout of a HomeFieldFragment by resource id and stores them
 * in its fields. The extra view also gets a click listener that calls onExtraClick. bind must run
 * before any of these fields is read, and unbind clears them all again.
 */
package xin.jmspace.coworking.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class HomeFieldFragment$$ViewBinder<T extends HomeFieldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails straight away if the id is not in the layout, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.home_field_tab, "field 'mHomeFieldTab'");
    target.mHomeFieldTab = finder.castView(view, R.id.home_field_tab, "field 'mHomeFieldTab'");
    view = finder.findRequiredView(source, R.id.home_field_viewpage, "field 'mHomeFieldViewpage'");
    target.mHomeFieldViewpage = finder.castView(view, R.id.home_field_viewpage, "field 'mHomeFieldViewpage'");
    view = finder.findRequiredView(source, R.id.home_field_extra, "field 'mHomeFieldExtra' and method 'onExtraClick'");
    target.mHomeFieldExtra = finder.castView(view, R.id.home_field_extra, "field 'mHomeFieldExtra'");
    // The debouncing listener ignores clicks that follow another click too quickly, so
    // onExtraClick is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExtraClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_field_notify, "field 'mHomeFieldNotify'");
    target.mHomeFieldNotify = finder.castView(view, R.id.home_field_notify, "field 'mHomeFieldNotify'");
  }

  /**
   * Clearing the fields stops the fragment from holding its views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.mHomeFieldTab = null;
    target.mHomeFieldViewpage = null;
    target.mHomeFieldExtra = null;
    target.mHomeFieldNotify = null;
  }
}
