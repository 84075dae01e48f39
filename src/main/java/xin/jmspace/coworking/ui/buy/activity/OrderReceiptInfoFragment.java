/*
 * Shows the invoice choice for an order and lets the user change it on the invoice screen. A tap
 * opens ShopInvoiceActivity with the current title and type under request code 103. An OK result
 * either stores the returned title and type and shows the title, or clears both and shows the
 * no-invoice text.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;

import xin.jmspace.coworking.R;

/**
 * 订单发票信息
 */

public class OrderReceiptInfoFragment extends BaseFragment {

    @Bind(R.id.tv_order_receipt_info)
    TextView mTvOrderReceiptInfo;

    /**
     * Null until an invoice is chosen, and reset to null when the user chooses none.
     */
    private String invoiceTitle;
    /**
     * Starts at 0, falls back to 0 when the result omits it, and returns to 0 when no invoice is
     * needed.
     */
    private int invoiceType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.view_order_receipt_info);
        // Binding to the inflated view fills mTvOrderReceiptInfo before any result can update it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {

    }

    @OnClick(R.id.layout_order_receipt)
    public void onClick() {
        Intent intent = new Intent(getActivity(), ShopInvoiceActivity.class);
        intent.putExtra("invoiceTitle", invoiceTitle);
        intent.putExtra("invoice", invoiceType);
        startActivityForResult(intent, 103);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 103 && resultCode == Activity.RESULT_OK && data != null) {
            // The "need" flag decides the branch, and a missing flag counts as no invoice.
            if (data.getBooleanExtra("need", false)) {
                invoiceTitle = data.getStringExtra("invoiceTitle");
                invoiceType = data.getIntExtra("invoice", 0);
                mTvOrderReceiptInfo.setText(invoiceTitle);
            } else {
                invoiceTitle = null;
                invoiceType = 0;
                mTvOrderReceiptInfo.setText(R.string.shop_invoice_need_no);
            }
        }
    }

}
