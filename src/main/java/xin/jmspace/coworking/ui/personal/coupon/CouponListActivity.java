/*
 * Hosts a tabbed coupon list plus an entry point to code exchange. setUpViews creates one
 * CouponListFragment per tab, hands them to BaseViewPageAdapter and links the pager to the tab
 * strip. The header button opens CouponExchangeActivity for a result, and a successful exchange
 * reloads the first page of whichever tab is showing.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

/**
 * 优惠券查询管理
 */
public class CouponListActivity extends NewBaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseViewPageAdapter pagerAdapter;
    /**
     * Parallel to statusCodes: entry i titles the tab whose fragment queries status
     * statusCodes[i]. For example, index 3 shows the coupon_list_fail title and loads status 3,
     * while index 4 pairs coupon_list_logout with status 2, so the arrays must be reordered
     * together.
     */
    private int[] titleResIds = {R.string.all, R.string.coupon_list_unuse, R.string.coupon_list_used, R.string.coupon_list_fail, R.string.coupon_list_logout};
    /**
     * The first tab's -1 is passed unchanged through its fragment to getCouponPage.
     */
    private int[] statusCodes = {-1, 0, 1, 3, 2};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.head_right)
    TextView mHeadRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity);
        ButterKnife.bind(this);
        mHeadRight.setText(R.string.coupon_exchange_title);
        mHeadRight.setTextColor(getResources().getColor(R.color.uw_theme_color));
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.coupons);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        tabLayout = (TabLayout) findViewById(R.id.coupon_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.coupon_tab_viewpage);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titleResIds.length; i++) {
            CouponListFragment couponListFragment = new CouponListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("couponStatus", statusCodes[i]);
            couponListFragment.setArguments(bundle);
            fragments.add(couponListFragment);
            // Tabs are added in the same order as fragments, keeping tab i and page i aligned.
            tabLayout.addTab(tabLayout.newTab().setText(titleResIds[i]));
        }

        // The application context is enough here since the adapter uses it only to read title
        // strings.
        pagerAdapter = new BaseViewPageAdapter(this.getApplicationContext(), getSupportFragmentManager(), fragments, titleResIds);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        tabLayout.setTabTextColors(getResources().getColor(R.color.uw_text_color_gray_light), getResources().getColor(R.color.uw_theme_color));
    }

    @OnClick(R.id.head_right)
    public void onViewClicked() {
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, CouponExchangeActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The bounds check guards the get and cast against a pager position beyond the
            // fragment list; only the visible tab reloads from page 1, and other tabs keep their
            // loaded data.
            if (fragments.size() > viewPager.getCurrentItem()) {
                CouponListFragment currentFragment = (CouponListFragment) fragments.get(viewPager.getCurrentItem());
                if (currentFragment != null) {
                    currentFragment.loadData(1);
                }

            }
        }
    }
}
