/*
 * Turns each CouponVo into a coupon list row. The row shows the amount with an enlarged first
 * character, the batch name, a spending-limit line and a start-end date range. It also shows a
 * status badge with a matching panel background, and whether the coupon applies to all or only
 * some communities. createItemViewHolder inflates the row into a ViewHolder whose fields
 * ButterKnife fills; onBindItem then reads the item and its coupon batch into those views.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.personal.coupon.CouponStatus;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class CouponListAdapter extends LoadListFragment.BaseListAdapter<CouponVo> {
    /**
     * Used both to inflate rows and to format string resources.
     */
    private Context context;

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the row's root are not applied
        // against the list.
        View view = View.inflate(context, R.layout.coupon_activity_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(BaseHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        CouponVo item = getItem(position);
        // TextUtils.isEmpty treats null and "" alike, so either one shows as "0" in the formatted
        // text.
        String moneys = context.getString(R.string.coupon_activity_list_middle_money,
                TextUtils.isEmpty(item.getCouponBatch().getMoney()) ? "0" : item.getCouponBatch().getMoney());
        SpannableStringBuilder style = new SpannableStringBuilder(moneys);
        // Sets characters 0 to 1 of the formatted text to 16dp (the true flag means dip units);
        // the rest keeps the view's own text size.
        style.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mCouponActivityListMiddleMoney.setText(style);
        holder.mCouponActivityListMiddleType.setText(item.getCouponBatch().getCouponName());
        bindMoneyLimit(holder, item);
        holder.mCouponActivityListMiddleDate.setText(String.format("%s - %s", DateTimeUtils.formatSlashDateUnchecked(item.getStartDate()),
                DateTimeUtils.formatSlashDateUnchecked(item.getEndDate())));
        // unused shows no badge and the available background. overdue and logout each get their
        // own badge. Any other status value falls to the last branch and gets the used badge; all
        // three of those use the unavailable background.
        if (item.getStatus() == CouponStatus.unused.getState()) {
            holder.mCouponShapeTriangleType.setVisibility(View.GONE);
            holder.mRentHourCouponMoneyRl.setBackgroundResource(R.drawable.coupon_list_available_bg);
        } else if (item.getStatus() == CouponStatus.overdue.getState()) {
            holder.mCouponShapeTriangleType.setVisibility(View.VISIBLE);
            holder.mCouponShapeTriangleType.setBackgroundResource(R.drawable.out_of_date_list);
            holder.mRentHourCouponMoneyRl.setBackgroundResource(R.drawable.coupon_list_invailable_bg);
        } else if (item.getStatus() == CouponStatus.logout.getState()) {
            holder.mCouponShapeTriangleType.setVisibility(View.VISIBLE);
            holder.mCouponShapeTriangleType.setBackgroundResource(R.drawable.logout_already_list);
            holder.mRentHourCouponMoneyRl.setBackgroundResource(R.drawable.coupon_list_invailable_bg);
        } else {
            holder.mCouponShapeTriangleType.setVisibility(View.VISIBLE);
            holder.mCouponShapeTriangleType.setBackgroundResource(R.drawable.used_already_list);
            holder.mRentHourCouponMoneyRl.setBackgroundResource(R.drawable.coupon_list_invailable_bg);
        }
        // An isAllWorkstage of 0 picks the partial-community text; any other value, not only 1,
        // picks the all-community text.
        holder.mCouponActivityListUserarea.setText(item.getCouponBatch().getIsAllWorkstage() == 0 ? R.string.coupon_list_rmark_part_community : R.string.coupon_list_rmark_all_community);
    }

    /**
     * A null limitMoney shows the no-limit text. When isLimit is 1, money must be empty or parse as a number,
     * and a value not above 0 shows the limit as "0".
     */
    private void bindMoneyLimit(ViewHolder holder, CouponVo item) {
        if (item.getCouponBatch().getLimitMoney() == null) {
            holder.mCouponListMoneyLimit.setText(R.string.coupon_list_rmark_monmy_nolimit);
        } else if (item.getCouponBatch().getIsLimit() == 1) {
            // The test reads the coupon's money, not limitMoney. Example: money "20" with
            // limitMoney "100" shows 100, while money "0" or "" shows 0 whatever limitMoney holds.
            if (!TextUtils.isEmpty(item.getCouponBatch().getMoney()) && !Double.isNaN(Double.valueOf(item.getCouponBatch().getMoney())) && Double.valueOf(item.getCouponBatch().getMoney()) > 0) {
                holder.mCouponListMoneyLimit.setText(context.getString(R.string.coupon_list_rmark_monmy, item.getCouponBatch().getLimitMoney()));
            } else {
                holder.mCouponListMoneyLimit.setText(context.getString(R.string.coupon_list_rmark_monmy, "0"));
            }
        } else {
            // When isLimit is not 1, limitMoney is shown as it is and money is not checked.
            holder.mCouponListMoneyLimit.setText(context.getString(R.string.coupon_list_rmark_monmy, item.getCouponBatch().getLimitMoney()));
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    class ViewHolder extends BaseHolder {
        @Bind(R.id.coupon_activity_list_middle_money)
        TextView mCouponActivityListMiddleMoney;
        @Bind(R.id.coupon_list_money_limit)
        TextView mCouponListMoneyLimit;
        @Bind(R.id.rent_hour_coupon_money_rl)
        LinearLayout mRentHourCouponMoneyRl;
        @Bind(R.id.coupon_shape_triangle_type)
        ImageView mCouponShapeTriangleType;
        @Bind(R.id.coupon_activity_list_middle_type)
        TextView mCouponActivityListMiddleType;
        @Bind(R.id.coupon_activity_list_userarea)
        TextView mCouponActivityListUserarea;
        @Bind(R.id.coupon_activity_list_middle_date)
        TextView mCouponActivityListMiddleDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
