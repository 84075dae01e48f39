/*
 * Hosts a tabbed order list in which each tab shows the station orders of one status. On first
 * creation it builds five child list fragments, hands them to a pager adapter, and ties the tab
 * strip to that pager. Each child gets this fragment as its listener and registers itself when the
 * user starts a payment. Pay results then reach this fragment through PayManager, which is set up
 * again with this fragment on every onStart, and are passed to the child that started the payment.
 * A success makes that child confirm its pay number, while a failure shows a dialog that offers a
 * retry.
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
import xin.jmspace.coworking.order.OrderStatus;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * 订单列表界面
 */
public class StationOrderListFragment extends BaseFragment implements StationStatusOrderListFragment.StatusChangeListener, PayUtils.PayResultListener {

    @Bind(R.id.order_list_cate_tab)
    TabLayout mOrderListCateTab;
    @Bind(R.id.order_list_cate_vp)
    ViewPager mOrderListCateVp;

    private String tag = StationOrderListFragment.class.getSimpleName();
    private ArrayList<StationStatusOrderListFragment> fragments = new ArrayList<>();
    /**
     * tabTitles and orderStatuses are parallel arrays, so entry i of one goes with entry i of the
     * other. createFragments reads orderStatuses by the tabTitles index, so both arrays must keep
     * the same length and order.
     */
    private static final int[] tabTitles = {R.string.all, R.string.order_list_wait_state, R.string.order_list_payed_state,
            R.string.order_list_success_state, R.string.order_list_cacal_state};
    private static final int[] orderStatuses = {OrderStatus.STATIONALL.getValue(), OrderStatus.SCREATE.getValue(), OrderStatus.SPAID.getValue()
            , OrderStatus.SFINISH.getValue(), OrderStatus.SUSER_CANCEL.getValue()};
    private OrderListViewPageAdapter pagerAdapter;
    private StationStatusOrderListFragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = initView(inflater, container, R.layout.fragment_order_list_cate);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The order matters here: the fragments must exist before the adapter receives them, and
        // the pager must have its adapter before the tabs are linked to it.
        createFragments();
        initViewPager();
        initTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // PayManager is given the current activity and this fragment as its PayResultListener on
        // each start, so paySuccess and payFailure are called on this fragment.
        PayManager.getInstance().init(getActivity(), this);
    }

    private void initViewPager() {
        pagerAdapter = new OrderListViewPageAdapter(getContext(), this.getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitleIds(tabTitles);
        mOrderListCateVp.setAdapter(pagerAdapter);
    }

    private void initTabs() {
        for (int title : tabTitles) {
            mOrderListCateTab.addTab(mOrderListCateTab.newTab().setText(getString(title)));
        }
        mOrderListCateTab.setupWithViewPager(mOrderListCateVp);
        mOrderListCateTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        mOrderListCateTab.setTabTextColors(getResources().getColor(R.color.tab_normal_color), getResources().getColor(R.color.uw_theme_color));
    }

    private void createFragments() {
        // 创建五个fragment
        StationStatusOrderListFragment fragment;
        // For example, i = 1 creates a fragment whose arguments are orderStatus set to SCREATE's
        // value and index 1, and it shows under the wait-state title; isRefund is false for every
        // tab.
        for (int i = 0; i < tabTitles.length; i++) {
            fragment = new StationStatusOrderListFragment();
            Bundle arg = new Bundle();
            arg.putInt("orderStatus", orderStatuses[i]);
            arg.putInt("index", i);
            arg.putBoolean("isRefund", false);
            // The listener is set on each child before it is added to the pager, so any child can
            // register itself when it starts a payment.
            fragment.setListener(this);
            fragment.setArguments(arg);
            fragments.add(fragment);
        }
    }

    //注册当前的fragment对象
    @Override
    public void register(StationStatusOrderListFragment fragment) {
        // Only the latest fragment to call register is kept, and it replaces any fragment that
        // called earlier.
        currentFragment = fragment;
    }

    /**
     * Nothing happens if no child has started a payment yet.
     */
    public void refreshCurrentFragment() {
        if (currentFragment != null) {
            currentFragment.confirmPayment();
        }
    }

    //**************************************下面是支付回调结果************************************************//


    @Override
    public void paySuccess() {
        // On success the child that started the payment submits its stored pay number, and its
        // list reloads afterwards.
        refreshCurrentFragment();
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * The negative button only closes the dialog, while the positive button asks PayManager to
     * retry before closing.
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
                // 重新支付
                PayManager.getInstance().retry();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Forwards the result to the fragment of the selected tab, using the lower 16 bits of the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The mask keeps only the lower 16 bits, because the support library packs the child
        // fragment's index into the upper bits of the request code. For example, 0x00010001
        // becomes 1, the value the child passed to startActivityForResult.
        fragments.get(mOrderListCateTab.getSelectedTabPosition()).onActivityResult(requestCode & 0xFFFF, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
