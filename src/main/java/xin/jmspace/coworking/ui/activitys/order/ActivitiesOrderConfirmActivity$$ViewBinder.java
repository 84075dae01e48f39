/*
 * Connects ActivitiesOrderConfirmActivity to its inflated layout. bind looks up each view by id in
 * source through the finder, casts it to the declared type of the target field and stores it. It
 * also wires the submit button's click to target.onSubmitClick. unbind clears the same fields
 * afterwards. bind must run after the layout exists, because every lookup is required and fails
 * when an id is absent. The target's view fields are null before bind and again after unbind.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.widget.PaymentMethodView;

/**
 * T is bounded by the activity so that bind and unbind can assign its package-visible view fields
 * directly.
 */
public class ActivitiesOrderConfirmActivity$$ViewBinder<T extends ActivitiesOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for each id, and the single local view is reused for every lookup.
   * Each quoted description names the field, and the method where there is one, in the error
   * raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair of lines follows one pattern: a required lookup, then castView to the field's
    // type, so a view of the wrong type fails here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.order_people, "field 'mOrderPeople'");
    target.mOrderPeople = finder.castView(view, R.id.order_people, "field 'mOrderPeople'");
    view = finder.findRequiredView(source, R.id.order_people_ed, "field 'mOrderPeopleEd'");
    target.mOrderPeopleEd = finder.castView(view, R.id.order_people_ed, "field 'mOrderPeopleEd'");
    view = finder.findRequiredView(source, R.id.order_phone, "field 'mOrderPhone'");
    target.mOrderPhone = finder.castView(view, R.id.order_phone, "field 'mOrderPhone'");
    view = finder.findRequiredView(source, R.id.order_phone_ed, "field 'mOrderPhoneEd'");
    target.mOrderPhoneEd = finder.castView(view, R.id.order_phone_ed, "field 'mOrderPhoneEd'");
    view = finder.findRequiredView(source, R.id.activites_ticket_infos_summary, "field 'mActivitesTicketInfosSummary'");
    target.mActivitesTicketInfosSummary = finder.castView(view, R.id.activites_ticket_infos_summary, "field 'mActivitesTicketInfosSummary'");
    view = finder.findRequiredView(source, R.id.activites_ticket_infos_img, "field 'mActivitesTicketInfosImg'");
    target.mActivitesTicketInfosImg = finder.castView(view, R.id.activites_ticket_infos_img, "field 'mActivitesTicketInfosImg'");
    view = finder.findRequiredView(source, R.id.activites_ticket_infos_middle_time, "field 'mActivitesTicketInfosMiddleTime'");
    target.mActivitesTicketInfosMiddleTime = finder.castView(view, R.id.activites_ticket_infos_middle_time, "field 'mActivitesTicketInfosMiddleTime'");
    view = finder.findRequiredView(source, R.id.activites_ticket_infos_middle_location, "field 'mActivitesTicketInfosMiddleLocation'");
    target.mActivitesTicketInfosMiddleLocation = finder.castView(view, R.id.activites_ticket_infos_middle_location, "field 'mActivitesTicketInfosMiddleLocation'");
    // The divider field is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.activites_ticket_infos_divider, "field 'mActivitesTicketInfosDivider'");
    target.mActivitesTicketInfosDivider = view;
    view = finder.findRequiredView(source, R.id.activities_ticket_infos_name, "field 'mActivitiesTicketInfosName'");
    target.mActivitiesTicketInfosName = finder.castView(view, R.id.activities_ticket_infos_name, "field 'mActivitiesTicketInfosName'");
    view = finder.findRequiredView(source, R.id.activities_ticket_infos_rental, "field 'mActivitiesTicketInfosRental'");
    target.mActivitiesTicketInfosRental = finder.castView(view, R.id.activities_ticket_infos_rental, "field 'mActivitiesTicketInfosRental'");
    view = finder.findRequiredView(source, R.id.activites_ticket_infos, "field 'mActivitesTicketInfos'");
    target.mActivitesTicketInfos = finder.castView(view, R.id.activites_ticket_infos, "field 'mActivitesTicketInfos'");
    view = finder.findRequiredView(source, R.id.pmv_activities_order_comfirm, "field 'mPmvActivitiesOrderComfirm'");
    target.mPmvActivitiesOrderComfirm = finder.castView(view, R.id.pmv_activities_order_comfirm, "field 'mPmvActivitiesOrderComfirm'");
    view = finder.findRequiredView(source, R.id.order_payment, "field 'mOrderPayment'");
    target.mOrderPayment = finder.castView(view, R.id.order_payment, "field 'mOrderPayment'");
    view = finder.findRequiredView(source, R.id.order_payment_quota, "field 'mOrderPaymentQuota'");
    target.mOrderPaymentQuota = finder.castView(view, R.id.order_payment_quota, "field 'mOrderPaymentQuota'");
    // This description also names onSubmitClick because one view backs both the field and the
    // click handler.
    view = finder.findRequiredView(source, R.id.order_payment_submit, "field 'mOrderPaymentSubmit' and method 'onSubmitClick'");
    target.mOrderPaymentSubmit = finder.castView(view, R.id.order_payment_submit, "field 'mOrderPaymentSubmit'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable step
    // has run, so a quick double tap does not call onSubmitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Sets every field bound above back to null so the activity no longer holds its views. Code that
   * touches one of these views after unbind gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mOrderPeople = null;
    target.mOrderPeopleEd = null;
    target.mOrderPhone = null;
    target.mOrderPhoneEd = null;
    target.mActivitesTicketInfosSummary = null;
    target.mActivitesTicketInfosImg = null;
    target.mActivitesTicketInfosMiddleTime = null;
    target.mActivitesTicketInfosMiddleLocation = null;
    target.mActivitesTicketInfosDivider = null;
    target.mActivitiesTicketInfosName = null;
    target.mActivitiesTicketInfosRental = null;
    target.mActivitesTicketInfos = null;
    target.mPmvActivitiesOrderComfirm = null;
    target.mOrderPayment = null;
    target.mOrderPaymentQuota = null;
    target.mOrderPaymentSubmit = null;
  }
}
