/*
 * Binds the detail activity's view fields to views found by id in the given source, and sends taps
 * on three of those views to the activity's handler methods. bind must run before the activity
 * touches any of these fields, and it uses required lookups, so a layout missing one of these ids
 * fails during bind. unbind later clears the same eight fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class LongRentWorkstageDetailActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.buy.activity.LongRentWorkstageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
    // The found view is kept in a local because it both fills a field and receives a click
    // listener; the description string names both uses for the error message.
    View view1 = (View) finder.findRequiredView(source, R.id.rl_long_rent_workstage_order, "field 'mRlLongRentWorkstageOrder' and method 'onIconClick'");
    target.mRlLongRentWorkstageOrder = (RelativeLayout) finder.castView(view1, R.id.rl_long_rent_workstage_order, "field 'mRlLongRentWorkstageOrder'");
    // ButterKnife's debouncing listener drops a repeated click that comes before it re-enables
    // itself, so a double tap on the order row calls onIconClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onIconClick();
      }
    });
    target.mIvLongRentWorkstageOrderIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_long_rent_workstage_order_icon, "field 'mIvLongRentWorkstageOrderIcon'"), R.id.iv_long_rent_workstage_order_icon, "field 'mIvLongRentWorkstageOrderIcon'");
    target.mIvLongRentWorkstageOrderNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_long_rent_workstage_order_number, "field 'mIvLongRentWorkstageOrderNumber'"), R.id.iv_long_rent_workstage_order_number, "field 'mIvLongRentWorkstageOrderNumber'");
    target.mIvLongRentWorkstageOrderPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_long_rent_workstage_order_price, "field 'mIvLongRentWorkstageOrderPrice'"), R.id.iv_long_rent_workstage_order_price, "field 'mIvLongRentWorkstageOrderPrice'");
    // The order button is bound the same way; its taps go to onOrderClick, which builds the
    // confirm payload and starts the next screen.
    View view2 = (View) finder.findRequiredView(source, R.id.iv_long_rent_workstage_order_now, "field 'mIvLongRentWorkstageOrderNow' and method 'onOrderClick'");
    target.mIvLongRentWorkstageOrderNow = (TextView) finder.castView(view2, R.id.iv_long_rent_workstage_order_now, "field 'mIvLongRentWorkstageOrderNow'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onOrderClick();
      }
    });
    target.mRvLongRentWorkstageDeskPop = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_long_rent_workstage_desk_pop, "field 'mRvLongRentWorkstageDeskPop'"), R.id.rv_long_rent_workstage_desk_pop, "field 'mRvLongRentWorkstageDeskPop'");
    // The frame holding the selected-desk list doubles as a tap-to-close overlay: any tap on it
    // calls dismissDeskList.
    View view3 = (View) finder.findRequiredView(source, R.id.fl_long_rent_workstage_order_desk, "field 'mFlLongRentWorkstageOrderDesk' and method 'dismissDeskList'");
    target.mFlLongRentWorkstageOrderDesk = (FrameLayout) finder.castView(view3, R.id.fl_long_rent_workstage_order_desk, "field 'mFlLongRentWorkstageOrderDesk'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.dismissDeskList();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mRlLongRentWorkstageOrder = null;
    target.mIvLongRentWorkstageOrderIcon = null;
    target.mIvLongRentWorkstageOrderNumber = null;
    target.mIvLongRentWorkstageOrderPrice = null;
    target.mIvLongRentWorkstageOrderNow = null;
    target.mRvLongRentWorkstageDeskPop = null;
    target.mFlLongRentWorkstageOrderDesk = null;
  }
}
