/*
 * Finds the welcome_pass view in source and assigns it to the activity's mWelcomePass field,
 * throwing with the field name in the message if the id is missing. unbind sets the field back to
 * null.
 */
package xin.jmspace.coworking.ui.utility;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_pass, "field 'mWelcomePass'");
    target.mWelcomePass = finder.castView(view, R.id.welcome_pass, "field 'mWelcomePass'");
  }

  @Override public void unbind(T target) {
    target.mWelcomePass = null;
  }
}
