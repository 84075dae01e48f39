/*
 * Shows an order's number, courier name and tracking number, with a list of logistics events built
 * from the order history and the express list. onFirstCreate sets up the list and its adapter
 * once. bindDetail then fills the texts, hides the courier rows that have no value and hands the
 * history and express list to the adapter. Long-pressing the tracking number copies the value
 * saved by the last bindDetail to the clipboard and shows a toast.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.adapter.ShopOrderDetailStatusAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopOrderDetailVo;
import xin.jmspace.coworking.ui.utils.ClipUtils;

/**
 * 商品订单详情物流动态
 */
public class ShopOrderDetailStatusFragment extends BaseFragment {

    @Bind(R.id.shop_order_detail_status_rv)
    RecyclerView shopOrderDetailStatusRv;
    @Bind(R.id.shop_order_status_express_name)
    TextView mShopOrderStatusExpressName;
    @Bind(R.id.shop_order_status_express_id)
    TextView mShopOrderStatusExpressId;
    @Bind(R.id.shop_order_number)
    TextView shop_order_number;
    @Bind(R.id.shop_order_status_express_id_ll)
    LinearLayout shop_order_status_express_id_ll;
    @Bind(R.id.shop_order_status_express_name_ll)
    LinearLayout shop_order_status_express_name_ll;
    @Bind(R.id.shop_order_number_ll)
    LinearLayout shop_order_number_ll;

    /**
     * Kept from the last bindDetail so a long press can copy it; it is null before any detail has
     * been bound.
     */
    private String expressId;

    private ShopOrderDetailStatusAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.shop_order_detail_state);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFirstCreate() {
        shopOrderDetailStatusRv.setHasFixedSize(true);
        shopOrderDetailStatusRv.setLayoutManager(new ABaseLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ShopOrderDetailStatusAdapter(getContext());
        shopOrderDetailStatusRv.setAdapter(adapter);
    }

    /**
     * Returns true so the long press counts as consumed and no normal click follows it.
     */
    @OnLongClick(R.id.shop_order_status_express_id)
    public boolean onExpressIdLongClick() {
        ClipUtils.copyToClipboard(getParentActivity(), expressId);
        ToastUtils.show(getParentActivity(), R.string.order_express_id_copied);
        return true;
    }

    /**
     * Needs onFirstCreate to have built the adapter, and needs getOrder() to be non-null whenever
     * the history is present. A null detail, or a detail without history, changes nothing.
     */
    public void bindDetail(ShopOrderDetailVo vo) {
        if (vo != null && vo.getOrderHistory() != null) {
            shop_order_number.setText(String.valueOf(vo.getOrder().getId()));
            expressId = vo.getOrder().getExpressId();

            // Both rows treat an empty value and the literal text "null" the same way, as missing.
            // For example, a courier name of "null" hides its row, although the text below is
            // still set.
            shop_order_status_express_name_ll.setVisibility(!TextUtils.isEmpty(vo.getOrder().getExpressName()) && !TextUtils.equals(vo.getOrder().getExpressName(), "null") ? View.VISIBLE : View.GONE);
            shop_order_status_express_id_ll.setVisibility(!TextUtils.isEmpty(expressId) && !TextUtils.equals(expressId, "null") ? View.VISIBLE : View.GONE);

            mShopOrderStatusExpressName.setText(vo.getOrder().getExpressName());
            mShopOrderStatusExpressId.setText(vo.getOrder().getExpressId());
            adapter.setData(vo.getOrderHistory(), vo.getExpressList());
        }
    }
}
