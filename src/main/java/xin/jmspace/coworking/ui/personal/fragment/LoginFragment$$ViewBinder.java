/*
 * Binds LoginFragment's views and click handlers from its inflated layout. Each field is looked up
 * by id, cast to its declared widget type and stored on the target, and three views get debounced
 * click listeners that forward to onLoginClick, onFindClick and onClick. ButterKnife.bind(this,
 * view) in LoginFragment.onCreateView runs bind; unbind clears the seven fields but leaves the
 * listeners on the views.
 */
package xin.jmspace.coworking.ui.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class LoginFragment$$ViewBinder<T extends xin.jmspace.coworking.ui.personal.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so every id here must exist in fragment_login;
    // the string only names the field or method in that error.
    view = finder.findRequiredView(source, R.id.login_username, "field 'mLoginUsername'");
    target.mLoginUsername = (EditText) finder.castView(view, R.id.login_username, "field 'mLoginUsername'");
    view = finder.findRequiredView(source, R.id.login_username_clear, "field 'mLoginUsernameClear'");
    target.mLoginUsernameClear = (Button) finder.castView(view, R.id.login_username_clear, "field 'mLoginUsernameClear'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mLoginPassword'");
    target.mLoginPassword = (EditText) finder.castView(view, R.id.login_password, "field 'mLoginPassword'");
    view = finder.findRequiredView(source, R.id.login_password_clear, "field 'mLoginPasswordClear'");
    target.mLoginPasswordClear = (Button) finder.castView(view, R.id.login_password_clear, "field 'mLoginPasswordClear'");
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onLoginClick'");
    target.mLogin = (TextView) finder.castView(view, R.id.login, "field 'mLogin'");
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // quick double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_find_psw, "field 'mLoginFindPsw' and method 'onFindClick'");
    target.mLoginFindPsw = (TextView) finder.castView(view, R.id.login_find_psw, "field 'mLoginFindPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_country_code, "field 'mChooseCountryCode'");
    target.mChooseCountryCode = (TextView) finder.castView(view, R.id.choose_country_code, "field 'mChooseCountryCode'");
    // The country code wrapper gets only a listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.choose_country_code_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; the click listeners stay attached to the views and keep their
    // reference to target.
    target.mLoginUsername = null;
    target.mLoginUsernameClear = null;
    target.mLoginPassword = null;
    target.mLoginPasswordClear = null;
    target.mLogin = null;
    target.mLoginFindPsw = null;
    target.mChooseCountryCode = null;
  }
}
