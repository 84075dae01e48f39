/*
 * Wires the activity's add-contact layout: bind finds the required view, stores it in
 * mAddContactLayout and sends its clicks to onViewClicked, and unbind clears the field.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class RentHourMeetOrderPeopleEditActivity$$ViewBinder<T extends RentHourMeetOrderPeopleEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_contact_layout, "field 'mAddContactLayout' and method 'onViewClicked'");
    target.mAddContactLayout = finder.castView(view, R.id.add_contact_layout, "field 'mAddContactLayout'");
    // The debouncing listener ignores rapid repeat taps before passing the click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAddContactLayout = null;
  }
}
