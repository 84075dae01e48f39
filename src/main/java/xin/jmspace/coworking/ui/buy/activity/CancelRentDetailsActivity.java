/*
 * Shows one lease refund record. onCreate reads the record id from the intent and requests the
 * details through WorkspaceManager. On success it stores them in detailsVo and calls showDetails,
 * which fills every bound view and builds the item list. The refund status and refund type decide
 * which views are visible and which icon and labels appear. Tapping the other-cost icon sends a
 * second request for the cost breakdown and shows it in a dialog, which needs detailsVo to be
 * loaded already.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.MoneyUtils;

import com.google.gson.reflect.TypeToken;


import java.math.BigDecimal;
import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.CancelRentInfoAdapter;
import xin.jmspace.coworking.ui.buy.models.CancelRentCostVo;
import xin.jmspace.coworking.ui.buy.models.CanleRentDetailsVo;
import xin.jmspace.coworking.ui.widget.CancelRentCostDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * 退租详情页面
 */

public class CancelRentDetailsActivity extends NewBaseActivity {
    /**
     * These fields are package-private so the generated CancelRentDetailsActivity$$ViewBinder in
     * this package can assign and clear them.
     */
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.cancel_type)
    TextView mCancelType;
    @Bind(R.id.cancel_date)
    TextView mCancelDate;
    @Bind(R.id.cancel_rent_money)
    TextView mCancelRentMoney;
    @Bind(R.id.cancel_rent_style)
    TextView mCancelRentStyle;
    @Bind(R.id.cancel_account)
    TextView mCancelAccount;
    @Bind(R.id.rv_cancel)
    RecyclerView mRvCancel;
    @Bind(R.id.cancel_desk_money)
    TextView mCancelDeskMoney;
    /**
     * This is an ImageView; the binder routes taps on it to onViewClicked.
     */
    @Bind(R.id.tv_other_cost_detail)
    ImageView mTvOtherCostDetail;
    @Bind(R.id.cancel_other_money)
    TextView mCancelOtherMoney;
    /**
     * The other-cost row has its visibility set twice in showDetails: once in updateRefundViews
     * and once by the amount check that comes after it.
     */
    @Bind(R.id.rl_other_cost)
    RelativeLayout mRlOtherCost;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.cancel_num)
    TextView mCancelNum;
    @Bind(R.id.num_original)
    TextView mNumOriginal;
    @Bind(R.id.cancel_apply_time)
    TextView mCancelApplyTime;
    @Bind(R.id.cancel_time)
    TextView mCancelTime;
    @Bind(R.id.iv_status)
    ImageView iv_status;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.cancel_rent_money_text)
    TextView mCancelRentMoneyText;
    @Bind(R.id.cancel_rent_style_text)
    TextView mCancelRentStyleText;
    @Bind(R.id.cancel_account_text)
    TextView mCancelAccountText;
    @Bind(R.id.layout_refund_money)
    RelativeLayout layout_refund_money;
    @Bind(R.id.layout_money_total)
    RelativeLayout layout_money_total;
    @Bind(R.id.tv_reason)
    TextView tv_reason;

    /**
     * Null until the details request succeeds. showDetails and showOtherCostDialog both read it.
     */
    private CanleRentDetailsVo detailsVo;
    /**
     * The refund record id from the intent extra "id", or -1 when the extra is absent. The request
     * sends it as it is.
     */
    private int cancelId;
    /**
     * Created anew in showDetails and given the details' item list.
     */
    private CancelRentInfoAdapter infoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_rent_details);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        mHeadTitle.setText(getString(R.string.cancel_detail));
        // CancelRentListFragment puts the tapped record's id under "id". Without that extra,
        // cancelId is -1 and the request still goes out with -1.
        cancelId = getIntent().getIntExtra("id", -1);
        // The callback overrides only onSuccess. If the request does not succeed, detailsVo stays
        // null and none of the detail views are filled.
        request(WorkspaceManager.getInstance().getLeaseRefundInfo(cancelId), CanleRentDetailsVo.class, new ResponseCallback<CanleRentDetailsVo>() {
            @Override
            public void onSuccess(CanleRentDetailsVo data) {
                detailsVo = data;
                showDetails();
            }
        });

    }

    /**
     * Reads detailsVo without a null check, which works because its only caller is the success
     * callback that has just set it.
     */
    private void showDetails() {
        updateStatusViews();
        // 审核不通过给出理由
        if (!TextUtils.isEmpty(detailsVo.getRejectReason())) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(detailsVo.getRejectReason());
        } else {
            tv_reason.setVisibility(View.GONE);
        }
        // For refund types outside 1 to 3, getCancelTypeText returns an empty string, so the label
        // is blank.
        mCancelType.setText(getCancelTypeText());
        updateRefundViews();
        mCancelDate.setText(DateTimeUtils.formatSlashDate(detailsVo.getRefundDate()));
        // The refund amount here and the total in mMoney both come from getTotalAllAmount.
        mCancelRentMoney.setText(MoneyUtils.format(detailsVo.getTotalAllAmount()));
        mCancelRentStyle.setText(getPayMethodText(detailsVo.getPayMethod()));
        mCancelAccount.setText(detailsVo.getAccountNo());
        // Tells the RecyclerView that changes to its items won't change its own size, so it can
        // skip laying itself out again on each change.
        mRvCancel.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvCancel.setLayoutManager(layoutManager);
        // A new adapter is built on each call, and showDetails runs once for each successful
        // response.
        infoAdapter = new CancelRentInfoAdapter(CancelRentDetailsActivity.this);
        infoAdapter.setRentDetails(detailsVo.getList());
        mRvCancel.setAdapter(infoAdapter);
        mCancelDeskMoney.setText(MoneyUtils.format(detailsVo.getAllAmount()));
        // This check runs after updateRefundViews, so it decides the row's final visibility. For
        // example, refund type 2 with status 2 first shows the row, but an other amount of zero
        // then hides it. compareTo counts 0 and 0.00 as equal, which BigDecimal.equals would not,
        // since equals also compares scale.
        if ((detailsVo.getOtherAllAmount()).compareTo(BigDecimal.ZERO) == 0) {
            mRlOtherCost.setVisibility(View.GONE);
        } else {
            mRlOtherCost.setVisibility(View.VISIBLE);
        }
        mCancelOtherMoney.setText(MoneyUtils.format(detailsVo.getOtherAllAmount()));
        mMoney.setText(MoneyUtils.format(detailsVo.getTotalAllAmount()));
        // The refund id and the original order id are shown as plain numbers through
        // String.valueOf.
        mCancelNum.setText(String.valueOf(detailsVo.getId()));
        mNumOriginal.setText(String.valueOf(detailsVo.getOrderId()));
        mCancelApplyTime.setText(DateTimeUtils.formatSlashDateTime(detailsVo.getRefundTime()));
        mCancelTime.setText(DateTimeUtils.formatSlashDateTime(detailsVo.getRefundDate()));
    }

    /**
     * Refund type 2 shows the pay method and account rows, and within that type only status 2 also
     * shows the money rows. Any other type hides the money, method and account views. It leaves
     * layout_refund_money, mRlOtherCost and layout_money_total as they were, and the amount check
     * in showDetails still sets mRlOtherCost later.
     */
    private void updateRefundViews() {
        if (detailsVo.getRefundType() == 2) {// 退租退款存在
            mCancelRentStyleText.setVisibility(View.VISIBLE);
            mCancelAccountText.setVisibility(View.VISIBLE);
            mCancelRentStyle.setVisibility(View.VISIBLE);
            mCancelAccount.setVisibility(View.VISIBLE);
            if(detailsVo.getStatus() == 2){
                // 已退款
                mCancelRentMoneyText.setVisibility(View.VISIBLE);
                mCancelRentMoney.setVisibility(View.VISIBLE);
                layout_refund_money.setVisibility(View.VISIBLE);
                mRlOtherCost.setVisibility(View.VISIBLE);
                layout_money_total.setVisibility(View.VISIBLE);
            }else {
                mCancelRentMoneyText.setVisibility(View.GONE);
                mCancelRentMoney.setVisibility(View.GONE);
                layout_refund_money.setVisibility(View.GONE);
                mRlOtherCost.setVisibility(View.GONE);
                layout_money_total.setVisibility(View.GONE);
            }
        } else {
            mCancelRentMoneyText.setVisibility(View.GONE);
            mCancelRentMoney.setVisibility(View.GONE);
            mCancelRentStyleText.setVisibility(View.GONE);
            mCancelAccountText.setVisibility(View.GONE);
            mCancelRentStyle.setVisibility(View.GONE);
            mCancelAccount.setVisibility(View.GONE);
        }
    }

    private String getCancelTypeText() {
        // Maps refund types 1, 2 and 3 to their labels. Any other value falls out of the switch
        // and yields an empty label.
        switch (detailsVo.getRefundType()) {
            case 1:
                return getString(R.string.cancel_type_part);
            case 2:
                return getString(R.string.cancel_type_all);
            case 3:
                return getString(R.string.cancel_type_end_time);
        }
        return "";
    }

    //CANCEL_INIT = 1, CANCEL_SUCCESS = 2, CANCEL_FAIL = 3, CANCEL_REJECT=4;
    private void updateStatusViews() {
        // Each status from 1 to 4 picks an icon and a text. A status outside that range leaves
        // both as the layout defined them.
        switch (detailsVo.getStatus()) {
            case 1:
                // The icon is set as the view's background, not its image source.
                iv_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop_refund_wait_review));
                tv_status.setText(R.string.apply_cancel_desk);
                break;
            case 2:
                iv_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop_refund_wait));
                tv_status.setText(R.string.cancel_desk_yet);
                break;
            case 3:
                iv_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop_refund_close));
                tv_status.setText(R.string.company_auth_status_4);
                break;
            case 4:
                iv_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop_refund_close));
                tv_status.setText(R.string.cancel_reject);
            default:
                break;
        }
    }

    private String getPayMethodText(int payType) {
        // Pay method 1 or 2 maps to a label. Any other value gives empty text.
        switch (payType) {
            case 1:
                return getString(R.string.cancel_rent_ali);
            case 2:
                return getString(R.string.cancel_rent_under_line);
        }
        return "";
    }

    @OnClick(R.id.tv_other_cost_detail)
    public void onViewClicked() {
        showOtherCostDialog();
    }

    // 加载其他费用明细并弹窗显示
    public void showOtherCostDialog() {
        // This uses the refund id from the loaded details, so detailsVo must be set. A tap before
        // the detail response arrives does nothing.
        if (detailsVo == null) {
            return;
        }
        // The request uses detailsVo.getId(), the id returned with the details, not cancelId from
        // the intent. The anonymous TypeToken subclass keeps the generic
        // ArrayList<CancelRentCostVo> type at runtime, so the response can be parsed as a list.
        request(WorkspaceManager.getInstance().getLeaseRefundOther(detailsVo.getId()), new TypeToken<ArrayList<CancelRentCostVo>>() {
        }.getType(), new ResponseCallback<ArrayList<CancelRentCostVo>>() {
            @Override
            public void onSuccess(ArrayList<CancelRentCostVo> data) {
                // Hands the dialog the fetched cost items together with the other-cost total from
                // the details. A new dialog is built for each successful tap.
                CancelRentCostDialog dialog = new CancelRentCostDialog(CancelRentDetailsActivity.this, data, detailsVo.getOtherAllAmount());
                dialog.show();
            }
        });
    }

}
