/*
 * Shows the refund detail for either a meeting-room order (type 1) or a workstation order (any
 * other type) in a single list. onCreate reads the refund id, the type and any parcelled summary
 * object from the intent, builds the matching adapter through setUpViews, then requests the detail
 * by refund id. When the reply arrives, display fields from a passed summary overwrite the server
 * object's values before the object goes to the adapter.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.MeetRefundOrderDetailAdapter;
import xin.jmspace.coworking.ui.buy.adapter.RentRefundOrderDetailAdapter;
import xin.jmspace.coworking.ui.buy.adapter.StationRefundOrderDetailAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderRefundMeetVo;
import xin.jmspace.coworking.ui.buy.models.OrderRefundStationVO;

public class RentRefundDetailActivity extends NewBaseActivity{
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.shop_order_rv)
    RecyclerView mShopOrderRv;
    /**
     * Holds either a MeetRefundOrderDetailAdapter or a StationRefundOrderDetailAdapter, and each
     * load method hands it the reply type that fits.
     */
    private RentRefundOrderDetailAdapter refundAdapter;
    private OrderRefundStationVO stationRefund;
    private OrderRefundMeetVo meetRefund;
    private int refundId;
    private int refundType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_refund_layout);
        ButterKnife.bind(this);
        // This first call runs while refundType is still 0, so it installs a station adapter.
        setUpViews();
        refundId = getIntent().getIntExtra("refundId", 0);
        refundType=getIntent().getIntExtra("type",0);
        meetRefund= getIntent().getParcelableExtra("OrderRefundMeetVo");
        stationRefund= getIntent().getParcelableExtra("OrderRefundStationVO");
        // Runs again now that refundType is read, so a type of 1 replaces the station adapter with
        // a meeting adapter before loading starts.
        setUpViews();
        // Only 1 selects the meeting path; 0, the default when the extra is missing, and every
        // other value load station refund data.
        if(refundType==1){
                loadMeetRefund();
            }else {
                loadStationRefund();
            }

    }
    private void loadMeetRefund() {
        request(WorkspaceManager.getInstance().getRentRefundDetail(String.valueOf(refundId)), OrderRefundMeetVo.class, new ResponseCallback<OrderRefundMeetVo>() {
            @Override
            public void onSuccess(OrderRefundMeetVo data) {

                // The summary's room, floor, stage, picture, discount hours and refund time
                // overwrite the server's values; scheduled time is copied only when non-empty, so
                // an empty one keeps the server's.
                if(meetRefund!=null){
                    data.setRoomName(meetRefund.getRoomName());
                    data.setFloor(meetRefund.getFloor());
                    data.setStageName(meetRefund.getStageName());
                    data.setPic(meetRefund.getPic());
                    if(!TextUtils.isEmpty(meetRefund.getScheduledTime()))
                        data.setScheduledTime(meetRefund.getScheduledTime());
                    data.setDiscountHours(meetRefund.getDiscountHours());
                    data.setRefundUrtime(meetRefund.getRefundUrtime());
                }
                // refundAdapter is built by setUpViews in onCreate, before the request is sent.
                refundAdapter.setData(data);
                refundAdapter.notifyDataSetChanged();
            }
        });

    }
    private  void loadStationRefund(){
        request(WorkspaceManager.getInstance().getRentRefundInfo(String.valueOf(refundId)), OrderRefundStationVO.class, new ResponseCallback<OrderRefundStationVO>() {
            @Override
            public void onSuccess(OrderRefundStationVO data) {

                // When a station summary was passed, its floor, image, day, total and stage name
                // override the server reply's values.
                if(stationRefund!=null){
                    data.setFloor(stationRefund.getFloor());
                    data.setImg(stationRefund.getImg());
                    data.setDay(stationRefund.getDay());
                    data.setTotalAmount(stationRefund.getTotalAmount());
                    data.setWorkstageName(stationRefund.getWorkstageName());
                }
                refundAdapter.setData(data);
                refundAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setUpViews() {
        // Title and list setup do not depend on refundType, only the adapter choice below does, so
        // repeating this method just swaps the adapter.
        mHeadTitle.setText(R.string.order_return_state_activity);
        mShopOrderRv.setHasFixedSize(true);
        mShopOrderRv.setLayoutManager(new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        if(refundType==1){
            refundAdapter=new MeetRefundOrderDetailAdapter(this);
        }else {
            refundAdapter=new StationRefundOrderDetailAdapter(this);
        }
        // Removing header and footer leaves only the detail rows, and item clicks get handlers
        // that do nothing.
        refundAdapter.removeHeader();
        refundAdapter.removeFooter();
        refundAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        mShopOrderRv.setAdapter(refundAdapter);

    }
}
