/*
 * Shows the user's activity orders as tabs over a pager, with one ActivitesListFragment per
 * OrderStatus value. Each fragment gets its status under "activitesStatus". setUpViews builds the
 * fragments and tabs in enum order, then gives the fragments and titleResIds to the adapter, links
 * the tab strip to the pager and sets its colours. onResume only sets the title.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.personal.coupon.BaseViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class ActivitesOrderListActivity extends NewBaseActivity{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseViewPageAdapter pagerAdapter;
    /**
     * Passed to the adapter in this fixed order. The tab text added in setUpViews is chosen by
     * each status value instead.
     */
    private int titleResIds[] = {R.string.all, R.string.activities_order_list_stay, R.string.order_payed, R.string.activities_order_list_buy, R.string.activities_apply};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_list_activity);
        // setUpViews appends to fragments and adds tabs without clearing either. It is run once here,
        // and a second run would double the pages.
        setUpViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.personal_activites_ticket);
    }
    @Override
    public void setUpViews() {
        super.setUpViews();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager= (ViewPager) findViewById(R.id.tab_viewpage);
        // One fragment per enum value, in declaration order. States -1, 1, 2, 3 and 4 get a tab
        // text, while any other state still gets a page but adds no tab.
        for(OrderStatus orderStatus:OrderStatus.values()){
            ActivitesListFragment fragment=new ActivitesListFragment();
            Bundle bundle=new Bundle();
            // The fragment reads its status from this argument key, and -1 stands for the "all"
            // tab.
            bundle.putInt("activitesStatus",orderStatus.getState());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            switch (orderStatus.getState()){
                case -1:
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.all));
                    break;
                case 1:
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.activities_apply));
                    break;
                case 2:
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.activities_order_list_buy));
                    break;
                case 3:
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.activities_order_list_stay));
                    break;
                case 4:
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.order_payed));
                    break;
            }
        }
        // The adapter holds the same fragments list that the loop filled, so pages follow enum
        // order.
        pagerAdapter=new BaseViewPageAdapter(getApplicationContext(),getSupportFragmentManager(),fragments,titleResIds);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the pager already has its pages when the tab strip is linked
        // to it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_new_theme_color));
        tabLayout.setTabTextColors(getResources().getColor(R.color.uw_text_color_gray),getResources().getColor(R.color.uw_new_theme_color));
    }
}
