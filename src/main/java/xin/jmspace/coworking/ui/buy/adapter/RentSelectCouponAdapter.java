/*
 * Shows a list of coupons, each with its amount, type name, spending limit, validity dates and a
 * selected or unselected icon. Selection state lives in the public selectedCoupons list, which
 * this adapter only reads; callers change it and then refresh the list to update the icons. Every
 * row gets the base adapter's itemClickListener together with its position. The area and
 * limitWorkstage views are hidden on every bound row.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class RentSelectCouponAdapter extends BaseRecyclerAdapter {

    /**
     * Replaced by the constructor's list, which may be null; getItemCount then treats it as empty.
     */
    public ArrayList<CouponVo> coupons = new ArrayList<>();

    /**
     * Checked with contains, so a coupon counts as selected when an element is equal to it by
     * CouponVo's equals.
     */
    public ArrayList<CouponVo> selectedCoupons = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the given list itself, so later changes to it show up once the adapter is notified.
     */
    public RentSelectCouponAdapter(Context context, ArrayList<CouponVo> coupons) {
        this.context = context;
        this.coupons = coupons;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(inflater.inflate(R.layout.rent_hour_coupon_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder hold = (CouponViewHolder) holder;
        CouponVo coupon = coupons.get(position);
        // A null entry skips all binding, so a reused holder keeps whatever it last displayed and
        // its earlier click position.
        if (coupon != null) {
            String text = context.getString(R.string.coupon_activity_list_middle_money, coupon.getPrice());
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            // Enlarges only the first character of the formatted amount to 16. The true flag makes
            // that size density-independent.
            spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hold.money.setText(spannable);
            hold.name.setText(coupon.getStrType());
            // A null or zero limit selects rent_hour_coupon_limit2; otherwise the limit is
            // formatted into rent_hour_coupon_limit. For example, a limit of 50 fills that string
            // with 50, while 0.0 falls to the first branch.
            if (coupon.getLimitMoney()== null || coupon.getLimitMoney().doubleValue()==0) {
                hold.limit.setText(context.getString(R.string.rent_hour_coupon_limit2));
            } else {
                hold.limit.setText(context.getString(R.string.rent_hour_coupon_limit, coupon.getLimitMoney()));
            }
            // The icon is chosen on every bind, so a recycled holder never carries over another
            // coupon's selection state.
            hold.selectIcon.setBackgroundResource(selectedCoupons.contains(coupon) ? R.drawable.coupon_select : R.drawable.coupon_no_select);
            String startDate = DateTimeUtils.formatDate(coupon.getStartDate());
            String endDate = DateTimeUtils.formatDate(coupon.getEndDate());
            hold.limitDate.setText(context.getString(R.string.rent_hour_coupon_limit_date, startDate, endDate)); //限制时间
            hold.area.setVisibility(View.GONE);
            hold.limitWorkstage.setVisibility(View.GONE);
            // The stored position tells the shared itemClickListener which coupon was tapped. It
            // is reassigned on every bind because holders move between positions.
            hold.setPosition(position);
            hold.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Finds its views by id once, in the constructor, instead of through ButterKnife. As an inner
     * class, it is tied to the adapter instance.
     */
    class CouponViewHolder extends BaseHolder {

        TextView money;
        TextView limit;
        TextView name;
        TextView area;
        TextView limitWorkstage;
        TextView limitDate;
        View selectIcon;

        public CouponViewHolder(View itemView) {
            super(itemView);

            money = (TextView) itemView.findViewById(R.id.rent_hour_coupon_money);
            limit = (TextView) itemView.findViewById(R.id.rent_hour_coupon_limit);
            name = (TextView) itemView.findViewById(R.id.rent_hour_coupon_name);
            area = (TextView) itemView.findViewById(R.id.rent_hour_coupon_area);
            limitWorkstage = (TextView) itemView.findViewById(R.id.rent_hour_coupon_limit_workstage);
            limitDate = (TextView) itemView.findViewById(R.id.rent_hour_coupon_limit_date);
            selectIcon = itemView.findViewById(R.id.rent_hour_coupon_select);
        }

    }
}
