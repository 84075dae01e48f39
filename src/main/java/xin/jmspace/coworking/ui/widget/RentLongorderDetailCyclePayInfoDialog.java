/*
 * Shows a centred dialog that lists cycle payment rows under the pay_info title. The constructor
 * only stores the context and list. onCreate inflates the layout and binds views, then sizes the
 * list and fills it, so the bound fields exist only from onCreate onward. An outside tap or the
 * close icon dismisses it.
 */
package xin.jmspace.coworking.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import cn.lanlarex.www.utils.DensityUtils;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.adapter.OrderDetailCyclePayInfoAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderDetailCyclePayInfoVo;

/**
 * 功能描述：支付信息dialog类
 */
public class RentLongorderDetailCyclePayInfoDialog extends Dialog {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private Context context;
    private ArrayList<OrderDetailCyclePayInfoVo> payInfoVos;
    private OrderDetailCyclePayInfoAdapter adapter;


    /**
     * Uses the dialog_custom style. payInfoVos is read in onCreate, so it must not be null by the
     * time the dialog is shown.
     */
    public RentLongorderDetailCyclePayInfoDialog(Context context, ArrayList<OrderDetailCyclePayInfoVo> payInfoVos) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.payInfoVos = payInfoVos;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.order_detail_cycle_pay_info_dialog);
        // Must precede adjustListHeight and setupViews, which read mRv and mTvTitle.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        adjustListHeight();
        setupViews();
    }

    /**
     * At 3 or more rows the list is fixed at 121 dp and scrolls; below that it wraps its rows. For
     * example, an empty list gives WRAP_CONTENT.
     */
    private void adjustListHeight() {
        if (payInfoVos.size() >= 3) {
            ViewGroup.LayoutParams params = mRv.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 121.0f);
            mRv.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = mRv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRv.setLayoutParams(params);
        }
    }

    private void setupViews() {
        // The title comes from the pay_info string resource rather than from the data.
        mTvTitle.setText(context.getString(R.string.pay_info));
        // Fixed size fits the height decided in adjustListHeight, so data changes do not resize
        // the list.
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailCyclePayInfoAdapter(payInfoVos, context);
        mRv.setAdapter(adapter);
    }

    @OnClick(R.id.iv_close_dialog)
    public void onClick() {
        dismiss();
    }
}
