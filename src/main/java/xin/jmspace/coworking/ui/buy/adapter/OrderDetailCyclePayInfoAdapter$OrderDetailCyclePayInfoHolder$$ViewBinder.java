/*
 * Attaches the two text views of a pay-info row. bind finds tv_payway and tv_money as required
 * views in the source and casts them into mTvPayway and mTvMoney. unbind sets both fields back to
 * null, so the holder stops referencing the views.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import xin.jmspace.coworking.R;

public class OrderDetailCyclePayInfoAdapter$OrderDetailCyclePayInfoHolder$$ViewBinder<T extends OrderDetailCyclePayInfoAdapter.OrderDetailCyclePayInfoHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payway, "field 'mTvPayway'");
    target.mTvPayway = finder.castView(view, R.id.tv_payway, "field 'mTvPayway'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  @Override public void unbind(T target) {
    target.mTvPayway = null;
    target.mTvMoney = null;
  }
}
