/*
 * Shows a long-rent payment panel over the web page and drives its payment. showRentLongPay places
 * a fresh RentLongPayFragment into the R.id.contioner view for the page's order id, with this
 * object as its listener. A pay click asks the server for payment data through WorkspaceManager
 * and hands the returned paymentStr to PayManager. A close click or an unreadable reply opens the
 * failure dialog. The WebViewJsBridge that creates this object calls removeRentLongPay on success
 * and showPayFailureDialog on failure. The dialog's order-list choice hides the panel and answers
 * the page with false.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.activity.RentLongPayFragment;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;
import xin.jmspace.coworking.ui.buy.widget.OrderStationDetailCallback;
import xin.jmspace.coworking.utils.pay.PayManager;

public class RentLongPayJsUtil implements OrderStationDetailCallback {

    private WebView webView;
    private FragmentManager fragmentManager;
    private RentLongPayFragment rentLongPayFragment;
    private WebViewJsBridge bridge;

    /**
     * The WebView's context must be a FragmentActivity, or the cast throws. The initial fragment
     * gives the isAdded check and removeRentLongPay an instance before any panel is shown.
     */
    public RentLongPayJsUtil(WebView webView, WebViewJsBridge bridge) {
        this.webView = webView;
        this.bridge = bridge;
        fragmentManager = ((FragmentActivity) webView.getContext()).getSupportFragmentManager();
        rentLongPayFragment = new RentLongPayFragment();
    }

    public void showRentLongPay(OrderJsInterface orderJsInterface) {
        OrderStationLongDetailVO orderStationDetailVOSection = new OrderStationLongDetailVO();
        // The order id string must parse as an int, e.g. "1024" gives id 1024; anything else
        // throws NumberFormatException before the panel changes.
        orderStationDetailVOSection.setId(Integer.parseInt(orderJsInterface.getOrderId()));
        View containerView = null;
        if (webView.getContext() instanceof FragmentActivity) {
            // The container must be a LinearLayout. Its old views are cleared, and a fragment
            // still attached from an earlier call is removed before the new one is added.
            containerView = ((FragmentActivity) webView.getContext()).findViewById(R.id.contioner);
            ((LinearLayout) containerView).removeAllViews();
            if (rentLongPayFragment.isAdded()) {
                fragmentManager.beginTransaction().remove(rentLongPayFragment).commitAllowingStateLoss();
            }
            // Each call gets a new instance that carries this order in its "data" argument and
            // reports clicks back to this object.
            rentLongPayFragment = new RentLongPayFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", orderStationDetailVOSection);
            rentLongPayFragment.setArguments(bundle);
            rentLongPayFragment.setPayListener(this);
            // commitAllowingStateLoss lets the transaction commit even after the activity has
            // saved its state, though the change is then not kept in that saved state.
            fragmentManager.beginTransaction()
                    .add(R.id.contioner, rentLongPayFragment, RentLongPayFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
            // The container is made visible only after the fragment transaction is queued.
            containerView = ((FragmentActivity) webView.getContext()).findViewById(R.id.contioner);
            containerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Offers two choices. The order-list button closes the panel and answers the page's pending
     * request with false; the repay button only closes the dialog, leaving the panel up for
     * another try.
     */
    public void showPayFailureDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(webView.getContext());
        alertDialog.setTitle(webView.getContext().getString(R.string.order_pay_failure));
        alertDialog.setMessage(webView.getContext().getString(R.string.order_pay_failure_message));
        alertDialog.setNegativeButton(webView.getContext().getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                removeRentLongPay();
                bridge.resultBoolean(false);
            }
        });
        alertDialog.setPositiveButton(webView.getContext().getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.create().show();
    }

    @Override
    public void onPayNowClick(final OrderStationLongDetailVO detail) {
        // Only a NewBaseActivity host can send the request; on any other host the click does
        // nothing.
        if (webView.getContext() instanceof NewBaseActivity) {
            NewBaseActivity baseActivity = (NewBaseActivity) webView.getContext();
            // The server is asked for payment data for the order's id, pay way, current cycle and
            // amount due. On success the reply's paymentStr goes to PayManager with the same pay
            // way; the bridge initialised PayManager with itself as listener.
            baseActivity.request(WorkspaceManager.getInstance().payLeaseOrder(detail.getId(), detail.getPayWay(), detail.getCurrentCycleId(), detail.getToPayAmount()), String.class, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    try {
                        JSONObject object = new JSONObject(o);
                        String paymentStr = object.optString("paymentStr");
                        PayManager.getInstance().pay(detail.getPayWay(), paymentStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not JSON is handled as a failed payment.
                        showPayFailureDialog();
                    }
                }
            });
        }
    }

    @Override
    public void onCloseClick() {
        // Closing the panel counts as an unfinished payment, so the same failure dialog is
        // offered.
        showPayFailureDialog();
    }

    /**
     * Hides the container and detaches the current fragment; the bridge also calls this when a
     * payment succeeds.
     */
    public void removeRentLongPay() {
        View containerView = null;
        if (webView.getContext() instanceof FragmentActivity) {
            containerView = ((FragmentActivity) webView.getContext()).findViewById(R.id.contioner);
            containerView.setVisibility(View.GONE);
        }
        fragmentManager.beginTransaction()
                .remove(rentLongPayFragment)
                .commitAllowingStateLoss();
    }

}
