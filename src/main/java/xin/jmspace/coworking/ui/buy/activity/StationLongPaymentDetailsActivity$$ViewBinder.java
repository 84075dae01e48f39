/*
 * Copies six views from the bound layout into StationLongPaymentDetailsActivity's package-visible
 * fields and clears them again. bind runs through ButterKnife.bind and must happen before any code
 * reads those fields. unbind leaves every one of them null.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class StationLongPaymentDetailsActivity$$ViewBinder<T extends StationLongPaymentDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.mHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'" );

        target.mOrderStatonLongTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_staton_long_total, "field 'mOrderStatonLongTotal'"), R.id.order_staton_long_total, "field 'mOrderStatonLongTotal'" );

        target.mOrderStatonLongPayYet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_staton_long_pay_yet, "field 'mOrderStatonLongPayYet'"), R.id.order_staton_long_pay_yet, "field 'mOrderStatonLongPayYet'" );

        target.mOrderStatonLongUnpaid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_staton_long_unpaid, "field 'mOrderStatonLongUnpaid'"), R.id.order_staton_long_unpaid, "field 'mOrderStatonLongUnpaid'" );

        target.mRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'mRecycleView'"), R.id.recycleView, "field 'mRecycleView'" );

        target.dialog = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog, "field 'dialog'"), R.id.dialog, "field 'dialog'" );
    }

    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;

        target.mOrderStatonLongTotal = null;

        target.mOrderStatonLongPayYet = null;

        target.mOrderStatonLongUnpaid = null;

        target.mRecycleView = null;

        target.dialog = null;
    }
}
