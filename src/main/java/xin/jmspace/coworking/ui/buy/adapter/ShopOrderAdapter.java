/*
 * Fills the rows of an order list, with a "load more" footer, from a list of ShopOrderListVo held
 * by reference. onCreateViewHolder inflates either an order row or the footer according to view
 * type, and onBindViewHolder sends each position to bindOrderItem or to the base class's
 * bindFootView. bindOrderItem shows a detailed card for an order with exactly one item, or a
 * horizontal strip of items for an order with several, then sets the order number, status, count
 * and amount. The order status decides which action buttons appear, and each button reports its
 * row position to the IntCallback given at construction.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.OrderStatusUtil;
import xin.jmspace.coworking.manager.api.IntCallback;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.ShopOrderItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderListVo;

/**
 * 我的订单列表
 */
public class ShopOrderAdapter extends BaseHeaderFootRecyclerAdapter {

    /**
     * Used for string resources, image loading and the nested item adapters, so it must stay valid
     * for as long as rows are bound.
     */
    private Context context;
    ArrayList<ShopOrderListVo> orders = new ArrayList<>();

    /**
     * The list is stored by reference, not copied, so changes the caller makes show up at the next
     * bind or notify. A null list makes getContentItemCount throw.
     */
    public ShopOrderAdapter(Context context, ArrayList<ShopOrderListVo> orders, IntCallback listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    /**
     * Counts only orders. The footer row is left to the base adapter.
     */
    @Override
    public int getContentItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // -101 is the view type this class treats as the footer, as onBindViewHolder does. Every
        // other type gets an order row.
        if (viewType != -101) {
            // With a null parent, the root's layout params in the XML are not applied. The footer
            // below therefore sets full-width params by hand, but order rows do not.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_list_item, null);
            return new ViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new FootViewHolder(view);
    }


    /**
     * May be null. In that case bindOrderItem returns before attaching any button handlers.
     */
    IntCallback listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the same -101 test as onCreateViewHolder, so each holder reaches the binder that
        // matches its class and the casts in bindOrderItem hold.
        if (getItemViewType(position) != -101) {
            bindOrderItem(context, holder, position);
        } else {
            bindFootView(context, holder);
        }

    }

