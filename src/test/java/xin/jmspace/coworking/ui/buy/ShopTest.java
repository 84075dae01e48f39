/*
 * Drives the mall under Robolectric against a local server: the shop tab, product detail and its
 * SKU popup, the cart, addresses, order confirm and pay, and order and refund lists. Cart contents
 * are set through CartManager.getInstance() before a screen is opened, under keys such as "cart",
 * "cartSelect" and "cartHttp". No login happens in setup, so each test that needs a user logs in
 * itself, mostly through openConfirm. PayTask's status is set by tests that expect payment and put
 * back to "6001" after each test. Orders are checked by the status the server answers for order
 * 1001, the first order these tests create.
 */
package xin.jmspace.coworking.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlarex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.CartManager;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.buy.activity.ApplyRefundActivity;
import xin.jmspace.coworking.ui.buy.activity.OrderListActivity;
import xin.jmspace.coworking.ui.buy.activity.RefundListActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopCommentActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopOrderDetailActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopDetailActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopMainFragment;
import xin.jmspace.coworking.ui.buy.activity.ShopNewAddressActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopOrderConfirmActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopPaySuccessActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopRefundActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopStatusOrderListFragment;
import xin.jmspace.coworking.ui.buy.activity.ShoppingCartActivity;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderVo;
import xin.jmspace.coworking.ui.utility.BigPhotoActivity;

