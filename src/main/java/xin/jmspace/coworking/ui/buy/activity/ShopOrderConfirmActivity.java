/*
 * Shows the order confirmation screen and turns the selected cart items into a placed and paid
 * order. onCreate copies the "cartSelect" cart string to "cartHttp", and loadSureCart then fetches
 * the address, items and coupons and fills in the totals, preselecting the first coupon. Address,
 * remark, invoice and coupon are edited in child activities launched with request codes 100 to
 * 104, and onActivityResult applies their results. submitOrder sends the order. On success it
 * clears the cached cart, then either opens the success screen for a zero amount or sets
 * payPending and starts payment. paySuccess and payFailure report the payment result.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.manager.CookieHelper;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.adapter.ShopOrderConfirmAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopAddressVo;
import xin.jmspace.coworking.ui.buy.models.ShopCartVo;
import xin.jmspace.coworking.ui.buy.models.SureCartVo;
import xin.jmspace.coworking.ui.widget.FullyLinearLayoutManager;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * 功能描述：确认订单界面
 */

public class ShopOrderConfirmActivity extends NewBaseActivity implements PayUtils.PayResultListener{

    /**
     * These fields are filled by the binder during onCreate. They stay null until then and again
     * after unbind.
     */
    @Bind(R.id.head_view_back)
    LinearLayout headViewBack;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.shop_order_confirm_username)
    TextView shopOrderConfirmUsername;
    @Bind(R.id.shop_order_confirm_sex)
    TextView shopOrderConfirmSex;
    @Bind(R.id.shop_order_confirm_tel)
    TextView shopOrderConfirmTel;
    @Bind(R.id.shop_order_confirm_default)
    TextView shopOrderConfirmDefault;
    @Bind(R.id.shop_order_confirm_address)
    TextView shopOrderConfirmAddress;
    @Bind(R.id.shop_order_confirm_no_address)
    TextView shopOrderConfirmNoAddress;
    @Bind(R.id.shop_order_confirm_userinfo)
    RelativeLayout shopOrderConfirmUserinfo;
    @Bind(R.id.shop_order_confirm_rv)
    RecyclerView shopOrderConfirmRv;
    @Bind(R.id.shop_order_confirm_pay_method)
    LinearLayout shopOrderConfirmPayMethod;
    @Bind(R.id.shop_order_confirm_pay_wechat)
    RelativeLayout shopOrderConfirmPayWechat;
    @Bind(R.id.shop_order_confirm_pay_alipay)
    RelativeLayout shopOrderConfirmPayAlipay;
    @Bind(R.id.shop_order_confirm_coupon_left)
    TextView shopOrderConfirmCouponLeft;
    @Bind(R.id.shop_order_confirm_coupon_money)
    TextView shopOrderConfirmCouponMoney;
    @Bind(R.id.shop_order_confirm_coupon)
    RelativeLayout shopOrderConfirmCoupon;
    @Bind(R.id.tv_order_receipt_info)
    TextView shopOrderConfirmReceiptInfo;
    @Bind(R.id.layout_order_receipt)
    RelativeLayout shopOrderConfirmReceipt;
    @Bind(R.id.shop_order_confirm_remark_tv)
    TextView shopOrderConfirmRemarkTv;
    @Bind(R.id.shop_order_confirm_remarks)
    RelativeLayout shopOrderConfirmRemarks;
    @Bind(R.id.shop_order_confirm_money_total)
    TextView shopOrderConfirmMoneyTotal;
    @Bind(R.id.shop_order_confirm_coupon_instead)
    TextView shopOrderConfirmCouponInstead;
    @Bind(R.id.shop_order_confirm_pay_money)
    TextView shopOrderConfirmPayMoney;
    @Bind(R.id.shop_order_confirm_submit)
    Button shopOrderConfirmSubmit;
    @Bind(R.id.shop_order_confirm_pay_alipay_cb)
    CheckBox shopOrderConfirmPayAlipayCb;
    @Bind(R.id.shop_order_confirm_pay_wechat_cb)
    CheckBox shopOrderConfirmPayWechatCb;
    /**
     * This overlay is made visible by setSectionsEnabled when a payment starts.
     */
    @Bind(R.id.view_cover)
    View mViewCover;
    @Bind(R.id.shop_order_confirm_selected_goods)
    TextView mShopOrderConfirmSelectedGoods;
    @Bind(R.id.shop_order_confirm_others)
    LinearLayout mShopOrderConfirmOthers;
    @Bind(R.id.shop_order_confirm_others_tv)
    TextView mShopOrderConfirmOthersTv;
    //购物车item
    ArrayList<ShopCartVo> cartList;
    //优惠券
    private ArrayList<CouponVo> couponList;
    //当前选择的优惠券
    private CouponVo selectedCoupon;
    //商品总额
    private BigDecimal goodsTotal = BigDecimal.ZERO;
    //优惠券抵扣金额
    private BigDecimal couponAmount = BigDecimal.ZERO;
    //付款时金额
    private BigDecimal payAmount = BigDecimal.ZERO;
    //发票类型
    private int invoiceType;
    //发票抬头
    private String invoiceTitle;
    //地址id
    private int addressId = -1;
    //提交订单返回的商户订单号
    private String payNumber;
    //支付参数
    private String payStr;
    //提交订单返回的订单id
    private String orderIds;
    //买家留言
    private String remark;
    //支付方式，微信支付和支付宝支付
    private int payWay = 1;
    /**
     * payPending becomes true only after submitCart succeeds with a positive pay amount. While it
     * is true, the submit button shows the pay label and reruns startPay with the stored payStr
     * instead of placing a second order. paySuccess sets it back to false.
     */
    private boolean payPending = false;
    /**
     * The adapter is created in setUpViews, receives items from loadSureCart and is expanded by
     * onOtherClick.
     */
    private ShopOrderConfirmAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters here. ButterKnife.bind must follow setContentView, and setUpViews
        // and initData both use bound fields, so they come last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_confirm);
        ButterKnife.bind(this);
        //读取选中的购物车项
        String cartSelect = CartManager.getInstance().loadCartString("cartSelect");

        //将需要购买的项重新存起来
        CartManager.getInstance().saveCartString("cartHttp", cartSelect);
        // PayManager is initialised with this activity before setUpViews and initData, so it is
        // ready before startPay can be reached.
        PayManager.getInstance().init(this);
        setUpViews();
        initData();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        //初始化适配器
        adapter = new ShopOrderConfirmAdapter();
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        shopOrderConfirmRv.setAdapter(adapter);
        shopOrderConfirmRv.setLayoutManager(fullyLinearLayoutManager);
        // The invoice section is always visible on this screen.
        shopOrderConfirmReceipt.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //后退按钮
        headViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

    }

    /**
     * 初始化显示
     */
    private void initData() {
        headTitle.setText(R.string.order_affirm);
        // The checked alipay box matches payWay's initial value of 1 until payTypeClick changes
        // it.
        shopOrderConfirmPayAlipayCb.setChecked(true);
        loadSureCart();
    }

    /**
     * 显示地址
     */
    private void showAddress(ShopAddressVo address) {
        // A null address shows the add-address prompt and resets addressId to -1. submitOrder
        // refuses to send an order while the id is below zero.
        if (address == null) {
            shopOrderConfirmNoAddress.setVisibility(View.VISIBLE);
            addressId = -1;
        } else {
            shopOrderConfirmNoAddress.setVisibility(View.GONE);
            // The default tag appears only when isDefault is 1. loadSureCart forces 1 for the
            // address the server returns, while an address picked from the list keeps its own
            // flag.
            shopOrderConfirmDefault.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
            addressId = address.getId();
            shopOrderConfirmUsername.setText(address.getName());
            shopOrderConfirmSex.setText(address.getSex() == 1 ? R.string.shop_address_list_male : R.string.shop_address_list_famale);
            shopOrderConfirmTel.setText(address.getPhone());
            // The workstage part is left out when it is null or the literal text "null", but its
            // slot still counts in the format. For example, province A, city B, no workstage and
            // street C produce "A B  C" with two spaces.
            shopOrderConfirmAddress.setText(String.format("%s %s %s %s", address.getProvinceName(), address.getCityName(), address.getWorkstageName() != null && !address.getWorkstageName().equals("null") ? address.getWorkstageName() : "", address.getAddress()));
        }
    }

    /**
     * 选择地址
     */
    @OnClick(R.id.shop_order_confirm_userinfo)
    public void selectAddressClick(View view) {
        // The current addressId is passed so the list can mark it. A -1 is passed when no address
        // is set, and the picked address comes back under request code 101.
        Intent intent = new Intent(this, ShopAddressListActivity.class);
        intent.putExtra("from", ShopOrderConfirmActivity.class.getSimpleName());
        intent.putExtra("id", addressId);
        startActivityForResult(intent, 101);
    }

    /**
     * 新增地址
     */
    @OnClick(R.id.shop_order_confirm_no_address)
    public void addAddressClick(View view) {
        // This passes no data back. On RESULT_OK for code 100, onActivityResult reloads the whole
        // cart confirmation, which also resets the coupon choice.
        startActivityForResult(new Intent(this, ShopNewAddressActivity.class), 100);
    }

    /**
     * 支付方式选择
     */
    @OnClick({R.id.shop_order_confirm_pay_wechat, R.id.shop_order_confirm_pay_alipay})
    public void payTypeClick(View v) {
        // The check uses object identity with the bound row. The wechat row sets payWay to 3, and
        // any other view sets it to 1. That value is sent as the "payWay" parameter and passed to
        // PayManager.pay.
        if (v == shopOrderConfirmPayWechat) {
            shopOrderConfirmPayAlipayCb.setChecked(false);
            shopOrderConfirmPayWechatCb.setChecked(true);
            payWay = 3;
        } else {
            shopOrderConfirmPayAlipayCb.setChecked(true);
            shopOrderConfirmPayWechatCb.setChecked(false);
            payWay = 1;
        }

    }

    /**
     * 买家留言输入
     */
    @OnClick(R.id.shop_order_confirm_remarks)
    public void inputRemark(View view) {
        // The current remark is passed so the editor opens prefilled. The edited text returns
        // under request code 102.
        Intent intent = new Intent(this, ShopReMarkActivity.class);
        intent.putExtra("remark", remark);
        startActivityForResult(intent, 102);
    }

    /**
     * 优惠券选择
     */
    @OnClick(R.id.shop_order_confirm_coupon)
    public void selectCoupon(View view) {
        Intent intent = new Intent(this, ShopCouponListActivity.class);
        // The full coupon list and the current choice are passed. A null choice comes back from
        // code 104 meaning that no coupon is used.
        intent.putParcelableArrayListExtra("CouponVo", couponList);
        intent.putExtra("SelectCouponVo", selectedCoupon);
        startActivityForResult(intent, 104);
    }

    /**
     * 发票信息
     */
    @OnClick(R.id.tv_order_receipt_info)
    public void inputInvoice(View view) {
        // The current title and type are passed so the invoice screen can show them. The result
        // returns under request code 103.
        Intent intent = new Intent(this, ShopInvoiceActivity.class);
        intent.putExtra("invoiceTitle", invoiceTitle);
        intent.putExtra("invoice", invoiceType);
        startActivityForResult(intent, 103);
    }

    /**
     * 确认订单
     */
    @OnClick(R.id.shop_order_confirm_submit)
    public void submitOrder(View view) {
        //如果等待支付，点击按钮进行支付
        if (payPending) {
            // This reuses payStr from the first successful submit, so a retry after a failed or
            // abandoned payment does not create another order.
            startPay(payWay, payStr);
            return;
        }

        if (addressId < 0) {
            LanlaRexApp.showToastMessage(getString(R.string.shop_order_confirm_address_first));
            return;
        }

        // Only addressId, chanel and payWay are always sent. note, the invoice pair and couponCode
        // are added only when set, and the invoice type is sent only together with a non-empty
        // title.
        Map<String, String> params = new HashMap<>();
        params.put("addressId", String.valueOf(addressId));
        params.put("chanel", "3");
        params.put("payWay", String.valueOf(payWay));
        if (!TextUtils.isEmpty(remark)) {
            params.put("note", this.remark);
        }

        if (!TextUtils.isEmpty(invoiceTitle)) {
            params.put("invoiceTitle", this.invoiceTitle);
            params.put("invoice", String.valueOf(this.invoiceType));
        }

        if (selectedCoupon != null) {
            params.put("couponCode", selectedCoupon.getCouponCode());
        }

        request(ProductManager.getInstance().submitCart(params), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String responseObject) {

                //清空缓存购物车
                clearCartItems();
                LogUtils.log("onResponse", responseObject + "");
                //支付结果
                try {
                    JSONObject jsRes = new JSONObject(responseObject);
                    //商户订单号
                    payNumber = jsRes.optString("payNumber");
                    payStr = jsRes.optString("payStr");
                    //提交订单成功后获取到orderIds
                    orderIds = jsRes.optString("orderIds");

                    // The decision uses payAmount, which this screen computed from the goods total
                    // minus the coupon, not a value from the response. A zero amount skips payment
                    // entirely.
                    if (payAmount.floatValue() <= 0) {
                        goToPaySuccess();
                    } else {
                        //修改标记位为true只有返回数据成功--- 方便点击支付按钮进行二次支付
                        payPending = true;
                        //修改按钮显示文本
                        updateSubmitText();
                        startPay(payWay, payStr);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean handleError(HttpError error) {
                // Error code 5 with a non-empty message is handled like a completed order. The
                // message is parsed as JSON for orderIds, the cart is cleared and the success
                // screen opens. Every other error goes to onRequestError, and both branches return
                // true.
                if (error.getCode() == 5 && !TextUtils.isEmpty(error.getMessage())) {
                    try {
                        JSONObject jsRes = new JSONObject(error.getMessage());
                        //提交订单成功后获取到orderIds
                        orderIds = jsRes.optString("orderIds");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //清空缓存购物车
                    clearCartItems();
                    //直接跳转到支付成功界面
                    goToPaySuccess();
                } else {
                    onRequestError(error);
                }
                return true;
            }
        });
    }

    /**
     * 从购物车缓存中移除已下单的商品
     */
    private void clearCartItems() {
        //从购物车列表中取出数据
        String cart = CartManager.getInstance().loadCartString("cart");
        //解析购物车集合，获取值：Cart_id,商品数量
        SparseArray<Integer> cartItems = CartManager.getInstance().parseCartItems(cart);

        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartItems.size(); j++) {
                //如果id相等，则删除这条商品数据
                if (cartList.get(i).getId() == cartItems.keyAt(j)) {
                    cartItems.removeAt(j);
                }
            }
        }
        String s = CartManager.getInstance().formatCartItems(cartItems);
        //保存购物车项
        CartManager.getInstance().saveCartString("cart", s);
        // The same cart string is also set as a "cart" cookie for ServerUrls.baseUrl, so requests
        // see the reduced cart.
        CookieHelper.getInstance().setCookie(LanlaRexApp.getInstance(), ServerUrls.baseUrl, "cart", s);
        //清除之前选择的购物车
        CartManager.getInstance().clearCart("cartSelect");
        //清除之前要购买的购物车
        CartManager.getInstance().clearCart("cartHttp");

    }

    private void goToPaySuccess() {
        // The success screen receives payWay, orderIds and payAmount as a BigDecimal. finish then
        // removes this screen so back navigation cannot return to a placed order.
        Intent intent = new Intent(this, ShopPaySuccessActivity.class);
        //支付方式
        intent.putExtra("payway", payWay);
        intent.putExtra("orderIds", orderIds);
        intent.putExtra("price", payAmount);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        // The button label is refreshed each time the screen starts, so it reflects payPending
        // when the user returns from the payment flow.
        super.onStart();
        //更新按钮文本
        updateSubmitText();

    }

    /**
     * 修改按钮显示文本
     */
    private void updateSubmitText() {
        shopOrderConfirmSubmit.setText(payPending ? R.string.shop_order_confirm_pay : R.string.shop_order_confirm_submit);
    }

    /**
     * 开始支付
     */
    private void startPay(int payWay, String payStr) {
        //支付过程中不可进行其它操作
        setSectionsEnabled(false);
        //调用sdk，参数：支付方式，支付参数（也就是要支付的东西）
        PayManager.getInstance().pay(payWay, payStr);

    }

    /**
     * 避免在等待支付过程中，用户进行其它操作
     */
    private void setSectionsEnabled(boolean value) {
        mViewCover.setVisibility(View.VISIBLE);
        // The user info, payment method, coupon, invoice and remark sections are switched by
        // value. The submit button is not among them, and the cover view is shown in either case.
        shopOrderConfirmUserinfo.setEnabled(value);
        shopOrderConfirmPayMethod.setEnabled(value);
        shopOrderConfirmCoupon.setEnabled(value);
        shopOrderConfirmReceipt.setEnabled(value);
        shopOrderConfirmRemarks.setEnabled(value);

    }

    /**
     * 支付成功
     */
    @Override
    public void paySuccess() {
        // Clearing payPending first means a later submit would build a new order rather than pay
        // again.
        payPending = false;
        LogUtils.log("paySuccess", "SUCCESS-->" + payWay);
        goToPaySuccess();
    }

    /**
     * 支付失败
     */
    @Override
    public void payFailure() {
        LogUtils.log("payFailure", "FAIl-->" + payWay);
        // payPending stays true on failure, so both the dialog's repay button and the submit
        // button retry with the same payStr.
        showPayFailureDialog();
    }

    /**
     * 支付失败提示框：查看订单列表或重新支付
     */
    public void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        // Because the dialog cannot be cancelled, the user must choose between the order list and
        // repaying.
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击完成取消对话框
                dialog.dismiss();
                // The order list opens with order_cate 2 and the success screen's class name as
                // "from", and this screen then finishes.
                Intent intent = new Intent(ShopOrderConfirmActivity.this, OrderListActivity.class);
                intent.putExtra("from", ShopPaySuccessActivity.class.getName());
                intent.putExtra("order_cate", 2);
                startActivity(intent);
                finish();
            }
        });

        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始支付
                startPay(payWay, payStr);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 确认购物车
     */
    private void loadSureCart() {
        // A null response returns early and leaves every field at its previous value. The address,
        // items, counts, totals, coupons and pay amount are all filled from one response.
        request(ProductManager.getInstance().sureCart(), SureCartVo.class, new ResponseCallback<SureCartVo>() {
            @Override
            public void onSuccess(SureCartVo responseObject) {
                if (responseObject == null) {
                    return;
                }
                LogUtils.log("onResponse", responseObject + "");
                //显示地址
                ShopAddressVo address = responseObject.getAddress();
                if (address != null) {
                    address.setIsDefault(1);
                }
                showAddress(address);
                //超过两件商品时显示其余商品的数量
                ArrayList<ShopCartVo> cartList = responseObject.getCartList();
                // When there are more than two lines, the hidden-count row shows the extra number.
                // For example, 5 lines show 3.
                if (cartList != null && cartList.size() > 2) {
                    mShopOrderConfirmOthers.setVisibility(View.VISIBLE);
                    mShopOrderConfirmOthersTv.setText(getString(R.string.shop_order_confirm_others, cartList.size() - 2));
                } else {
                    mShopOrderConfirmOthers.setVisibility(View.GONE);
                }
                adapter.setItems(cartList);

                //总金额
                calculateGoodsTotal(responseObject.getCartList());
                //为全局变量赋值
                ShopOrderConfirmActivity.this.cartList = responseObject.getCartList();
                // This counts units, not lines. Items with counts 2 and 3 show 5.
                int count = 0;
                for (int i = 0; cartList != null && i < cartList.size(); i++) {
                    count += cartList.get(i).getCount();
                }
                mShopOrderConfirmSelectedGoods.setText(getString(R.string.shop_selected_already, count));
                shopOrderConfirmMoneyTotal.setText(String.format("¥%s", goodsTotal.toString()));
                //显示优惠券
                showCoupons(responseObject.getCouponVOList());
                //总金额-优惠券的金额=支付时的金额
                calculatePayAmount();
            }

            @Override
            public boolean handleError(HttpError error) {
                // The login listener makes loadSureCart run again after a successful login.
                showError(error, new LoginResultListener() {
                    @Override
                    public void onLoggedIn() {
                        loadSureCart();
                    }
                });
                return true;
            }
        });


    }

    /**
     * The discount text starts at "-¥0". A non-empty list selects its first coupon and uses its
     * price as couponAmount. A null or empty list sets couponAmount to zero and disables the
     * coupon row.
     */
    private void showCoupons(ArrayList<CouponVo> couponVOList) {
        shopOrderConfirmCouponInstead.setText("-¥0");
        couponList = couponVOList;
        String noCoupon = getString(R.string.shop_remarks_no_coupon);
        if (couponVOList != null && couponVOList.size() != 0) {
            shopOrderConfirmCouponLeft.setVisibility(View.VISIBLE);
            shopOrderConfirmCouponLeft.setText(getString(R.string.shop_coupon_left, couponVOList.size()));
            shopOrderConfirmCouponMoney.setText(getString(R.string.order_rental, couponVOList.get(0).getPrice().toString()));
            shopOrderConfirmCouponInstead.setText(String.format("-¥%s", couponVOList.get(0).getPrice().toString()));
            selectedCoupon = couponVOList.get(0);
            couponAmount = couponVOList.get(0).getPrice();
        } else {//没有可用优惠券时
            shopOrderConfirmCouponMoney.setText(noCoupon);
            couponAmount = BigDecimal.ZERO;
            shopOrderConfirmCouponMoney.setCompoundDrawables(null, null, null, null);
            shopOrderConfirmCoupon.setClickable(false);
            shopOrderConfirmCoupon.setEnabled(false);
            shopOrderConfirmCouponLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 总金额-优惠券的金额=支付时的金额
     */
    private void calculatePayAmount() {
        // A coupon larger than the goods total cannot make the amount negative. For example, 30
        // minus 50 gives -20, which is replaced by 0 and shown as "¥0".
        payAmount = goodsTotal.subtract(couponAmount);
        if (payAmount.floatValue() <= 0) {
            payAmount = new BigDecimal("0");
        }
        shopOrderConfirmPayMoney.setText(String.format("¥%s", payAmount.toString()));
    }

    /**
     * 计算商品总金额
     */
    private void calculateGoodsTotal(ArrayList<ShopCartVo> cartVoList) {
        BigDecimal decimal = new BigDecimal("0");
        // A null list is treated as empty, which gives a total of 0. For example, 12.50 × 2 plus
        // 3.00 × 1 gives 28.00.
        for (ShopCartVo vo : cartVoList != null ? cartVoList : new ArrayList<ShopCartVo>()) {
            //相加的总和
            decimal = decimal.add(vo.getPrice().multiply(new BigDecimal(vo.getCount())));
        }
        goodsTotal = decimal;
    }

    @OnClick(R.id.shop_order_confirm_others)
    public void onOtherClick() {
        // This expands the adapter to show every line and hides the row that showed the hidden
        // count.
        adapter.setCollapsed(false);
        mShopOrderConfirmOthers.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //地址选择
        if(requestCode == 101 && resultCode == Activity.RESULT_OK && data != null){
            ShopAddressVo addressVo = data.getParcelableExtra("ShopAddress");
            showAddress(addressVo);
        }else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {//新增地址
            loadSureCart();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {//买家留言
            String remark = data.getStringExtra("remark");
            shopOrderConfirmRemarkTv.setText(remark);
            this.remark = remark;
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK && data != null) {//其他发票
            // When "need" is false, the title is cleared to null. submitOrder then sends neither
            // invoice field.
            boolean need = data.getBooleanExtra("need", false);
            if (need) {
                this.invoiceTitle = data.getStringExtra("invoiceTitle");
                this.invoiceType = data.getIntExtra("invoice", 0);
                shopOrderConfirmReceiptInfo.setText(this.invoiceTitle);
            } else {
                this.invoiceTitle = null;
                this.invoiceType = 0;
                shopOrderConfirmReceiptInfo.setText(R.string.shop_invoice_need_no);
            }
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK && data != null) {//优惠券选择
            selectedCoupon = data.getParcelableExtra("CouponVo");
            // A null coupon means "not used", so the discount falls to zero. Either branch then
            // recomputes the pay amount with calculatePayAmount.
            if (selectedCoupon == null) {
                couponAmount = BigDecimal.ZERO;
                shopOrderConfirmCouponMoney.setText(R.string.shop_remarks_not_used);
                shopOrderConfirmCouponInstead.setText("-¥0");
            } else {
                shopOrderConfirmCouponMoney.setText(String.format("%s元", selectedCoupon.getPrice().toString()));
                shopOrderConfirmCouponInstead.setText(String.format("-¥%s", selectedCoupon.getPrice().toString()));
                couponAmount = selectedCoupon.getPrice();
            }
            calculatePayAmount();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 退出确认框
     */
    private void showExitDialog() {
        // The negative button only closes the dialog. The positive button finishes the activity
        // without placing an order.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.rent_hour_order_message));
        builder.setNegativeButton(getString(R.string.rent_hour_order_message1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton(getString(R.string.rent_hour_order_message2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 后退按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the exit dialog. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
