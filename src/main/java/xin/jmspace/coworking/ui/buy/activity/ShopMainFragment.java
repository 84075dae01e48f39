/*
 * Shows the shop home: a scrollable tab strip over a pager of two web pages, plus a cart button
 * with an item-count badge. The tabs and their WebFragments are built by initLayout, which runs
 * from onFirstCreate. The badge is refreshed from doAlways and onResume. A tap on the cart opens
 * the cart screen.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.webview.WebFragment;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;
import xin.jmspace.coworking.ui.utils.CustomViewPager;

/**
 * 功能:商城首页
 */

public class ShopMainFragment extends BaseFragment {

    @Bind(R.id.shop_mall_cart_num)
    TextView shopMallCartNum;
    @Bind(R.id.shop_tab)
    TabLayout shopTab;
    @Bind(R.id.shop_tab_viewpage)
    CustomViewPager shopTabViewpage;
    @Bind(R.id.shop_cart_fl)
    FrameLayout shopCartFl;

    /**
     * tabTitles and tabUrls are parallel to webCodes and webNames in initLayout. The loop there
     * runs to tabTitles.length, so each of the other arrays must have at least that many entries.
     */
    public int[] tabTitles={R.string.shop_malls_title,R.string.shop_recommend};
    public String[] tabUrls={ServerUrls.productIndexUrl,ServerUrls.productSubjectListUrl};
    /**
     * The list is filled only by initLayout, then handed to the pager adapter, which shows one
     * page per entry.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private OrderListViewPageAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.shoping_main_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    protected void doAlways() {
        refreshCartBadge();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        String[] webCodes={"3000","3001"};
        int[] webNames={R.string.shop_event_main,R.string.shop_event_recommend};
        shopTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for(int i=0;i<tabTitles.length;i++){
            shopTab.addTab(shopTab.newTab().setText(getString(tabTitles[i])));
            WebFragment mWebFragment = new WebFragment();
            Bundle bundle = new Bundle();
            // Each tab's page address goes through the parent activity's appendAppParams (the app
            // parameters of own URLs) before it reaches the WebFragment.
            bundle.putString("url", getParentActivity().appendAppParams(tabUrls[i]));
            // Each WebFragment receives the same flags plus its own code and display name, taken
            // from the same index as its title and URL.
            bundle.putBoolean("isRedirect", false);
            bundle.putBoolean("isHome", true);
            bundle.putString("web_code",webCodes[i]);
            bundle.putString("web_name",getString(webNames[i]));
            mWebFragment.setArguments(bundle);
            fragments.add(mWebFragment);
        }

        // The adapter gets title ids and fragments in the same order the tabs were added, so tab i
        // and page i match.
        pagerAdapter = new OrderListViewPageAdapter(getActivity(),getFragmentManager());
        pagerAdapter.setTitleIds(tabTitles);
        pagerAdapter.setFragments(fragments);
        shopTabViewpage.setAdapter(pagerAdapter);
        // The tab strip is linked to the pager after the adapter is set, so that tab selection and
        // paging follow each other.
        shopTab.setupWithViewPager(shopTabViewpage);
        shopTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        shopTab.setTabTextColors(getResources().getColor(R.color.tab_normal_color),getResources().getColor(R.color.uw_theme_color));
    }

    @OnClick(R.id.shop_cart_fl)
    public void onClick(View v) {
       startActivity(new Intent(getActivity(),ShoppingCartActivity.class));
    }

    /**
     * 刷新购物车角标
     */
    private void refreshCartBadge() {
        // The count is read under the "cart" key from the shared CartManager instance, so the
        // badge shows whatever that manager holds.
        int amount = CartManager.getInstance().getTotalCount("cart");
        // Counts above 99 are capped as text. For example, 150 shows "99+", 7 shows "7", and 0
        // hides the badge on the next line.
        shopMallCartNum.setText(amount>99?"99+":String.valueOf(amount));
        shopMallCartNum.setVisibility(amount > 0 ? View.VISIBLE: View.GONE);//大于0显示角标
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on resume updates the badge with any cart changes made while another screen,
        // such as the cart screen, was in front.
        refreshCartBadge();
    }
}
