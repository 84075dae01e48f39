/*
 * Binds the four layout fields of FindPeopleFilterLayout to views under source, and routes clicks
 * on the reset, confirm, man and woman views to target.onClick. findRequiredView fails with the
 * quoted field or method description when an id is absent, so every one of these ids must exist in
 * the bound panel. Each click listener is a DebouncingOnClickListener, which suppresses clicks
 * that follow too quickly. unbind nulls only the four fields and leaves the click listeners on
 * their views.
 */
package xin.jmspace.coworking.ui.feed.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class FindPeopleFilterLayout$$ViewBinder<T extends FindPeopleFilterLayout> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is found first and then cast to the field's declared type; the actual view must
        // be assignable to that type.
        view = finder.findRequiredView(source, R.id.hunt_fifer_laber_view, "field 'huntFiferLaberView'");
        target.huntFiferLaberView = finder.castView(view, R.id.hunt_fifer_laber_view, "field 'huntFiferLaberView'");
        view = finder.findRequiredView(source, R.id.hunt_filter_windows_sex_content, "field 'huntFilterWindowsSexContent'");
        target.huntFilterWindowsSexContent = finder.castView(view, R.id.hunt_filter_windows_sex_content, "field 'huntFilterWindowsSexContent'");
        view = finder.findRequiredView(source, R.id.hunt_fifter_laber_content, "field 'huntFifterLaberContent'");
        target.huntFifterLaberContent = finder.castView(view, R.id.hunt_fifter_laber_content, "field 'huntFifterLaberContent'");
        view = finder.findRequiredView(source, R.id.find_people_radio_group, "field 'findPeopleRadioGroup'");
        target.findPeopleRadioGroup = finder.castView(view, R.id.find_people_radio_group, "field 'findPeopleRadioGroup'");
        // The same view variable is reused here. All four clicks reach one onClick, which tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.hunt_reset_look, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hunt_sure_look, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.find_people_radio_man, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.find_people_radio_woman, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.huntFiferLaberView = null;
        target.huntFilterWindowsSexContent = null;
        target.huntFifterLaberContent = null;
        target.findPeopleRadioGroup = null;
    }
}
