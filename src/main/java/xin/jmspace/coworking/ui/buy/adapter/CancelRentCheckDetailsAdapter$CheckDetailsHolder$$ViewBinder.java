/*
 * Attaches the three TextView fields of a check-details row holder to the views of that row, and
 * detaches them again. bind looks up each view by its id and casts it to the field's type. unbind
 * sets every field to null so the holder stops referring to the row's views.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CancelRentCheckDetailsAdapter$CheckDetailsHolder$$ViewBinder<T extends CancelRentCheckDetailsAdapter.CheckDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // This variable is reused for each lookup. The description string names the target field in
    // the error ButterKnife raises when the row has no view with that id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_station_type, "field 'mTvStationType'");
    target.mTvStationType = finder.castView(view, R.id.tv_station_type, "field 'mTvStationType'");
    view = finder.findRequiredView(source, R.id.tv_station_location, "field 'mTvStationLocation'");
    target.mTvStationLocation = finder.castView(view, R.id.tv_station_location, "field 'mTvStationLocation'");
    view = finder.findRequiredView(source, R.id.tv_station_status, "field 'mTvStationStatus'");
    target.mTvStationStatus = finder.castView(view, R.id.tv_station_status, "field 'mTvStationStatus'");
  }

  @Override
  public void unbind(T target) {
    target.mTvStationType = null;
    target.mTvStationLocation = null;
    target.mTvStationStatus = null;
  }
}
