/*
 * Fills an EnvironmentAdapter row holder: bind looks up the name text and the check box in the row
 * view by id and casts each into its field, and unbind sets both back to null.
 */
package xin.jmspace.coworking.ui.environment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class EnvironmentAdapter$ViewHolder$$ViewBinder<T extends EnvironmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.environment_item_name, "field 'mEnvironmentItemName'");
    target.mEnvironmentItemName = (TextView) finder.castView(view, R.id.environment_item_name, "field 'mEnvironmentItemName'");
    view = (View) finder.findRequiredView(source, R.id.environment_item_cb, "field 'mEnvironmentItemCb'");
    target.mEnvironmentItemCb = (CheckBox) finder.castView(view, R.id.environment_item_cb, "field 'mEnvironmentItemCb'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the holder's references to the row's views.
    target.mEnvironmentItemName = null;
    target.mEnvironmentItemCb = null;
  }
}
