/*
 * Fills the seven view fields of a coupon row holder. bind finds each required view in the row by
 * resource id, casts it to the field's declared type and assigns it; unbind nulls the same seven
 * fields. The holder's constructor calls ButterKnife.bind, and that call reaches this bind for
 * each new row.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's root view. If the coupon row layout lacks any of these ids,
     * findRequiredView fails with an error that names the quoted field, so every id must stay in
     * the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCouponActivityListMiddleMoney = finder.castView((View) finder.findRequiredView(source, R.id.coupon_activity_list_middle_money, "field 'mCouponActivityListMiddleMoney'"), R.id.coupon_activity_list_middle_money, "field 'mCouponActivityListMiddleMoney'");
        target.mCouponListMoneyLimit = finder.castView((View) finder.findRequiredView(source, R.id.coupon_list_money_limit, "field 'mCouponListMoneyLimit'"), R.id.coupon_list_money_limit, "field 'mCouponListMoneyLimit'");
        // Cast to the holder's LinearLayout, the money panel whose background the adapter swaps
        // according to coupon status.
        target.mRentHourCouponMoneyRl = finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_coupon_money_rl, "field 'mRentHourCouponMoneyRl'"), R.id.rent_hour_coupon_money_rl, "field 'mRentHourCouponMoneyRl'");
        // Cast to an ImageView; the adapter shows or hides it and sets its status badge drawable.
        target.mCouponShapeTriangleType = finder.castView((View) finder.findRequiredView(source, R.id.coupon_shape_triangle_type, "field 'mCouponShapeTriangleType'"), R.id.coupon_shape_triangle_type, "field 'mCouponShapeTriangleType'");
        target.mCouponActivityListMiddleType = finder.castView((View) finder.findRequiredView(source, R.id.coupon_activity_list_middle_type, "field 'mCouponActivityListMiddleType'"), R.id.coupon_activity_list_middle_type, "field 'mCouponActivityListMiddleType'");
        target.mCouponActivityListUserarea = finder.castView((View) finder.findRequiredView(source, R.id.coupon_activity_list_userarea, "field 'mCouponActivityListUserarea'"), R.id.coupon_activity_list_userarea, "field 'mCouponActivityListUserarea'");
        target.mCouponActivityListMiddleDate = finder.castView((View) finder.findRequiredView(source, R.id.coupon_activity_list_middle_date, "field 'mCouponActivityListMiddleDate'"), R.id.coupon_activity_list_middle_date, "field 'mCouponActivityListMiddleDate'");
    }

    /**
     * Nulls the same fields bind assigned, in the same order, so the holder no longer refers to
     * the row's views.
     */
    @Override public void unbind(T target) {
        target.mCouponActivityListMiddleMoney = null;
        target.mCouponListMoneyLimit = null;
        target.mRentHourCouponMoneyRl = null;
        target.mCouponShapeTriangleType = null;
        target.mCouponActivityListMiddleType = null;
        target.mCouponActivityListUserarea = null;
        target.mCouponActivityListMiddleDate = null;
    }
}
