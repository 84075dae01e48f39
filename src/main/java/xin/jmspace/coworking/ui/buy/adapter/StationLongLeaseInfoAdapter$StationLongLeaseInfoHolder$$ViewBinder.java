/*
 * Connects a StationLongLeaseInfoHolder's seven views to its row view and disconnects them. bind
 * repeats one pattern per field: findRequiredView looks up the id and fails with the quoted field
 * description if the layout has no such view. castView then converts the view to the field's
 * declared type, so the image field becomes a UWImageView and the other six become TextViews. Each
 * lookup overwrites the local view variable, so the order of the fields has no effect. unbind sets
 * every one of those fields to null, leaving the holder without view references until it is bound
 * again.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class StationLongLeaseInfoAdapter$StationLongLeaseInfoHolder$$ViewBinder<T extends StationLongLeaseInfoAdapter.StationLongLeaseInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.long_order_detail_item_img, "field 'mLongOrderDetailItemImg'");
        target.mLongOrderDetailItemImg = finder.castView(view, R.id.long_order_detail_item_img, "field 'mLongOrderDetailItemImg'");
        view = finder.findRequiredView(source, R.id.long_order_detail_item_price, "field 'mLongOrderDetailItemPrice'");
        target.mLongOrderDetailItemPrice = finder.castView(view, R.id.long_order_detail_item_price, "field 'mLongOrderDetailItemPrice'");
        view = finder.findRequiredView(source, R.id.rent_order_detail_item_title, "field 'mRentOrderDetailItemTitle'");
        target.mRentOrderDetailItemTitle = finder.castView(view, R.id.rent_order_detail_item_title, "field 'mRentOrderDetailItemTitle'");
        view = finder.findRequiredView(source, R.id.rent_station_type, "field 'mRentStationType'");
        target.mRentStationType = finder.castView(view, R.id.rent_station_type, "field 'mRentStationType'");
        view = finder.findRequiredView(source, R.id.rent_order_detail_item_num, "field 'mRentOrderDetailItemNum'");
        target.mRentOrderDetailItemNum = finder.castView(view, R.id.rent_order_detail_item_num, "field 'mRentOrderDetailItemNum'");
        view = finder.findRequiredView(source, R.id.rent_order_detail_item_spec, "field 'mRentOrderDetailItemSpec'");
        target.mRentOrderDetailItemSpec = finder.castView(view, R.id.rent_order_detail_item_spec, "field 'mRentOrderDetailItemSpec'");
        // mTvCheckDetails is the view that StationLongLeaseInfoAdapter makes clickable to load the
        // desk details for that lease.
        view = finder.findRequiredView(source, R.id.tv_check_details, "field 'mTvCheckDetails'");
        target.mTvCheckDetails = finder.castView(view, R.id.tv_check_details, "field 'mTvCheckDetails'");
    }

    @Override public void unbind(T target) {
        target.mLongOrderDetailItemImg = null;
        target.mLongOrderDetailItemPrice = null;
        target.mRentOrderDetailItemTitle = null;
        target.mRentStationType = null;
        target.mRentOrderDetailItemNum = null;
        target.mRentOrderDetailItemSpec = null;
        target.mTvCheckDetails = null;
    }
}
