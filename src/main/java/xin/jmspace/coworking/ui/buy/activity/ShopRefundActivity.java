/*
 * Shows one refund order, passed in as the parcelable "ShopRefundOrderVo" extra, as a vertical
 * list of its items with a header and footer. Tapping an item opens that product's page in
 * ShopDetailActivity.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.adapter.ShopRefundOrderDetailAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopOrderItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderVo;

public class ShopRefundActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.shop_order_rv)
    RecyclerView mShopOrderRv;

    /**
     * Kept so the click handler can look up the tapped item in the same list the adapter was built
     * from.
     */
    private ArrayList<ShopRefundOrderItemVo> refundItems;
    private ShopRefundOrderVo refundOrder;
    private ShopRefundOrderDetailAdapter detailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_refund_layout);
        ButterKnife.bind(this);
        // The order is read once here. setUpViews reuses it and does not read the intent again.
        refundOrder = getIntent().getParcelableExtra("ShopRefundOrderVo");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText(R.string.order_return_state_activity);
        mShopOrderRv.setHasFixedSize(true);
        // With no order extra, the screen keeps only its title, and the list gets no layout
        // manager or adapter.
        if (refundOrder == null) {
            return;
        }
        refundItems = refundOrder.getList();
        mShopOrderRv.setLayoutManager(new ABaseLinearLayoutManager(this, ABaseLinearLayoutManager.VERTICAL, false));
        detailAdapter = new ShopRefundOrderDetailAdapter(this, refundItems);
        // The adapter receives the whole order as well as its items; the header and footer are
        // added before it is attached to the list.
        detailAdapter.addHeader();
        detailAdapter.addFooter();
        detailAdapter.setRefundOrder(refundOrder);
        detailAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                final ShopOrderItemVo item = refundItems.get(position);
                Intent intent = new Intent(ShopRefundActivity.this, ShopDetailActivity.class);
                // The product URL comes from the ServerUrls.productFormatUrl format, filled with
                // the base URL and the item's spuId.
                intent.putExtra("url", String.format(ServerUrls.productFormatUrl,
                        ServerUrls.baseUrl, item.getSpuId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mShopOrderRv.setAdapter(detailAdapter);
    }
}
