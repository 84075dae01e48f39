/*
 * Connects WifiAuthActivity's image, description and link-button fields to their views by id, and
 * sends taps on the link button to onViewClicked; unbind sets the three fields back to null.
 */
package xin.jmspace.coworking.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class WifiAuthActivity$$ViewBinder<T extends WifiAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.image_wifi_auth, "field 'mImageWifiAuth'");
    target.mImageWifiAuth = finder.castView(view, R.id.image_wifi_auth, "field 'mImageWifiAuth'");
    view = finder.findRequiredView(source, R.id.text_wifi_auth_desc, "field 'mTextWifiAuthDesc'");
    target.mTextWifiAuthDesc = finder.castView(view, R.id.text_wifi_auth_desc, "field 'mTextWifiAuthDesc'");
    view = finder.findRequiredView(source, R.id.button_wifi_auth_link, "field 'mButtonWifiAuthLink' and method 'onViewClicked'");
    target.mButtonWifiAuthLink = finder.castView(view, R.id.button_wifi_auth_link, "field 'mButtonWifiAuthLink'");
    // The debouncing listener keeps taps that arrive in quick succession from each calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageWifiAuth = null;
    target.mTextWifiAuthDesc = null;
    target.mButtonWifiAuthLink = null;
  }
}
