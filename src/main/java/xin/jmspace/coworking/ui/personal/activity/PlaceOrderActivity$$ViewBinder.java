/*
 * Connects a PlaceOrderActivity to its layout. bind looks up each required view by resource id,
 * casts it to the type of the target field and assigns it. It then puts a debounced click listener
 * on the back button that forwards to the activity's onClick. unbind sets the six view fields back
 * to null.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class PlaceOrderActivity$$ViewBinder<T extends PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, and the quoted description names
        // the field in that error.
        target.headTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'");
        target.rv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.uwNoDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.uw_no_data_layout, "field 'uwNoDataLayout'"), R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
        target.uwNoDataImage = finder.castView((View) finder.findRequiredView(source, R.id.uw_no_data_image, "field 'uwNoDataImage'"), R.id.uw_no_data_image, "field 'uwNoDataImage'");
        target.uwNoDataText = finder.castView((View) finder.findRequiredView(source, R.id.uw_no_data_text, "field 'uwNoDataText'"), R.id.uw_no_data_text, "field 'uwNoDataText'");
        // The back button is not stored in any field; it is looked up only so the listener can be
        // attached.
        view = (View) finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick();
            }
        });
    }

    /**
     * Clears exactly the fields that bind set; the back button's listener stays on its view.
     */
    @Override public void unbind(T target) {
        target.headTitle = null;
        target.rv = null;
        target.refreshLayout = null;
        target.uwNoDataLayout = null;
        target.uwNoDataImage = null;
        target.uwNoDataText = null;
    }
}
