/*
 * Copies each view from the inflated layout into the matching field of the confirmation activity,
 * checking that every id exists and has the declared type. It also wires four of those views to
 * the activity's click handlers. bind must run after the layout is set and before any code reads
 * the fields; unbind later sets the same fields back to null. Each view that has a handler goes
 * through a shared local variable, so the one found view both fills the field and receives its
 * listener.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * T is bounded by the activity type, so bind and unbind can assign its package-visible fields
 * directly; one binder instance serves that activity or any subclass of it.
 */
public class URMeetOrderConfirmActivity$$ViewBinder<T extends URMeetOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, which throws an exception naming the field when
     * the id is absent from source. castView throws the same way when the view is not of the
     * field's type. A layout change that drops or retypes one of these ids therefore fails at bind
     * time rather than later, when the field is first used.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id is passed twice: once to find the view and once to castView, whose description
        // string is what appears in the error if the cast fails.
        target.mHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
        target.mRentHourOrderAreaEd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_area_ed, "field 'mRentHourOrderAreaEd'"), R.id.rent_hour_order_area_ed, "field 'mRentHourOrderAreaEd'");
        target.mRentHourOrderArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_area, "field 'mRentHourOrderArea'"), R.id.rent_hour_order_area, "field 'mRentHourOrderArea'");
        // This field is typed as plain View, so the found view is assigned without a castView
        // step.
        target.mMeetingDivider = (View) finder.findRequiredView(source, R.id.meeting_divider, "field 'mMeetingDivider'");
        target.mRentHourOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_time, "field 'mRentHourOrderTime'"), R.id.rent_hour_order_time, "field 'mRentHourOrderTime'");
        target.mRentHourOrderTimeDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_time_day, "field 'mRentHourOrderTimeDay'"), R.id.rent_hour_order_time_day, "field 'mRentHourOrderTimeDay'");
        target.mRentHourOrderHourRange = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_hour_range, "field 'mRentHourOrderHourRange'"), R.id.rent_hour_order_hour_range, "field 'mRentHourOrderHourRange'");
        target.mRentHourOrderHourCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_hour_count, "field 'mRentHourOrderHourCount'"), R.id.rent_hour_order_hour_count, "field 'mRentHourOrderHourCount'");
        target.mRentHourMeetOrderAreaTime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_area_time, "field 'mRentHourMeetOrderAreaTime'"), R.id.rent_hour_meet_order_area_time, "field 'mRentHourMeetOrderAreaTime'");
        target.mRentOrderServiceTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_order_service_title, "field 'mRentOrderServiceTitle'"), R.id.rent_order_service_title, "field 'mRentOrderServiceTitle'");
        target.mRentHourOrderLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_location, "field 'mRentHourOrderLocation'"), R.id.rent_hour_order_location, "field 'mRentHourOrderLocation'");
        target.mRentHourOrderServiceTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_service_time, "field 'mRentHourOrderServiceTime'"), R.id.rent_hour_order_service_time, "field 'mRentHourOrderServiceTime'");
        target.mRentHourOrderServiceSel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_service_sel, "field 'mRentHourOrderServiceSel'"), R.id.rent_hour_order_service_sel, "field 'mRentHourOrderServiceSel'");
        target.mRentHourOrderServicePeopleNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_service_people_number, "field 'mRentHourOrderServicePeopleNumber'"), R.id.rent_hour_order_service_people_number, "field 'mRentHourOrderServicePeopleNumber'");
        target.mRentOrderPeople = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_order_people, "field 'mRentOrderPeople'"), R.id.rent_order_people, "field 'mRentOrderPeople'");
        target.mRentHourOrderService = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_service, "field 'mRentHourOrderService'"), R.id.rent_hour_order_service, "field 'mRentHourOrderService'");
        // For views that also carry a click handler, the found view is kept in the local so the
        // same instance is first cast into the field and then given its listener. The description
        // names both the field and the method, so a missing id reports both.
        View view = (View) finder.findRequiredView(source, R.id.et_meeting_order_confirm_theme_name, "field 'mEtMeetingOrderConfirmThemeName' and method 'onThemeClick'");
        target.mEtMeetingOrderConfirmThemeName = (TextView) finder.castView(view, R.id.et_meeting_order_confirm_theme_name, "field 'mEtMeetingOrderConfirmThemeName'");
        // DebouncingOnClickListener ignores clicks that arrive before a re-enable step it posts to
        // the main thread after each accepted click. That gate is shared by all such listeners, so
        // near-simultaneous taps on two of these views run only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured as final, so this listener keeps calling the activity it was
                // bound to even after unbind has cleared the fields.
                target.onThemeClick();
            }
        });
        target.mParticiple = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.participle, "field 'mParticiple'"), R.id.participle, "field 'mParticiple'");
        target.mRentHourMeetOrderPeopleList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_people_list, "field 'mRentHourMeetOrderPeopleList'"), R.id.rent_hour_meet_order_people_list, "field 'mRentHourMeetOrderPeopleList'");
        // The local is reused for the attendee row; a click there reaches onPeopleClick, which
        // opens the attendee picker.
        view = (View) finder.findRequiredView(source, R.id.rent_hour_order_people_layout, "field 'mRentHourOrderPeopleLayout' and method 'onPeopleClick'");
        target.mRentHourOrderPeopleLayout = (RelativeLayout) finder.castView(view, R.id.rent_hour_order_people_layout, "field 'mRentHourOrderPeopleLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPeopleClick();
            }
        });
        target.mRemind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remind, "field 'mRemind'"), R.id.remind, "field 'mRemind'");
        target.mRentHourMeetOrderWarnMin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_warn_min, "field 'mRentHourMeetOrderWarnMin'"), R.id.rent_hour_meet_order_warn_min, "field 'mRentHourMeetOrderWarnMin'");
        // Reused again for the reminder row, whose click reaches onRemindClick.
        view = (View) finder.findRequiredView(source, R.id.rent_hour_meet_order_warn, "field 'mRentHourMeetOrderWarn' and method 'onRemindClick'");
        target.mRentHourMeetOrderWarn = (RelativeLayout) finder.castView(view, R.id.rent_hour_meet_order_warn, "field 'mRentHourMeetOrderWarn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemindClick();
            }
        });
        // The money, coupon and free-hour views are bound here but written only later, by the
        // activity's price and coupon steps.
        target.mRentHourMeetOrderMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_money, "field 'mRentHourMeetOrderMoney'"), R.id.rent_hour_meet_order_money, "field 'mRentHourMeetOrderMoney'");
        target.mRentHourMeetOrderCoupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_coupon, "field 'mRentHourMeetOrderCoupon'"), R.id.rent_hour_meet_order_coupon, "field 'mRentHourMeetOrderCoupon'");
        target.mRentHourMeetOrderCouponLay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_coupon_lay, "field 'mRentHourMeetOrderCouponLay'"), R.id.rent_hour_meet_order_coupon_lay, "field 'mRentHourMeetOrderCouponLay'");
        target.mRentHourMeetOrderFreehour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_freehour, "field 'mRentHourMeetOrderFreehour'"), R.id.rent_hour_meet_order_freehour, "field 'mRentHourMeetOrderFreehour'");
        target.mRentHourMeetOrderFreehourLay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_meet_order_freehour_lay, "field 'mRentHourMeetOrderFreehourLay'"), R.id.rent_hour_meet_order_freehour_lay, "field 'mRentHourMeetOrderFreehourLay'");
        target.mRentHourOrderPromptOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_prompt_one, "field 'mRentHourOrderPromptOne'"), R.id.rent_hour_order_prompt_one, "field 'mRentHourOrderPromptOne'");
        target.mRentHourOrderPromptTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_prompt_two, "field 'mRentHourOrderPromptTwo'"), R.id.rent_hour_order_prompt_two, "field 'mRentHourOrderPromptTwo'");
        target.mRentHourOrderPromptThree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_prompt_three, "field 'mRentHourOrderPromptThree'"), R.id.rent_hour_order_prompt_three, "field 'mRentHourOrderPromptThree'");
        target.mOrderPayment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_payment, "field 'mOrderPayment'"), R.id.order_payment, "field 'mOrderPayment'");
        target.mOrderPaymentQuota = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_payment_quota, "field 'mOrderPaymentQuota'"), R.id.order_payment_quota, "field 'mOrderPaymentQuota'");
        // The submit button is bound last; onSubmitClick disables it on entry, and this debounce
        // is an extra guard against a repeated tap within the same moment.
        view = (View) finder.findRequiredView(source, R.id.order_payment_submit, "field 'mOrderPaymentSubmit' and method 'onSubmitClick'");
        target.mOrderPaymentSubmit = (Button) finder.castView(view, R.id.order_payment_submit, "field 'mOrderPaymentSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    /**
     * Sets every field that bind filled back to null, in the same order. It does not clear the
     * click listeners, so the views still refer to target through them until the views themselves
     * are discarded. Any of these fields read after unbind is null.
     */
    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mRentHourOrderAreaEd = null;
        target.mRentHourOrderArea = null;
        target.mMeetingDivider = null;
        target.mRentHourOrderTime = null;
        target.mRentHourOrderTimeDay = null;
        target.mRentHourOrderHourRange = null;
        target.mRentHourOrderHourCount = null;
        target.mRentHourMeetOrderAreaTime = null;
        target.mRentOrderServiceTitle = null;
        target.mRentHourOrderLocation = null;
        target.mRentHourOrderServiceTime = null;
        target.mRentHourOrderServiceSel = null;
        target.mRentHourOrderServicePeopleNumber = null;
        target.mRentOrderPeople = null;
        target.mRentHourOrderService = null;
        target.mEtMeetingOrderConfirmThemeName = null;
        target.mParticiple = null;
        target.mRentHourMeetOrderPeopleList = null;
        target.mRentHourOrderPeopleLayout = null;
        target.mRemind = null;
        target.mRentHourMeetOrderWarnMin = null;
        target.mRentHourMeetOrderWarn = null;
        target.mRentHourMeetOrderMoney = null;
        target.mRentHourMeetOrderCoupon = null;
        target.mRentHourMeetOrderCouponLay = null;
        target.mRentHourMeetOrderFreehour = null;
        target.mRentHourMeetOrderFreehourLay = null;
        target.mRentHourOrderPromptOne = null;
        target.mRentHourOrderPromptTwo = null;
        target.mRentHourOrderPromptThree = null;
        target.mOrderPayment = null;
        target.mOrderPaymentQuota = null;
        target.mOrderPaymentSubmit = null;
    }
}
