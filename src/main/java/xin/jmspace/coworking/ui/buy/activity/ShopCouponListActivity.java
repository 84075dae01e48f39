/*
 * Lets the user pick at most one coupon from a list passed in the launching intent, then hands the
 * choice back to the caller. setUpViews reads the coupon list, the coupon already chosen and a
 * price from the extras. It seeds the adapter's selection with that coupon and toggles the
 * selection on each item tap. The confirm header returns the current choice. Back returns the
 * coupon that was chosen on entry. Both paths use RESULT_OK under the "CouponVo" key, and a
 * missing extra means no coupon.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.buy.adapter.RentSelectCouponAdapter;

public class ShopCouponListActivity extends NewBaseActivity {


    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.rent_hour_coupon_list)
    RecyclerView mRentHourCouponList;
    @Bind(R.id.head_right)
    TextView head_right;
    @Bind(R.id.head_view_back)
    LinearLayout head_view_back;

    private RentSelectCouponAdapter adapter;

    private Handler handler = new Handler();
    private ArrayList<CouponVo> coupons = new ArrayList<>();
    /**
     * The current choice, kept in step with adapter.selectedCoupons; null when nothing is
     * selected.
     */
    private CouponVo selectedCoupon;
    private ArrayList<CouponVo> couponList;
    /**
     * The selection as it was on entry, so that leaving through the back view hands the caller its
     * original coupon.
     */
    private CouponVo initialCoupon;
    private BigDecimal price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_coupon_list);
        ButterKnife.bind(this);

        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        head_right.setText(R.string.confirm);

        mHeadTitle.setText(R.string.coupons);
        // The same "CouponVo" key carries the whole list in and the single chosen coupon back out
        // in onClick.
        coupons = getIntent().getParcelableArrayListExtra("CouponVo");
        selectedCoupon = getIntent().getParcelableExtra("SelectCouponVo");
        couponList = coupons;
        initialCoupon = selectedCoupon;
        price = (BigDecimal) getIntent().getSerializableExtra("price");
        mRentHourCouponList.setHasFixedSize(true);
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RentSelectCouponAdapter(this, coupons);


        // Seeding the adapter's set makes the preselected row show as selected. Because taps are
        // matched with contains, tapping that row deselects it only if CouponVo's equals matches
        // the parceled copies.
        if (selectedCoupon != null) {
            adapter.selectedCoupons.add(selectedCoupon);
        }

        mRentHourCouponList.setLayoutManager(linearLayoutManager);
        mRentHourCouponList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the selected coupon clears the choice, and tapping any other coupon
                // replaces it, so the set never holds more than one entry. For example, tapping A
                // then B leaves {B}, and tapping B again leaves {} with selectedCoupon null.
                if (adapter.selectedCoupons.contains(coupons.get(position))) {
                    //重复点击，不选择,并且把现在的优惠卷取消掉
                    adapter.selectedCoupons.remove(coupons.get(position));
                    selectedCoupon = null;
                    // The whole list is redrawn because a change of choice can affect two rows,
                    // the old one and the new one.
                    adapter.notifyDataSetChanged();

                } else {
                    // Clearing before adding is what keeps the selection single.
                    adapter.selectedCoupons.clear();
                    adapter.selectedCoupons.add(coupons.get(position));
                    selectedCoupon = coupons.get(position);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });


    }

    @OnClick({R.id.head_view_back, R.id.head_right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_layout:
                Intent intent2 = new Intent();
                if (selectedCoupon != null) {
                    intent2.putExtra("CouponVo", selectedCoupon);
                }
                // The result is RESULT_OK even with no coupon, so the caller tells "no coupon"
                // apart only by the missing extra.
                setResult(Activity.RESULT_OK, intent2);
                finish();
                break;
            case R.id.head_view_back:
                Intent intent = new Intent();
                if (initialCoupon != null) {
                    intent.putExtra("CouponVo", initialCoupon);
                }
                // Back also reports RESULT_OK, but with the entry coupon, which undoes any taps
                // made on this screen.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

}
