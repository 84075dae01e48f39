/*
 * Binds the one field of CancelRentListActivity, the header title, and clears it on unbind. If the
 * layout lacks head_title, findRequiredView makes bind fail at once.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CancelRentListActivity$$ViewBinder<T extends CancelRentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
        target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
    }
}
