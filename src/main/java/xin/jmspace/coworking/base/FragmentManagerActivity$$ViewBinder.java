/*
 * Binds the activity's header title view and clears it on unbind. findRequiredView fails if the
 * layout lacks head_title.
 */
package xin.jmspace.coworking.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class FragmentManagerActivity$$ViewBinder<T extends FragmentManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
  }

  @Override public void unbind(T target) {
    target.mHeadTitle = null;
  }
}
