/*
 * Shows an order list as four tabbed pages, one ShopStatusOrderListFragment per entry of titleIds,
 * each given the status code at the same index of orderStatuses. The fragment also handles
 * payment: a page calls onPaying to register itself, and PayManager is pointed at this fragment in
 * onStart. A later paySuccess tells the registered page to refresh, while payFailure offers a
 * retry dialog. Activity results that reach this fragment are passed on to the page of the
 * selected tab.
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

/**
 * 订单列表
 */
public class ShopOrderListFragment extends BaseFragment
        implements ShopStatusOrderListFragment.OnPayListener, PayUtils.PayResultListener {

    private String tag = ShopOrderListFragment.class.getSimpleName();

    /**
     * Tab titles in display order; createFragments walks this array and reads orderStatuses at the
     * same index, so the two arrays must keep the same length and order.
     */
    private static final int[] titleIds = new int[]{
            R.string.all, R.string.order_shop_stay, R.string.order_shop_ric, R.string.order_shop_comment
    };

    /**
     * Status codes sent to the pages, for example the second tab gets 1 and the fourth gets 5.
     */
    private static final int[] orderStatuses = new int[]{
            0, 1, 3, 5
    };

    @Bind(R.id.order_list_cate_tab)
    TabLayout mOrderListCateTab;
    @Bind(R.id.order_list_cate_vp)
    ViewPager mOrderListCateVp;

    private OrderListViewPageAdapter pagerAdapter;

    /**
     * Pages in tab order; onActivityResult picks one by the selected tab position, so this order
     * must match titleIds.
     */
    private ArrayList<ShopStatusOrderListFragment> fragments = new ArrayList<>();

    /**
     * The page that last reported onPaying; it is null until a payment starts, and in that case a
     * success does nothing.
     */
    private ShopStatusOrderListFragment statusFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.fragment_order_list_cate);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        // Pages are built before the adapter receives the list, and tabs are added after the pager
        // has its adapter, since setupWithViewPager links the two.
        super.initLayout();
        createFragments();
        initViewPager();
        initTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and registers this fragment again as the receiver of paySuccess and
        // payFailure.
        PayManager.getInstance().init(getActivity(), this);
    }

    private void initViewPager() {
        pagerAdapter = new OrderListViewPageAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitleIds(titleIds);
        mOrderListCateVp.setAdapter(pagerAdapter);
    }

    private void initTabs() {
        for (int titleId : titleIds) {
            mOrderListCateTab.addTab(mOrderListCateTab.newTab().setText(getString(titleId)));
        }
        mOrderListCateTab.setupWithViewPager(mOrderListCateVp);
        mOrderListCateTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        mOrderListCateTab.setTabTextColors(
                getResources().getColor(R.color.tab_normal_color),
                getResources().getColor(R.color.uw_theme_color));
    }

    private void createFragments() {
        for (int i = 0; i < titleIds.length; i++) {
            ShopStatusOrderListFragment f = new ShopStatusOrderListFragment();
            Bundle bundle = new Bundle();
            // Every page gets the same three keys; only orderStatus and index differ, and isRefund
            // is false for all.
            bundle.putInt("orderStatus", orderStatuses[i]);
            bundle.putInt("index", i);
            bundle.putBoolean("isRefund", false);
            f.setPayListener(this);
            f.setArguments(bundle);
            fragments.add(f);
        }
    }

    @Override
    public void onPaying(ShopStatusOrderListFragment f) {
        this.statusFragment = f;
    }

    /**
     * Refreshes the page that started the payment, which may not be the one now shown.
     */
    public void refreshCurrentStatus() {
        if (statusFragment != null) {
            statusFragment.onPaySuccess();
        }
    }

    @Override
    public void paySuccess() {
        refreshCurrentStatus();
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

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
                // Asks PayManager to repeat the payment and then closes the dialog; the other
                // button only dismisses it.
                PayManager.getInstance().retry();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Forwards to the page at the selected tab position before the default handling; for example a
     * request code of 0x10005 reaches the page as 5.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 转给当前选中的子Fragment，请求码只取低16位
        fragments.get(mOrderListCateTab.getSelectedTabPosition()).onActivityResult(requestCode & 0xffff, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
