/*
 * Connects the five fields of the long-rent desk row holder to views inside an inflated row. bind
 * looks up each view by its resource id in the source, casts it to the field's type and stores it
 * on the target. unbind clears the same fields so the holder no longer keeps the views, and the
 * fields must not be read again before the next bind.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

// Generated code from Butter Knife. Do not modify!
public class LongRentWorkstageDeskAdapter$ViewHolder$$ViewBinder<T extends xin.jmspace.coworking.ui.buy.adapter.LongRentWorkstageDeskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout missing any of these ids fails here and
   * names the quoted field, instead of leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_price, "field 'mTvWorkstageDeskPrice'");
    target.mTvWorkstageDeskPrice = finder.castView(view, R.id.tv_workstage_desk_price, "field 'mTvWorkstageDeskPrice'");
    view = finder.findRequiredView(source, R.id.ll_workstage_desk_count, "field 'mLlWorkstageDeskCount'");
    target.mLlWorkstageDeskCount = finder.castView(view, R.id.ll_workstage_desk_count, "field 'mLlWorkstageDeskCount'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_name, "field 'mTvWorkstageDeskName'");
    target.mTvWorkstageDeskName = finder.castView(view, R.id.tv_workstage_desk_name, "field 'mTvWorkstageDeskName'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_style, "field 'mTvWorkstageDeskStyle'");
    target.mTvWorkstageDeskStyle = finder.castView(view, R.id.tv_workstage_desk_style, "field 'mTvWorkstageDeskStyle'");
    // The divider field is a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.divider_workstage_desk, "field 'mDividerWorkstageDesk'");
    target.mDividerWorkstageDesk = view;
  }

  /**
   * Sets to null exactly the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTvWorkstageDeskPrice = null;
    target.mLlWorkstageDeskCount = null;
    target.mTvWorkstageDeskName = null;
    target.mTvWorkstageDeskStyle = null;
    target.mDividerWorkstageDesk = null;
  }
}
