/*
 * Attaches a list row's name TextView, found by tv_log_name in the row view, to its
 * ErrorLogViewHolder, and nulls it again on unbind. The row layout must contain that id or binding
 * fails.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LogListActivity$ErrorLogViewHolder$$ViewBinder<T extends LogListActivity.ErrorLogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_log_name, "field 'tv_log_name'");
    target.tv_log_name = (TextView) finder.castView(view, R.id.tv_log_name, "field 'tv_log_name'");
  }

  @Override public void unbind(T target) {
    target.tv_log_name = null;
  }
}
