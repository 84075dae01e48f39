/*
 * Binds the eight views of UWPromptDialog's content to its package-private fields, and clears them
 * again. ButterKnife.bind(this) in UWPromptDialog.init reaches this class through its $$ViewBinder
 * name. bind looks up each view by id in source and casts it to the field's type. unbind sets
 * every field back to null.
 */
package xin.jmspace.coworking.ui.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class UWPromptDialog$$ViewBinder<T extends UWPromptDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * inflated layout. castView fails when the view's class does not fit the field. Layout ids and
   * field types must therefore change together with this method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uw_prompt_title, "field 'mUwPromptTitle'");
    target.mUwPromptTitle = finder.castView(view, R.id.uw_prompt_title, "field 'mUwPromptTitle'");
    view = finder.findRequiredView(source, R.id.uw_prompt_content, "field 'mUwPromptContent'");
    target.mUwPromptContent = finder.castView(view, R.id.uw_prompt_content, "field 'mUwPromptContent'");
    view = finder.findRequiredView(source, R.id.uw_prompt_negative, "field 'mUwPromptNegative'");
    target.mUwPromptNegative = finder.castView(view, R.id.uw_prompt_negative, "field 'mUwPromptNegative'");
    view = finder.findRequiredView(source, R.id.uw_prompt_positive, "field 'mUwPromptPositive'");
    target.mUwPromptPositive = finder.castView(view, R.id.uw_prompt_positive, "field 'mUwPromptPositive'");
    view = finder.findRequiredView(source, R.id.uw_prompt_button_layout, "field 'mUwPromptButtonLayout'");
    target.mUwPromptButtonLayout = finder.castView(view, R.id.uw_prompt_button_layout, "field 'mUwPromptButtonLayout'");
    view = finder.findRequiredView(source, R.id.uw_root_layout, "field 'mUwRootLayout'");
    target.mUwRootLayout = finder.castView(view, R.id.uw_root_layout, "field 'mUwRootLayout'");
    view = finder.findRequiredView(source, R.id.uw_prompt_cancel, "field 'mUwPromptCancel'");
    target.mUwPromptCancel = finder.castView(view, R.id.uw_prompt_cancel, "field 'mUwPromptCancel'");
    view = finder.findRequiredView(source, R.id.uw_prompt_content_layout, "field 'mUwPromptContentLayout'");
    target.mUwPromptContentLayout = finder.castView(view, R.id.uw_prompt_content_layout, "field 'mUwPromptContentLayout'");
  }

  /**
   * After this runs, the dialog's setters would throw NullPointerException, because none of them
   * checks its field for null.
   */
  @Override public void unbind(T target) {
    target.mUwPromptTitle = null;
    target.mUwPromptContent = null;
    target.mUwPromptNegative = null;
    target.mUwPromptPositive = null;
    target.mUwPromptButtonLayout = null;
    target.mUwRootLayout = null;
    target.mUwPromptCancel = null;
    target.mUwPromptContentLayout = null;
  }
}
