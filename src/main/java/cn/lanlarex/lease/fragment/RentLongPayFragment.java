/*
 * Shows the confirm-payment panel for a long-rent desk order. After the activity is created,
 * loadDetail finds the desk id, requests the desk detail, stores it and calls initLayout to show
 * the amount due, the lease period, the paid amount and the payment way. The pay button passes the
 * loaded detail to the LongRentPayListener. The change button opens a dialog that sets the payment
 * way and redraws. The close button calls the listener's onClose.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.api.LeaseApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseCyclesVo;
import cn.lanlarex.lease.widget.LongRentPayListener;
import cn.lanlarex.www.utils.DateUtils;
import cn.lanlarex.www.utils.MoneyUtils;

import com.google.gson.reflect.TypeToken;

public class RentLongPayFragment extends BaseFragment implements View.OnClickListener {

    TextView shouldPayText;
    TextView cycleText;
    TextView totalText;
    TextView paidText;
    TextView payTypeText;
    private DeskLongDetailVo detail;
    private int deskId;
    /**
     * Set through setPayDialog; while it is null the pay and close buttons do nothing.
     */
    private LongRentPayListener payDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater,container,R.layout.rent_long_pay_confirm_dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDetail();
    }

    @Override
    public void onFirstCreate() {
        shouldPayText = (TextView) getView().findViewById(R.id.should_pay_money);
        cycleText = (TextView) getView().findViewById(R.id.pay_circle);
        totalText = (TextView) getView().findViewById(R.id.pay_total);
        paidText = (TextView) getView().findViewById(R.id.pay_yet);
        payTypeText = (TextView) getView().findViewById(R.id.pay_type);

        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.tv_pay_now, R.id.tv_change_pay_way, R.id.close}) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    private void loadDetail() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An id from the "data" argument replaces any id set earlier through setDeskId or
            // selectDesk.
            if (bundle.containsKey("data")) {
                DeskLongDetailVo data = bundle.getParcelable("data");
                deskId = data.getId();
            }
        }

        // An id of 0 means no desk was given, so no request is made and the fields stay empty.
        if(deskId==0){
            return;
        }

        getParentActivity().request(LeaseApi.getInstance().getDeskLongDetail(String.valueOf(deskId)), new TypeToken<DeskLongDetailVo>() {
        }.getType(), new ResponseCallback<DeskLongDetailVo>() {
            @Override
            public void onSuccess(DeskLongDetailVo stateVo) {
                getParentActivity().dismissLoadingDialog();
                detail = stateVo;
                initLayout();
            }
        });
    }

    @Override
    public void initLayout() {
       if(detail==null){
           return;
       }
        shouldPayText.setText(MoneyUtils.format(detail.getToPayAmount()));
        totalText.setText(MoneyUtils.format(detail.getToPayAmount()));
        // With a cycle list, the period and paid amount come from the current cycle; without one
        // they come from the order's own start and end times and real amount.
        if(detail.getLeaseOrderCycles()!=null){
            bindCycles();
        }else{
            cycleText.setText(getString(R.string.rent_hour_order_reserve_time, DateUtils.format(detail.getStartTime(), "yyyy-MM-dd"), DateUtils.format(detail.getEndTime(), "yyyy-MM-dd")));
            totalText.setText(MoneyUtils.format(detail.getToPayAmount()));
            paidText.setText(MoneyUtils.format(detail.getRealAmount()));
        }


        //        付款方式  1:支付宝;3:表示微信支付
        if (detail.getPayWay() == 1) {
            payTypeText.setText(getString(R.string.order_alipay));
        } else if (detail.getPayWay() == 3) {
            payTypeText.setText(getString(R.string.order_WeChat));
        } else {
            payTypeText.setText(getString(R.string.order_WeChat));
        }
    }
    private void bindCycles(){
        // Only the cycle whose id equals currentCycleId is shown; if none matches, the period and
        // paid texts keep what they showed before.
        for(int i=0;i<detail.getLeaseOrderCycles().size();i++){
            DeskLongLeaseCyclesVo vo = detail.getLeaseOrderCycles().get(i);
            if(detail.getCurrentCycleId()==vo.getId()){
                cycleText.setText(getString(R.string.rent_hour_order_reserve_time, DateUtils.format(vo.getStartTime(), "yyyy-MM-dd"), DateUtils.format(vo.getEndTime(), "yyyy-MM-dd")));
                paidText.setText(MoneyUtils.format(vo.getRealAmount()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pay_now) {
            //确认付款
            if (payDialog != null && detail != null) {
                payDialog.onPay(detail);
            }
        } else if (id == R.id.tv_change_pay_way) {
            //更改支付方式
            showPayWayDialog();
        } else if (id == R.id.close) {
//             关闭
            if (payDialog != null) {
                payDialog.onClose();
            }
        }
    }

    /**
     * The dialog items and payWays are parallel arrays: position 0 picks code 1 (Alipay) and
     * position 1 picks code 3 (WeChat).
     */
    protected void showPayWayDialog(){
        final ListDialog dialog=new ListDialog(getActivity());
        String[] names=new String[]{getString(R.string.order_alipay),getString(R.string.order_WeChat)};
        dialog.setTitle(getString(R.string.order_stay_go));
        dialog.setItems(names);
        final int[] payWays=new int[]{1,3};//付款方式  1:支付宝;3:表示微信支付
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dialog.dismiss();
                if(detail!=null){
                    detail.setPayWay(payWays[position]);
                }
                // Redraws even when no detail is loaded yet; initLayout then returns without
                // changes.
                initLayout();
            }
        });
        dialog.show();
    }

    public void setPayDialog(LongRentPayListener payDialog) {
        this.payDialog = payDialog;
    }

    /**
     * Stores only the id and ignores null; the id is read when loadDetail next runs.
     */
    public void selectDesk(DeskLongDetailVo desk){
        if(desk==null){
            return;
        }

        this.deskId = desk.getId();
    }

    public void setDeskId(int stageId){
        deskId = stageId;
    }

}
