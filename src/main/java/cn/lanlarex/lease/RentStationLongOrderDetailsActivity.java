/*
 * Shows one long-term desk lease order and lets the user pay for it, cancel it or apply to cancel
 * the rent. onCreate reads the order id from the intent and requests the order detail from
 * LeaseDetailApi. The response fills detail, and bindOrderData then writes it into the header, the
 * lease item list, the amounts and the timestamps, and decides which pay or cancel bars are
 * visible. Paying opens RentLongPayFragment in an in-page overlay with this activity as its
 * LongRentPayListener. The chosen pay method requests a payment string that goes to PayLauncher. A
 * successful cancel or payment reloads the detail and sets RESULT_OK for the caller.
 */
package cn.lanlarex.lease;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.lease.api.LeaseDetailApi;
import cn.lanlarex.lease.bean.DeskLongCheckDetailsVo;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseCyclesVo;
import cn.lanlarex.lease.bean.DeskLongLeaseInfosVo;
import cn.lanlarex.lease.fragment.RentLongPayFragment;
import cn.lanlarex.lease.widget.CheckDetailsDialog;
import cn.lanlarex.lease.widget.LongRentPayListener;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.DateUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.pay.PayCallback;
import xin.jmspace.coworking.pay.PayLauncher;

/**
 * Acts as the click listener for every id registered in setUpViews, and as the LongRentPayListener
 * the pay fragment receives through setPayDialog.
 */
public class RentStationLongOrderDetailsActivity extends BaseActivity implements View.OnClickListener, LongRentPayListener {
    //头部
    private int orderId;
    TextView orderNumberView;
    TextView orderStateView;

    //中部
    TextView workAreaView;
    TextView rentDaysView;
    TextView paymentCycleView;
    TextView payButton;
    //租赁企业信息
    TextView companyNameView;
    TextView contactView;
    //入驻工位
    RelativeLayout companyInfoLayout;
    RecyclerView stationList;
    //合同金额
    TextView totalPriceView;
    TextView couponView;
    RelativeLayout openAllLayout;
    //取消租赁
    TextView cancelRentView;
    TextView cancelRentPayView;
    //其他金额
    TextView otherAmountView;

    //底部
    //订单信息
    TextView createTimeView;
    TextView payTimeView;
    LinearLayout payTimeLayout;

    //订单金额信息
    TextView totalMoneyView;
    TextView paidMoneyView;
    TextView unpaidMoneyView;
    TextView depositHintView;
    RelativeLayout payGoLayout;
    //继续付款
    RelativeLayout payContinueLayout;
    TextView payContinueMoneyView;
    RelativeLayout moneyAndPayLayout;
    TextView payContinueAccountView;
    //可以取消租赁订单
    RelativeLayout cancelableLayout;

    //payment dialog
    LinearLayout dialogLayout;
    /**
     * Holds the most recently created pay fragment. Each pay click builds a new one that replaces
     * whatever sits in the dialog container.
     */
    RentLongPayFragment payFragment;

