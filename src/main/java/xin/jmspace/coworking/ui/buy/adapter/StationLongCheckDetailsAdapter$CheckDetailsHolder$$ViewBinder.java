/*
 * Fills a CheckDetailsHolder's three text fields from its row view and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field description when the
 * layout lacks that id, and then casts the view to the field's type. unbind sets the same three
 * fields to null, so the holder keeps no view references.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class StationLongCheckDetailsAdapter$CheckDetailsHolder$$ViewBinder<T extends StationLongCheckDetailsAdapter.CheckDetailsHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_station_type, "field 'mTvStationType'");
        target.mTvStationType = finder.castView(view, R.id.tv_station_type, "field 'mTvStationType'");
        view = finder.findRequiredView(source, R.id.tv_station_location, "field 'mTvStationLocation'");
        target.mTvStationLocation = finder.castView(view, R.id.tv_station_location, "field 'mTvStationLocation'");
        view = finder.findRequiredView(source, R.id.tv_station_status, "field 'mTvStationStatus'");
        target.mTvStationStatus = finder.castView(view, R.id.tv_station_status, "field 'mTvStationStatus'");
    }

    @Override public void unbind(T target) {
        target.mTvStationType = null;
        target.mTvStationLocation = null;
        target.mTvStationStatus = null;
    }
}
