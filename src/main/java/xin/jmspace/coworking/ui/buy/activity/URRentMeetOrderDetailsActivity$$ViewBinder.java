/*
 * Connects the order-details activity's layout views to its fields. bind looks up each required
 * view by id in the source, casts it to the field's declared type and assigns it. It also routes
 * clicks on the map text view to the activity's onViewClicked through a debouncing listener.
 * unbind sets back to null every field that bind assigned, so it pairs with one earlier bind on
 * the same target. bind can only succeed after the activity's content view has been set, because
 * every lookup is a required one.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class URRentMeetOrderDetailsActivity$$ViewBinder<T extends URRentMeetOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, and the quoted description becomes
   * part of that error message, so a layout missing any of these ids fails at bind time rather
   * than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_prompt_one, "field 'rent_hour_order_prompt_one'");
    target.rent_hour_order_prompt_one = finder.castView(view, R.id.rent_hour_order_prompt_one, "field 'rent_hour_order_prompt_one'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_prompt_two, "field 'rent_hour_order_prompt_two'");
    target.rent_hour_order_prompt_two = finder.castView(view, R.id.rent_hour_order_prompt_two, "field 'rent_hour_order_prompt_two'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_prompt_three, "field 'rent_hour_order_prompt_three'");
    target.rent_hour_order_prompt_three = finder.castView(view, R.id.rent_hour_order_prompt_three, "field 'rent_hour_order_prompt_three'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_time_hour, "field 'rent_hour_order_time_hour'");
    target.rent_hour_order_time_hour = finder.castView(view, R.id.rent_hour_order_time_hour, "field 'rent_hour_order_time_hour'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_reserve_time, "field 'rent_hour_order_reserve_time'");
    target.rent_hour_order_reserve_time = finder.castView(view, R.id.rent_hour_order_reserve_time, "field 'rent_hour_order_reserve_time'");
    view = finder.findRequiredView(source, R.id.meet_people, "field 'meet_people'");
    // meet_people is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.meet_people = view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_people_reserve, "field 'rent_hour_order_people_reserve'");
    target.rent_hour_order_people_reserve = finder.castView(view, R.id.rent_hour_order_people_reserve, "field 'rent_hour_order_people_reserve'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_people_person, "field 'rent_hour_order_people_person'");
    target.rent_hour_order_people_person = finder.castView(view, R.id.rent_hour_order_people_person, "field 'rent_hour_order_people_person'");
    // The description names both the field and the method because this one view is stored in
    // tv_map and also receives the click handler below.
    view = finder.findRequiredView(source, R.id.tv_map, "field 'tv_map' and method 'onViewClicked'");
    target.tv_map = finder.castView(view, R.id.tv_map, "field 'tv_map'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a fast double tap opens the map screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rent_hour_order_theme, "field 'rent_hour_order_theme'");
    target.rent_hour_order_theme = finder.castView(view, R.id.rent_hour_order_theme, "field 'rent_hour_order_theme'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_details_reserve, "field 'rent_hour_order_details_reserve'");
    target.rent_hour_order_details_reserve = finder.castView(view, R.id.rent_hour_order_details_reserve, "field 'rent_hour_order_details_reserve'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_company_name, "field 'rent_hour_order_company_name'");
    target.rent_hour_order_company_name = finder.castView(view, R.id.rent_hour_order_company_name, "field 'rent_hour_order_company_name'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_type, "field 'rent_hour_order_pay_type'");
    target.rent_hour_order_pay_type = finder.castView(view, R.id.rent_hour_order_pay_type, "field 'rent_hour_order_pay_type'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_company_name_text, "field 'rent_hour_order_company_name_text'");
    target.rent_hour_order_company_name_text = finder.castView(view, R.id.rent_hour_order_company_name_text, "field 'rent_hour_order_company_name_text'");
  }

  /**
   * Clears each of the fourteen fields assigned in bind so the target no longer holds its views;
   * the click listener set on tv_map is not removed here.
   */
  @Override public void unbind(T target) {
    target.rent_hour_order_prompt_one = null;
    target.rent_hour_order_prompt_two = null;
    target.rent_hour_order_prompt_three = null;
    target.rent_hour_order_time_hour = null;
    target.rent_hour_order_reserve_time = null;
    target.meet_people = null;
    target.rent_hour_order_people_reserve = null;
    target.rent_hour_order_people_person = null;
    target.tv_map = null;
    target.rent_hour_order_theme = null;
    target.rent_hour_order_details_reserve = null;
    target.rent_hour_order_company_name = null;
    target.rent_hour_order_pay_type = null;
    target.rent_hour_order_company_name_text = null;
  }
}
