/*
 * Binds the advert fragment's pager and skip label from an inflated view, routes clicks on the
 * label to the fragment's onViewClicked, and sets both fields back to null on unbind.
 */
package xin.jmspace.coworking.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class AdvertFragmernt$$ViewBinder<T extends AdvertFragmernt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_viewpager, "field 'mWelcomeViewpager'");
    target.mWelcomeViewpager = finder.castView(view, R.id.welcome_viewpager, "field 'mWelcomeViewpager'");
    view = finder.findRequiredView(source, R.id.welcome_pass, "field 'mWelcomePass' and method 'onViewClicked'");
    target.mWelcomePass = finder.castView(view, R.id.welcome_pass, "field 'mWelcomePass'");
    // DebouncingOnClickListener collapses rapid repeated taps on the skip label, so onViewClicked
    // runs once for them instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clearing both references after the view is gone stops the fragment from holding views it no
   * longer shows.
   */
  @Override public void unbind(T target) {
    target.mWelcomeViewpager = null;
    target.mWelcomePass = null;
  }
}
