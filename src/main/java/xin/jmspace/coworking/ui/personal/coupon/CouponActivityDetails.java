/*
 * Renders the detail screen for a single coupon opened from the list fragment. onCreate inflates
 * the layout and calls setUpViews once. That method reads the CouponVo, fills the amount, name and
 * validity range, and picks a status badge. It then builds an ordered list of explanation strings,
 * which addExplainView inflates into rows. The title is set in onResume rather than onCreate, so
 * it is reapplied whenever the screen returns to the foreground.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CouponVo;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * Shows one coupon taken from the "couponVo" extra. setUpViews builds the whole screen, so the
 * activity cannot start without that extra.
 */
public class CouponActivityDetails extends NewBaseActivity {
    String indexLabelFormat = "%d.%s";
    private TextView moneyView, dateView, typeView;
    private LinearLayout explainLayout;
    private CouponVo couponVo;
    private ImageView triangleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity_details);
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.coupon_datails_head);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // The key must match the one CouponListFragment.onItemClick uses when it starts this
        // activity.
        couponVo = (CouponVo) getIntent().getExtras().getParcelable("couponVo");
        moneyView = (TextView) findViewById(R.id.coupon_activity_list_middle_money);
        dateView = (TextView) findViewById(R.id.coupon_activity_list_middle_date);
        typeView = (TextView) findViewById(R.id.coupon_activity_list_middle_type);
        explainLayout = (LinearLayout) findViewById(R.id.coupon_activity_details_list_explain);
        String moneyStr = this.getString(R.string.coupon_activity_list_middle_money, couponVo.getCouponBatch().getMoney());
        SpannableStringBuilder ssb = new SpannableStringBuilder(moneyStr);
        // Size 16 with the second argument true is in density-independent pixels; the span covers
        // only index 0 to 1, the first character of the formatted amount.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        ssb.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyView.setText(ssb);
        typeView.setText(couponVo.getCouponBatch().getCouponName());
        long beginDate = couponVo.getStartDate();
        long endDate = couponVo.getEndDate();
        StringBuffer string = new StringBuffer().append(DateTimeUtils.formatSlashDateUnchecked(beginDate)).append("-").append(DateTimeUtils.formatSlashDateUnchecked(endDate));
        dateView.setText(string.toString());
        triangleView = (ImageView) findViewById(R.id.coupon_shape_triangle_type);
        // Unused coupons show no badge; overdue and logout states get their own drawables, and
        // every other status falls through to the used badge.
        if (couponVo.getStatus() == CouponStatus.unused.getState()) {
            triangleView.setVisibility(View.GONE);
        } else if (couponVo.getStatus() == CouponStatus.overdue.getState()) {
            triangleView.setVisibility(View.VISIBLE);
            triangleView.setBackgroundResource(R.drawable.out_of_date_detail);
        } else if (couponVo.getStatus() == CouponStatus.logout.getState()) {
            triangleView.setVisibility(View.VISIBLE);
            triangleView.setBackgroundResource(R.drawable.logout_already_detail);
        } else {
            triangleView.setVisibility(View.VISIBLE);
            triangleView.setBackgroundResource(R.drawable.used_already_detail);
        }
        List<String> explainList = new ArrayList<>();
        // This header always sits at index 0, so addExplainView leaves its colour as the layout
        // sets it.
        explainList.add(getString(R.string.coupon_list_rmark_state));
        // The threshold line appears only when isLimit is exactly 1. If getMoney is non-empty and
        // parses to a positive number, the line is formatted with getLimitMoney; in every other
        // case it is formatted with "0".
        if(couponVo.getCouponBatch().getIsLimit() == 1){
            if(!TextUtils.isEmpty(couponVo.getCouponBatch().getMoney())&&!Double.isNaN(Double.valueOf(couponVo.getCouponBatch().getMoney()))&&Double.valueOf(couponVo.getCouponBatch().getMoney())>0){
                addExplainLine(explainList, getString(R.string.coupon_list_rmark_monmy,couponVo.getCouponBatch().getLimitMoney()));
            }else{
                addExplainLine(explainList, getString(R.string.coupon_list_rmark_monmy,"0"));
            }

        }
        if(!TextUtils.isEmpty(couponVo.getCouponBatch().getRemark())){
            addExplainLine(explainList, couponVo.getCouponBatch().getRemark());
        }
        // Only the header line present: show the "no explanation" text instead
        if (explainList.size() == 1) {
            explainList.clear();
            explainList.add(getString(R.string.coupon_no_explain));
        }
        // Example: with a limit and a remark the list holds three strings, so the header row keeps
        // the layout colour and the two following rows turn gray.
        for (int index = 0; index < explainList.size(); index++) {
            addExplainView(explainList.get(index), index);
        }


    }

    private void addExplainView(String remark, int index) {
        // Empty entries produce no row, but the caller's index still advances, so colouring stays
        // tied to list position.
        if (TextUtils.isEmpty(remark)) {
            return;
        }
        // Inflated without a parent and cast straight to TextView, so the row layout's root must
        // be a TextView.
        View view = LayoutInflater.from(this).inflate(R.layout.coupon_activity_details_explain, null);
        TextView item = (TextView) view;
        item.setText(remark);
        if (index != 0) {
            item.setTextColor(getResources().getColor(R.color.uw_text_color_gray));
        }
        explainLayout.addView(item);
    }

    /**
     * Single append point for explanation lines; insertion order is display order.
     */
    private void addExplainLine(List<String> explainList, String text) {
        explainList.add(text);
    }
}
