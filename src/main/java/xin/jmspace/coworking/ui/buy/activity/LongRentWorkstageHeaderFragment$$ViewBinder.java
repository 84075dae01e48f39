/*
 * Connects the header fragment to the views of its inflated layout. bind looks up six views by
 * resource id, requires each to exist, and casts each to its field's type. It also attaches a
 * click handler to the order-visit view. unbind clears the same six fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class LongRentWorkstageHeaderFragment$$ViewBinder<T extends LongRentWorkstageHeaderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mVpImgs = finder.castView(finder.findRequiredView(source, R.id.vp_imgs, "field 'mVpImgs'"), R.id.vp_imgs, "field 'mVpImgs'");
        target.mCpiImgs = finder.castView(finder.findRequiredView(source, R.id.cpi_imgs, "field 'mCpiImgs'"), R.id.cpi_imgs, "field 'mCpiImgs'");
        target.mTvWorkstageName = finder.castView(finder.findRequiredView(source, R.id.tv_workstage_name, "field 'mTvWorkstageName'"), R.id.tv_workstage_name, "field 'mTvWorkstageName'");
        target.mRatingWorkstageScore = finder.castView(finder.findRequiredView(source, R.id.rating_workstage_score, "field 'mRatingWorkstageScore'"), R.id.rating_workstage_score, "field 'mRatingWorkstageScore'");
        target.mTvWorkstageScore = finder.castView(finder.findRequiredView(source, R.id.tv_workstage_score, "field 'mTvWorkstageScore'"), R.id.tv_workstage_score, "field 'mTvWorkstageScore'");
        target.mTvWorkstagePrice = finder.castView(finder.findRequiredView(source, R.id.tv_workstage_price, "field 'mTvWorkstagePrice'"), R.id.tv_workstage_price, "field 'mTvWorkstagePrice'");

        // This view is only used to attach the listener and is never stored in a field, so unbind
        // has nothing to clear for it.
        View view = finder.findRequiredView(source, R.id.tv_order_visit, "method 'onOrderVisitClick'");
        // The debouncing wrapper drops extra taps that arrive while a click is already being
        // handled, so a quick double tap calls onOrderVisitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderVisitClick();
            }
        });
    }

    /**
     * Nulling the fields after the view is destroyed keeps the fragment from holding references to
     * old views. Code that runs after unbind and touches these fields will see null.
     */
    @Override
    public void unbind(T target) {
        target.mVpImgs = null;
        target.mCpiImgs = null;
        target.mTvWorkstageName = null;
        target.mRatingWorkstageScore = null;
        target.mTvWorkstageScore = null;
        target.mTvWorkstagePrice = null;
    }
}
