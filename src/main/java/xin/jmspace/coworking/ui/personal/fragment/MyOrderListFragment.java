/*
 * Order centre screen that pairs a custom TabLayout with a ViewPager over two child list
 * fragments: a MyOrderStatusListFragment for order status 0 and a MyVisitStatusListFragment for
 * status 1. initLayout builds the fragments, gives them and the two title ids to
 * OrderListViewPageAdapter, adds the tabs, then selects the page index passed in the item
 * argument. Activity results are forwarded to the child on the selected tab.
 */
package xin.jmspace.coworking.ui.personal.fragment;

import android.content.Intent;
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
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

/**
 *  订单中心碎片
 */

public class MyOrderListFragment extends BaseFragment {

    @Bind(R.id.order_list_cate_tab)
    TabLayout mOrderListCateTab;
    @Bind(R.id.order_list_cate_vp)
    ViewPager mOrderListCateVp;
    /**
     * 标题资源Id
     */
    private static final int[] titleResIds = {R.string.visiter, R.string.order_visit};

    /**
     * 订单对应的OrderStatuscode
     */
    private static final int[] orderStatusCodes = {0,1};

    private String tag = MyOrderListFragment.class.getSimpleName();
    private OrderListViewPageAdapter pagerAdapter;
    /**
     * 订单列表fragment
     */
    private ArrayList<LoadListFragment> fragments = new ArrayList<>();
    /**
     * 打开的是第几个订单
     */
    private int initialItem = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = initView(inflater, container, R.layout.fragment_order_list_cate);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Order matters: the fragment list must be filled before setupAdapter hands it to the
        // adapter, and the adapter must be set before setupTabs links the tabs to the pager.
        createFragments();
        setupAdapter();
        setupTabs();
        // Needs an arguments Bundle, or getArguments() is null and this throws; a missing item key
        // reads as 0, which opens the first page.
        initialItem = getArguments().getInt("item");
        mOrderListCateVp.setCurrentItem(initialItem);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 创建ViewPageAdapter
     */
    private void setupAdapter() {
        pagerAdapter = new OrderListViewPageAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitleIds(titleResIds);
        mOrderListCateVp.setAdapter(pagerAdapter);
    }

    /**
     * 初始化tab栏
     */
    private void setupTabs() {
        for (int titleResId : titleResIds) {
            // Adds one tab per title before linking to the pager; tabs, titles and pages are
            // matched by index, so titleResIds and fragments must keep the same length and order.
            mOrderListCateTab.addTab(mOrderListCateTab.newTab().setText(getString(titleResId)));
        }
        mOrderListCateTab.setupWithViewPager(mOrderListCateVp);
        mOrderListCateTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        mOrderListCateTab.setTabTextColors(getResources().getColor(R.color.tab_normal_color), getResources().getColor(R.color.uw_theme_color));
    }

    /**
     * 创建fragment,加到列表中
     */
    private void createFragments() {
        MyOrderStatusListFragment fragment1 = new MyOrderStatusListFragment();
        Bundle args = new Bundle();
        // Both pages pass isRefund false; only the status code and the fragment class differ
        // between them.
        args.putInt("orderStatus", orderStatusCodes[0]);
        args.putBoolean("isRefund", false);
        fragment1.setArguments(args);
        fragments.add(fragment1);
        MyVisitStatusListFragment fragment2 = new MyVisitStatusListFragment();
        Bundle args2 = new Bundle();
        args2.putInt("orderStatus", orderStatusCodes[1]);
        args2.putBoolean("isRefund", false);
        fragment2.setArguments(args2);
        fragments.add(fragment2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the child on the selected tab receives the result, with the request code cut to its
        // low 16 bits, e.g. 0x10001 becomes 1, which MyOrderStatusListFragment then matches
        // against 1 and 2.
        fragments.get(mOrderListCateTab.getSelectedTabPosition()).onActivityResult(requestCode & 0xffff, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
