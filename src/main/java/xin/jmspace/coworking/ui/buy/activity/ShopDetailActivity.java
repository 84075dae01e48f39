/*
 * Shows a product page by hosting a WebFragment on the launch URL with app parameters added, while
 * a native header and bottom bar handle sharing, the cart and adding items. onCreate must compute
 * shopKey before setUpViews and loadProductInfo, because the fragment arguments and the spuId
 * lookup both read it. loadProductInfo fetches the product for that spuId and caches its SKU data
 * for the SKU popup. The page talks back through handler messages that reveal the share view or
 * dismiss a dialog. The cart badge is refreshed from CartManager's "cart" totals on resume and
 * after each add.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.LogUtils;

import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.PopupCallback;
import xin.jmspace.coworking.ui.buy.ScalePopupHelper;
import xin.jmspace.coworking.ui.buy.models.ShoppingProductVo;
import xin.jmspace.coworking.ui.model.SkuListVo;
import xin.jmspace.coworking.ui.model.SkuVo;
import xin.jmspace.coworking.ui.utility.MediaShareActivity;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.widget.SKUPopWin;

public class ShopDetailActivity extends NewBaseActivity implements PopupCallback {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.title_share)
    View mTitleShare;
    @Bind(R.id.sku_bottom_car)
    ImageView mSkuBottomCar;
    @Bind(R.id.shopping_cart_number)
    TextView mShoppingCartNumber;
    @Bind(R.id.sku_shop_add)
    Button mSkuShopAdd;
    @Bind(R.id.sku_bottom_rl)
    RelativeLayout skuBottomRl;
    @Bind(R.id.activity_shop_detail_tip)
    TextView mActivityShopDetailTip;


    private WebFragment webFragment;

    /**
     * Only when purchaseType and saleState both equal 1 does onAddClick add straight to the cart;
     * any other pair, including the default zeros, opens the SKU popup.
     */
    private int purchaseType;
    private String[] imageUrls;
    private String shareDesc;

    private String url;
    private int skuId;
    /**
     * A limitCount of 0 counts as no limit in addToCart's rule for enabling the button.
     */
    private int limitCount;
    private int orderedCount;
    private int saleState;


    /**
     * The launch url after appendAppParams; it is both the page loaded in the fragment and the
     * source of spuId.
     */
    String shopKey;

    private ShoppingProductVo product;
    private ArrayList<SkuVo> skus;
    private ArrayList<SkuListVo> skuLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // This must run before setUpViews and loadProductInfo, which both read shopKey.
        shopKey = appendAppParams(url);
        setUpViews();
        setTitleRes(R.string.shop_detail_title);
        loadProductInfo();
    }

    // messages sent by the web page loaded in the fragment
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes sent from the page: 1029 is received and ignored.
            switch (msg.what) {
                case 1029:
                    break;
                case 1033:

                    // For 1033, obj must be a Boolean; a null obj throws when it is unboxed.
                    shareVisible = (boolean) msg.obj;
                    mTitleShare.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
                    break;
                case 1026:
                    // 1026 closes the dialog managed by DialogManager for this activity.
                    DialogManager.dismiss(ShopDetailActivity.this);
                    break;
            }
        }

    };

    public String shareTitle;
    private boolean shareVisible;


    @Override
    public void setUpViews() {
        // Share stays hidden until the page sends a 1033 message.
        mTitleShare.setVisibility(View.GONE);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        webFragment = new WebFragment();
        Bundle bundle = new Bundle();

        bundle.putString("url", shopKey);

        webFragment.setArguments(bundle);
        // Giving the fragment this handler is how the page's messages reach handleMessage above.
        webFragment.setHandler(handler);
        transaction.replace(R.id.context_layout, webFragment);
        transaction.commit();

    }


    private void loadProductInfo() {
        Map<String, String> params = Router.getInstance().parseParams(shopKey);
        // If the key has no spuId, no request is made, and product, skus and skuLists stay null
        // for the popup.
        if (params == null || !params.containsKey("spuId")) {
            return;
        }
        // A non-numeric spuId makes parseInt throw NumberFormatException.
        int spuId = Integer.parseInt(params.get("spuId"));
        request(ProductManager.getInstance().getProductBySpuId(spuId), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject json = new JSONObject(response);
                    // The product sits under the "product" key of the response and is mapped with
                    // Gson; its SKU lists are kept for showSkuPop.
                    product = GsonUtils.getGson().fromJson(json.optString("product"), ShoppingProductVo.class);
                    skus = product.getSku();
                    skuLists = product.getSkuList();


                } catch (JSONException e) {
                    // Malformed JSON is reported through the normal request-error path as an
                    // unreadable response.
                    onRequestError(new HttpError(RequestManager.CODE_UNREADABLE, e.getMessage()));
                }
            }
        });
    }

    /**
     * Set when the popup opens and cleared by onPopupDismissed; it guards showSkuPop.
     */
    private boolean skuPopShowing = false;

    public void showSkuPop() {
        //不断在创建SKUPopwin
        if (skuPopShowing) {
            // Repeated taps while the popup is open would otherwise stack a new popup on each tap.
            return;
        }
        // The popup is anchored to this window's decor view: a freshly inflated view has no window
        // token to show a popup on.
        View view = getWindow().getDecorView();
        SKUPopWin skuPopWin = new SKUPopWin(this);
        skuPopWin.setProduct(product);
        skuPopWin.setData(skuLists, skus);
        skuPopWin.setListener(new SKUPopWin.AddToCartListener() {
            @Override
            public void onAddToCart(SkuListVo skuList, int skuId) {
                // Adding from inside the popup updates the badge right away.
                refreshCartCount();
            }
        });
        ScalePopupHelper popup = new ScalePopupHelper(this, skuPopWin, R.id.activity_shop_detail, view);
        // The flag is set before show so that a tap arriving meanwhile is already blocked.
        skuPopShowing = true;
        popup.show();


    }




    @Override
    protected void onResume() {
        super.onResume();
        //判断我们的数量状态
        refreshCartCount();
    }

    private void refreshCartCount() {
        // The badge shows the total quantity in "cart", not the number of distinct SKUs.
        int count = CartManager.getInstance().getTotalCount("cart");
        // Example: 120 shows "99+", 5 shows "5", and 0 hides the badge in the next line.
        mShoppingCartNumber.setText(count > 99 ? "99+" : String.valueOf(count));
        mShoppingCartNumber.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }

    private void addToCart() {
        LogUtils.log("skuId : " + String.valueOf(skuId));
        // The stored quantity for skuId goes up by one; for example, 2 becomes 3.
        int count = CartManager.getInstance().getItemCount("cart", skuId);
        CartManager.getInstance().addItem("cart", skuId, count + 1);

        LanlaRexApp.showToastMessage(getString(R.string.sku_pop_add_to_cart));

        // 超过限购数量需置灰按钮
        mSkuShopAdd.setEnabled(limitCount > 0 && (limitCount > orderedCount + count + 1) || limitCount == 0);

    }

    @OnClick(R.id.title_share)
    public void onShareClick(View v) {

        Intent shareIntent = new Intent(this, MediaShareActivity.class);
        // A thumbnail is passed only when at least one image URL exists.
        if (imageUrls != null && imageUrls.length > 0) {
            shareIntent.putExtra("thumbnailImage", imageUrls[0]);
        }
        shareIntent.putExtra("url", url);
        shareIntent.putExtra("title", shareTitle);
        shareIntent.putExtra("desc", shareDesc);
        // Request code 0 is what onActivityResult checks before reloading the page.
        startActivityForResult(shareIntent, 0);
        overridePendingTransition(R.anim.share_dlg_in_anim, R.anim.share_dlg_exit_anim);
    }

    @OnClick(R.id.sku_bottom_car)
    public void onCartClick(View v) {
        startActivity(new Intent(this, ShoppingCartActivity.class));
    }

    @OnClick(R.id.sku_shop_add)
    public void onAddClick(View v) {
        //判断产品类型
        if (purchaseType == 1 && saleState == 1) {
            // The direct path also refreshes the badge itself, since no popup callback will.
            addToCart();
            refreshCartCount();
            return;
        }
        showSkuPop();
    }


    @Override
    public void onPopupDismissed() {
        // Clearing the flag lets the next tap open a new popup.
        skuPopShowing = false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            // A successful return from the share screen reloads the web page.
            webFragment.getWebView().reload();
        }
    }



}
