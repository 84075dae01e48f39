/*
 * Binds the fragment container: bind finds the required fl view and stores it in mFl, and unbind
 * sets mFl back to null.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class RentLongPayActivity$$ViewBinder<T extends RentLongPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'mFl'");
    target.mFl = finder.castView(view, R.id.fl, "field 'mFl'");
  }

  @Override public void unbind(T target) {
    target.mFl = null;
  }
}
