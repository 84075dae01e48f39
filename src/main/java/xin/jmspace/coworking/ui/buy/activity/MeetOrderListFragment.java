/*
 * Shows meeting orders in five tabs, each backed by its own MeetStatusOrderListFragment child that
 * gets a status code, its index and a refund flag as arguments. Every child reports to this
 * fragment through onPrePay when it starts a payment. This fragment also registers itself with
 * PayManager in onStart to receive the result. On success, the child that last started a payment
 * is refreshed. On failure, a dialog offers to close or to retry through PayManager.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

public class MeetOrderListFragment extends BaseFragment implements MeetStatusOrderListFragment.PrePayListener,PayUtils.PayResultListener {
    @Bind(R.id.order_list_cate_tab)
    TabLayout mOrderListCateTab;
    @Bind(R.id.order_list_cate_vp)
    ViewPager mOrderListCateVp;
    /**
     * tabTitles and orderStatuses are parallel arrays: tab i uses status orderStatuses[i], so the
     * first tab gets -1. createFragments indexes orderStatuses by the length of tabTitles, so both
     * arrays need the same length.
     */
    private static final int[] tabTitles = new int[]{R.string.all,R.string.order_list_wait_state,R.string.order_list_payed_state,R.string.order_list_success_state,R.string.order_list_cacal_state};
    private static final int[] orderStatuses = new int[]{-1,0,1,3,4};
    private String tag = MeetOrderListFragment.class.getSimpleName();
    private OrderListViewPageAdapter pagerAdapter;
    /**
     * List position equals tab position, which onActivityResult relies on when it picks a child by
     * the selected tab.
     */
    private ArrayList<MeetStatusOrderListFragment> fragments = new ArrayList<>();
    /**
     * Null until a child calls onPrePay. Until then, a successful payment refreshes nothing.
     */
    private MeetStatusOrderListFragment currentFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_order_list_cate);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onFirstCreate() {
        initLayout();
    }

    /**
     * Order matters: the fragment list must be filled before the adapter receives it, and the
     * pager needs its adapter before initTabs links the tabs to it.
     */
    @Override
    public void initLayout() {
        super.initLayout();
        createFragments();
        initAdapter();//处理Fragment
        initTabs();//处理显示样式
    }
    @Override
    public void onStart() {
        super.onStart();
        // The pay manager is initialised again on every start with this fragment as the result
        // listener.
        PayManager.getInstance().init(getActivity(),this);
    }

    private void initAdapter() {
        // 当Adapter的构造参数是getChildFragmentManager()时，
        // 能保证在PagerAdapter中的Fragment可以在fragment中正常嵌套显示。
        pagerAdapter = new OrderListViewPageAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitleIds(tabTitles);
        mOrderListCateVp.setAdapter(pagerAdapter);

    }
    private void initTabs() {
        for(int title : tabTitles){
            mOrderListCateTab.addTab(mOrderListCateTab.newTab().setText(getString(title)));
        }
        mOrderListCateTab.setupWithViewPager(mOrderListCateVp);
        mOrderListCateTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        mOrderListCateTab.setTabTextColors(
                getResources().getColor(R.color.tab_normal_color),getResources().getColor(R.color.uw_theme_color));
    }
    /**
     * Every child gets this fragment as its pre-pay listener, and isRefund is always false here.
     */
    private void createFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            MeetStatusOrderListFragment fragment = new MeetStatusOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orderStatus", orderStatuses[i]);
            bundle.putInt("index",i);
            bundle.putBoolean("isRefund", false);
            fragment.setPrePayListener(this);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public void onPrePay(MeetStatusOrderListFragment fragment) {
        currentFragment = fragment;
    }

    public void refreshOrders() {
        if(currentFragment != null){
            currentFragment.onRefresh(null);
        }
    }

    @Override
    public void paySuccess() {
        refreshOrders();
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * The negative button only closes the dialog. The positive button asks PayManager to retry the
     * payment, then closes it.
     */
    public void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PayManager.getInstance().retry();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * The request code is masked to its low 16 bits, so for example 0x00020005 becomes 5. The
     * result is then forwarded to the child under the selected tab before the default handling
     * runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragments.get(mOrderListCateTab.getSelectedTabPosition()).onActivityResult(requestCode & 0xffff,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
