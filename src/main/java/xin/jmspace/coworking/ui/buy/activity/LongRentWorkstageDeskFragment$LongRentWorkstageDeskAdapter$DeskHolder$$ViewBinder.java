/*
 * Fills the fifteen view fields of a desk row holder from its layout and clears them again. bind
 * looks up each view by resource id in source through the ButterKnife finder, casts it to the
 * field's declared type and stores it on target. unbind sets the same fields back to null.
 * ButterKnife.bind(this, itemView) in the DeskHolder constructor runs bind, so the fields are
 * filled as soon as the holder exists.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

/**
 * T is bounded by DeskHolder so each assignment reaches the holder's fields directly, which is why
 * those fields must stay visible within this package.
 */
public class LongRentWorkstageDeskFragment$LongRentWorkstageDeskAdapter$DeskHolder$$ViewBinder<T extends LongRentWorkstageDeskFragment.LongRentWorkstageDeskAdapter.DeskHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup: each pair of calls first finds a view, then casts and
    // stores it before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so renaming an id in item_long_rent_workstage_desk without changing it here
    // breaks binding when a row is created.
    view = finder.findRequiredView(source, R.id.iv_workstage_desk, "field 'mIvWorkstageDesk'");
    // castView checks the found view against the field's type, so a field bound to a view of
    // another type fails here rather than later in onBindItem.
    target.mIvWorkstageDesk = finder.castView(view, R.id.iv_workstage_desk, "field 'mIvWorkstageDesk'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_tag, "field 'mTvWorkstageDeskTag'");
    target.mTvWorkstageDeskTag = finder.castView(view, R.id.tv_workstage_desk_tag, "field 'mTvWorkstageDeskTag'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_limit, "field 'mTvWorkstageDeskLimit'");
    target.mTvWorkstageDeskLimit = finder.castView(view, R.id.tv_workstage_desk_limit, "field 'mTvWorkstageDeskLimit'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_left, "field 'mTvWorkstageDeskLeft'");
    target.mTvWorkstageDeskLeft = finder.castView(view, R.id.tv_workstage_desk_left, "field 'mTvWorkstageDeskLeft'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_name, "field 'mTvWorkstageDeskName'");
    target.mTvWorkstageDeskName = finder.castView(view, R.id.tv_workstage_desk_name, "field 'mTvWorkstageDeskName'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_style, "field 'mTvWorkstageDeskStyle'");
    target.mTvWorkstageDeskStyle = finder.castView(view, R.id.tv_workstage_desk_style, "field 'mTvWorkstageDeskStyle'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_price_per, "field 'mTvWorkstageDeskPricePer'");
    target.mTvWorkstageDeskPricePer = finder.castView(view, R.id.tv_workstage_desk_price_per, "field 'mTvWorkstageDeskPricePer'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_price, "field 'mTvWorkstageDeskPrice'");
    target.mTvWorkstageDeskPrice = finder.castView(view, R.id.tv_workstage_desk_price, "field 'mTvWorkstageDeskPrice'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_area, "field 'mTvWorkstageDeskArea'");
    target.mTvWorkstageDeskArea = finder.castView(view, R.id.tv_workstage_desk_area, "field 'mTvWorkstageDeskArea'");
    view = finder.findRequiredView(source, R.id.iv_workstage_desk_num_less, "field 'mIvWorkstageDeskNumLess'");
    target.mIvWorkstageDeskNumLess = finder.castView(view, R.id.iv_workstage_desk_num_less, "field 'mIvWorkstageDeskNumLess'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_num, "field 'mTvWorkstageDeskNum'");
    target.mTvWorkstageDeskNum = finder.castView(view, R.id.tv_workstage_desk_num, "field 'mTvWorkstageDeskNum'");
    view = finder.findRequiredView(source, R.id.iv_workstage_desk_num_more, "field 'mIvWorkstageDeskNumMore'");
    target.mIvWorkstageDeskNumMore = finder.castView(view, R.id.iv_workstage_desk_num_more, "field 'mIvWorkstageDeskNumMore'");
    // The counter container is bound as a LinearLayout; onBindItem hides it as a whole for full
    // desks, so the minus button, the count and the plus button vanish together.
    view = finder.findRequiredView(source, R.id.ll_workstage_desk_num, "field 'mLlWorkstageDeskNum'");
    target.mLlWorkstageDeskNum = finder.castView(view, R.id.ll_workstage_desk_num, "field 'mLlWorkstageDeskNum'");
    view = finder.findRequiredView(source, R.id.tv_workstage_desk_order, "field 'mTvWorkstageDeskOrder'");
    target.mTvWorkstageDeskOrder = finder.castView(view, R.id.tv_workstage_desk_order, "field 'mTvWorkstageDeskOrder'");
    view = finder.findRequiredView(source, R.id.iv_workstage_desk_full, "field 'mIvWorkstageDeskFull'");
    target.mIvWorkstageDeskFull = finder.castView(view, R.id.iv_workstage_desk_full, "field 'mIvWorkstageDeskFull'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the inflated row views be released once the holder is unbound;
    // any field read after this is null.
    target.mIvWorkstageDesk = null;
    target.mTvWorkstageDeskTag = null;
    target.mTvWorkstageDeskLimit = null;
    target.mTvWorkstageDeskLeft = null;
    target.mTvWorkstageDeskName = null;
    target.mTvWorkstageDeskStyle = null;
    target.mTvWorkstageDeskPricePer = null;
    target.mTvWorkstageDeskPrice = null;
    target.mTvWorkstageDeskArea = null;
    target.mIvWorkstageDeskNumLess = null;
    target.mTvWorkstageDeskNum = null;
    target.mIvWorkstageDeskNumMore = null;
    target.mLlWorkstageDeskNum = null;
    target.mTvWorkstageDeskOrder = null;
    target.mIvWorkstageDeskFull = null;
  }
}
