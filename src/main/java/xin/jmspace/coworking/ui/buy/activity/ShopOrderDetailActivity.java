/*
 * Loads one product order, using the id from the launching intent, and passes it to the single
 * detail fragment, which starts out bound to null and gets real data once the response arrives.
 * The fragment reports user actions back through the IntCallback methods. Cancel, confirm-receipt
 * and the comment result all fetch the order again after they finish, and so does a successful
 * payment. Cancel, comment and receipt read the order's id from the loaded order, not from the
 * intent value.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.ArrayList;


import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.IntCallback;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.models.ShopOrderDetailVo;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * Shows one order on a single-page ViewPager. It handles the fragment's cancel, comment and
 * confirm-receipt callbacks and payment results.
 */
public class ShopOrderDetailActivity extends NewBaseActivity implements IntCallback,PayUtils.PayResultListener {
    /**
     * Comes from the "id" extra and falls back to 0 when the extra is missing; it is used only to
     * fetch the order.
     */
    private int orderId;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.shop_order_tab_viewpage)
    ViewPager shopOrderTabViewpage;
    private OrderListViewPageAdapter orderPagerAdapter;
    private ShopOrderDetailFragment orderFragment;
    /**
     * Holds one title per fragment in fragments, in the same order, for the pager adapter.
     */
    private int[] tabTitleResIds = new int[]{R.string.order_details_title};
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ShopOrderDetailVo order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_detail_layout);
        // Binding has to happen before setUpViews, because setUpViews writes to head_title and
        // shopOrderTabViewpage.
        ButterKnife.bind(this);
        orderId = getIntent().getIntExtra("id", 0);
        setUpViews();
        loadOrder();
    }

    private void refreshFragment() {
        orderFragment.bindDetail(order);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        head_title.setText(getString(R.string.order_details_title));
        orderFragment = new ShopOrderDetailFragment();
        fragments.add(orderFragment);
        // order is still null at this point, since loadOrder runs afterwards; the fragment
        // receives the real data later through refreshFragment.
        orderFragment.bindDetail(order);
        orderFragment.setActionListener(this);
        orderPagerAdapter = new OrderListViewPageAdapter(this, getSupportFragmentManager());
        orderPagerAdapter.setFragments(fragments);
        orderPagerAdapter.setTitleIds(tabTitleResIds);
        shopOrderTabViewpage.setAdapter(orderPagerAdapter);
    }

    /**
     * Every call sends a new request, and on success it replaces order and rebinds the fragment.
     * This is how every action on this screen refreshes what is shown.
     */
    private void loadOrder() {
        request(ProductManager.getInstance().getProductOrder(String.valueOf(orderId)), ShopOrderDetailVo.class, new ResponseCallback<ShopOrderDetailVo>() {
            @Override
            public void onSuccess(ShopOrderDetailVo o) {
                order = o;
                refreshFragment();
            }
        });
    }

    /**
     * Shows a toast, reloads the order, and asks the fragment to check the payment state itself.
     */
    @Override
    public void paySuccess() {
        LanlaRexApp.showToastMessage(getString(R.string.order_pay_success));
        loadOrder();
        orderFragment.queryPayStatus();
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * cause is the 1-based code built in showCancelReasonDialog. The order id comes from the
     * loaded order, so order must be non-null.
     */
    private void cancelOrder(int cause) {
        request(ProductManager.getInstance().cancelProductOrder(order.getOrder().getId(), cause), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(ShopOrderDetailActivity.this, R.string.order_cance_success);
                loadOrder();
            }
        });
    }

    /**
     * The negative button only dismisses the dialog; the positive button asks PayManager to retry
     * the last payment.
     */
    public void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

    @Override
    public void onPayClick(int first) {

    }

    @Override
    public void onCancelClick(int first) {
        showCancelReasonDialog(first);
    }

    /**
     * The list position is 0-based and is shifted by one to form the cause code; for example,
     * tapping the first reason sends cause 1.
     */
    private void showCancelReasonDialog(final int orderId){
        final ListDialog listDialog = new ListDialog(this);
        listDialog.setTitle(R.string.cancel_reason);
        listDialog.setItems(getResources().getStringArray(R.array.order_cancel_cause));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int cause, long id) {
                listDialog.dismiss();
                confirmCancel(orderId, cause+1);
            }
        });
        listDialog.show();
    }

    /**
     * The negative button, labelled with R.string.confirm, is the one that cancels the order; the
     * positive button only dismisses the dialog.
     */
    private void confirmCancel(final int first, final int cause) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.order_payment_Lay_cance_message));
        builder.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(cause);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    //评论
    @Override
    public void onCommentClick(int first) {
        // Request code 0 is also used by showCommentDialog, so onActivityResult reloads the order
        // after the comment screen no matter which path opened it.
        Intent intent = new Intent(this, ShopCommentActivity.class);
        intent.putExtra("orderId", order.getOrder().getId());
        startActivityForResult(intent, 0);
    }

    //确认收货
    @Override
    public void onConfirmReceiptClick(int first) {
        confirmReceipt();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the comment screen returns RESULT_OK for request code 0; canceling out
        // of it leaves the order as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadOrder();
        }
    }

    //确认收货
    public void confirmReceipt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.shop_reciver_meesage));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.shop_reciver_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes right away without waiting for the response. When the response
                // succeeds, the order is reloaded and the user is prompted to leave a comment.
                request(ProductManager.getInstance().receiptProductOrder(order.getOrder().getId()), String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        loadOrder();
                        showCommentDialog();
                    }
                });
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //提示评论对话框
    public void showCommentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.shop_comment_title));
        builder.setMessage(getString(R.string.shop_comment_meesage1));
        builder.setNegativeButton(getString(R.string.shop_comment_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.shop_comment_button2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the same launch as onCommentClick, so the result comes back through
                // onActivityResult with request code 0.
                Intent intent = new Intent(ShopOrderDetailActivity.this, ShopCommentActivity.class);
                intent.putExtra("orderId", order.getOrder().getId());
                startActivityForResult(intent, 0);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