    /**
     * Stays null until the first detail response arrives, and is replaced on every reload. Most
     * click handlers read it without a null check.
     */
    private DeskLongDetailVo detail;
    private List<DeskLongLeaseInfosVo> leaseInfos;
    private List<DeskLongLeaseCyclesVo> leaseCycles;
    private OrderItemAdapter adapter;
    /**
     * A new PayLauncher is built for each payment response and kept here while it runs.
     */
    private PayLauncher paymentHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desk_long_order_details);
        // When the intent has no "id" extra, orderId is -1 and is still sent to the detail request
        // as "-1".
        orderId=getIntent().getIntExtra("id",-1);
        setUpViews();
        // setUpViews has to run first, because bindOrderData writes into the view fields that it
        // looks up.
        loadOrderDetail();
    }

    @Override
    public void setUpViews() {
        orderNumberView=(TextView)findViewById(R.id.rent_hour_order_number);
        orderStateView=(TextView)findViewById(R.id.rent_hour_order_state);

        //中部
        workAreaView=(TextView)findViewById(R.id.rent_hour_order_area);
        rentDaysView=(TextView)findViewById(R.id.rent_hour_order_day);
        paymentCycleView=(TextView)findViewById(R.id.rent_payment_cycle);
        payButton=(TextView)findViewById(R.id.order_payment_Lay_pay);

        //租赁企业信息
        companyNameView=(TextView)findViewById(R.id.rent_long_order_company_name);
        contactView=(TextView)findViewById(R.id.rent_long_order_company_order_people);
        //入驻工位
        companyInfoLayout=(RelativeLayout)findViewById(R.id.company_info);
        stationList=(RecyclerView)findViewById(R.id.rv_rent_station_station);

        //合同金额
        totalPriceView=(TextView)findViewById(R.id.shop_order_detail_total_price);
        couponView=(TextView)findViewById(R.id.shop_order_detail_coupon_tv);
        openAllLayout=(RelativeLayout)findViewById(R.id.open_all_company);

        //其他金额
        otherAmountView=(TextView)findViewById(R.id.order_detail_other_amount);

        //底部
        //订单信息
        createTimeView=(TextView)findViewById(R.id.crate_time);
        payTimeView=(TextView)findViewById(R.id.pay_time);
        payTimeLayout=(LinearLayout)findViewById(R.id.ll_pay_time);

        //订单金额信息
        totalMoneyView=(TextView)findViewById(R.id.order_money_total);
        paidMoneyView=(TextView)findViewById(R.id.order_money_pay_yet);
        unpaidMoneyView=(TextView)findViewById(R.id.order_money_unpaid);
        depositHintView=(TextView)findViewById(R.id.text_long_rent_desk_order_deposit_hint);
        payGoLayout=(RelativeLayout)findViewById(R.id.pay_go);
        //继续付款
        payContinueLayout=(RelativeLayout)findViewById(R.id.rl_pay_continue);
        payContinueMoneyView=(TextView)findViewById(R.id.pay_continue_money);
        moneyAndPayLayout=(RelativeLayout)findViewById(R.id.rl_money_and_pay);
        payContinueAccountView=(TextView)findViewById(R.id.pay_continue_money_and_account);
        //可以取消租赁订单
        cancelableLayout=(RelativeLayout)findViewById(R.id.pay_can_cancel);
        cancelRentView=(TextView)findViewById(R.id.order_payment_cancel_rent);
        cancelRentPayView=(TextView)findViewById(R.id.order_payment_cancel_rent_pay);

        // payment dialog
        dialogLayout=(LinearLayout)findViewById(R.id.dialog);
        // Returning true consumes every touch on the overlay container, so taps cannot reach the
        // order views beneath it while the payment dialog is shown.
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        //监听
        int[] ints={R.id.open_all_company, R.id.close_all_company
                ,R.id.payment_details, R.id.order_payment_Lay_cance
                ,R.id.order_payment_Lay_pay, R.id.pay_continue
                ,R.id.pay_continue_and_money ,R.id.order_payment_cancel_rent
                ,R.id.order_payment_cancel_rent_pay};
        // Each id must exist in the inflated layout, because the findViewById result is used
        // directly to attach this activity as the click listener.
        for (int i:ints){
            findViewById(i).setOnClickListener(this);
        }
    }
    /**
     * Called from onCreate, after a successful cancel and after a successful payment. Only
     * onSuccess is handled, so a failed request leaves detail and the screen as they were.
     */
    private void loadOrderDetail(){
        //请求订单详情
        request(LeaseDetailApi.getInstance().getLongOrderDetail(String.valueOf(orderId)), DeskLongDetailVo.class, new ResponseCallback<DeskLongDetailVo>() {
            @Override
            public void onSuccess(DeskLongDetailVo o) {
                detail=o;
                leaseInfos=detail.getLeaseOrderInfos();
                leaseCycles=detail.getLeaseOrderCycles();
                bindOrderData();
            }
        });
    }
    private void bindOrderData(){
        // The title is set before the null check, so it appears even when no detail has been
        // bound.
        setTitleRes(R.string.order_details_title);
        if (detail==null){
            return;
        }
        //头部
        orderNumberView.setText(String.valueOf(detail.getId()));
        orderStateView.setText(PayWayUtils.getOrderStatusName(detail.getOrderStatus()));

        //中部

        workAreaView.setText(detail.getWorkStageName());
        rentDaysView.setText(getString(R.string.rent_hour_order_reserve_time,
                DateUtils.format(detail.getStartTime(),"yyyy-MM-dd"),
                DateUtils.format(detail.getEndTime(), "yyyy-MM-dd")));
        // Pay methods below 5 index the long_rent_desk array at payMethod-1, so payMethod 2 shows
        // entry 1. A value of 5 or more shows the custom-cycle text filled with getDefineMethod.
        if (detail.getPayMethod()<5){
            paymentCycleView.setText(getResources().getStringArray(R.array.long_rent_desk)[detail.getPayMethod()-1]);
        }else {
            paymentCycleView.setText(getResources().getString(R.string.station_long_order_paycycle_customer,
                    String.valueOf(detail.getDefineMethod())));
        }


        //租赁企业信息
        companyNameView.setText(detail.getCompanyName());
        contactView.setText(detail.getUserName());
        // A new adapter is built on every bind, so a reload replaces the list contents rather than
        // merging them.
        adapter = new OrderItemAdapter();
        //设置租赁信息
        adapter.setItems(leaseInfos);
        stationList.setHasFixedSize(true);
        stationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        stationList.setAdapter(adapter);
        //合同金额
        totalPriceView.setText(MoneyUtils.format(detail.getProductAmount()));
        couponView.setText(MoneyUtils.format(detail.getCouponAmount()));

        //其他金额
        otherAmountView.setText(MoneyUtils.format(detail.getOtherAmount()));

        //底部
        //订单金额信息
        totalMoneyView.setText(MoneyUtils.format(detail.getPayAmount()));
        paidMoneyView.setText(MoneyUtils.format(detail.getRealAmount()));
        unpaidMoneyView.setText(MoneyUtils.format(detail.getNotAmount()));
        // A deposit that is null or not positive, for example 0, shows the not-yet-confirmed text
        // in light gray. A deposit of 500 shows the formatted amount in the dark text colour.
        boolean isDepositNotReady=(detail.getDepositPrice()==null||detail.getDepositPrice().doubleValue()<=0);
        depositHintView.setText(isDepositNotReady ? getString(R.string.long_rent_desk_order_confirm_deposit_not) : MoneyUtils.format(detail.getDepositPrice()));
        depositHintView.setTextColor(getResources().getColor(isDepositNotReady
                ?R.color.uw_text_color_gray_light:R.color.uw_text_color_blank));
        //订单信息
        createTimeView.setText(DateUtils.format(detail.getCreateTime(),"yyyy/MM/dd HH:mm:ss"));
        // A pay time of 0 counts as "no payment time" and hides the row. Any other pay time
        // shows the row again.
        if (detail.getPayTime()==0){
            payTimeLayout.setVisibility(View.GONE);
        }else {
            payTimeLayout.setVisibility(View.VISIBLE);
            payTimeView.setText(DateUtils.format(detail.getPayTime(),"yyyy/MM/dd HH:mm:ss"));

        }
        // Status 1 shows the pay-go bar. Statuses 2 and 7 show the amount-plus-pay bar with
        // getToPayAmount. Status 4 depends on the refund flag. Any other status hides all three
        // bars. cancelableLayout is hidden first and shown only in case 4.
        cancelableLayout.setVisibility(View.GONE);
        // In status 4, a refundable order (isCanRefund 1) shows the cancel bar, and a submitStatus
        // of 3 hides its pay button. A non-refundable order chooses its bars by submitStatus
        // instead.
        switch (detail.getOrderStatus()){
            case 1:
                payGoLayout.setVisibility(View.VISIBLE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.GONE);
                break;
            case 2:
                payGoLayout.setVisibility(View.GONE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.VISIBLE);
                payContinueAccountView.setText(MoneyUtils.format(detail.getToPayAmount()));
                break;
            case 7:
                payGoLayout.setVisibility(View.GONE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.VISIBLE);
                payContinueAccountView.setText(MoneyUtils.format(detail.getToPayAmount()));
                break;
            case 4:
                if (detail.getIsCanRefund() == 1) {
                    cancelableLayout.setVisibility(View.VISIBLE);
                    if (detail.getSubmitStatus() == 3) {
                        cancelRentPayView.setVisibility(View.GONE);
                    } else {
                        cancelRentPayView.setVisibility(View.VISIBLE);
                    }
                    payGoLayout.setVisibility(View.GONE);
                    payContinueLayout.setVisibility(View.GONE);
                    moneyAndPayLayout.setVisibility(View.GONE);
                }else {
                    cancelableLayout.setVisibility(View.GONE);
                    updateButtonsBySubmitStatus();

                }
                break;
            default:
                payGoLayout.setVisibility(View.GONE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.GONE);
                break;
        }
        // 支付方式为5时隐藏支付按钮
        if (detail.getPayWay() == 5) {
            payButton.setVisibility(View.GONE);
        }
    }
    /**
     * Only used for status 4 orders that cannot be refunded. submitStatus 1 shows the
     * amount-plus-pay bar, 2 shows the continue-pay bar, and any other value hides all three bars.
     * Both visible cases show getToPayAmount.
     */
    private void updateButtonsBySubmitStatus(){
        if (detail.getSubmitStatus()==1){
            payGoLayout.setVisibility(View.GONE);
            payContinueLayout.setVisibility(View.GONE);
            moneyAndPayLayout.setVisibility(View.VISIBLE);
            payContinueAccountView.setText(MoneyUtils.format(detail.getToPayAmount()));
        }else if (detail.getSubmitStatus()==2){
            payContinueLayout.setVisibility(View.VISIBLE);
            payContinueMoneyView.setText(MoneyUtils.format(detail.getToPayAmount()));
            payGoLayout.setVisibility(View.GONE);
            moneyAndPayLayout.setVisibility(View.GONE);
        }else {
            payGoLayout.setVisibility(View.GONE);
            payContinueLayout.setVisibility(View.GONE);
            moneyAndPayLayout.setVisibility(View.GONE);
        }

    }
    @Override
    public void onClick(View v) {
        // These ids are the ones registered in setUpViews. Everything except open and close reads
        // detail, which is set only once the detail response arrives.
        int id = v.getId();
        // Open and close swap the visibility of the company info block and the expand bar. These
        // two branches are the only ones that work before detail has loaded.
        if (id == R.id.open_all_company) {
            //打开所有企业
            companyInfoLayout.setVisibility(View.VISIBLE);
            openAllLayout.setVisibility(View.GONE);
        } else if (id == R.id.close_all_company) {
            //关闭所有企业
            companyInfoLayout.setVisibility(View.GONE);
            openAllLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.payment_details) {
            //支付详情
            Intent intent=new Intent(this,StationLongPaymentDetailsActivity.class);
            intent.putExtra("payTotal",detail.getPayAmount());
            intent.putExtra("payYet",detail.getRealAmount());
            intent.putExtra("unpaid",detail.getNotAmount());
            intent.putExtra("detail",detail);
            intent.putParcelableArrayListExtra("cyclesInfo",detail.getLeaseOrderCycles());
            startActivity(intent);
        } else if (id == R.id.order_payment_Lay_cance) {
            //取消订单
            new AlertDialog.Builder(this)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.order_payment_Lay_cance_message)
                    .setNegativeButton(R.string.order_payment_Lay_cance_right,null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The order is cancelled only after this confirmation. The negative
                            // button has no listener, so it just closes the dialog.
                            cancelOrder();
                        }
                    })
                    .create().show();
        } else if (id == R.id.pay_continue_and_money
                || id == R.id.order_payment_Lay_pay
                || id == R.id.order_payment_cancel_rent_pay//取消租赁－支付
                || id == R.id.pay_continue) {
            //去支付
            payFragment=new RentLongPayFragment();
            Bundle bundle=new Bundle();
            bundle.putParcelable("data",detail);
            payFragment.setArguments(bundle);
            payFragment.setPayDialog(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.dialog,payFragment).commit();
            dialogLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.order_payment_cancel_rent) {
            // Applying to cancel the rent opens the ApplyCancelRent route, built from the router
            // base URL. It carries the order id, the order, the refund date and the lease items.
            Intent intent1=new Intent();
            intent1.putExtra("id",detail.getId());
            intent1.putExtra("order",detail);
            intent1.putExtra("refundDate",detail.getRefundDate());
            intent1.putParcelableArrayListExtra("data",detail.getLeaseOrderInfos());
            Router.getInstance().open(this, Router.getInstance().getBaseUrl()+"ApplyCancelRent",intent1);
        }
    }

    private void cancelOrder(){
        // The cancel request uses the id from the loaded detail, not orderId from the intent.
        request(LeaseDetailApi.getInstance().cancelLongOrder(String.valueOf(detail.getId())), Object.class, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(RentStationLongOrderDetailsActivity.this,R.string.order_cancel_success);
                //刷新页面
                loadOrderDetail();
                // RESULT_OK tells the calling screen that the order changed, so it can refresh.
                setResult(RESULT_OK);
            }
        });
    }
    //查看租赁详情
    private void showLeaseDetails(final DeskLongLeaseInfosVo info){
        // Requests the check details for one lease item, keyed by its order id and lease info id.
        // The TypeToken is needed because the response is parsed as a generic ArrayList, whose
        // element type would otherwise be lost.
        request(LeaseDetailApi.getInstance().getCheckDetails(String.valueOf(info.getOrderId()), String.valueOf(info.getLeaseInfoId())),
                new TypeToken<ArrayList<DeskLongCheckDetailsVo>>(){}.getType(),
                new ResponseCallback<ArrayList<DeskLongCheckDetailsVo>>() {
            @Override
            public void onSuccess(ArrayList<DeskLongCheckDetailsVo> o) {
                // The dialog receives the fetched list together with the item's name and count
                // from the clicked row.
                CheckDetailsDialog dialog=new CheckDetailsDialog(RentStationLongOrderDetailsActivity.this,o,info.getName(),info.getCount());
                dialog.show();

            }
        });
    }
    /**
     * Renders each lease item as a row with an image, price with unit, name, type, size and a
     * details button. The item list is set through setItems.
     */
    class OrderItemAdapter extends RecyclerView.Adapter {
        private List<DeskLongLeaseInfosVo> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder vh = (ItemViewHolder) viewHolder;
            bindItem(vh, position);
        }

        /**
         * notifyDataSetChanged redraws all rows, because the list reference is replaced as a
         * whole.
         */
        public void setItems(List<DeskLongLeaseInfosVo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_long_station_details, parent, false);
            ItemViewHolder vh = new ItemViewHolder(view);
            return vh;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so a detail without lease items renders an empty
            // list instead of failing.
            return items == null ? 0 : items.size();
        }

        public void bindItem(final ItemViewHolder holder, int position) {
            final DeskLongLeaseInfosVo info = items.get(position);
            Context context=holder.itemView.getContext();
            // The same default drawable serves as both the placeholder and the error image.
            ImageLoader.display(context,holder.image,info.getImg(),R.drawable.bg_meeting_room_default, R.drawable.bg_meeting_room_default);
            holder.numView.setText(context.getString(R.string.station_long_num, info.getCount()));
            holder.priceView.setText(TextUtils.concat(MoneyUtils.format(info.getBuyPrice()), getResources().getString(PayWayUtils.getPriceUnitRes(info.getPriceUnit()))));
            holder.titleView.setText(info.getName());
            // leaseTypeId indexes the type array at id-1. Type 3 shows the third entry, and its
            // spec line shows the desk count instead of the area.
            holder.typeView.setText(context.getResources().getStringArray(R.array.long_rent_station_type)[info.getLeaseTypeId()-1]);
            if (info.getLeaseTypeId()==3){
                //固定工位
                holder.specView.setText(context.getString(R.string.station_long_area2,String.valueOf(info.getDeskSum())));
            }else {
                holder.specView.setText(context.getString(R.string.station_long_area,String.valueOf(info.getArea())));
            }

            // The listener is reattached on every bind, so a recycled row always opens the details
            // for the item it currently shows.
            holder.checkDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLeaseDetails(info);
                }
            });
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            UWImageView image;
            TextView priceView, titleView, specView, numView, typeView, checkDetailsButton;

            ItemViewHolder(View itemView) {
                super(itemView);
                image = (UWImageView) itemView.findViewById(R.id.long_order_detail_item_img);
                priceView = (TextView) itemView.findViewById(R.id.long_order_detail_item_price);
                titleView = (TextView) itemView.findViewById(R.id.rent_order_detail_item_title);
                typeView = (TextView) itemView.findViewById(R.id.rent_station_type);
                numView = (TextView) itemView.findViewById(R.id.rent_order_detail_item_num);
                specView = (TextView) itemView.findViewById(R.id.rent_order_detail_item_spec);
                checkDetailsButton = (TextView) itemView.findViewById(R.id.tv_check_details);
            }
        }
    }

    //long rent pay submit implement
    @Override
    public void showPayMethodDialog(final DeskLongDetailVo detail) {
        //隐藏当前dialog
        dialogLayout.setVisibility(View.GONE);
        // The first entry (the wechat string) maps to pay type 3, and any other entry maps to pay
        // type 1. The overlay is already hidden, so only this chooser is visible.
        ListDialog dialog=new ListDialog(this);
        dialog.setItems(new String[]{getString(R.string.wechat), getString(R.string.alipay)});
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    startPayment(detail, 3);
                } else {
                    startPayment(detail, 1);
                }
            }
        });
        dialog.show();
    }

    private void startPayment(final DeskLongDetailVo detail, final int payType) {
        // Pays the current cycle's to-pay amount using the chosen pay type. The response is a JSON
        // string whose "paymentStr" goes to PayLauncher.
        request(LeaseDetailApi.getInstance().payLongOrder(detail.getId(), payType, detail.getCurrentCycleId(), detail.getToPayAmount()), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String o) {
                // A response body that is not valid JSON is caught and only logged, so no payment
                // starts and the user sees no message.
                try {
                    JSONObject object = new JSONObject(o);
                    String paymentStr = object.optString("paymentStr");
                    // The same payType sent to the server is passed to pay, so the launcher and
                    // the server-made payment string agree on the channel.
                    paymentHelper
                            = new PayLauncher(RentStationLongOrderDetailsActivity.this);
                    paymentHelper.setPayCallback(new PayCallback() {
                        @Override
                        public void onPaySuccess() {
                            // After a successful payment the screen reloads, so the status bars
                            // and amounts reflect the new state, and the caller is told the order
                            // changed.
                            loadOrderDetail();//刷新详情数据
                            setResult(RESULT_OK);
                        }

                        @Override
                        public void onPayFailure() {
                            // A failed payment offers to return to the order or to try again with
                            // the method chooser.
                            showPayFailureDialog();

                        }
                    }).pay(payType, paymentStr);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void hidePayDialog() {
        // Hides only the overlay. The fragment stays in the container until the next pay click
        // replaces it.
        dialogLayout.setVisibility(View.GONE);
    }
    /**
     * The retry button reopens the chooser with the detail field, which holds the most recently
     * loaded order.
     */
    private void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPayMethodDialog(detail);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    //拦截back按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the payment overlay is showing, back closes the overlay and consumes the key.
        // Otherwise back keeps its default behaviour.
        if (keyCode==KeyEvent.KEYCODE_BACK&&dialogLayout.getVisibility()==View.VISIBLE){
            dialogLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
