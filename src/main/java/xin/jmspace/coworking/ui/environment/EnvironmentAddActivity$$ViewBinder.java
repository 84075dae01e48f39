/*
 * Connects EnvironmentAddActivity to its form. bind finds the title, the save button and the four
 * URL inputs by id and casts each into its field. It also gives the save button a debounced click
 * handler that calls onSaveClick, and unbind nulls all six fields.
 */
package xin.jmspace.coworking.ui.environment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class EnvironmentAddActivity$$ViewBinder<T extends EnvironmentAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = (TextView) finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    // The description names both the field and onSaveClick, so a missing head_right view is
    // reported against both.
    view = (View) finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight' and method 'onSaveClick'");
    target.mHeadRight = (TextView) finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    // The debouncing listener ignores a click that follows right after another, so a fast double
    // tap does not run onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The four inputs hold the base, auth base, web base and image URLs, in the order onSaveClick
    // reads them.
    view = (View) finder.findRequiredView(source, R.id.environment_base, "field 'mEnvironmentBase'");
    target.mEnvironmentBase = (EditText) finder.castView(view, R.id.environment_base, "field 'mEnvironmentBase'");
    view = (View) finder.findRequiredView(source, R.id.environment_auth_base, "field 'mEnvironmentAuthBase'");
    target.mEnvironmentAuthBase = (EditText) finder.castView(view, R.id.environment_auth_base, "field 'mEnvironmentAuthBase'");
    view = (View) finder.findRequiredView(source, R.id.environment_web_base, "field 'mEnvironmentWebBase'");
    target.mEnvironmentWebBase = (EditText) finder.castView(view, R.id.environment_web_base, "field 'mEnvironmentWebBase'");
    view = (View) finder.findRequiredView(source, R.id.environment_img_url, "field 'mEnvironmentImgUrl'");
    target.mEnvironmentImgUrl = (EditText) finder.castView(view, R.id.environment_img_url, "field 'mEnvironmentImgUrl'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mEnvironmentBase = null;
    target.mEnvironmentAuthBase = null;
    target.mEnvironmentWebBase = null;
    target.mEnvironmentImgUrl = null;
  }
}
