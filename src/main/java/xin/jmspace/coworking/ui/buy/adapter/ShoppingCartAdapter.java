/*
 * Drives the shopping-cart list: each ShopCartVo becomes a row, with a checkbox layout for
 * available items and a plain layout for unavailable ones. A footer row with a clear button is
 * appended while invalidCount is above zero. setItems keeps the list by reference, and
 * countInvalidItems must run after it to set invalidCount, which decides whether getItemCount adds
 * the footer and whether onAllInvalid fires. Select-all state and the total price are computed
 * from the items' check flags and reported through OnCartActionListener. Removals and quantity
 * changes are also written to CartManager's "cart" store.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.activity.ShopDetailActivity;
import xin.jmspace.coworking.ui.buy.models.ShopCartVo;
import xin.jmspace.coworking.ui.widget.NumAddAndLongSub;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //item有效状态
    private static final int ITEM_TYPE_AVAILABLE = 100;

    //item无效状态
    private static final int ITEM_TYPE_INVALID = 101;

    //footer
    private static final int ITEM_TYPE_FOOTER = 102;

    private boolean editMode = true; //为true时显示正常布局，为false时显示编辑布局

    /**
     * Used to inflate every row, look up string resources and start the product detail screen.
     */
    private Context context;
    /**
     * Kept by reference, so removeSelected and removeInvalid shrink the same list the caller
     * passed to setItems.
     */
    private List<ShopCartVo> items;

    private OnCartActionListener listener;
    /**
     * Number of unavailable items, set by countInvalidItems and reset to 0 by removeInvalid. While
     * it is above zero, one footer row is counted after the items, at position items.size().
     */
    private int invalidCount;

    public ShoppingCartAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference. Call countInvalidItems and then a notify method so that the
     * footer count and the rows match the new list.
     */
    public void setItems(List<ShopCartVo> items) {
        this.items = items;
    }

    /**
     * Returns null for a position past the last item, such as the footer position items.size().
     */
    public ShopCartVo getItem(int position) {
        if (position >= items.size()) return null;
        return null == items ? null : items.get(position);
    }

    public void setListener(OnCartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Checks or unchecks only available items; unavailable ones keep their flag. Rows are redrawn,
     * but neither updateTotalPrice nor syncSelectAll is called here.
     */
    public void selectAll(boolean select) {
        if (null == items || items.size() == 0) return;
        for (ShopCartVo shopCartVo : items) {
            if (!shopCartVo.isAvailable()) continue;
            shopCartVo.setIsCheck(select);
        }
        notifyDataSetChanged();
    }

    /**
     * 同步全选按钮的状态
     */
    public void syncSelectAll() {
        // A null or empty list returns without notifying, so the listener keeps its previous
        // select-all state.
        if (null == items || items.size() == 0) return;
        // Starts true and turns false at the first available unchecked item. Unavailable items are
        // ignored, so a list holding only unavailable items also reports true.
        boolean selected = true;
        for (ShopCartVo shopCartVo : items) {
            if (shopCartVo.isAvailable() && !shopCartVo.isCheck()) {
                selected = false;
                break;
            }
        }
        if (null != listener) {
            listener.onSelectAllChanged(selected);
        }
    }

    /**
     * 更新总价
     */
    public void updateTotalPrice() {
        // BigDecimal keeps the sum exact. For example, checked available items at 12.50 x 3 and
        // 4.00 x 1 give 37.50 + 4.00 = 41.50. Unchecked or unavailable items add nothing, and a
        // null or empty list reports 0.
        BigDecimal totalPrice = BigDecimal.ZERO;
        if (null != items && items.size() > 0) {
            for (ShopCartVo shopCartVo : items) {
                if (!shopCartVo.isAvailable() || !shopCartVo.isCheck()) continue;
                totalPrice = shopCartVo.getPrice().multiply(new BigDecimal(shopCartVo.getCount())).add(totalPrice);
            }
        }
        if (null != listener) {
            listener.onTotalChanged(totalPrice);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When a footer exists, position items.size() is the footer. Every other position takes
        // its type from the item's isAvailable flag.
        if (invalidCount > 0 && position >= items.size()) {
            return ITEM_TYPE_FOOTER;//最后一个
        }
        return items.get(position).isAvailable() ? ITEM_TYPE_AVAILABLE : ITEM_TYPE_INVALID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than available or footer, including ITEM_TYPE_INVALID, falls to the
        // default branch and gets the invalid layout.
        switch (viewType) {
            case ITEM_TYPE_AVAILABLE:
                View normal = View.inflate(context, R.layout.shop_cart_item_rv_normal, null);
                return new ViewHolderNormal(normal);
            case ITEM_TYPE_FOOTER:
                View footer = View.inflate(context, R.layout.view_shopping_cart_footer, null);
                return new ViewHolderFooter(footer);

            default:
                View invalid = View.inflate(context, R.layout.shop_cart_item_rv_invalid, null);
                return new InvalidViewHolder(invalid);
        }

    }

    /**
     * Sets the parts both layouts share (checkbox state and image), then fills either the normal
     * or the edit part. Since holders are reused, each branch sets both containers' visibility and
     * the checkbox's clickability itself.
     */
    private void bindNormal(final RecyclerView.ViewHolder holder, final int position) {
        final ShopCartVo itemData = items.get(position);
        final ViewHolderNormal viewHolder = (ViewHolderNormal) holder;
        viewHolder.mItemCb.setChecked(itemData.isCheck());
        ImageUtils.loadImageWithPlaceholder(context, viewHolder.mImageView2, itemData.getSkuImg(), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        if (isEditMode()) { //为true时显示正常布局，否则显示编辑布局
            bindNormalItem(holder, position);
        } else {
            bindEditItem(holder, position);
        }
    }

    /**
     * 绑定正常状态的item
     */
    private void bindNormalItem(RecyclerView.ViewHolder holder, final int position) {
        final ShopCartVo itemData = items.get(position);
        ViewHolderNormal viewHolder = (ViewHolderNormal) holder;
        viewHolder.mItemCb.setClickable(true);
        viewHolder.mShopCartItemNormal.setVisibility(View.VISIBLE);
        viewHolder.mShopCartItemEdit.setVisibility(View.GONE);
        viewHolder.mShopTvName.setText(itemData.getName());
        // Builds text such as "Color:Red   Size:L" from the names and values. A missing color or
        // size drops its part, and the line is hidden when both are empty.
        StringBuilder skuSb = new StringBuilder();
        if (!TextUtils.isEmpty(itemData.getColor())) {
            skuSb.append(itemData.getColorName()).append(":").append(itemData.getColor()).append("   ");
        }
        if (!TextUtils.isEmpty(itemData.getSize())) {
            skuSb.append(itemData.getSizeName()).append(":").append(itemData.getSize());
        }
        viewHolder.mShopTvSku.setVisibility(TextUtils.isEmpty(skuSb.toString()) ? View.GONE : View.VISIBLE);
        viewHolder.mShopTvSku.setText(skuSb.toString());
        // A count of 3 is shown as "x3".
        viewHolder.mShopTvAmount.setText(String.format("x%d", itemData.getCount()));
        viewHolder.mShopTvPrice.setText(context.getString(R.string.order_rental, itemData.getPrice()));
        // Stock is checked before the purchase limit: with count 5 and stockLeft 3, the stock
        // message shows 3. Otherwise, with limitCount 4, buyCount 2 and count 3, 3 + 2 > 4 shows 4
        // - 2 = 2. Math.max keeps that at 0 when buyCount already exceeds the limit. A limitCount
        // of 0 or less skips the limit check.
        if (itemData.getCount() > itemData.getStockLeft()) {
            viewHolder.mTvStockLeft.setVisibility(View.VISIBLE);
            viewHolder.mTvStockLeft.setText(context.getString(R.string.shop_address_max_select, itemData.getStockLeft()));
        } else if (itemData.getLimitCount() > 0 && itemData.getCount() + itemData.getBuyCount() > itemData.getLimitCount()) {
            viewHolder.mTvStockLeft.setVisibility(View.VISIBLE);
            viewHolder.mTvStockLeft.setText(context.getString(R.string.shop_address_max_select_limit, Math.max(itemData.getLimitCount() - itemData.getBuyCount(), 0)));
        } else {
            viewHolder.mTvStockLeft.setVisibility(View.GONE);
        }
        // Tapping the image or the normal container opens ShopDetailActivity with a "url" extra
        // formatted from ServerUrls.productFormatUrl, the base URL and the item's spuId.
        viewHolder.mImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("url", String.format(ServerUrls.productFormatUrl, ServerUrls.baseUrl, itemData.getSpuId()));
                context.startActivity(intent);
            }
        });
        viewHolder.mShopCartItemNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("url", String.format(ServerUrls.productFormatUrl, ServerUrls.baseUrl, itemData.getSpuId()));
                context.startActivity(intent);
            }
        });
        // The checkbox and the whole row both pass the position captured at bind time to
        // onItemClick. The adapter itself does not change the check flag here.
        viewHolder.mItemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * 绑定编辑状态的item
     */
    private void bindEditItem(RecyclerView.ViewHolder holder, final int position) {
        final ShopCartVo itemData = items.get(position);
        final ViewHolderNormal viewHolder = (ViewHolderNormal) holder;
        // In edit mode the image stops opening the detail screen, and the edit container replaces
        // the normal one.
        viewHolder.mItemCb.setClickable(false);
        viewHolder.mImageView2.setOnClickListener(null);
        viewHolder.mShopCartItemNormal.setVisibility(View.GONE);
        viewHolder.mShopCartItemEdit.setVisibility(View.VISIBLE);
        // Unlike the normal layout, each part present here ends with three spaces, e.g. "Color:Red
        // Size:L   ". With neither part, the SKU row is hidden.
        if (TextUtils.isEmpty(itemData.getColor()) && TextUtils.isEmpty(itemData.getSize())) {
            viewHolder.mShopCartSkuEdit.setVisibility(View.GONE);
        } else {
            viewHolder.mShopCartSkuEdit.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(TextUtils.isEmpty(itemData.getColor()) ? "" : String.format("%s:%s   ", itemData.getColorName(), itemData.getColor()));
            sb.append(TextUtils.isEmpty(itemData.getSize()) ? "" : String.format("%s:%s   ", itemData.getSizeName(), itemData.getSize()));
            viewHolder.mShopCartSkuTv.setText(sb.toString());
        }
        // The widget starts at the item's count with getMaxLimit as its upper bound. The warnings
        // below show that same bound, not the raw stock or the remaining limit.
        viewHolder.mShopCarAddSubView.setCurrentValue(itemData.getCount());
        int max = itemData.getMaxLimit();
        viewHolder.mShopCarAddSubView.setMaxValue(max);
        if (itemData.getCount() > itemData.getStockLeft()) {
            viewHolder.mTvStockLeft2.setVisibility(View.VISIBLE);
            viewHolder.mTvStockLeft2.setText(context.getString(R.string.shop_address_max_select, max));
        } else if (itemData.getLimitCount() > 0 && itemData.getCount() + itemData.getBuyCount() > itemData.getLimitCount()) {
            viewHolder.mTvStockLeft2.setVisibility(View.VISIBLE);
            viewHolder.mTvStockLeft2.setText(context.getString(R.string.shop_address_max_select_limit, max));
        } else {
            viewHolder.mTvStockLeft2.setVisibility(View.GONE);
        }

        // For status 4 the purchase limit overrides the result above. A count above limitCount
        // shows limitCount and lowers the widget's maximum to it; for example, limitCount 2 and
        // count 3 cap the widget at 2. A count within stock hides the warning, and in any other
        // case the earlier warning stays.
        if (itemData.getStatus() == 4) {//限制数量
            if (itemData.getCount() > itemData.getLimitCount()) {
                viewHolder.mTvStockLeft2.setVisibility(View.VISIBLE);
                viewHolder.mTvStockLeft2.setText(context.getString(R.string.shop_address_max_select_limit, itemData.getLimitCount()));
                viewHolder.mShopCarAddSubView.setMaxValue(itemData.getLimitCount());
            } else if (itemData.getCount() <= itemData.getStockLeft()) {
                viewHolder.mTvStockLeft2.setVisibility(View.GONE);
            }
        }
        // Tapping the SKU row hands the bound position to onSkuClick.
        viewHolder.mShopCartSkuEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onSkuClick(v, position);
                }
            }
        });
        viewHolder.mImageView2.setOnClickListener(null);
        viewHolder.mItemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        // Both buttons pass the new value to the "cart" store under the item id and update the
        // model's count. notifyItemChanged then rebinds the row, so the warnings and the maximum
        // are recomputed from the new count.
        viewHolder.mShopCarAddSubView.setOnButtonClickListener(new NumAddAndLongSub.OnButtonClickListener() {
            @Override
            public void onSubtract(View v, int value) {
                CartManager.getInstance().addItem("cart", itemData.getId(), value);
                getItem(position).setCount(value);
                notifyItemChanged(position);
            }

            @Override
            public void onAdd(View v, int value) {
                CartManager.getInstance().addItem("cart", itemData.getId(), value);
                getItem(position).setCount(value);
                notifyItemChanged(position);
            }

            @Override
            public void onMaxReached(View v, int value) {
                viewHolder.mTvStockLeft2.setVisibility(View.VISIBLE);
                viewHolder.mTvStockLeft2.setText(context.getString(R.string.shop_address_max_select, itemData.getMaxLimit()));
            }
        });
    }

    /**
     * Unavailable rows show only a name and an image; they get no checkbox, quantity widget or
     * click listeners.
     */
    private void bindInvalidItem(RecyclerView.ViewHolder holder, final int position) {
        final ShopCartVo itemData = items.get(position);
        InvalidViewHolder invalidViewHolder = (InvalidViewHolder) holder;
        invalidViewHolder.nameView.setText(itemData.getName());
        ImageUtils.loadImageWithPlaceholder(context, invalidViewHolder.imageView, itemData.getSkuImg(), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
    }

    /**
     * The clear button is made visible on every bind, because a tap hides it. It is hidden only
     * when a listener exists to receive onClearInvalid.
     */
    private void bindFooter(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderFooter viewHolder = (ViewHolderFooter) holder;
        viewHolder.mShopCarEditClearInvalid.setVisibility(View.VISIBLE);
        viewHolder.mShopCarEditClearInvalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClearInvalid();
                    viewHolder.mShopCarEditClearInvalid.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, so the type chosen in onCreateViewHolder decides which bind
        // method runs.
        if (holder instanceof ViewHolderNormal) {
            bindNormal(holder, position);
        } else if (holder instanceof InvalidViewHolder) {
            bindInvalidItem(holder, position);
        } else if (holder instanceof ViewHolderFooter) {
            bindFooter(holder, position);
        }
    }


    @Override
    public int getItemCount() {
        Log.e("num1", (null == items ? 0 : items.size()) + "");
        // One extra row is added for the footer when any item is unavailable: 5 items with 2
        // unavailable give 6 rows. A null or empty list gives 0, footer or not.
        int footer = invalidCount > 0 ? 1 : 0;
        return (null == items || items.size() == 0) ? 0 : items.size() + footer;
    }

    /**
     * Recounts from zero on each call. onAllInvalid fires only when the list is non-empty and
     * every item is unavailable.
     */
    public void countInvalidItems() {
        invalidCount = 0;
        if (null == items || items.size() == 0) return;
        for (ShopCartVo shopCartVo : items) {
            if (!shopCartVo.isAvailable()) {
                invalidCount++;
            }
        }
        //全都是失效商品
        if (invalidCount == items.size() && null != listener) {
            listener.onAllInvalid();
        }
    }

    /**
     * 删除已选商品
     */
    public void removeSelected() {
        if (null == items || items.size() == 0) return;
        // Items are gathered first and removed afterwards, because removing from a standard list
        // inside its for-each loop throws ConcurrentModificationException.
        List<ShopCartVo> removeList = new ArrayList<ShopCartVo>();
        for (ShopCartVo shopCartVo : items) {
            // Every checked item is removed, available or not, and each is also removed from the
            // "cart" store by its id.
            if (!shopCartVo.isCheck()) continue;
            CartManager.getInstance().removeItem("cart", shopCartVo.getId());
            removeList.add(shopCartVo);
        }
        items.removeAll(removeList);
        notifyDataSetChanged();
    }

    /**
     * 删除失效商品
     */
    public void removeInvalid() {
        // Invalid items are removed from the "cart" store and from the list. None is left, so the
        // footer with the clear button goes too.
        if (null == items || items.size() == 0) return;
        // Same collect-then-removeAll pattern as removeSelected, here selecting items by
        // isAvailable.
        List<ShopCartVo> removeList = new ArrayList<ShopCartVo>();
        for (ShopCartVo shopCartVo : items) {
            if (shopCartVo.isAvailable()) continue;
            CartManager.getInstance().removeItem("cart", shopCartVo.getId());
            removeList.add(shopCartVo);
        }
        items.removeAll(removeList);
        invalidCount = 0;
        notifyDataSetChanged();
    }


    public void syncSelectedToServer() {
        //清空"cartSelect"购物车，再放入有效且已选择的商品
        // The selection goes under "cartSelect", the key order confirmation and login copy into
        // "cartHttp" (the cart cookie the server reads).
        CartManager.getInstance().clearCart("cartSelect");
        // Reads items directly, so setItems must have been called first. Because the store was
        // just cleared, items unchecked since the last sync do not remain in it.
        for (ShopCartVo shopCartVo : items) {
            if (!shopCartVo.isAvailable() || !shopCartVo.isCheck()) continue;
            CartManager.getInstance().addItem("cartSelect", shopCartVo.getId(), shopCartVo.getCount());
        }
    }


    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag; rows switch layout when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Holder for the footer row. Its single field is filled by ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolderFooter extends RecyclerView.ViewHolder {
        @Bind(R.id.shop_car_edit_clear_invalid)
        TextView mShopCarEditClearInvalid;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This sets the footer to match_parent width and wrap_content height,
            // because inflating with a null parent leaves it without layout params.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }

    /**
     * One holder serves both layouts of an available row. ButterKnife fills every annotated field
     * in the constructor, and the adapter toggles mShopCartItemNormal against mShopCartItemEdit.
     */
    class ViewHolderNormal extends RecyclerView.ViewHolder {
        @Bind(R.id.item_cb)
        CheckBox mItemCb;
        @Bind(R.id.imageView2)
        UWImageView mImageView2;
        @Bind(R.id.shop_tv_price)
        TextView mShopTvPrice;
        @Bind(R.id.shop_tv_amount)
        TextView mShopTvAmount;
        @Bind(R.id.shop_cart_price_ll)
        LinearLayout mShopCartPriceLl;
        @Bind(R.id.shop_tv_name)
        TextView mShopTvName;
        @Bind(R.id.shop_tv_sku)
        TextView mShopTvSku;
        @Bind(R.id.tv_stockLeft)
        TextView mTvStockLeft;
        @Bind(R.id.shop_cart_item_normal)
        RelativeLayout mShopCartItemNormal;
        @Bind(R.id.shop_car_size_image)
        ImageView mShopCarSizeImage;
        @Bind(R.id.shop_cart_sku_tv)
        TextView mShopCartSkuTv;
        @Bind(R.id.shop_cart_sku_edit)
        RelativeLayout mShopCartSkuEdit;
        @Bind(R.id.shop_car_add_sub_view)
        NumAddAndLongSub mShopCarAddSubView;
        @Bind(R.id.tv_stockLeft2)
        TextView mTvStockLeft2;

        @Bind(R.id.shop_cart_item_edit)
        RelativeLayout mShopCartItemEdit;

        public ViewHolderNormal(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Looks up its two views with findViewById instead of ButterKnife annotations.
     */
    class InvalidViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        UWImageView imageView;

        public InvalidViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name_invalid);
            imageView = (UWImageView) view.findViewById(R.id.iv_img_invalid);
        }
    }

    /**
     * Raised by the adapter: onClearInvalid from the footer button, onItemClick from row and
     * checkbox taps, and onSkuClick from the SKU row in edit mode. onSelectAllChanged comes from
     * syncSelectAll, onTotalChanged from updateTotalPrice and onAllInvalid from countInvalidItems.
     */
    public interface OnCartActionListener {
        //清空失效商品点击事件
        void onClearInvalid();

        //item点击事件
        void onItemClick(View view, int position);

        //全选状态的变化
        void onSelectAllChanged(boolean select);

        //总价变化
        void onTotalChanged(BigDecimal total);

        //sku点击事件
        void onSkuClick(View view, int position);

        //所有商品都失效时
        void onAllInvalid();
    }
}
