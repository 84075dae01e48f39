/*
 * Shows one shop order: its items in a list with a header and footer, plus a bottom bar whose
 * buttons depend on the order status. initLayout builds the adapter over the items list.
 * bindDetail stores the server detail, the order and its history, then calls refreshViews, which
 * copies the order's items into that same list and picks the buttons to show. The pay button opens
 * a payment chooser that calls the pay API and hands the returned payment string to PayManager.
 * Cancel, confirm receipt and comment go to the IntCallback set by the host, and an item's refund
 * button opens ApplyRefundActivity, whose OK result closes the host activity.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.manager.api.IntCallback;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.adapter.ShopOrderDetailAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderHistoryVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderDetailItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderDetailVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderItemVo;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.pay.PayManager;

/**
 * 商品订单详情
 */

public class ShopOrderDetailFragment extends BaseFragment {

    @Bind(R.id.order_cacel)
    TextView orderCacel;
    @Bind(R.id.order_pay_now)
    TextView orderPayNow;
    @Bind(R.id.shop_order_rv)
    RecyclerView shopOrderRv;
    @Bind(R.id.shop_order_detail_receive)
    TextView shopOrderDetailReceive;
    @Bind(R.id.shop_order_detail_bottom)
    LinearLayout shopOrderDetailBottom;
    @Bind(R.id.shop_order_detail_comment)
    TextView shopOrderDetailComment;

    /**
     * The adapter is built over this very list, so refreshViews updates the shown rows by clearing
     * and refilling it rather than replacing it.
     */
    private ArrayList<ShopOrderItemVo> items = new ArrayList<>();
    private ShopOrderDetailAdapter adapter;
    private IntCallback actionListener;

    private List<OrderHistoryVo> orderHistory;

