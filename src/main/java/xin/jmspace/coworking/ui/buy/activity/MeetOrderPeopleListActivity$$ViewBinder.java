/*
 * Binds the views of MeetOrderPeopleListActivity from its layout into the activity's fields, and
 * sends clicks on three of those views to onViewClicked. bind runs once, when ButterKnife.bind is
 * called, and unbind clears the fields again. Each view is looked up with findRequiredView, so a
 * missing id fails at bind time with the quoted field description in the message. castView then
 * converts the view to the field's declared type.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * T is bounded by the activity type, so the binder can write the activity's package-visible fields
 * directly.
 */
public class MeetOrderPeopleListActivity$$ViewBinder<T extends MeetOrderPeopleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_view_back, "field 'mHeadViewBack'");
    target.mHeadViewBack = finder.castView(view, R.id.head_view_back, "field 'mHeadViewBack'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_lay_text, "field 'mRentHourMeetOrderLayText'");
    target.mRentHourMeetOrderLayText = finder.castView(view, R.id.rent_hour_meet_order_lay_text, "field 'mRentHourMeetOrderLayText'");
    // The toggle button, the save view and the bottom bar (order_payment_Lay) share one handler,
    // which tells them apart by view id; DebouncingOnClickListener guards that handler against
    // rapid repeated taps.
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_lay_text_button, "field 'mRentHourMeetOrderLayTextButton' and method 'onViewClicked'");
    target.mRentHourMeetOrderLayTextButton = finder.castView(view, R.id.rent_hour_meet_order_lay_text_button, "field 'mRentHourMeetOrderLayTextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_lay_text_save, "field 'mRentHourMeetOrderLayTextSave' and method 'onViewClicked'");
    target.mRentHourMeetOrderLayTextSave = finder.castView(view, R.id.rent_hour_meet_order_lay_text_save, "field 'mRentHourMeetOrderLayTextSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_lay, "field 'mRentHourMeetOrderLay'");
    target.mRentHourMeetOrderLay = finder.castView(view, R.id.rent_hour_meet_order_lay, "field 'mRentHourMeetOrderLay'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = finder.castView(view, R.id.head_layout, "field 'mHeadLayout'");
    view = finder.findRequiredView(source, R.id.rent_hour_people_list, "field 'mRentHourPeopleList'");
    target.mRentHourPeopleList = finder.castView(view, R.id.rent_hour_people_list, "field 'mRentHourPeopleList'");
    view = finder.findRequiredView(source, R.id.meet_people_add_tex, "field 'mMeetPeopleAddTex'");
    target.mMeetPeopleAddTex = finder.castView(view, R.id.meet_people_add_tex, "field 'mMeetPeopleAddTex'");
    // The bottom bar is both a bound field and a click target, so its lookup description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.order_payment_Lay, "field 'mOrderPaymentLay' and method 'onViewClicked'");
    target.mOrderPaymentLay = finder.castView(view, R.id.order_payment_Lay, "field 'mOrderPaymentLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every bound field to null so the activity no longer holds the views after unbinding; the
   * click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mHeadViewBack = null;
    target.mHeadTitle = null;
    target.mRentHourMeetOrderLayText = null;
    target.mRentHourMeetOrderLayTextButton = null;
    target.mRentHourMeetOrderLayTextSave = null;
    target.mRentHourMeetOrderLay = null;
    target.mHeadLayout = null;
    target.mRentHourPeopleList = null;
    target.mMeetPeopleAddTex = null;
    target.mOrderPaymentLay = null;
  }
}
