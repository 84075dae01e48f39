/*
 * Attaches LogShowActivity's text area, tv_log_show, from the given source and clears it on
 * unbind. The view must exist in the bound layout or binding fails.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LogShowActivity$$ViewBinder<T extends LogShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_log_show, "field 'tv_log_show'");
    target.tv_log_show = (TextView) finder.castView(view, R.id.tv_log_show, "field 'tv_log_show'");
  }

  @Override public void unbind(T target) {
    target.tv_log_show = null;
  }
}
