/*
 * ButterKnife binder for LongRentDeskOrderListActivity that finds the title text and the pay-panel
 * container by id, failing with the quoted field name if either is missing. unbind nulls both
 * fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LongRentDeskOrderListActivity$$ViewBinder<T extends LongRentDeskOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
        // This is the container that showPayDialog fills and shows and that hidePayPanel hides.
        target.mDialog = finder.castView((View) finder.findRequiredView(source, R.id.dialog, "field 'mDialog'"), R.id.dialog, "field 'mDialog'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mDialog = null;
    }
}
