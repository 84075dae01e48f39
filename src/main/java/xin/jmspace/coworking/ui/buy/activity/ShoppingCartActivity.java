/*
 * Loads the user's cart from the server, splits its items into available and unavailable ones, and
 * lets the user check items, change an item's SKU, delete checked items or move on to order
 * confirmation. loadCartData runs on every onStart, on pull-to-refresh, in one branch of
 * onEditClick and after the SKU popup closes. Its result goes through showCartList into three
 * lists, and displayList is the one the adapter renders. The adapter recomputes selection and
 * totals and calls back through the OnCartActionListener methods at the end, which update the
 * header and the bottom bar. The bottom bar switches between a checkout layout and a delete layout
 * as edit mode changes.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.PopupCallback;
import xin.jmspace.coworking.ui.buy.ScalePopupHelper;
import xin.jmspace.coworking.ui.buy.adapter.ShoppingCartAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopCartVo;
import xin.jmspace.coworking.ui.buy.models.ShoppingProductVo;
import xin.jmspace.coworking.ui.widget.SKUPopWin;

/**
 * 购物车中界面
 */
public class ShoppingCartActivity extends NewBaseActivity implements PopupCallback,ShoppingCartAdapter.OnCartActionListener{
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.head_right_layout)
    View mHeadRightLayout;
    @Bind(R.id.shop_rv)
    RecyclerView mShopRv;
    @Bind(R.id.shop_cb_bottom)
    TextView mShopCbBottom;
    @Bind(R.id.shop_tv_total)
    TextView mShopTvTotal;
    @Bind(R.id.shop_tv_total_num)
    TextView mShopTvTotalNum;
    @Bind(R.id.shop_bottom_btn_delete)
    Button mShopBottomBtnDelete;
    @Bind(R.id.shop_bottom_btn_amount)
    Button mShopBottomBtnAmount;
    @Bind(R.id.shop_cart_bottom_rl)
    RelativeLayout mShopCartBottomRl;
    @Bind(R.id.swipe_layout)
    MaterialRefreshLayout swipeLayout;
    @Bind(R.id.shop_cart_empty_layout)
    View shopCartEmptyLayout;

    /**
     * The adapter holds displayList itself (set in setUpViews), so it is cleared and refilled in
     * place, never replaced. Available items come first, then unavailable ones.
     */
    private ShoppingCartAdapter adapter;
    /**
     * These lists hold the last response, split by ShopCartVo.isAvailable. All three are cleared
     * together before being refilled, so they always describe the same response.
     */
    private List<ShopCartVo> unavailableList = new ArrayList<>();
    private List<ShopCartVo> availableList = new ArrayList<>();
    private List<ShopCartVo> displayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_cart_activity);
        setUpViews();
    }

    /**
     * Starts in the empty-cart state: the empty layout is shown, the edit header is hidden and
     * nothing is selected. The first non-empty load from onStart replaces this state.
     */
    @Override
    public void setUpViews() {
        swipeLayout.setRefreshStyle(new URLayout(this));
        swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                loadCartData();
            }
        });
        // Clears the stored "cartSelect" entry each time the views are set up, which happens once
        // per activity creation.
        CartManager.getInstance().clearCart("cartSelect");
        mHeadTitle.setText(R.string.shopping_cart_title);
        mHeadRight.setText(R.string.edit);
        adapter = new ShoppingCartAdapter(this);
        adapter.setItems(displayList);
        adapter.setListener(this);
        mShopRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mShopRv.setAdapter(adapter);
        mShopRv.setItemAnimator(new NoAlphaItemAnimator());
        adapter.selectAll(false);
        mShopCbBottom.setSelected(false);
        shopCartEmptyLayout.setVisibility(View.VISIBLE);
        mHeadRightLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart refreshes the cart whenever the screen comes back to the
        // foreground, for example on return from ShopOrderConfirmActivity.
        loadCartData();
    }

    private void loadCartData() {
        // Copies the locally stored "cart" string to the "cartHttp" key before each request.
        String loadCart = CartManager.getInstance().loadCartString("cart");
        CartManager.getInstance().saveCartString("cartHttp", loadCart);
        request(ProductManager.getInstance().getCart(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    ArrayList<ShopCartVo> list = new ArrayList<ShopCartVo>();
                    // An empty body or the literal text "null" leaves the list empty, and
                    // showCartList shows an empty list as the empty cart. A body without cartList
                    // gives optString an empty string, Gson then returns null, and showCartList
                    // treats that the same way.
                    if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        String cartList = jsonObject.optString("cartList");
                        list = GsonUtils.getGson().fromJson(cartList, new TypeToken<ArrayList<ShopCartVo>>() {
                        }.getType());
                    }
                    // Stops the refresh indicator before the list is redrawn. handleError does the
                    // same when the request fails.
                    swipeLayout.finishRefresh();
                    showCartList(list);
                } catch (JSONException e) {
                    // A body that is not valid JSON is reported through onRequestError as an
                    // unreadable-response error.
                    onRequestError(new HttpError(RequestManager.CODE_UNREADABLE, e.getMessage()));
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                swipeLayout.finishRefresh();
                return super.handleError(error);
            }
        });
    }

    /**
     * Example: a response of [A available, B unavailable, C available] gives availableList [A, C],
     * unavailableList [B] and displayList [A, C, B].
     */
    private void showCartList(List<ShopCartVo> list) {
        if (list != null && list.size() != 0) {
            shopCartEmptyLayout.setVisibility(View.GONE);
            mHeadRightLayout.setVisibility(View.VISIBLE);
            mShopCartBottomRl.setVisibility(View.VISIBLE);
            displayList.clear();
            unavailableList.clear();
            availableList.clear();
            for (ShopCartVo shopCartVo : list) {
                if (shopCartVo.isAvailable()) {
                    availableList.add(shopCartVo);
                } else {
                    unavailableList.add(shopCartVo);
                }
            }
            displayList.addAll(availableList);
            displayList.addAll(unavailableList);
            // The views are refreshed from displayList first. The adapter then recomputes the
            // select-all state, the invalid-item count and the total price from it, in that order.
            adapter.notifyDataSetChanged();
            adapter.syncSelectAll();
            adapter.countInvalidItems();
            adapter.updateTotalPrice();
        } else {
            // The empty branch clears the lists as well, so rows from an earlier load are not left
            // on screen.
            displayList.clear();
            unavailableList.clear();
            availableList.clear();
            adapter.notifyDataSetChanged();
            showEmptyCart();
        }
    }

    /**
     * Attaches the go-shopping listener again on each call. That button opens the "mall" route and
     * closes this screen.
     */
    private void showEmptyCart() {
        mHeadRightLayout.setVisibility(View.GONE);
        shopCartEmptyLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.shop_cart_empty_go)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().open(ShoppingCartActivity.this, "mall");
                        finish();
                    }
                });
    }

    @OnClick(R.id.shop_cb_bottom)
    public void onAllCheckClick(View view) {
        // The toggle's selected state is flipped first. It is then applied to every item through
        // selectAll, and the total is recomputed from the new checks.
        mShopCbBottom.setSelected(!mShopCbBottom.isSelected());
        adapter.selectAll(mShopCbBottom.isSelected());
        adapter.updateTotalPrice();
    }

    @OnClick(R.id.head_right_layout)
    public void onEditClick(View view) {
        // When the adapter reports edit mode, this branch shows the delete bar, sets the header to
        // the finish text and turns edit mode off. The other branch shows the checkout bar, sets
        // the header to edit, turns edit mode on and reloads the cart. Both branches clear every
        // check and the select-all toggle, so a selection never carries over between the two bars.
        if (adapter.isEditMode()) {
            mHeadRight.setText(R.string.finish);
            showDeleteBottomBar();
            mShopCbBottom.setSelected(false);
            adapter.setEditMode(false);
            adapter.selectAll(false);
            adapter.notifyDataSetChanged();
            adapter.updateTotalPrice();
        } else {
            mHeadRight.setText(R.string.edit);
            showNormalBottomBar();
            mShopCbBottom.setSelected(false);
            adapter.setEditMode(true);
            adapter.selectAll(false);
            adapter.notifyDataSetChanged();
            adapter.updateTotalPrice();
            loadCartData();
        }
    }

    @OnClick(R.id.shop_bottom_btn_amount)
    public void onAmountClick(View view) {
        // This call runs before runWhenLoggedIn, not inside it, so it runs whether or not
        // onLoggedIn is called later.
        adapter.syncSelectedToServer();
        runWhenLoggedIn(new LoginResultListener() {
            @Override
            public void onLoggedIn() {
                // Only checked items in availableList are counted and limit-checked. The first
                // checked item whose count exceeds its maxLimit stops the flow with a toast. For
                // example, checked counts 2 and 5 with limits of 3 stop at the second item. If
                // nothing is checked, i stays 0 and the no-goods toast is shown instead.
                int i = 0;
                for (ShopCartVo shopCartVo : availableList) {
                    if (shopCartVo.isCheck()) {
                        if (shopCartVo.getCount() > shopCartVo.getMaxLimit()) {
                            ToastUtils.show(ShoppingCartActivity.this, R.string.shop_cart_good_count_limit);
                            return;
                        } else {
                            i++;
                        }
                    }
                }

                if (i > 0) {
                    Intent intent = new Intent(ShoppingCartActivity.this, ShopOrderConfirmActivity.class);
                    startActivity(intent);
                } else
                    Toast.makeText(ShoppingCartActivity.this, getString(R.string.shop_cart_no_check_goods), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.shop_bottom_btn_delete)
    public void onDeleteClick(View view) {
        // Counts checked rows across all of displayList, unavailable rows included, unlike the
        // checkout count, which looks only at availableList.
        int selectedCount = 0;
        for (int i = 0; i < displayList.size(); ++i) {
            if (displayList.get(i).isCheck()) {
                ++selectedCount;
            }
        }
        if (selectedCount == 0) {
            Toast.makeText(this, getString(R.string.shop_cart_no_check_goods), Toast.LENGTH_SHORT).show();
        } else {
            showDeleteConfirm();
        }
    }

    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.shopping_cart_delete));
        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The empty state is shown only when nothing is left after removeSelected.
                // countInvalidItems then recomputes the invalid count from the remaining rows.
                adapter.removeSelected();
                if (adapter.getItemCount() == 0) {
                    showEmptyCart();
                }
                dialog.dismiss();
                adapter.countInvalidItems();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showNormalBottomBar() {
        mShopBottomBtnAmount.setVisibility(View.VISIBLE);
        mShopBottomBtnDelete.setVisibility(View.GONE);
        mShopTvTotal.setVisibility(View.VISIBLE);
        mShopTvTotalNum.setVisibility(View.VISIBLE);
    }

    private void showDeleteBottomBar() {
        mShopBottomBtnAmount.setVisibility(View.GONE);
        mShopBottomBtnDelete.setVisibility(View.VISIBLE);
        mShopTvTotal.setVisibility(View.GONE);
        mShopTvTotalNum.setVisibility(View.GONE);
    }

    private boolean skuPopShowing = false;

    /**
     * skuPopShowing keeps a second popup from stacking. It is set here and cleared only in
     * onPopupDismissed.
     */
    private void showSkuPop(final int position, final ShoppingProductVo shoppingProductVo) {
        ShopCartVo shopCartVo = adapter.getItem(position);
        if (!skuPopShowing) {
            SKUPopWin skuPop = new SKUPopWin(this);
            skuPop.setSelection(shopCartVo.getColorId(),
                    shopCartVo.getSizeId(),
                    shopCartVo.getId(),
                    shopCartVo.getCount());
            skuPop.setProduct(shoppingProductVo);
            skuPop.setData(shoppingProductVo.getSkuList(), shoppingProductVo.getSku());
            skuPopShowing = true;
            // The dismiss listener reloads the cart from the server 800 ms after the popup closes.
            new ScalePopupHelper(this, skuPop, R.id.shop_cart_layout, getWindow().getDecorView())
                    .showWithDismissListener(new ScalePopupHelper.DismissListener() {
                        @Override
                        public void onDismissed() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadCartData();
                                }
                            }, 800);
                        }
                    });
        }
    }

    /**
     * The handler is created while the activity is being constructed, so it posts to the main
     * looper. The delayed reload therefore runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onPopupDismissed() {
        skuPopShowing = false;
    }

    @Override
    public void onItemClick(View view, int position) {
        ShopCartVo shopCartVo = adapter.getItem(position);
        if (shopCartVo == null || !shopCartVo.isAvailable()) {
            return;
        }
        shopCartVo.setIsCheck(!shopCartVo.isCheck());
        adapter.notifyItemChanged(position);
        adapter.syncSelectAll();
        if (adapter.isEditMode())
            adapter.updateTotalPrice();
    }

    @Override
    public void onSkuClick(View view, final int position) {
        final ShopCartVo shopCartVo = adapter.getItem(position);
        // Fetches the full product for the item's spu id and opens the SKU popup with it.
        // showSkuPop looks up the item again by the same position when the response arrives.
        // handleError is not overridden here, so request failures get the default ResponseCallback
        // handling.
        request(ProductManager.getInstance().getProductBySpuId(shopCartVo.getSpuId()), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String product = jsonObject.optString("product");
                    ShoppingProductVo shoppingProductVo = GsonUtils.getGson().fromJson(product, ShoppingProductVo.class);
                    showSkuPop(position, shoppingProductVo);
                } catch (JSONException e) {
                    onRequestError(new HttpError(RequestManager.CODE_UNREADABLE, e.getMessage()));
                }
            }
        });
    }

    @Override
    public void onSelectAllChanged(boolean isSelectAll) {
        // The null check covers calls made after unbind has set the fields to null. setSelected is
        // called only when the state actually differs.
        if(mShopCbBottom==null)return;
        if (mShopCbBottom.isSelected() != isSelectAll) {
            mShopCbBottom.setSelected(isSelectAll);
        }
    }

    @Override
    public void onTotalChanged(BigDecimal total) {
        if(mShopTvTotalNum==null)return;
        // Example: a total of BigDecimal 12.50 is passed as the string "12.50" into the
        // shopping_cart_rmb format.
        mShopTvTotalNum.setText(getString(R.string.shopping_cart_rmb, total.toString()));
    }

    @Override
    public void onClearInvalid() {
        // Removes unavailable items through the adapter and falls back to the empty layout if
        // nothing is left.
        adapter.removeInvalid();
        if (adapter.getItemCount() == 0) showEmptyCart();
    }

    @Override
    public void onAllInvalid() {
        // With only invalid items there is nothing to edit or buy, so the edit header and the
        // whole bottom bar are hidden while the list stays visible.
        mHeadRightLayout.setVisibility(View.GONE);
        mShopCartBottomRl.setVisibility(View.GONE);
    }
}
