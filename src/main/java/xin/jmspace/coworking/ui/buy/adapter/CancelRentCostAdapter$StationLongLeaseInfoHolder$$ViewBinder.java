/*
 * Attaches the name and amount TextViews of a cost row holder by id and casts each view to
 * TextView; unbind drops both references by setting them to null.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CancelRentCostAdapter$StationLongLeaseInfoHolder$$ViewBinder<T extends CancelRentCostAdapter.StationLongLeaseInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cost_name, "field 'mCostName'");
    target.mCostName = finder.castView(view, R.id.cost_name, "field 'mCostName'");
    view = finder.findRequiredView(source, R.id.cost_money, "field 'mCostMoney'");
    target.mCostMoney = finder.castView(view, R.id.cost_money, "field 'mCostMoney'");
  }

  @Override
  public void unbind(T target) {
    target.mCostName = null;
    target.mCostMoney = null;
  }
}
