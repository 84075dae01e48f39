/*
 * Shows a popup where the user picks one option per product spec (color or size) and a quantity.
 * The user then either adds the matching SKU to the cart or replaces an existing cart entry.
 * Callers call setProduct, optionally setSelection, and then setData, which builds one row per
 * spec through refreshSpecs. Every spec change runs refreshSelection, which narrows each row's
 * options and recomputes the quantity cap, price, image and summary text. A nonzero preselected
 * color or size id puts the popup in edit mode, which hides the cart icon and badge and makes the
 * add button replace cartItemId; cart counts are read and written through CartManager under the
 * "cart" key.
 */
package xin.jmspace.coworking.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.buy.activity.ShoppingCartActivity;
import xin.jmspace.coworking.ui.buy.models.ShoppingProductVo;
import xin.jmspace.coworking.ui.model.SkuListVo;
import xin.jmspace.coworking.ui.model.SkuVo;
import xin.jmspace.coworking.ui.utility.BigPhotoActivity;

public class SKUPopWin extends PopupWindow {
    @Bind(R.id.shop_sku_money)
    TextView shopSkuMoney;
    @Bind(R.id.sku_tv_check_or_no)
    TextView skuTvCheckOrNo;
    @Bind(R.id.shop_sku_close)
    ImageView shopSkuClose;
    @Bind(R.id.spu_list)
    LinearLayout spuList;
    @Bind(R.id.sku_item_num_tv)
    TextView skuItemNumTv;
    @Bind(R.id.sku_amount)
    NumAddAndSub skuAmount;
    @Bind(R.id.sku_bottom_car)
    ImageView skuBottomCar;
    @Bind(R.id.shopping_cart_number)
    TextView shoppingCartNumber;
    @Bind(R.id.sku_shop_add)
    Button skuShopAdd;
    @Bind(R.id.sku_img)
    UWImageView skuImg;
    @Bind(R.id.sku_item_num_limit)
    TextView mSkuItemNumLimit;
    private UserVo user;
    private Context context;
    private View contentView;
    private ShoppingProductVo product;
    /**
     * Set from the matched SKU in addToCart just before the cart is updated.
     */
    private int selectedSkuId;
    /**
     * Filled by setSelection. When both ids are zero the popup adds a new item; when either is
     * nonzero it edits the entry cartItemId, and refreshSpecs preselects the option whose id
     * matches.
     */
    private int selectedColorId;
    private int selectedSizeId;
    private int cartItemId;
    /**
     * Quantity shown each time the rows are rebuilt. It stays 1 unless setSelection supplies the
     * count of the entry being edited.
     */
    private int initialAmount = 1;
    /**
     * skuList holds the concrete SKUs. Each specList entry has a type and a map from option id
     * string to label. specAdapters has one adapter per built row, in specList order.
     */
    ArrayList<SkuListVo> skuList;
    ArrayList<SkuVo> specList;
    ArrayList<SkuSpecAdapter> specAdapters;
    private AddToCartListener listener;
    /**
     * One image URL per skuList entry, in the same order, passed to BigPhotoActivity as the
     * gallery.
     */
    private ArrayList<String> skuImageUrls;

