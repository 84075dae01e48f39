/*
 * Binds the title and back-button fields of CancelRentSuccessActivity. It also sends clicks on
 * tv_tomain and tv_list to onViewClicked with the clicked view, so the activity can tell the two
 * apart by id.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CancelRentSuccessActivity$$ViewBinder<T extends CancelRentSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
        target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
        view = finder.findRequiredView(source, R.id.head_view_back, "field 'mHeadViewBack'");
        target.mHeadViewBack = finder.castView(view, R.id.head_view_back, "field 'mHeadViewBack'");
        // tv_tomain and tv_list get listeners but no fields, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.tv_tomain, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_list, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are reset; the click listeners stay on their views.
        target.mHeadTitle = null;
        target.mHeadViewBack = null;
    }
}
