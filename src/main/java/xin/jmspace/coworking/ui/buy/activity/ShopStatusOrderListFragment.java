/*
 * Shows one paged shop order list, chosen by the orderStatus argument: status 5 loads products
 * that can be commented, and any other status loads orders of that status. Pull-to-refresh, the
 * reload view and the base fragment's doAlways hook all call onRefresh, which resets to page 1.
 * Scrolling near the end bumps pageIndex, and both paths go through loadCurrentPage. The order
 * adapter gets this fragment as its IntCallback, so its row buttons start chains of dialogs that
 * pay, cancel, confirm receipt or open the comment screen. Results from those screens come back
 * through onActivityResult, and it either patches a single row or reloads the list.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.IntCallback;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.adapter.ShopOrderAdapter;
import xin.jmspace.coworking.ui.buy.adapter.ShopOrderCommentAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopOrderCommentVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderListVo;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.pay.PayManager;

public class ShopStatusOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MaterialRefreshListener, IntCallback {

    @Bind(R.id.uw_no_data_image)
    ImageView uwNoDataImage;
    @Bind(R.id.uw_no_data_text)
    TextView uwNoDataText;
    @Bind(R.id.uw_no_data_text_sub)
    TextView uwNoDataTextSub;
    @Bind(R.id.no_network_blank_reload)
    TextView noNetworkBlankReload;
    @Bind(R.id.no_network_blank)
    RelativeLayout noNetworkBlank;
    @Bind(R.id.uw_no_data_layout)
    ViewSwitcher uwNoDataLayout;
    @Bind(R.id.order_info_list)
    RecyclerView orderInfoList;
    @Bind(R.id.refreshLayout)
    MaterialRefreshLayout mRefreshLayout;

    /**
     * Read from the arguments in onFirstCreate. It picks the adapter, the backing list and the
     * request, and it is also sent to the server as the status filter.
     */
    private int orderStatus = 0;
    private BaseHeaderFootRecyclerAdapter adapter;
    private boolean refreshing;
    private String payStr;
    private String payNumber;
    private OnPayListener payListener;
    /**
     * Pages start at 1. onRefresh sets this back to 1 and load-more adds one, so page 1 is the
     * signal to replace the list rather than append to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Only one of these two lists is used per fragment: commentList when orderStatus is 5,
     * orderList otherwise.
     */
    private ArrayList<ShopOrderListVo> orderList = new ArrayList<>();
    private ArrayList<ShopOrderCommentVo> commentList = new ArrayList<>();

    public interface OnPayListener {
        void onPaying(ShopStatusOrderListFragment statusOrderListFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before onFirstCreate's initLayout, since initLayout uses the
        // bound views at once.
        View view = initView(inflater, container , R.layout.shop_order_list_fragment_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // Throws if the fragment was created without arguments, so the host must always supply an
        // orderStatus int.
        orderStatus = getArguments().getInt("orderStatus");
        initLayout();
    }

    @Override
    protected void doAlways() {
        onRefresh();
    }

    @Override
    public void initLayout() {
        mRefreshLayout.setRefreshStyle(new URLayout(getActivity()));
        mRefreshLayout.setMaterialRefreshListener(this);

        orderInfoList.setItemAnimator(new NoAlphaItemAnimator());
        orderInfoList.setHasFixedSize(true);
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity());
        // The listener only fires more loads while the adapter says there is more data and nothing
        // is loading. The footer shows loading before the request starts.
        layoutManager.setOnLoadMoreListener(orderInfoList, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView view) {
                if (!adapter.noMoreData && !adapter.loading) {
                    pageIndex++;
                    // footer state: loading
                    adapter.setFooterState(-103);
                    loadCurrentPage();
                }
            }

            @Override
            public void onScrollToTop(RecyclerView view) {
            }
        });
        // The two branches differ in adapter, data list and click target. The comment screen is
        // opened with request code 0 and the detail screen with request code 1, and
        // onActivityResult handles each code differently.
        if (orderStatus == 5) {
            adapter = new ShopOrderCommentAdapter(getContext(), commentList);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    Intent intent = new Intent(getActivity(), ShopCommentActivity.class);
                    // Rows here come from commentList, so the order id and position are read from
                    // that list and not from orderList.
                    intent.putExtra("orderId", commentList.get(i).getOrderId());
                    intent.putExtra("position", i);
                    startActivityForResult(intent, 0);
                }

                @Override
                public boolean onItemLongClick(int i) {
                    return false;
                }
            });
        } else {
            adapter = new ShopOrderAdapter(getContext(), orderList, this);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id", orderList.get(i).getId());
                    startActivityForResult(intent, 1);
                }

                @Override
                public boolean onItemLongClick(int i) {
                    return false;
                }
            });
        }
        adapter.addFooter();
        // Tapping the footer retries the same pageIndex without changing it, which is how a failed
        // page load is retried.
        adapter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentPage();
            }
        });
        orderInfoList.setLayoutManager(layoutManager);
        orderInfoList.setAdapter(adapter);

        uwNoDataImage.setBackgroundResource(R.drawable.uw_no_order_image);
        uwNoDataText.setText(getString(R.string.uw_no_data_text));
    }

    private void loadCurrentPage() {
        if (orderStatus == 5) {
            loadCommentList();
        } else {
            loadOrderList();
        }
    }

    @OnClick(R.id.no_network_blank_reload)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_network_blank_reload:
                onRefresh();
                break;
        }
    }

    /**
     * The third request argument is true only while the adapter shows no content rows. On success,
     * page 1 clears the list before the new rows are added, so the old rows stay on screen until
     * the response arrives. Example: with pageIndex 2 and totalPage 3, noMoreData is false, and
     * the next load-more asks for page 3, after which noMoreData becomes true.
     */
    public void loadOrderList() {
        getParentActivity().request(ProductManager.getInstance().getProductOrderList(orderStatus+"", pageIndex, pageSize), new TypeToken<ApiResponse<ArrayList<ShopOrderListVo>>>() {
        }.getType(), adapter.getContentItemCount() == 0, new ResponseCallback<ApiResponse<ArrayList<ShopOrderListVo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<ShopOrderListVo>> response) {
                hideRefreshing();
                noNetworkBlank.setVisibility(View.GONE);
                // updateEmptyView removes the footer when the list is empty, so it is added back
                // here before more rows can show.
                if (adapter.footerCount == 0) {
                    adapter.addFooter();
                }

                if (pageIndex == 1)
                    orderList.clear();

                if (response.getResult() != null && response.getResult().size() > 0) {
                    orderList.addAll(response.getResult());
                    adapter.notifyDataSetChanged();
                }

                adapter.noMoreData = pageIndex >= response.getTotalPage();
                adapter.loading = false;

                if (adapter.noMoreData) {
                    // footer state: no more data
                    adapter.setFooterState(-104);
                }
                // The empty state is judged from the adapter's content count after the merge, not
                // from the size of this response.
                updateEmptyView(adapter.getContentItemCount());
            }

            @Override
            public boolean handleError(HttpError error) {
                showRequestError(error);
                return true;
            }
        });
    }

    /**
     * Mirrors loadOrderList but uses commentList and the commentable-products request. It also
     * puts the footer back before sending, not only after success.
     */
    public void loadCommentList() {
        if (adapter.footerCount == 0) {
            adapter.addFooter();
        }
        getParentActivity().request(ProductManager.getInstance().getCanCommentProducts(pageIndex, pageSize), new TypeToken<ApiResponse<ArrayList<ShopOrderCommentVo>>>() {
        }.getType(), adapter.getContentItemCount() == 0, new ResponseCallback<ApiResponse<ArrayList<ShopOrderCommentVo>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<ShopOrderCommentVo>> response) {
                hideRefreshing();
                noNetworkBlank.setVisibility(View.GONE);
                if (adapter.footerCount == 0) {
                    adapter.addFooter();
                }

                if (pageIndex == 1)
                    commentList.clear();

                if (response.getResult() != null && response.getResult().size() > 0) {
                    commentList.addAll(response.getResult());
                    adapter.notifyDataSetChanged();
                }

                adapter.noMoreData = pageIndex >= response.getTotalPage();
                adapter.loading = false;

                if (adapter.noMoreData) {
                    // footer state: no more data
                    adapter.setFooterState(-104);
                }
                updateEmptyView(adapter.getContentItemCount());
            }

            @Override
            public boolean handleError(HttpError error) {
                showRequestError(error);
                return true;
            }
        });
    }

    /**
     * Any request error ends the refresh, sets the footer to failed so a footer tap can retry, and
     * switches the no-data switcher to child 1. updateEmptyView later switches it back to child 0.
     */
    private void showRequestError(HttpError error) {
        hideRefreshing();
        // footer state: load failed
        adapter.setFooterState(-102);
        DialogManager.dismiss(getActivity());
        uwNoDataLayout.setDisplayedChild(1);
        getParentActivity().onRequestError(error);
    }

    /**
     * Response callbacks can arrive after the view binder has nulled mRefreshLayout, which is why
     * it is null-checked here.
     */
    private void hideRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            if (refreshing) refreshing = false;
        }
    }

    /**
     * The no-data layout is visible only when there are zero content rows. In that case the footer
     * is removed so an empty list shows no loading or no-more-data row.
     */
    private void updateEmptyView(int orderSize) {
        boolean isEmpty = orderSize == 0;
        uwNoDataLayout.setDisplayedChild(0);
        uwNoDataLayout.setVisibility(!isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty) {
            adapter.removeFooter();
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        pageIndex = 1;
        // footer state: loading
        adapter.setFooterState(-103);
        loadCurrentPage();
    }

    // 去付款
    @Override
    public void onPayClick(final int orderIndex) {
        final ListDialog dialog = new ListDialog(getContext());
        String[] items = {
                getString(R.string.order_alipay),
                getString(R.string.order_WeChat)
        };
        dialog.setTitle(getString(R.string.order_stay_go));
        dialog.setItems(items);
        // The list position indexes this array, so tapping the second item sends pay type 3. Order
        // matters: the listener is told payment has started before the request is made.
        final int[] payTypes = {1, 3};
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (payListener != null) {
                    payListener.onPaying(ShopStatusOrderListFragment.this);
                }
                requestPayment(orderIndex, payTypes[position]);
            }
        });
        dialog.show();
    }

    // 支付请求
    private void requestPayment(int orderindex, final int payType) {
        // The server reply is parsed as JSON. payNumber is kept in a field so that onPaySuccess
        // can later ask for the paying status. A reply that is not JSON is reported as an
        // unreadable-response error. optString gives an empty string when a key is missing.
        getParentActivity().request(ProductManager.getInstance().payProducts(orderList.get(orderindex).getId()+"", payType), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    payStr = jsonObject.optString("payStr");
                    payNumber = jsonObject.optString("payNumber");
                    PayManager.getInstance().pay(payType, payStr);

                } catch (JSONException e) {
                    getParentActivity().onRequestError(new HttpError(RequestManager.CODE_UNREADABLE, e.getMessage()));
                }
            }
        });
    }

    // 取消订单
    @Override
    public void onCancelClick(final int orderIndex) {
        // Cancelling goes through three steps: pick a reason, confirm it, then send the request;
        // success refreshes from page 1.
        showCancelReasonDialog(orderIndex);
    }

    // 取消订单彈框
    private void showCancelReasonDialog(final int orderIndex) {
        String[] items = getResources().getStringArray(R.array.order_cancel_cause);
        final ListDialog listDialog = new ListDialog(getContext());
        listDialog.setTitle(R.string.cancel_reason);
        listDialog.setItems(items);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listDialog.dismiss();
                // Reasons are sent 1-based, so the first list item is reason 1.
                showCancelConfirm(orderIndex,position + 1);
            }
        });
        listDialog.show();
    }

    //决定取消
    private void showCancelConfirm(final int orderIndex, final int reason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.order_payment_Lay_cance_message));
        // The negative button carries the confirm label and is the one that cancels. The positive
        // button only closes the dialog.
        builder.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(orderIndex, reason);
                dialog.dismiss();
            }
        });
        // 不取消
        builder.setPositiveButton(getString(R.string.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onCommentClick(int index) {
        Intent intent = new Intent(getActivity(), ShopCommentActivity.class);
        // The row comes from orderList, and the comment screen result returns through request code
        // 0, which in this status marks the row as commented.
        intent.putExtra("orderId", orderList.get(index).getId());
        intent.putExtra("position", index);
        startActivityForResult(intent, 0);
    }


    @Override
    public void onConfirmReceiptClick(int index) {
        confirmReceipt(index);
    }

    // 取消订单接口
    private void cancelOrder(int orderIndex, int reason) {
        // The order id is looked up by index when the request is built, so the index must still
        // match orderList at the moment the reason is confirmed.
        getParentActivity().request(ProductManager.getInstance().cancelProductOrder(orderList.get(orderIndex).getId(),reason), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show(getContext(), R.string.order_cance_success);
                onRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the comment screen and 1 from the order detail. position is 0 if the extra is missing.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            // Example: a comment saved for row 3 removes that row from the commentable list, or,
            // in the order list, sets doComment to 2 and orderStatus to 5 and redraws only row 3.
            // data must not be null when the result is OK.
            int position = data.getIntExtra("position",0);
            if(orderStatus == 5) {
                commentList.remove(position);
                adapter.notifyDataSetChanged();
            }else {
                orderList.get(position).setDoComment(2);
                orderList.get(position).setOrderStatus(5);
                adapter.notifyItemChanged(position);
            }
        }else if(requestCode == 1){
            onRefresh();
        }
    }

    public void setPayListener(OnPayListener onPayListener) {
        this.payListener = onPayListener;
    }

    /**
     * Relies on payNumber having been set by an earlier requestPayment in this fragment. The list
     * refresh and the status query are sent independently, and the status reply is ignored.
     */
    public void onPaySuccess() {
        ToastUtils.show(getActivity(),R.string.order_pay_success);
        onRefresh();
        getParentActivity().request(ProductManager.getInstance().getProductPayingStatus(payNumber),String.class,new ResponseCallback(){
            @Override
            public void onSuccess(Object response) {

            }
        });
    }


    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        onRefresh();
    }

    public void confirmReceipt(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                // The confirm dialog closes right after the request is sent. Only success updates
                // the row locally, to orderStatus 4 and doComment 1, and then offers the comment
                // prompt.
                getParentActivity().request(ProductManager.getInstance().receiptProductOrder(orderList.get(position).getId()), String.class, new ResponseCallback(){
                    @Override
                    public void onSuccess(Object response) {
                        orderList.get(position).setOrderStatus(4);
                        orderList.get(position).setDoComment(1);
                        adapter.notifyItemChanged(position);
                        showCommentPrompt(position);
                    }
                });
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Both buttons also dismiss any dialog that DialogManager holds. Choosing to comment opens the
     * comment screen with request code 0, so a saved comment updates this row through
     * onActivityResult.
     */
    public void showCommentPrompt(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.shop_comment_title));
        builder.setMessage(getString(R.string.shop_comment_meesage1));

        builder.setNegativeButton(getString(R.string.shop_comment_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogManager.dismiss(getActivity());
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.shop_comment_button2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogManager.dismiss(getActivity());
                Intent intent = new Intent(getActivity(), ShopCommentActivity.class);
                intent.putExtra("orderId", orderList.get(position).getId());
                intent.putExtra("position", position);
                startActivityForResult(intent, 0);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void onFinish() {
    }

}