    /**
     * The lists start empty, so getSelectedSku and countUnselectedSpecs see no rows until setData
     * runs.
     */
    public SKUPopWin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        skuList = new ArrayList<>();
        specList = new ArrayList<>();
        specAdapters = new ArrayList<>();
        this.context = context;
        initView();
    }

    /**
     * Replaces both lists and rebuilds every row. setProduct must be called first, because
     * refreshSpecs reads the product price.
     */
    public void setData(ArrayList<SkuListVo> skuVos, ArrayList<SkuVo> skuSpecs) {
        skuList = skuVos;
        specList = skuSpecs;
        refreshSpecs();
    }

    public SKUPopWin(Context context) {
        this(context, (AttributeSet) null);
    }

    public SKUPopWin(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public SKUPopWin(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout is inflated and bound before any other step, because the window settings and the
     * quantity listener below use the bound fields.
     */
    private void initView() {
        this.contentView = View.inflate(context, R.layout.sku_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(this.contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        this.setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.feed_filter_pop_color));
        // Loaded once here. getPriceFor later uses it to choose between member and regular prices.
        user = UserManager.getInstance().loadUserInfo();

        skuAmount.setOnButtonClickListener(new NumAddAndSub.OnButtonClickListener() {
            @Override
            public void onAdd(View view, int value) {
                // An increment is undone while no exact SKU is matched. For example, pressing add
                // at 1 produces value 2, which is reset to 1 and followed by a prompt to choose
                // specs.
                if(getSelectedSku() == null || !getSelectedSku().isSelect()){
                    skuAmount.setCurrentValue(value - 1);
                    ToastUtils.show(context, context.getString(R.string.sku_pop_please_select));
                }
            }
            @Override
            public void onSubtract(View view, int value) {

            }

            @Override
            public void onMaxReached(View view, int value) {

            }
        });
    }

    /**
     * Remaining allowance = limit − already bought − quantity in cart. For example, limit 5,
     * bought 1 and 2 in the cart shows 2. The cart quantity counts as 0 when editing the same SKU
     * as cartItemId, since that entry will be replaced.
     */
    private void updateLimitText() {
        if (getSelectedSku().isSelect() && getSelectedSku().getLimitCount() > 0) {
            int cartItemNum = ((selectedColorId == 0 && selectedSizeId == 0) || getSelectedSku().getId() != cartItemId)
                    ? CartManager.getInstance().getItemCount("cart", getSelectedSku().getId()) : 0;
            mSkuItemNumLimit.setVisibility(View.VISIBLE);
            mSkuItemNumLimit.setText(context.getString(R.string.sku_pop_num_limit, String.valueOf(getSelectedSku().getLimitCount() - getSelectedSku().getBuyCount() - cartItemNum)));
        } else {
            mSkuItemNumLimit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one row per spec. Each option key becomes a SkuListVo carrying only a color id (type
     * 1) or a size id (any other type). listImp gathers, without duplicates, every SKU that
     * contains any option of the row. Keys must parse as integers or Integer.valueOf throws.
     */
    public void refreshSpecs() {
        spuList.removeAllViews();
        specAdapters.clear();
        for (int i = 0; i < specList.size(); i++) {
            UWSkuLayout skuLayout = new UWSkuLayout(context);
            int selectTab = -1;
            if (specList == null || specList.isEmpty()) {
                continue;
            }
            LinkedHashMap<String, String> spec_value = specList.get(i).getMap();
            final ArrayList<SkuListVo> modelList = new ArrayList<>();
            ArrayList<SkuListVo> listImp = new ArrayList<>();
            for (String key : spec_value.keySet()) {
                SkuListVo model = new SkuListVo();
                if (specList.get(i).getType() == 1) {
                    if (selectedColorId == Integer.valueOf(key)) {
                        // selectTab becomes the row position of the preselected id, so edit mode
                        // opens with that option chosen. It stays −1 when no option matches.
                        selectTab = modelList.size();
                    }
                    model.setColorId(Integer.valueOf(key));
                    model.setColor(spec_value.get(key));
                } else {
                    if (selectedSizeId == Integer.valueOf(key)) {
                        selectTab = modelList.size();
                    }
                    model.setSizeId(Integer.valueOf(key));
                    model.setSize(spec_value.get(key));
                }
                for (SkuListVo vo : skuList) {
                    if (vo.containSku(model)) {
                        if (!listImp.contains(vo)) {
                            listImp.add(vo);
                        }
                    }
                }
                modelList.add(model);
            }
            skuLayout.setTitle(specList.get(i).getName());
            // Each adapter reruns refreshSelection whenever its choice changes, so all rows are
            // narrowed again after any single pick.
            final SkuSpecAdapter skuSpecAdapter = new SkuSpecAdapter(modelList, listImp, context, new SpecChangeListener() {
                @Override
                public void onChanged() {
                    refreshSelection();
                }
            });
            skuSpecAdapter.setType(specList.get(i).getType());
            skuSpecAdapter.setSelectedIndex(selectTab);
            specAdapters.add(skuSpecAdapter);
            skuLayout.setAdapter(skuSpecAdapter);
            spuList.addView(skuLayout);
        }

        // This product-level price is shown only until the refreshSelection call at the end
        // overwrites it.
        this.shopSkuMoney.setText(context.getString(R.string.shopping_cart_rmb, this.product.getPrice().toString()));
        this.skuAmount.setCurrentValue(initialAmount);
        // In edit mode the cart icon and badge are hidden and the button reads confirm instead of
        // add to cart.
        this.shoppingCartNumber.setVisibility((selectedColorId == 0 && selectedSizeId == 0) ? View.VISIBLE : View.GONE);
        this.skuBottomCar.setVisibility((selectedColorId == 0 && selectedSizeId == 0) ? View.VISIBLE : View.GONE);
        this.skuShopAdd.setText((selectedColorId == 0 && selectedSizeId == 0) ? context.getString(R.string.sku_pop_add_to_cart_tv) : context.getString(R.string.confirm));

        // Rebuilt with the lists, so onSkuImgClick indexes match skuList order.
        skuImageUrls = new ArrayList<>();
        for (SkuListVo values : skuList) {
            skuImageUrls.add(values.getSkuImg());
        }
        refreshSelection();
    }

    /**
     * The context must be an Activity for this cast; the popup closes once the cart screen is
     * started.
     */
    @OnClick({R.id.sku_bottom_car})
    public void onCartClick(View view) {
        Intent cartIntent = new Intent(context, ShoppingCartActivity.class);
        ((Activity) context).startActivity(cartIntent);
        dismiss();
    }

    @OnClick({R.id.sku_shop_add})
    public void onAddClick(View view) {
        addToCart();
    }

    @OnClick({R.id.shop_sku_close})
    public void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Opens the gallery at index 0 when no spec is chosen. Otherwise it opens at the first URL
     * equal to the matched SKU's image, or at −1 if none is equal.
     */
    @OnClick({R.id.sku_img})
    public void onSkuImgClick() {
        SkuListVo skuVo = getSelectedSku();
        if (countUnselectedSpecs() == specAdapters.size()) {
            skuVo = null;
        }
        int current = 0;
        if (null != skuVo) {
            current = -1;
            for (int i = 0; i < skuImageUrls.size(); i++) {
                if (skuImageUrls.get(i).equals(skuVo.getSkuImg())) {
                    current = i;
                    break;
                }
            }
        }
        Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putExtra("photo", skuImageUrls);
        intent.putExtra("index", current);
        context.startActivity(intent);
    }

    /**
     * Every row must have a choice and a SKU must match; otherwise only a prompt is shown. In add
     * mode the stored quantity is the chosen amount plus what is already in the cart: 2 in the
     * cart plus 3 chosen stores 5.
     */
    public void addToCart() {
        SkuListVo sku = getSelectedSku();
        if (countUnselectedSpecs() > 0) {
            sku = null;
        }
        if (sku == null) {
            LanlaRexApp.showToastMessage(context.getString(R.string.sku_pop_please_select));
        } else {
            this.selectedSkuId = sku.getId();
            LogUtils.log("sku :" + String.valueOf(this.selectedSkuId));
            int count = this.skuAmount.getCurrentValue();
            if (selectedColorId == 0 && selectedSizeId == 0) {
                CartManager.getInstance().addItem("cart", this.selectedSkuId, this.skuAmount.getCurrentValue() + CartManager.getInstance().getItemCount("cart", this.selectedSkuId));
                LanlaRexApp.showToastMessage(context.getString(R.string.sku_pop_add_to_cart));
            } else {
                // Edit mode removes the old entry first and then adds the chosen amount to
                // whatever remains for the new SKU. Switching to a SKU already in the cart
                // therefore merges the two quantities.
                CartManager.getInstance().removeItem("cart", cartItemId);
                count = CartManager.getInstance().getItemCount("cart", selectedSkuId) + count;
                CartManager.getInstance().addItem("cart", this.selectedSkuId, count);
                LanlaRexApp.showToastMessage(context.getString(R.string.shop_cart_edit));
            }
            updateCartBadge();
            if(listener != null){
                // The listener receives the amount picked in the popup, not the merged cart total.
                listener.onAddToCart(sku,this.skuAmount.getCurrentValue());
            }
        }
    }

    /**
     * Summary text starts with a please-select prompt when nothing is chosen, or a selected-prefix
     * once at least one row has a choice.
     */
    public void refreshSelection() {
        int i;
        StringBuilder selection = new StringBuilder();
        int unSku = countUnselectedSpecs();
        if (unSku == specAdapters.size()) {
            selection.append(context.getString(R.string.sku_pop_please_select));
        } else {
            selection.append(context.getString(R.string.shop_sku_select));
        }
        // limit each spec's options to those in stock and compatible with the other specs' selections
        for (int i2 = 0; i2 < specAdapters.size(); i2++) {
            int count;
            ArrayList<SkuListVo> maybeSkuList = new ArrayList<>();
            // Collects the choices of every other row. An option in row i2 stays available when it
            // is compatible with one of them, its stock is positive, and it is not at a nonzero
            // purchase limit.
            for (i = 0; i < specAdapters.size(); i++) {
                if (i2 != i && specAdapters.get(i).getSelectedItem() != null) {
                    maybeSkuList.add(specAdapters.get(i).getSelectedItem());
                }
            }
            ArrayList<SkuListVo> nextSkuList = new ArrayList<>();
            specAdapters.get(i2).availableItems.clear();
            for (count = 0; count < specAdapters.get(i2).items.size(); count++) {
                // With no choice in any other row, the whole skuList is treated as available for
                // this row.
                if (maybeSkuList.isEmpty()) {
                    specAdapters.get(i2).availableItems.addAll(skuList);
                }
                for (SkuListVo vo : maybeSkuList) {
                    SkuListVo iterModel = specAdapters.get(i2).items.get(count);
                    boolean conditionD = !nextSkuList.contains(iterModel);
                    boolean conditionA = iterModel.getStockLeft() > 0;
                    boolean conditionB = !(iterModel.getBuyCount() >= iterModel.getLimitCount()
                            && iterModel.getLimitCount() != 0);
                    if (iterModel.containSku(vo) && conditionD && conditionA && conditionB) {
                        nextSkuList.add(iterModel);
                    }
                }
            }
            specAdapters.get(i2).availableItems.addAll(nextSkuList);
        }
        // Appends each chosen option's label in quotes, using the color label when present and the
        // size label otherwise. For example, picks of red and M give "red","M".
        for (i = 0; i < specAdapters.size(); i++) {
            specAdapters.get(i).notifyDataSetChanged();
            if (specAdapters.get(i).getSelectedItem() != null) {
                selection.append("\"");
                selection.append(TextUtils.isEmpty(specAdapters.get(i).getSelectedItem().getColor()) ? specAdapters.get(i).getSelectedItem().getSize() : specAdapters.get(i).getSelectedItem().getColor());
                selection.append("\"");
                if (i != specAdapters.size() - 1) {
                    selection.append(",");
                }
            }
        }

        // getSelectedSku may return a partial match, so the cap can be computed before every row
        // is chosen.
        SkuListVo vo = getSelectedSku();
        if (vo != null) {
            if (vo.getLimitCount() != 0) {
                int cartItemNum = ((selectedColorId == 0 && selectedSizeId == 0) || vo.getId() != cartItemId)
                        ? CartManager.getInstance().getItemCount("cart", vo.getId()) : 0;
                // With a limit the cap is min(stock, limit − bought − cart), floored at 0. For
                // example, stock 10, limit 5, bought 1 and cart 2 gives a cap of 2. Without a
                // limit the stock alone is the cap.
                skuAmount.setMaxValue(Math.max(0, Math.min(vo.getStockLeft(), vo.getLimitCount() - vo.getBuyCount() - cartItemNum)));
            } else {
                skuAmount.setMaxValue(vo.getStockLeft());
            }
            // The current amount is lowered to the cap, or raised from 0 to 1 when something is
            // buyable. The add button is disabled when the cap is 0.
            if (skuAmount.getCurrentValue() > skuAmount.getMaxValue()) {
                skuAmount.setCurrentValue(skuAmount.getMaxValue());
            } else if (skuAmount.getCurrentValue() == 0 && skuAmount.getMaxValue() > 0) {
                skuAmount.setCurrentValue(1);
            }
            skuShopAdd.setEnabled(skuAmount.getMaxValue() > 0);
            updateLimitText();
        }
        // With nothing chosen, the price and image fall back to the product-level values.
        if (unSku == specAdapters.size()) {
            vo = null;
        }
        this.skuTvCheckOrNo.setText(selection.toString());
        BigDecimal price = getPriceFor(vo);
        // A null price is shown as "0".
        this.shopSkuMoney.setText(context.getString(R.string.shopping_cart_rmb, price == null ? "0" : price.toString()));

        loadSkuImage(vo);
        updateCartBadge();
    }

    /**
     * Returns specAdapters.size() when nothing is chosen and 0 when every row has a choice.
     */
    private int countUnselectedSpecs() {
        int unselectedSpecMount = 0;
        for (int i = 0; i < specAdapters.size(); i++) {
            unselectedSpecMount += specAdapters.get(i).getSelectedItem() == null ? 1 : 0;
        }
        return unselectedSpecMount;
    }

    /**
     * Members and users with enter type 3 get the member price; guests (null user) and everyone
     * else get the regular price. With no SKU the same rule is applied to the product.
     */
    private BigDecimal getPriceFor(SkuListVo skuVo) {
        if (skuVo != null) {
            if (user == null) { //游客
                return skuVo.getPrice();
            } else if (user.getEnterType() == 3 || user.isMember()) {
                return skuVo.getMemberPrice();
            } else {
                return skuVo.getPrice();
            }
        }
        if (user != null && (user.getEnterType() == 3 || user.isMember())) {
            return product.getMemberPrice();
        } else {
            return product.getPrice();
        }
    }

    /**
     * Falls back to the product's first image. When there is no product, a null path is passed
     * together with the default drawable.
     */
    private void loadSkuImage(SkuListVo skuVo) {
        String imagePath;
        if (skuVo != null) {
            imagePath = skuVo.getSkuImg();
        } else if (product == null) {
            imagePath = null;
        } else {
            imagePath = this.product.getImage().get(0);
        }
        ImageUtils.loadImageWithPlaceholder(context,skuImg, imagePath, R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
    }

    /**
     * Merges the color and size chosen across all rows into one probe. The first SKU that equals
     * the probe is returned and flagged selected. Otherwise the first SKU containing the probe is
     * returned, flagged not selected. The flag is written on the shared skuList object, and null
     * is returned only when no SKU matches either way.
     */
    private SkuListVo getSelectedSku() {
        SkuListVo selectSkuModel = new SkuListVo();
        for (int i = 0; i < specAdapters.size(); i++) {
            if (specAdapters.get(i).getSelectedItem() != null) {
                if (specAdapters.get(i).getSelectedItem().getColorId() != 0) {
                    selectSkuModel.setColor(specAdapters.get(i).getSelectedItem().getColor());
                    selectSkuModel.setColorId(specAdapters.get(i).getSelectedItem().getColorId());
                }
                if (specAdapters.get(i).getSelectedItem().getSizeId() != 0) {
                    selectSkuModel.setSize(specAdapters.get(i).getSelectedItem().getSize());
                    selectSkuModel.setSizeId(specAdapters.get(i).getSelectedItem().getSizeId());
                }
            }
        }

        SkuListVo sku = null;
        for (SkuListVo vo : skuList) {
            if (vo.equalsSku(selectSkuModel)) {
                sku = vo;
                sku.setSelect(true);
                break;
            }
        }
        if (sku == null) {
            for (SkuListVo vo : skuList) {
                if (vo.containSku(selectSkuModel)) {
                    sku = vo;
                    sku.setSelect(false);
                    break;
                }
            }
        }
        return sku;
    }

    public void setProduct(ShoppingProductVo product) {
        this.product = product;
    }

    /**
     * Must be called before setData, because refreshSpecs reads these values to preselect options
     * and pick the mode.
     */
    public void setSelection(int selectedColorId, int selectedSizeId, int cartItemId, int count) {
        this.selectedColorId = selectedColorId;
        this.selectedSizeId = selectedSizeId;
        this.cartItemId = cartItemId;
        this.initialAmount = count;
    }

    /**
     * Totals above 99 show as "99+". The badge is visible only in add mode with a nonzero total.
     */
    private void updateCartBadge() {
        int count = CartManager.getInstance().getTotalCount("cart");
        shoppingCartNumber.setText(count > 99 ? "99+" : String.valueOf(count));
        shoppingCartNumber.setVisibility(count > 0 && selectedColorId == 0 && selectedSizeId == 0 ? View.VISIBLE : View.GONE);
    }

    public void setListener(AddToCartListener listener) {
        this.listener = listener;
    }

    /**
     * Called after the cart has been updated, with the matched SKU and the amount chosen in the
     * popup.
     */
    public interface AddToCartListener {
        void onAddToCart(SkuListVo sku, int count);
    }

    /**
     * Implemented in refreshSpecs so that each row's adapter can trigger refreshSelection.
     */
    interface SpecChangeListener {
        void onChanged();
    }
}
