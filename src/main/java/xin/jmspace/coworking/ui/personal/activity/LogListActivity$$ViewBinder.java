/*
 * Connects LogListActivity's list and empty-message fields to the rv_log and tv_no_log views found
 * in the given source, and clears both on unbind. Both ids are required, so binding fails when
 * either is absent.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LogListActivity$$ViewBinder<T extends LogListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_log, "field 'rv_log'");
    target.rv_log = (RecyclerView) finder.castView(view, R.id.rv_log, "field 'rv_log'");
    view = finder.findRequiredView(source, R.id.tv_no_log, "field 'tv_no_log'");
    target.tv_no_log = (TextView) finder.castView(view, R.id.tv_no_log, "field 'tv_no_log'");
  }

  /**
   * Drops both view references so the activity no longer holds them once unbound.
   */
  @Override public void unbind(T target) {
    target.rv_log = null;
    target.tv_no_log = null;
  }
}
