/*
 * Shows a workstage as three tabs: the desk/order list, a detail web page and a comments web page.
 * Each tab has a child fragment that is added to R.id.fl_content once and afterwards hidden or
 * shown. The tabs are built in onFirstCreate, but the child fragments only exist after
 * setWorkstage receives a non-null workstage. A tab selected before that time only records
 * currentTab, and setWorkstage then shows that tab. Each tab's tag is its index, which picks the
 * fragment to show.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.webview.WebFragment;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageVo;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

/**
 * 长租，工位内容页面
 */
public class LongRentWorkstageContentFragment extends BaseFragment {
    /**
     * The order of these titles sets the tab indexes and must match the fragment order in
     * initFragments. Index 2 is the tab that gets the comment count.
     */
    public static final int[] tabTitles = new int[]{R.string.long_rent_workstage_tab_order,R.string.long_rent_workstage_tab_detail,R.string.long_rent_workstage_tab_commen};
    @Bind(R.id.tab_content)
    TabLayout mTabContent;

    /**
     * Holds the index of the visible child fragment. Before the fragments exist, it holds the tab
     * to show first.
     */
    private int currentTab = 0;
    /**
     * The list indexes match the tab tags: 0 is the desk list, 1 the detail page and 2 the
     * comments page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LongRentWorkstageVo workstage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=initView(inflater, container, R.layout.fragment_long_rent_workstage_content);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onFirstCreate() {
        setupTabs();
    }
    private void initFragments() {
        LongRentWorkstageDeskFragment workstageOrderFragment = new LongRentWorkstageDeskFragment();
        workstageOrderFragment.setWorkstage(workstage);
        // The count is appended to the third title, for example "title(5)". This needs setupTabs
        // to have run already, or getTabAt(2) has no tab.
        mTabContent.getTabAt(2).setText(getString(tabTitles[2]) + "(" + workstage.getCommentCount() + ")");
        fragments.add(workstageOrderFragment);
        // Both web pages load their base URL with the workstage id appended.
        fragments.add(createWebFragment(ServerUrls.workStageDetailUrl + workstage.getId()));
        fragments.add(createWebFragment(ServerUrls.workStageCommentsUrl + workstage.getId()));
    }
    private void  setupTabs(){
        for (int i = 0;i < tabTitles.length;i++){
            // The tag is the tab index, and onTabSelected casts it back to int.
            mTabContent.addTab(mTabContent.newTab().setText(getString(tabTitles[i])).setTag(i));
        }
        mTabContent.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        mTabContent.setTabTextColors(getResources().getColor(R.color.tab_normal_color),getResources().getColor( R.color.uw_theme_color));
        mTabContent.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tag = (int) tab.getTag();
                LongRentWorkstageContentFragment.this.onTabSelected(tag);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void onTabSelected(int tab){
        // With no fragments yet, the choice is only remembered for setWorkstage to show later.
        if (fragments.isEmpty()) {
            currentTab = tab;
            return;
        }
        hideCurrentFragment();
        showFragment(tab);
    }

    private void showFragment(int tag)
    {
        if (fragments == null || fragments.isEmpty())
        {
            tag = 0;
        }
        else
        {
            // The tag is wrapped into range with a modulo. For example, tag 4 with 3 fragments
            // shows fragment 1.
            tag = tag % (fragments.size());
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(tag);
        // The first time a fragment is shown it is added to fl_content. After that it is only
        // shown again.
        if (fragment.isAdded())
        {
            ft.show(fragment);
        }
        else
        {
            ft.add(R.id.fl_content, fragment);

        }
        // commitAllowingStateLoss lets the change commit even after the state has been saved, at
        // the cost of losing it on restore.
        ft.commitAllowingStateLoss();
        currentTab = tag;
    }
    private void hideCurrentFragment()
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Only the fragment at currentTab is hidden, and only when it is added and still visible.
        Fragment fragment = fragments.get(currentTab);

        if (fragment.isAdded() && !fragment.isHidden())
        {

            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }
    public void setWorkstage(LongRentWorkstageVo workstage) {
        this.workstage = workstage;
        if (null==workstage) return;
        initFragments();
        // Shows the tab recorded in currentTab, which may have been chosen before the workstage
        // arrived.
        showFragment(currentTab);
    }
    private WebFragment createWebFragment(String url)
    {
        WebFragment web = new WebFragment();
        Bundle bundle = new Bundle();
        // App parameters are appended to the URL before it is handed to the web fragment.
        bundle.putString("url", getParentActivity().appendAppParams(url));
        bundle.putBoolean("isRedirect", false);
        bundle.putBoolean("isHome", true);
        web.setArguments(bundle);
        return web;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs the view binder's unbind, which sets mTabContent to null.
        ButterKnife.unbind(this);
    }
}
