/*
 * Connects RentStationLongOrderDetailsActivity to its layout for ButterKnife. bind looks up each
 * view by resource id in the source and casts it into the matching field of the target. For nine
 * ids it also attaches a click listener that forwards to the single target.onClick(View). unbind
 * reverses the field part by setting all 28 fields to null, while the listeners stay on the views.
 * bind must run after the layout is set, because every lookup is required and a missing view fails
 * the whole binding.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * The type bound T extends the activity so the binder can assign straight into the activity's
 * fields, which is why those fields are package-private rather than private.
 */
public class RentStationLongOrderDetailsActivity$$ViewBinder<T extends RentStationLongOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is only needed until it is cast
    // and, for clickable ids, given its listener.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error. A layout without head_title stops the bind here instead of leaving a
    // null field behind.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    // castView casts to the declared field type. A view of another class at this id, for example a
    // layout where a TextView is expected, fails here with an error quoting the same description.
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_number, "field 'mRentHourOrderNumber'");
    target.mRentHourOrderNumber = finder.castView(view, R.id.rent_hour_order_number, "field 'mRentHourOrderNumber'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_state, "field 'mRentHourOrderState'");
    target.mRentHourOrderState = finder.castView(view, R.id.rent_hour_order_state, "field 'mRentHourOrderState'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_area, "field 'mRentHourOrderArea'");
    target.mRentHourOrderArea = finder.castView(view, R.id.rent_hour_order_area, "field 'mRentHourOrderArea'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_day, "field 'mRentHourOrderDay'");
    target.mRentHourOrderDay = finder.castView(view, R.id.rent_hour_order_day, "field 'mRentHourOrderDay'");
    view = finder.findRequiredView(source, R.id.rent_payment_cycle, "field 'mRentPaymentCycle'");
    target.mRentPaymentCycle = finder.castView(view, R.id.rent_payment_cycle, "field 'mRentPaymentCycle'");
    view = finder.findRequiredView(source, R.id.rent_long_order_company_name, "field 'mRentLongOrderCompanyName'");
    target.mRentLongOrderCompanyName = finder.castView(view, R.id.rent_long_order_company_name, "field 'mRentLongOrderCompanyName'");
    view = finder.findRequiredView(source, R.id.rent_long_order_company_order_people, "field 'mRentLongOrderCompanyOrderPeople'");
    target.mRentLongOrderCompanyOrderPeople = finder.castView(view, R.id.rent_long_order_company_order_people, "field 'mRentLongOrderCompanyOrderPeople'");
    view = finder.findRequiredView(source, R.id.company_info, "field 'companyInfo'");
    target.companyInfo = finder.castView(view, R.id.company_info, "field 'companyInfo'");
    view = finder.findRequiredView(source, R.id.rv_rent_station_station, "field 'mRvRentStationStation'");
    target.mRvRentStationStation = finder.castView(view, R.id.rv_rent_station_station, "field 'mRvRentStationStation'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_total_price, "field 'mShopOrderDetailTotalPrice'");
    target.mShopOrderDetailTotalPrice = finder.castView(view, R.id.shop_order_detail_total_price, "field 'mShopOrderDetailTotalPrice'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_coupon_tv, "field 'mShopOrderDetailCouponTv'");
    target.mShopOrderDetailCouponTv = finder.castView(view, R.id.shop_order_detail_coupon_tv, "field 'mShopOrderDetailCouponTv'");
    // This id is both a field and a click source, hence the combined description; the field is
    // cast first and the listener is then attached to the same view.
    view = finder.findRequiredView(source, R.id.open_all_company, "field 'openAllCompany' and method 'onClick'");
    target.openAllCompany = finder.castView(view, R.id.open_all_company, "field 'openAllCompany'");
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled and clicks are re-enabled on the main thread. A quick double tap on a pay or cancel
    // control therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener delegates to the same onClick, and the activity tells sources apart by
        // view.getId(). The ids wired here must match the cases in its switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crate_time, "field 'mCrateTime'");
    target.mCrateTime = finder.castView(view, R.id.crate_time, "field 'mCrateTime'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.ll_pay_time, "field 'll_pay_time'");
    target.ll_pay_time = finder.castView(view, R.id.ll_pay_time, "field 'll_pay_time'");
    view = finder.findRequiredView(source, R.id.order_money_total, "field 'order_money_total'");
    target.order_money_total = finder.castView(view, R.id.order_money_total, "field 'order_money_total'");
    view = finder.findRequiredView(source, R.id.order_money_pay_yet, "field 'order_money_pay_yet'");
    target.order_money_pay_yet = finder.castView(view, R.id.order_money_pay_yet, "field 'order_money_pay_yet'");
    view = finder.findRequiredView(source, R.id.order_money_unpaid, "field 'order_money_unpaid'");
    target.order_money_unpaid = finder.castView(view, R.id.order_money_unpaid, "field 'order_money_unpaid'");
    view = finder.findRequiredView(source, R.id.pay_go, "field 'pay_go'");
    target.pay_go = finder.castView(view, R.id.pay_go, "field 'pay_go'");
    view = finder.findRequiredView(source, R.id.rl_pay_continue, "field 'rl_pay_continue'");
    target.rl_pay_continue = finder.castView(view, R.id.rl_pay_continue, "field 'rl_pay_continue'");
    view = finder.findRequiredView(source, R.id.pay_continue_money, "field 'pay_continue_money'");
    target.pay_continue_money = finder.castView(view, R.id.pay_continue_money, "field 'pay_continue_money'");
    view = finder.findRequiredView(source, R.id.rl_money_and_pay, "field 'rl_money_and_pay'");
    target.rl_money_and_pay = finder.castView(view, R.id.rl_money_and_pay, "field 'rl_money_and_pay'");
    view = finder.findRequiredView(source, R.id.pay_continue_money_and_account, "field 'pay_continue_money_and_account'");
    target.pay_continue_money_and_account = finder.castView(view, R.id.pay_continue_money_and_account, "field 'pay_continue_money_and_account'");
    view = finder.findRequiredView(source, R.id.pay_can_cancel, "field 'pay_can_cancel'");
    target.pay_can_cancel = finder.castView(view, R.id.pay_can_cancel, "field 'pay_can_cancel'");
    // Like open_all_company, the cancel-rent button is both stored in a field and wired to
    // onClick.
    view = finder.findRequiredView(source, R.id.order_payment_cancel_rent, "field 'order_payment_cancel_rent' and method 'onClick'");
    target.order_payment_cancel_rent = finder.castView(view, R.id.order_payment_cancel_rent, "field 'order_payment_cancel_rent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_payment_cancel_rent_pay, "field 'order_payment_cancel_rent_pay' and method 'onClick'");
    target.order_payment_cancel_rent_pay = finder.castView(view, R.id.order_payment_cancel_rent_pay, "field 'order_payment_cancel_rent_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The overlay that hosts the pay fragment is looked up as a LinearLayout, because the activity
    // toggles its visibility and replaces its content.
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    // From here on the ids have no field, only a listener, so only findRequiredView is called and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.close_all_company, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_payment_Lay_cance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_payment_Lay_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_continue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_continue_and_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set by bind, in the same order, so the activity holds no views after
   * unbinding; any later access to a view field throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mRentHourOrderNumber = null;
    target.mRentHourOrderState = null;
    target.mRentHourOrderArea = null;
    target.mRentHourOrderDay = null;
    target.mRentPaymentCycle = null;
    target.mRentLongOrderCompanyName = null;
    target.mRentLongOrderCompanyOrderPeople = null;
    target.companyInfo = null;
    target.mRvRentStationStation = null;
    target.mShopOrderDetailTotalPrice = null;
    target.mShopOrderDetailCouponTv = null;
    target.openAllCompany = null;
    target.mCrateTime = null;
    target.mPayTime = null;
    target.ll_pay_time = null;
    target.order_money_total = null;
    target.order_money_pay_yet = null;
    target.order_money_unpaid = null;
    target.pay_go = null;
    target.rl_pay_continue = null;
    target.pay_continue_money = null;
    target.rl_money_and_pay = null;
    target.pay_continue_money_and_account = null;
    target.pay_can_cancel = null;
    target.order_payment_cancel_rent = null;
    target.order_payment_cancel_rent_pay = null;
    // dialog is cleared last; the click listeners attached in bind are not removed here and still
    // refer to target.
    target.dialog = null;
  }
}
