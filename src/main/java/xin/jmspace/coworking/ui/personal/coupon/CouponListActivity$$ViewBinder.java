/*
 * Binds CouponListActivity's header-right view to mHeadRight and routes its clicks, through a
 * debouncing listener, to onViewClicked; unbind releases the reference.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header view must exist in the layout; findRequiredView fails with the given field
        // description otherwise.
        view = (View) finder
                .findRequiredView(source, R.id.head_right, "field 'mHeadRight' and method 'onViewClicked'");
        target.mHeadRight = finder
                .castView(view, R.id.head_right, "field 'mHeadRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeadRight = null;
    }
}