    /**
     * 加载订单layout
     */
    private void bindOrderItem(Context context, RecyclerView.ViewHolder holder, final int position) {

        ViewHolder vh = (ViewHolder) holder;
        // The adapter position indexes orders directly, with no header offset, unlike
        // ShopOrderCommentAdapter.
        ShopOrderListVo orderVo = orders.get(position);
        ArrayList<ShopOrderItemVo> orderItemVo = orderVo.getList();

        // All four start false and are switched on only by the status checks below. They decide
        // both each button and the row that holds them.
        boolean pay = false;
        boolean receive = false;
        boolean evaluate = false;
        boolean cancel = false;

        // When the item list is null or empty, neither the strip nor the single card has its
        // visibility set, so a recycled holder keeps what its previous order showed.
        if (orderItemVo != null && !orderItemVo.isEmpty()) {
            // For an order with one item the strip is hidden and the single card shown; for two or
            // more items the reverse.
            vh.shopOrderProductRv.setVisibility(orderItemVo.size() == 1 ? View.GONE : View.VISIBLE);
            vh.shopOrderItemSingleLy.setVisibility(orderItemVo.size() == 1 ? View.VISIBLE : View.GONE);

            if (orderItemVo.size() == 1) {
                String url = ImageUtils.resizeUrl(orderItemVo.get(0).getSkuImg(), ImageUtils.largeSize, ImageUtils.largeSize);
                ImageUtils.loadImageWithPlaceholder(context, vh.shopOrderItemSingleImg, url, R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
                // getPrice() must not be null here, or toString throws.
                vh.shopOrderItemSinglePrice.setText(context.getString(R.string.rent_hour_order_pay_money_text, orderItemVo.get(0).getPrice().toString()));
                vh.shopOrderItemSingleCount.setText("x" + orderItemVo.get(0).getCount());
                vh.shopOrderItemSingleTv.setText(orderItemVo.get(0).getName());
                String desc = orderItemVo.get(0).getStandard();
                // An empty standard becomes null, which clears the text. Otherwise each "|||"
                // becomes three spaces, for example "Red|||XL" shows as "Red   XL". A lone "|"
                // passes the contains check but is left unchanged by the replace.
                if (TextUtils.isEmpty(desc)) {
                    desc = null;
                } else if (desc.contains("|")) {
                    desc = desc.replace("|||", "   ");
                }
                vh.shopOrderItemSingleDesc.setText(desc);
            } else {
                vh.shopOrderProductRv.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // A new item adapter and layout manager are built on every bind of a multi-item
                // order, so the strip always shows this order's items.
                ShopOrderItemAdapter shopOrderItemAdapter = new ShopOrderItemAdapter(context, orderItemVo);
                vh.shopOrderProductRv.setAdapter(shopOrderItemAdapter);
                vh.shopOrderProductRv.setLayoutManager(layoutManager);
            }
        }
        vh.shopOrderItemTime.setText(context.getString(R.string.order_number1, String.valueOf(orderVo.getId())));
        vh.shopOrderItemState.setText(OrderStatusUtil.getStatusText(orderVo.getOrderStatus(), context));
        vh.shopOrderCount.setText(context.getString(R.string.shop_order_count, String.valueOf(orderVo.getCount())));
        // A null payAmount is shown as "0".
        vh.orderRental.setText(context.getString(R.string.order_rental, orderVo.getPayAmount() == null ? String.valueOf(0) : orderVo.getPayAmount()));

        // Status rules, traced: 1 shows pay and cancel, 2 (or any value below 3) shows cancel
        // only, 3 shows receive, 4 shows evaluate only when doComment is 1. Any other status hides
        // the whole button row.
        if (orderVo.getOrderStatus() == 1) {
            pay = true;
        }
        if (orderVo.getOrderStatus() < 3) {
            cancel = true;
        }
        vh.shopOrderListItemPay.setVisibility(pay ? View.VISIBLE : View.GONE);
        vh.shopOrderListItemCancel.setVisibility(cancel ? View.VISIBLE : View.GONE);


        if (orderVo.getOrderStatus() == 3) {
            receive = true;
        }
        vh.shopOrderListItemReceive.setVisibility(receive ? View.VISIBLE : View.GONE);


        if (orderVo.getOrderStatus() == 4 && orderVo.getDoComment() == 1) {
            evaluate = true;
        }

        vh.shopOrderListItemEvaluate.setVisibility(evaluate ? View.VISIBLE : View.GONE);

        // The row is hidden only when no button is visible, so an empty strip never takes space.
        vh.shopOrderListItemButtonLl.setVisibility((pay || receive || evaluate || cancel) ? View.VISIBLE : View.GONE);

        // Lets the base holder report this position to itemClickListener for taps on the row
        // itself, separate from the button callbacks below.
        vh.setPosition(position);
        vh.setOnItemClickListener(itemClickListener);
        if (listener == null) {
            return;
        }

        // Each button passes the position captured at bind time.
        vh.shopOrderListItemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(position);
            }
        });

        vh.shopOrderListItemPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayClick(position);
            }
        });

        vh.shopOrderListItemEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(position);
            }
        });

        vh.shopOrderListItemReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmReceiptClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only delegates. The base class decides which positions are the footer type -101.
        return super.getItemViewType(position);
    }


    /**
     * 订单列表ViewHolder
     */
    protected class ViewHolder extends BaseHolder {
        @Bind(R.id.shop_order_item_time)
        TextView shopOrderItemTime;
        @Bind(R.id.shop_order_item_state)
        TextView shopOrderItemState;
        @Bind(R.id.shop_order_product_rv)
        RecyclerView shopOrderProductRv;
        @Bind(R.id.shop_order_item_single_img)
        UWImageView shopOrderItemSingleImg;
        @Bind(R.id.shop_order_item_single_price)
        TextView shopOrderItemSinglePrice;
        @Bind(R.id.shop_order_item_single_count)
        TextView shopOrderItemSingleCount;
        @Bind(R.id.shop_order_item_single_tv)
        TextView shopOrderItemSingleTv;
        @Bind(R.id.shop_order_item_single_desc)
        TextView shopOrderItemSingleDesc;
        @Bind(R.id.shop_order_item_single_ly)
        RelativeLayout shopOrderItemSingleLy;
        @Bind(R.id.shop_order_item_click)
        RelativeLayout shopOrderItemClick;
        @Bind(R.id.shop_order_count)
        TextView shopOrderCount;
        @Bind(R.id.order_rental)
        TextView orderRental;
        @Bind(R.id.shop_order_list_item_cancel)
        TextView shopOrderListItemCancel;
        @Bind(R.id.shop_order_list_item_pay)
        TextView shopOrderListItemPay;
        @Bind(R.id.shop_order_list_item_receive)
        TextView shopOrderListItemReceive;
        @Bind(R.id.shop_order_list_item_evaluate)
        TextView shopOrderListItemEvaluate;
        @Bind(R.id.shop_order_list_item_button_ll)
        LinearLayout shopOrderListItemButtonLl;

        /**
         * Binding here means every field is set before onBindViewHolder runs; a missing id fails
         * at construction.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