/** The mall: tab, product, SKU popup, cart, addresses, confirm and pay, order and refund lists. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        // Unlike the booking tests, setup does not log in; tests call host.login when they need a
        // user.
        host.startServer();
    }

    @After
    public void stopServer() {
        // The pay status is put back before stopping, so a test that set "9000" cannot change the
        // next test's payments.
        PayTask.setStandInResultStatus("6001");
        host.stop();
    }

    @Test
    public void theMallTabShowsTheShopWithTheCartCount() {
        // Three units of item 101 are stored before launch, so the tab's badge must read "3".
        CartManager.getInstance().addItem("cart", 101, 3);
        Activity top = host.launch("jmspace://cn.lanlarex.www/mall");
        // The mall route must land on the main screen's tab at index 3.
        assertEquals(3, ((MainActivity) top).getCurrentTab());
        ShopMainFragment shop = find((FragmentActivity) top, ShopMainFragment.class);
        assertTrue(shop != null && shop.isVisible());
        assertEquals("3", ((TextView) shop.getView().findViewById(R.id.shop_mall_cart_num)).getText().toString());
    }

    @Test
    public void aLinkTakenFromTheMallIndexPageOpensThatProductsDetail() {
        Activity top = host.launch("jmspace://cn.lanlarex.www/mall");
        ShopMainFragment shop = find((FragmentActivity) top, ShopMainFragment.class);
        // The first href in the index page HTML is the link whose navigation is simulated.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(host.get("productIndex/getIndex?source=app"));
        assertTrue(link.find());
        WebView page = findType(shop.getView(), WebView.class);
        // The WebViewClient is called as if the page had navigated to the link, so the app's own
        // URL handling opens the detail.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        Activity detail = host.settle();
        assertTrue(String.valueOf(detail), detail instanceof ShopDetailActivity);
        // The detail receives the product URL as its "url" extra, built on the server's base URL.
        assertEquals(host.server.getBaseUrl() + "product/getProduct?spuId=1", detail.getIntent().getStringExtra("url"));
    }

    @Test
    public void aProductLinkOpensTheDetailAndAPickedSkuGoesToTheCart() {
        // Launching with no route gives an activity from which Router can open the product URL.
        Activity top = host.launch(null);
        Router.getInstance().open(top, host.server.getBaseUrl() + "product/getProduct?spuId=2");
        top = host.settle();
        assertTrue(top instanceof ShopDetailActivity);
        ((ShopDetailActivity) top).showSkuPop();
        host.settle();
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(popup, "灰色");
        clickText(popup, "L");
        popup.findViewById(R.id.sku_shop_add).performClick();
        host.settle();
        // Grey and L together must add one unit of SKU 202 and show "1" on the detail's cart
        // badge.
        assertEquals(1, CartManager.getInstance().getItemCount("cart", 202));
        assertEquals("1", ((TextView) top.findViewById(R.id.shopping_cart_number)).getText().toString());
    }

    @Test
    public void tappingPlusBeforePickingTheSpecsAsksForThem() {
        View popup = skuPopupOfProductTwo();
        popup.findViewById(R.id.btn_add).performClick();
        assertEquals(popup.getContext().getString(R.string.sku_pop_please_select), ShadowToast.getTextOfLatestToast());
        // Without picked specs the plus button only shows a toast, and the count stays at its
        // start of 1.
        assertEquals("1", ((TextView) popup.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void thePickedSkusPictureOpensLargeAtThatPicture() {
        View popup = skuPopupOfProductTwo();
        clickText(popup, "灰色");
        clickText(popup, "L");
        popup.findViewById(R.id.sku_img).performClick();
        Activity photo = host.settle();
        assertTrue(String.valueOf(photo), photo instanceof BigPhotoActivity);
        // The large picture pager must open at item 1 for the SKU picked above.
        assertEquals(1, ((android.support.v4.view.ViewPager) photo.findViewById(R.id.big_photo_bvp)).getCurrentItem());
    }

    @Test
    public void theCartListsTheStoredItemsPricedByTheServer() {
        host.launch(null);
        host.login("13800000001", "123456");
        // The cart is filled after login, and the cart screen lists it with the server's product
        // data.
        CartManager.getInstance().addItem("cart", 101, 2);
        Activity cart = host.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        List<String> texts = AppHost.visibleTexts(cart);
        assertTrue(texts.toString(), texts.contains("联合办公定制马克杯") && texts.contains("Check out"));
        // The checkout text must be shown while "Go shopping" and "Delete" are not.
        assertFalse(texts.toString(), texts.contains("Go shopping") || texts.contains("Delete"));
    }

    @Test
    public void anAddressWithoutANameIsRefusedAndAFullOneIsListed() {
        host.launch(null);
        host.login("13800000001", "123456");
        Activity form = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopNewAddressActivity.class));
        // An empty name is refused with a toast and the form stays open; the same form is then
        // submitted again with a name.
        fillAddress(form, "");
        form.findViewById(R.id.head_right).performClick();
        host.settle();
        assertEquals(form.getString(R.string.shop_edit_address_empty_name), ShadowToast.getTextOfLatestToast());
        fillAddress(form, "张三");
        form.findViewById(R.id.head_right).performClick();
        host.settle();
        // Either state is accepted, since the form may already be destroyed by the time settle()
        // returns.
        assertTrue(form.isFinishing() || form.isDestroyed());
        Activity list = host.start(new Intent(RuntimeEnvironment.getApplication(), xin.jmspace.coworking.ui.buy.activity.ShopAddressListActivity.class));
        assertTrue(AppHost.visibleTexts(list).contains("张三"));
    }

    @Test
    public void submittingCreatesAnUnpaidOrderAndACancelledPayShowsTheFailureDialog() {
        Activity confirm = submitOrder();
        // Submitting leaves order 1001 at status "1" with no payment, and PayTask still holds the
        // "6001" status reset after every test.
        assertEquals("1", orderStatus(1001));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title is read through the shadow, because AlertDialog has no getter for it.
        assertEquals(confirm.getString(R.string.order_pay_failure), shadowTitle(dialog));
    }

    @Test
    public void aPaidAlipayAnswerOpensThePaySuccessScreenAndTheOrderIsPaid() {
        PayTask.setStandInResultStatus("9000");
        submitOrder();
        assertTrue(host.top() instanceof ShopPaySuccessActivity);
        // The server's store must mark order 1001 paid and the success screen must be on top.
        assertTrue(host.server.getStore().isOrderPaid("product", "1001"));
    }

    @Test
    public void theUsersCouponIsTakenOffTheOrderAndRefusedOnceUsed() {
        Activity first = openConfirm(6);
        // Six mugs make the confirm screen offer the user's coupon, shown as -¥50.
        assertEquals("-¥50", ((TextView) first.findViewById(R.id.shop_order_confirm_coupon_instead)).getText().toString());
        Activity second = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderConfirmActivity.class));
        // A second confirm screen for the same selection also takes the coupon; ¥160.00 is six
        // mugs less ¥50.
        assertEquals("¥160.00", ((TextView) second.findViewById(R.id.shop_order_confirm_pay_money)).getText().toString());
        second.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        assertTrue(host.get("productOrder/getOrder?orderId=1001").contains("\"payAmount\":160.00"));
        // the first screen still offers the coupon the second order used, for the same cart
        CartManager.getInstance().saveCartString("cartHttp", "101_6");
        first.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        // No payable order 1002 exists, so the refused submit created no order.
        assertTrue(host.server.getStore().findPayableOrder("product", "1002") == null);
    }

    @Test
    public void theOrderListRouteShowsTheOrderAndCancelsIt() {
        submitOrder();
        ShopStatusOrderListFragment all = openShopOrders();
        // onCancelClick(0) asks to cancel the first row of the all-orders fragment.
        all.onCancelClick(0);
        host.settle();
        // the cancel reason list, then the confirm dialog whose negative button cancels
        clickFirstListItem();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        // The cancel must move order 1001 to status "6" on the server.
        assertEquals("6", orderStatus(1001));
    }

    @Test
    public void confirmingReceiptOfAShippedOrderOffersTheComment() {
        // The order is paid and shipped but not received, so it is at status "3".
        shippedOrder(false);
        ShopStatusOrderListFragment all = openShopOrders();
        all.onConfirmReceiptClick(0);
        host.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("4", orderStatus(1001));
        // After receipt, status "4" must be stored and a dialog titled with the comment prompt
        // must follow.
        assertEquals(all.getString(R.string.shop_comment_title), shadowTitle(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void aCommentOnEveryLineMarksTheOrderCommented() {
        shippedOrder(true);
        Activity comment = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopCommentActivity.class).putExtra("orderId", 1001));
        // The first EditText and RatingBar in the tree are filled, which covers the order's single
        // line.
        findType(comment.getWindow().getDecorView(), EditText.class).setText("很好用");
        findType(comment.getWindow().getDecorView(), android.widget.RatingBar.class).setRating(5);
        comment.findViewById(R.id.uw_all_bottom).performClick();
        host.settle();
        // Commenting on every line must move the order to status "5".
        assertEquals("5", orderStatus(1001));
    }

    @Test
    public void anAppliedRefundShowsInTheRefundListRouteAndItsRowOpensIt() {
        shippedOrder(true);
        Activity detail = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class).putExtra("id", 1001));
        TextView refund = detail.findViewById(R.id.apply_for_refund);
        // The refund button's text is checked before the tap opens the apply screen.
        assertEquals("Request a refund", refund.getText().toString());
        refund.performClick();
        Activity apply = host.settle();
        assertTrue(String.valueOf(apply), apply instanceof ApplyRefundActivity);
        apply.findViewById(R.id.apply_refund_cause_layout).performClick();
        host.settle();
        // The cause dialog's first reason is picked before submitting the refund.
        clickFirstListItem();
        apply.findViewById(R.id.apply_refund_submit).performClick();
        host.settle();
        Router.getInstance().open(host.top(), "RefundList");
        Activity refunds = host.settle();
        assertTrue(refunds instanceof RefundListActivity);
        TextView title = refunds.findViewById(R.id.head_title);
        // The refund list opens on the meeting-room category, and tapping the title shows the
        // category buttons.
        assertEquals("Meeting room refunds", title.getText().toString());
        title.performClick();
        host.settle();
        assertTrue(refunds.findViewById(R.id.refund_list_cate_shop_rb).isShown());
        refunds.findViewById(R.id.refund_list_cate_shop_rb).performClick();
        host.settle();
        // Picking the shop button must switch the title to the mall category.
        assertEquals("Mall refunds", title.getText().toString());
        List<String> texts = AppHost.visibleTexts(refunds);
        // Either the order id or the product name may show for the refund row.
        assertTrue(texts.toString(), texts.contains("1001") || texts.toString().contains("联合办公定制马克杯"));
        refunds.findViewById(R.id.shop_order_item_single_ly).performClick();
        assertTrue(host.settle() instanceof ShopRefundActivity);
    }

    @Test
    public void aShopRefundsDetailShowsTheOrderAmountAndTheRefundAmountEachInItsPlace() {
        // The refund object is built in the test and passed as the "ShopRefundOrderVo" extra, so
        // no server call is needed.
        ShopRefundOrderVo refund = new ShopRefundOrderVo();
        refund.setId(1);
        refund.setRefundStatus(1);
        refund.setOrderId(1001);
        refund.setOrderAmount(new BigDecimal("100.00"));
        refund.setAmount(new BigDecimal("60.00"));
        refund.setList(new ArrayList<ShopRefundOrderItemVo>());
        Activity detail = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopRefundActivity.class).putExtra("ShopRefundOrderVo", refund));
        assertEquals("¥100.00", ((TextView) detail.findViewById(R.id.order_money)).getText().toString());
        // The order amount 100.00 and the refund amount 60.00 must each land in its own view, each
        // shown with two decimals.
        assertEquals("¥60.00", ((TextView) detail.findViewById(R.id.order_refund_money)).getText().toString());
    }

    @Test
    public void aCheckedCartLineIsDeletedFromTheCart() {
        CartManager.getInstance().addItem("cart", 201, 1);
        CartManager.getInstance().addItem("cart", 101, 2);
        host.launch(null);
        ShoppingCartActivity cart = (ShoppingCartActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        // The header's right button is tapped before lines can be checked, and onItemClick(null,
        // 0) checks the first line.
        cart.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        cart.onItemClick(null, 0);
        cart.findViewById(R.id.shop_bottom_btn_delete).performClick();
        host.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Worked: the cart held 1 of item 201 and 2 of item 101, 3 in all. Deleting the checked
        // line leaves 1, all of it item 201, so the first line was item 101.
        assertEquals(1, CartManager.getInstance().getTotalCount("cart"));
        assertEquals(1, CartManager.getInstance().getItemCount("cart", 201));
    }

    @Test
    public void anOrderWithoutAnAddressIsNotSubmitted() {
        host.launch(null);
        host.login("13800000001", "123456");
        // The selection is saved with no address added, so submitting must stop at the address
        // toast.
        CartManager.getInstance().saveCartString("cartSelect", "101_1");
        Activity confirm = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderConfirmActivity.class));
        confirm.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        assertEquals(confirm.getString(R.string.shop_order_confirm_address_first), ShadowToast.getTextOfLatestToast());
        // No payable order 1001 may exist after the refused submit.
        assertTrue(host.server.getStore().findPayableOrder("product", "1001") == null);
    }

    @Test
    public void anEmptyCommentIsRefused() {
        shippedOrder(true);
        Activity comment = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopCommentActivity.class).putExtra("orderId", 1001));
        comment.findViewById(R.id.uw_all_bottom).performClick();
        host.settle();
        assertEquals(comment.getString(R.string.shop_comment_warn), ShadowToast.getTextOfLatestToast());
        // The refused empty comment leaves the order at received status "4".
        assertEquals("4", orderStatus(1001));
    }

    // ---- helpers

    /** Opens product 2's detail and its SKU popup, and returns the popup's view. */
    private View skuPopupOfProductTwo() {
        // The detail is opened through Router on product 2's URL, the same way as in the SKU test
        // above.
        Activity top = host.launch(null);
        Router.getInstance().open(top, host.server.getBaseUrl() + "product/getProduct?spuId=2");
        ((ShopDetailActivity) host.settle()).showSkuPop();
        host.settle();
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private Activity submitOrder() {
        // Two mugs are ordered, and settle() lets the create call and the pay step finish before
        // the screen is returned.
        Activity confirm = openConfirm(2);
        confirm.findViewById(R.id.shop_order_confirm_submit).performClick();
        host.settle();
        return confirm;
    }

    /** Logs in, adds an address and opens the order confirmation of that many mugs. */
    private Activity openConfirm(int mugs) {
        // Login comes after launch, since the route needs a running activity first.
        host.launch(null);
        host.login("13800000001", "123456");
        Activity form = host.start(new Intent(RuntimeEnvironment.getApplication(), ShopNewAddressActivity.class));
        fillAddress(form, "张三");
        // The address is saved before the confirm screen opens, so the order has a delivery
        // address.
        form.findViewById(R.id.head_right).performClick();
        host.settle();
        CartManager.getInstance().addItem("cart", 101, mugs);
        // The selection string joins the item id and count with "_"; six mugs give "101_6", the
        // same format written to "cartHttp" above.
        CartManager.getInstance().saveCartString("cartSelect", "101_" + mugs);
        return host.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderConfirmActivity.class));
    }

    private ShopStatusOrderListFragment openShopOrders() {
        Intent extras = new Intent().putExtra("order_cate", 2);
        // order_cate 2 in the extras makes the order list open on the shop orders, whose status
        // fragment is returned.
        Router.getInstance().open(host.top(), "OrderList", extras);
        Activity list = host.settle();
        assertTrue(list instanceof OrderListActivity);
        return find((FragmentActivity) list, ShopStatusOrderListFragment.class);
    }

    /** The order's status as the server answers it to the logged-in user. */
    private String orderStatus(int orderId) {
        String body = host.get("productOrder/getOrder?orderId=" + orderId);
        // Whitespace around the colon is allowed. When no orderStatus is found, the whole body is
        // returned, so a failed assertEquals shows the server's reply.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"orderStatus\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? m.group(1) : body;
    }


    /** A paid order 1001, shipped by the stand-in's back office (and received when asked). */
    private void shippedOrder(boolean received) {
        PayTask.setStandInResultStatus("9000");
        submitOrder();
        // The server's ship route is called directly for order 1001; receiptOrder then marks it
        // received when asked.
        host.get("standin/productOrder/ship?orderId=1001");
        if (received) {
            host.get("productOrder/receiptOrder?orderId=1001");
        }
        // Statuses are checked right away: "3" when shipped only and "4" when received.
        assertEquals(received ? "4" : "3", orderStatus(1001));
    }


    private static void fillAddress(Activity form, String name) {
        ((EditText) form.findViewById(R.id.shop_new_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.shop_new_address_phone)).setText("13800000009");
        ((TextView) form.findViewById(R.id.shop_new_address_city)).setText("上海市 上海市");
        ((EditText) form.findViewById(R.id.shop_new_address_address)).setText("世纪大道 1 号");
        ((android.widget.CheckBox) form.findViewById(R.id.shop_new_address_male)).setChecked(true);
    }

    private static CharSequence shadowTitle(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getTitle();
    }

    private void clickFirstListItem() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first ListView in the latest dialog is used, and position 0 is clicked with its row
        // view, the way a tap would report it.
        android.widget.ListView list = findType(dialog.getWindow().getDecorView(), android.widget.ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.settle();
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * there is none.
     */
    private static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the first TextView, depth-first, whose text equals text exactly. The search stops
     * only when performClick returns true, so a match with no click listener lets it try later
     * views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // getFragments may hold null entries, and they are skipped. Only added fragments match,
        // and each fragment's child manager is searched before the next sibling.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
