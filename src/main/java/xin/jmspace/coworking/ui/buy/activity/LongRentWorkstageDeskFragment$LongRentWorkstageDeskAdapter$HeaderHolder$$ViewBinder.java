/*
 * Attaches the date header's five views to a HeaderHolder and detaches them again. bind finds each
 * id in source, casts it to the field's type and assigns it; unbind nulls the same fields. The
 * three TextViews for check-in, check-out and total days are what updateDates writes, and the two
 * LinearLayouts take the click listeners that open the date pickers.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LongRentWorkstageDeskFragment$LongRentWorkstageDeskAdapter$HeaderHolder$$ViewBinder<T extends LongRentWorkstageDeskFragment.LongRentWorkstageDeskAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in layout_long_rent_desk_order_confirm makes this lookup fail, with the quoted
    // field name in the error.
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_check_in_date, "field 'mLongRentDeskOrderConfirmCheckInDate'");
    target.mLongRentDeskOrderConfirmCheckInDate = finder.castView(view, R.id.long_rent_desk_order_confirm_check_in_date, "field 'mLongRentDeskOrderConfirmCheckInDate'");
    // The whole row layout, not just the date text, is bound as the click target, so a tap
    // anywhere on it opens the picker.
    view = finder.findRequiredView(source, R.id.layout_long_rent_check_in_date, "field 'mLayoutLongRentCheckInDate'");
    target.mLayoutLongRentCheckInDate = finder.castView(view, R.id.layout_long_rent_check_in_date, "field 'mLayoutLongRentCheckInDate'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_total_date, "field 'mLongRentDeskOrderConfirmTotalDate'");
    target.mLongRentDeskOrderConfirmTotalDate = finder.castView(view, R.id.long_rent_desk_order_confirm_total_date, "field 'mLongRentDeskOrderConfirmTotalDate'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_check_out_date, "field 'mLongRentDeskOrderConfirmCheckOutDate'");
    target.mLongRentDeskOrderConfirmCheckOutDate = finder.castView(view, R.id.long_rent_desk_order_confirm_check_out_date, "field 'mLongRentDeskOrderConfirmCheckOutDate'");
    view = finder.findRequiredView(source, R.id.layout_long_rent_check_out_date, "field 'mLayoutLongRentCheckOutDate'");
    target.mLayoutLongRentCheckOutDate = finder.castView(view, R.id.layout_long_rent_check_out_date, "field 'mLayoutLongRentCheckOutDate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the header views held by the holder.
    target.mLongRentDeskOrderConfirmCheckInDate = null;
    target.mLayoutLongRentCheckInDate = null;
    target.mLongRentDeskOrderConfirmTotalDate = null;
    target.mLongRentDeskOrderConfirmCheckOutDate = null;
    target.mLayoutLongRentCheckOutDate = null;
  }
}
