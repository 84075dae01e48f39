/*
 * Coupon picker that reads the available coupons, the current selection and a price limit from the
 * launching Intent. It lists the coupons through RentSelectCouponAdapter, whose selectedCoupons
 * list marks the chosen rows. Tapping a row toggles it, subject to the limit check. The confirm
 * header returns the adapter's selection and the back button returns the selection passed in, both
 * under the key "CouponVo".
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.buy.adapter.RentSelectCouponAdapter;

public class RentHourCouponActivity extends NewBaseActivity {
    private RentSelectCouponAdapter couponAdapter;
    private TextView titleText, rightButton;
    private RecyclerView couponRecyclerView;
    /**
     * Read from the "price" extra and compared with the sum of the coupons already chosen before a
     * new one is added.
     */
    private BigDecimal limitPrice;//限定的价格
    private ArrayList<CouponVo> couponList = new ArrayList<>();
    private LinearLayout rightLayout;

    private ArrayList<CouponVo> availableCoupons; // 可用的优惠券
    private ArrayList<CouponVo> selectedCoupons;
    /**
     * The selection passed in, returned unchanged by the back button so that taps are discarded.
     * It is null when no "SelectCouponVo" extra was given.
     */
    private ArrayList<CouponVo> resultCoupons; // 保存结果的优惠券


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_hour_coupon_layout);
        ButterKnife.bind(this);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        titleText = (TextView) findViewById(R.id.head_title);
        rightButton = (TextView) findViewById(R.id.head_right);
        rightLayout = (LinearLayout) findViewById(R.id.head_right_layout);
        rightButton.setText(R.string.confirm);

        titleText.setText(getString(R.string.coupons));
        rightButton = (TextView) findViewById(R.id.head_right);
        // These extra keys have to match the ones the launching screen puts in.
        availableCoupons = getIntent().getParcelableArrayListExtra("CouponVo");
        selectedCoupons = getIntent().getParcelableArrayListExtra("SelectCouponVo");
        limitPrice = (BigDecimal) getIntent().getSerializableExtra("price");

        if(availableCoupons != null)
        couponList.addAll(availableCoupons);

        couponRecyclerView = (RecyclerView) findViewById(R.id.rent_hour_coupon_list);
        couponRecyclerView.setHasFixedSize(true);
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponAdapter = new RentSelectCouponAdapter(this, couponList);
        if(selectedCoupons != null){
            // The passed-in coupons are put into the adapter's selection so their rows start
            // checked. contains and remove later match coupons through CouponVo.equals.
            couponAdapter.selectedCoupons.addAll(selectedCoupons);
            resultCoupons = selectedCoupons;
        }
        couponRecyclerView.setLayoutManager(linearLayoutManager);
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CouponVo couponVo = couponAdapter.coupons.get(position);


                // A coupon that is already selected is simply removed, with no limit check.
                if (couponAdapter.selectedCoupons.contains(couponVo)) {
                    couponAdapter.selectedCoupons.remove(couponVo);
                } else {
                    //先计算选中的金额
                    BigDecimal totalPrice = new BigDecimal(0);
                    if(couponAdapter.selectedCoupons != null && !couponAdapter.selectedCoupons.isEmpty()){
                        for(int i = 0; i < couponAdapter.selectedCoupons.size(); i++){
                            totalPrice = totalPrice.add(couponAdapter.selectedCoupons.get(i).getPrice());
                        }
                    }
                    if(totalPrice.compareTo(limitPrice) > 0){
                        LanlaRexApp.showToastMessage(getString(R.string.rent_hour_coupon_limit_hint));
                    }else{
                        couponAdapter.selectedCoupons.add(couponVo);
                    }
                }
                // Only the tapped row is redrawn, to update its checked state.
                couponAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.head_view_back, R.id.head_right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_layout://完成
                Intent intent = new Intent();
                // Confirm returns the adapter's current selection under the same key the available
                // coupons came in with.
                intent.putExtra("CouponVo", couponAdapter.selectedCoupons);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.head_view_back:
                intent = new Intent();
                // Back also reports RESULT_OK, but with the original selection, which may be null.
                intent.putExtra("CouponVo", resultCoupons);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