    private ShopOrderDetailItemVo order;
    private ShopOrderDetailVo detailVo;
    /**
     * Set from each pay response and read by queryPayStatus; it stays null until a payment has
     * been requested.
     */
    private String payNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.shop_order_detail_context);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    protected void doAlways() {
        refreshViews();
    }

    /**
     * Runs once from onFirstCreate, so adapter is null until then, and bindDetail, which calls the
     * adapter without a check, needs this to have run first. orderHistory is usually still null
     * here and reaches the adapter later through setHistoryList.
     */
    @Override
    public void initLayout() {
        shopOrderRv.setHasFixedSize(true);
        shopOrderRv.setLayoutManager(new ABaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ShopOrderDetailAdapter(getActivity(), items, orderHistory);
        adapter.addHeader();
        adapter.addFooter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                ShopOrderItemVo itemVo = adapter.getItem(position);

                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The product page URL is formed by filling ServerUrls.productFormatUrl with the
                // base URL and the item's spuId.
                String url = String.format(ServerUrls.productFormatUrl, ServerUrls.baseUrl, itemVo.getSpuId());
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        adapter.setRefundListener(new ShopOrderDetailAdapter.RefundListener() {
            @Override
            public void onRefund(ShopOrderItemVo shopOrderItemVo) {

                Intent intent = new Intent(getActivity(), ApplyRefundActivity.class);
                intent.putExtra("shopOrderItemVo", shopOrderItemVo);
                // The order id comes from detailVo, which only bindDetail sets, so a refund relies
                // on a detail having been bound.
                intent.putExtra("orderId", detailVo.getOrder().getId());

                // 2: single item, 1: some item is in refund, 3: otherwise
                int singleType = 3;

                // Worked cases: one item gives 2 whatever its status; items with statuses 1, 3, 1
                // give 1 at the second item; two items with statuses 1 and 4 give 3.
                if (items.size() == 1) {
                    singleType = 2;
                } else {
                    for (ShopOrderItemVo item : items) {
                        if (item.getStatus() == 2 || item.getStatus() == 3) {
                            singleType = 1;
                            break;
                        }
                    }
                }

                intent.putExtra("isSingle", singleType);

                // Request code 1 is the one onActivityResult checks to close the screen after a
                // successful refund.
                startActivityForResult(intent, 1);
            }
        });

        shopOrderRv.setAdapter(adapter);

        // PayManager gets the activity here, before any pay call made by requestPayment.
        PayManager.getInstance().init(getActivity());
    }

    /**
     * Called from doAlways and from bindDetail. Until a detail is bound, order and orderHistory
     * are both null and nothing changes.
     */
    public void refreshViews() {
        if (order != null && adapter != null) {
            adapter.setOrderInfo(order);
            if (order.getList() != null) {
                items.clear();
                items.addAll(order.getList());
                adapter.notifyDataSetChanged();
            }
        }
        // The button bar is recomputed only when there is at least one history entry. Each case
        // reads order, so order has to be set together with the history, as bindDetail does.
        if (orderHistory != null && !orderHistory.isEmpty()) {

            boolean isShowPay = false;
            boolean isShowCancel = false;
            boolean isShowChecked = false;
            boolean isShowComment = false;

            // A status other than 1, 2, 3, 4 or 9 leaves every flag false, so the bar is hidden
            // while each button keeps its last visibility.
            switch (order.getOrderStatus()) {
                case 1:
                    isShowPay = order.getOrderStatus() == 1;
                    isShowCancel = isShowPay;
                    orderPayNow.setVisibility(isShowPay ? View.VISIBLE : View.GONE);
                    orderCacel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
                    shopOrderDetailComment.setVisibility(View.GONE);
                    shopOrderDetailReceive.setVisibility(View.GONE);
                    break;
                case 2:
                case 9:
                    // Inside this case the test always holds, so cancel shows and pay is hidden.
                    isShowCancel = order.getOrderStatus() == 9 || order.getOrderStatus() == 2;
                    orderPayNow.setVisibility(!isShowCancel ? View.VISIBLE : View.GONE);
                    orderCacel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
                    shopOrderDetailComment.setVisibility(View.GONE);
                    shopOrderDetailReceive.setVisibility(View.GONE);
                    break;
                case 3:
                    isShowChecked = order.getOrderStatus() == 3;
                    shopOrderDetailReceive.setVisibility(isShowChecked ? View.VISIBLE : View.GONE);
                    orderPayNow.setVisibility(View.GONE);
                    orderCacel.setVisibility(View.GONE);
                    shopOrderDetailComment.setVisibility(View.GONE);
                    break;
                case 4:
                    // For example, status 4 with getDoComment() of 0 hides the comment button, and
                    // with no other flag set the whole bar is hidden too.
                    isShowComment = order.getOrderStatus() == 4 && order.getDoComment() == 1;
                    shopOrderDetailComment.setVisibility(isShowComment ? View.VISIBLE : View.GONE);
                    shopOrderDetailReceive.setVisibility(View.GONE);
                    orderPayNow.setVisibility(View.GONE);
                    orderCacel.setVisibility(View.GONE);
                    break;

            }

            // The bar shows when at least one button was turned on, so a status with no action
            // takes no space.
            shopOrderDetailBottom.setVisibility(isShowCancel || isShowPay || isShowChecked || isShowComment ? View.VISIBLE : View.GONE);
            adapter.setHistoryList(orderHistory);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null detail is ignored and the previous state stays. detailVo is kept for the refund
     * intent.
     */
    public void bindDetail(ShopOrderDetailVo detail) {
        if (detail != null) {
            detailVo = detail;
            this.order = detail.getOrder();
            this.orderHistory = detail.getOrderHistory();
            adapter.setShopOrderDetail(detail);
            refreshViews();
        }
    }

    /**
     * The four buttons share this handler, which tells them apart by view id. Receive, comment and
     * cancel go through actionListener, which setActionListener must have set beforehand, and each
     * passes 0 to it.
     */
    @OnClick({R.id.order_cacel, R.id.order_pay_now, R.id.shop_order_detail_receive, R.id.shop_order_detail_comment})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.order_cacel:
                showCancelDialog();
                break;
            case R.id.order_pay_now:
                ListDialog dialog = new ListDialog(getContext());
                String[] types = {getString(R.string.order_alipay), getString(R.string.order_WeChat)};
                dialog.setTitle(getString(R.string.order_stay_go));
                dialog.setItems(types);
                // Indexed by the chosen list position: the order_alipay entry sends pay type 1 and
                // the order_WeChat entry sends 3, so the two arrays must stay in the same order.
                final int[] payTypes = {1, 3};
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        requestPayment(payTypes[position]);
                    }
                });
                dialog.show();
                break;
            case R.id.shop_order_detail_receive:
                actionListener.onConfirmReceiptClick(0);

                break;
            case R.id.shop_order_detail_comment:
                actionListener.onCommentClick(0);

                break;
        }
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.order_payment_Lay_cance_message));

        // The negative button, labelled confirm, performs the cancel through onCancelClick. The
        // positive button only closes the dialog.
        builder.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionListener.onCancelClick(0);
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

    private void requestPayment(final int payType) {
        // Sends the order id as a string together with the chosen pay type. On success the JSON
        // body gives payStr, which goes to PayManager for that type, and payNumber, which is kept
        // for queryPayStatus; optString yields an empty string for a missing key. A body that is
        // not JSON is reported to the parent activity as an unreadable-response error.
        getParentActivity().request(ProductManager.getInstance().payProducts(String.valueOf(order.getId()), payType), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject result = new JSONObject(data);
                    String payStr = result.optString("payStr");
                    payNumber = result.optString("payNumber");
                    PayManager.getInstance().pay(payType, payStr);
                } catch (JSONException e) {
                    getParentActivity().onRequestError(new HttpError(RequestManager.CODE_UNREADABLE, e.getMessage()));
                }
            }
        });
    }

    /**
     * Asks the server for the status of the payment named by the payNumber stored from the last
     * pay response.
     */
    public void queryPayStatus() {
        getParentActivity().request(ProductManager.getInstance().getProductPayingStatus(payNumber), String.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    public void setActionListener(IntCallback actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps the low 16 bits, so the refund request code still compares as 1 when
        // higher bits have been added to it.
        requestCode &= 0xffff;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // After a refund succeeds, the host activity finishes with RESULT_OK, which passes the
            // outcome on to the screen that opened it.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
