/*
 * Connects EnvironmentActivity to its layout. bind finds the title, the add button and the
 * environment list by id and casts each into its field. It also gives the add button a debounced
 * click handler that calls onAddClick, and unbind clears the same three fields.
 */
package xin.jmspace.coworking.ui.environment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class EnvironmentActivity$$ViewBinder<T extends EnvironmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = (TextView) finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    // The description names both the field and the click method, so a missing head_right view is
    // reported against both.
    view = (View) finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight' and method 'onAddClick'");
    target.mHeadRight = (TextView) finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.environment_rv, "field 'mEnvironmentRv'");
    target.mEnvironmentRv = (RecyclerView) finder.castView(view, R.id.environment_rv, "field 'mEnvironmentRv'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mEnvironmentRv = null;
  }
}
