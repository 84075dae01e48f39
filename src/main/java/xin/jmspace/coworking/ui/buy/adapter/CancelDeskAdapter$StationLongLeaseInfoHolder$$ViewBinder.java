/*
 * Binds the seven view fields of a CancelDeskAdapter row holder to views found by id in its row,
 * and clears them again. bind looks each id up in source, casts it to the field's type and assigns
 * it. unbind nulls the same seven fields.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CancelDeskAdapter$StationLongLeaseInfoHolder$$ViewBinder<T extends CancelDeskAdapter.StationLongLeaseInfoHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with the quoted field name if its id is missing from the row.
     * widget_add_sub is cast to the counter widget type the holder declares for it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLongOrderDetailItemImg = finder.castView((View) finder.findRequiredView(source, R.id.long_order_detail_item_img, "field 'mLongOrderDetailItemImg'"), R.id.long_order_detail_item_img, "field 'mLongOrderDetailItemImg'");
        target.mLongOrderDetailItemPrice = finder.castView((View) finder.findRequiredView(source, R.id.long_order_detail_item_price, "field 'mLongOrderDetailItemPrice'"), R.id.long_order_detail_item_price, "field 'mLongOrderDetailItemPrice'");
        target.mRentOrderDetailItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.rent_order_detail_item_title, "field 'mRentOrderDetailItemTitle'"), R.id.rent_order_detail_item_title, "field 'mRentOrderDetailItemTitle'");
        target.mRentStationType = finder.castView((View) finder.findRequiredView(source, R.id.rent_station_type, "field 'mRentStationType'"), R.id.rent_station_type, "field 'mRentStationType'");
        target.mRentOrderDetailItemNum = finder.castView((View) finder.findRequiredView(source, R.id.rent_order_detail_item_num, "field 'mRentOrderDetailItemNum'"), R.id.rent_order_detail_item_num, "field 'mRentOrderDetailItemNum'");
        target.mRentOrderDetailItemSpec = finder.castView((View) finder.findRequiredView(source, R.id.rent_order_detail_item_spec, "field 'mRentOrderDetailItemSpec'"), R.id.rent_order_detail_item_spec, "field 'mRentOrderDetailItemSpec'");
        target.widget_add_sub = finder.castView((View) finder.findRequiredView(source, R.id.widget_add_sub, "field 'widget_add_sub'"), R.id.widget_add_sub, "field 'widget_add_sub'");
    }

    /**
     * Clears exactly the fields bind sets, so the holder no longer refers to its views.
     */
    @Override
    public void unbind(T target) {
        target.mLongOrderDetailItemImg = null;
        target.mLongOrderDetailItemPrice = null;
        target.mRentOrderDetailItemTitle = null;
        target.mRentStationType = null;
        target.mRentOrderDetailItemNum = null;
        target.mRentOrderDetailItemSpec = null;
        target.widget_add_sub = null;
    }
}
