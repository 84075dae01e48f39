/*
 * Shows a centred dialog listing long-term station detail rows under a station name and count. The
 * constructor only stores the data. onCreate sets the layout and binds the views, then sizes the
 * list and fills it, so the bound fields are usable only after onCreate. Tapping outside the
 * dialog or the close icon dismisses it.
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
import xin.jmspace.coworking.ui.buy.adapter.StationLongCheckDetailsAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongCheckDetailsVo;

/**
 * 功能描述：长租工位明细dialog类
 */
public class RentLongStationCheckDetailsDialog extends Dialog {
    @Bind(R.id.tv_station_name)
    TextView mTvStationName;
    @Bind(R.id.tv_station_amount)
    TextView mTvStationAmount;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private Context context;
    private ArrayList<OrderStationLongCheckDetailsVo> orderVos;
    private StationLongCheckDetailsAdapter adapter;
    private String stationName;//场所名字
    private int stationNum;//场所数量

    public RentLongStationCheckDetailsDialog(Context context, ArrayList<OrderStationLongCheckDetailsVo> orderVos,
                                             String stationName, int stationNum) {
        // Applies the dialog_custom style at construction. The list reference is kept as given and
        // first read in onCreate, so it must be non-null by then.
        super(context, R.style.dialog_custom);
        this.context = context;
        this.orderVos = orderVos;
        this.stationName = stationName;
        this.stationNum = stationNum;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.rent_long_station_dialog);
        // Binding has to happen before adjustListHeight and setupViews, which both use the bound
        // views.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        adjustListHeight();
        setupViews();
    }

    /**
     * Three or more rows cap the list at 121 dp so it scrolls inside the dialog; fewer rows let it
     * wrap. For example, 2 rows give WRAP_CONTENT and 5 rows give 121 dp converted to pixels.
     */
    private void adjustListHeight() {
        if (orderVos.size() >= 3) {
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
        mTvStationName.setText(stationName);
        // The station_long_num string is formatted with stationNum as its single argument.
        mTvStationAmount.setText(context.getString(R.string.station_long_num,stationNum));
        // Declares that adapter changes do not change the RecyclerView's own size, which matches
        // the height fixed just before.
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new StationLongCheckDetailsAdapter(orderVos, context);
        mRv.setAdapter(adapter);
    }

    @OnClick(R.id.iv_close_dialog)
    public void onClick() {
        dismiss();
    }
}
