/*
 * Binds WebActivity's input field and its container to views from the layout, and wires the close
 * button to target.onClick. findRequiredView throws when an id is missing, and the quoted field or
 * method name goes into its message. castView gives the found view the field's type. unbind clears
 * both fields but leaves the close listener in place.
 */
package xin.jmspace.coworking.ui.utility;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_input, "field 'mWebInput'");
    target.mWebInput = finder.castView(view, R.id.web_input, "field 'mWebInput'");
    view = finder.findRequiredView(source, R.id.web_input_layout, "field 'mWebInputLayout'");
    target.mWebInputLayout = finder.castView(view, R.id.web_input_layout, "field 'mWebInputLayout'");
    view = finder.findRequiredView(source, R.id.head_view_close, "method 'onClick'");
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWebInput = null;
    target.mWebInputLayout = null;
  }
}
