/*
 * Keeps the cost rows and their total from the constructor and fills the screen in onCreate. The
 * title shows the total, formatted by MoneyUtils, inside the cancel_rent_other_cost string. A
 * vertical RecyclerView lists the rows through CancelRentCostAdapter. The dialog closes on the
 * close image or a touch outside.
 */
package xin.jmspace.coworking.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.www.utils.MoneyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.adapter.CancelRentCostAdapter;
import xin.jmspace.coworking.ui.buy.models.CancelRentCostVo;

/**
 * The other costs of a lease cancel request, one row each, under their total. Laid out like
 * RentLongorderDetailCyclePayInfoDialog.
 */
public class CancelRentCostDialog extends Dialog {
    private final Context context;
    private final ArrayList<CancelRentCostVo> costs;
    /**
     * The total is formatted only in onCreate, which runs once for each dialog, so a later value
     * does not reach the title.
     */
    private final BigDecimal otherAllAmount;

    public CancelRentCostDialog(Context context, ArrayList<CancelRentCostVo> costs, BigDecimal otherAllAmount) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.costs = costs;
        this.otherAllAmount = otherAllAmount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // Reuses the cycle-payment info layout, whose tv_title, rv and iv_close_dialog views are
        // filled below.
        setContentView(R.layout.order_detail_cycle_pay_info_dialog);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_title)).setText(context.getString(R.string.cancel_rent_other_cost, MoneyUtils.format(otherAllAmount)));
        RecyclerView list = (RecyclerView) findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CancelRentCostAdapter adapter = new CancelRentCostAdapter(context);
        list.setAdapter(adapter);
        // The list gets its adapter first, and the rows are handed over through setCosts
        // afterwards.
        adapter.setCosts(costs);
        findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
