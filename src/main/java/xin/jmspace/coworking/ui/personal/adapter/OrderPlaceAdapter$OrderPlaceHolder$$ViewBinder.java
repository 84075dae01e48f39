/*
 * Fills the four widget fields of OrderPlaceAdapter.OrderPlaceHolder from an inflated place row
 * and clears them on unbind. Each id is required, so a row missing head_img, tv_place,
 * tv_workplace or tv_time fails at bind time. The cast also checks that each view has the type the
 * holder declares.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class OrderPlaceAdapter$OrderPlaceHolder$$ViewBinder<T extends OrderPlaceAdapter.OrderPlaceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tv_workplace, "field 'tvWorkplace'");
    target.tvWorkplace = finder.castView(view, R.id.tv_workplace, "field 'tvWorkplace'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.headImg = null;
    target.tvPlace = null;
    target.tvWorkplace = null;
    target.tvTime = null;
  }
}
