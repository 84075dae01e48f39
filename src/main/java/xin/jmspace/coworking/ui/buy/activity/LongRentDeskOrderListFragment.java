/*
 * Tabbed list of long-rent desk orders, with one status list fragment per tab, paged by a
 * ViewPager and labelled by a TabLayout linked to it. initLayout, run from onFirstCreate, builds
 * the fragments, then the adapter that pages them, then the tabs, each step using the previous
 * one's result. Each child fragment receives its tab's status, its index, isRefund false and the
 * companyId from this fragment's arguments.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseFragment;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class LongRentDeskOrderListFragment extends BaseFragment {
    /**
     * Tab labels, parallel to tabStatuses: label i pairs with status i, and createStatusFragments
     * loops over this array's length while indexing tabStatuses, so both must stay the same
     * length.
     */
    private static final int[] tabTitles = new int[]{R.string.all, R.string.order_list_wait_enter_status, R.string.order_list_already_enter_status, R.string.order_list_cacal_state};
    /**
     * Status sent per tab; for example, tab 2 gives its fragment orderStatus 4.
     */
    private static final int[] tabStatuses = new int[]{-1, 3, 4, 6};
    @Bind(R.id.order_list_cate_tab)
    TabLayout mOrderListCateTab;
    @Bind(R.id.order_list_cate_vp)
    ViewPager mOrderListCateVp;
    private OrderListViewPageAdapter pagerAdapter;
    private ArrayList<LongRentDeskStatusOrderListFragment> statusFragments = new ArrayList<>();
    private String tag = LongRentDeskOrderListFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_order_list_cate);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        createStatusFragments();
        initAdapter();
        initTabs();
    }

    private void initAdapter() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new OrderListViewPageAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setFragments(statusFragments);
        pagerAdapter.setTitleIds(tabTitles);
        mOrderListCateVp.setAdapter(pagerAdapter);
    }

    private void initTabs() {
        for (int tabTitle : tabTitles)
            mOrderListCateTab.addTab(mOrderListCateTab.newTab().setText(getString(tabTitle)));
        // Links the strip to the pager only after the adapter is set, so tab and page selection
        // follow each other.
        mOrderListCateTab.setupWithViewPager(mOrderListCateVp);
        mOrderListCateTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        mOrderListCateTab.setTabTextColors(getResources().getColor(R.color.tab_normal_color), getResources().getColor(R.color.uw_theme_color));
    }

    private void createStatusFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            LongRentDeskStatusOrderListFragment fragment = new LongRentDeskStatusOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orderStatus", tabStatuses[i]);
            bundle.putInt("index", i);
            bundle.putBoolean("isRefund", false);
            // getArguments must be non-null here. LongRentDeskOrderListActivity sets a bundle with
            // companyId before adding this fragment.
            bundle.putInt("companyId", getArguments().getInt("companyId", 0));
            fragment.setArguments(bundle);
            statusFragments.add(fragment);
        }
    }
}
