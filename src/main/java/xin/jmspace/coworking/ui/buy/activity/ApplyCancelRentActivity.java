/*
 * Screen where the user applies to cancel desk rentals on one order. It reads the order id, refund
 * date and lease items from the intent, and lists the items in a CancelDeskAdapter where the user
 * chooses how many of each to return. When every item's chosen count equals its remaining count,
 * through select-all or onCountChanged, the refund-method row appears and the user must enter an
 * account on one of two child screens, which return it through onActivityResult. Submitting checks
 * that some count is nonzero and that a reason was typed. It then sends either a full refund with
 * account details, or a partial refund of the chosen items after a confirmation dialog. On success
 * it opens the success screen and finishes.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.adapter.CancelDeskAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseInfosVO;
import xin.jmspace.coworking.ui.utility.WebActivity;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.ui.widget.CancelRentDateTipDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class ApplyCancelRentActivity extends NewBaseActivity implements CancelDeskAdapter.CountChangeListener {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.cancel_date)
    TextView mCancelDate;
    @Bind(R.id.cancel_style)
    TextView mCancelStyle;
    @Bind(R.id.account)
    TextView mAccount;
    @Bind(R.id.ali_account)
    TextView ali_account;
    @Bind(R.id.ev_reason)
    EditText mEvReason;
    @Bind(R.id.tv_protocol)
    TextView tv_protocol;
    @Bind(R.id.cancel_date_layout)
    RelativeLayout cancel_date_layout;
    @Bind(R.id.cancel_style_layout)
    RelativeLayout cancel_style_layout;
    @Bind(R.id.account_layout)
    RelativeLayout account_layout;
    @Bind(R.id.ali_account_layout)
    RelativeLayout ali_account_layout;

    private CancelDeskAdapter adapter;
    /**
     * The same list is handed to the adapter, so counts changed in the rows or by selectAll are
     * the values read at submit time.
     */
    private List<OrderStationLongLeaseInfosVO> leaseInfos;
    /**
     * -1 when the intent carries no "id" extra.
     */
    private int orderId;
    /**
     * 0 when the intent carries no "refundDate" extra; it is only displayed, never sent.
     */
    private long refundDate;
    /**
     * The two request codes let onActivityResult tell a bank-account result from an Alipay-account
     * result.
     */
    private int accountRequestCode = 1;//转账请求code
    private int aliAccountRequestCode = 2;//支付宝请求code
    /**
     * 0 means no method chosen; the method dialog sets 1 or 2, and hiding the method row resets it
     * to 0.
     */
    private int payMethod = 0;//支付方式
    /**
     * True only while every item's current count equals its remaining count, as set by selectAll
     * and onCountChanged; it decides between a full and a partial refund request.
     */
    private boolean cancelAll = false;//是否全部退租
    private int reserved = 0;
    private String refundReason = "";//退租原因
    /**
     * Both account kinds share this field, so it is cleared whenever the method changes or the
     * method row is hidden.
     */
    private String accountNo = "";//银行账号或者支付宝账号
    private String accountName = "";//账号持有者姓名
    private String bankName = "";//银行名称
    /**
     * Rebuilt from the current counts on each partial submit.
     */
    private String orderInfoIds = "";//退租详情
    private boolean pendingSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cancel_rent);
        ButterKnife.bind(this);
        initViews();
        setIgnoredViews(new View[]{mEvReason});
    }

    private void initViews() {
        orderId = getIntent().getIntExtra("id", -1);
        refundDate = getIntent().getLongExtra("refundDate", 0);
        leaseInfos = getIntent().getParcelableArrayListExtra("data");
        mHeadTitle.setText(getString(R.string.apply_cancel_desk));
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CancelDeskAdapter(this);
        adapter.setListener(this);
        adapter.setItems(leaseInfos);
        mRv.setAdapter(adapter);
        mCancelDate.setText(DateTimeUtils.formatMonthDayChinese(refundDate));
        // The method row starts hidden, and hiding it also resets payMethod and both account
        // labels.
        setCancelStyleVisibility(View.GONE);
    }

    /**
     * One handler serves all seven ids and branches on the clicked view's id.
     */
    @OnClick({R.id.cancel_date_layout, R.id.cancel_style_layout, R.id.account_layout, R.id.tv_protocol,
            R.id.tv_cancel_all, R.id.submit_apply, R.id.ali_account_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_layout:
                // 进入转账账户信息页面
                Intent intent = new Intent(this, CancelRentAccountActivity.class);
                intent.putExtra("accountNo", accountNo);
                intent.putExtra("accountName", accountName);
                intent.putExtra("bankName", bankName);
                // The current values are passed in so the account screen can show them; its result
                // comes back in onActivityResult under accountRequestCode.
                startActivityForResult(intent, accountRequestCode);
                break;
            case R.id.ali_account_layout:
                // 进入支付宝账户编辑页面
                Intent intent2 = new Intent(this, CancelAliAccountEditActivity.class);
                intent2.putExtra("accountNo", accountNo);
                startActivityForResult(intent2, aliAccountRequestCode);
                break;
            case R.id.cancel_date_layout:
                new CancelRentDateTipDialog(ApplyCancelRentActivity.this).show();
                break;
            case R.id.cancel_style_layout:
                final ListDialog dialog = new ListDialog(this);
                final String[] cancelStyleNames = {getString(R.string.cancel_rent_ali), getString(R.string.cancel_rent_under_line)};
                dialog.setTitle(getString(R.string.cancel_style));
                dialog.setItems(cancelStyleNames);
                // Parallel to cancelStyleNames: position 0 gives method 1 and position 1 gives
                // method 2.
                final int[] payMethods = {1, 2};
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        payMethod = payMethods[position];
                        mCancelStyle.setText(cancelStyleNames[position]);
                        // Shows the account row for the chosen method and clears any account
                        // entered for the other one.
                        updateAccountView();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_cancel_all:
                // 一键全选
                selectAll();
                break;
            case R.id.submit_apply:
                // The loop blocks submission only when every count is zero. For counts [0,0,2] it
                // reaches i=2, finds a nonzero count and breaks, so canSubmit stays true. For
                // [0,0] it reaches the last index with a zero and shows the toast. An empty list
                // skips the loop and leaves canSubmit true.
                boolean canSubmit = true;
                for (int i = 0; i < leaseInfos.size(); i++) {
                    if (leaseInfos.get(i).getCurrentNum() == 0) {
                        if (i == leaseInfos.size() - 1) {
                            canSubmit = false;
                            ToastUtils.show(this, R.string.cancel_selected_tip);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (canSubmit) {
                    // 提交之前
                    final Map<String, String> params = CommonParams.getParams();
                    params.put("orderId", String.valueOf(orderId));
                    // A reason is required for both kinds of refund; an empty field only shows a
                    // toast.
                    if (mEvReason.getText().toString().length() > 0) {
                        refundReason = mEvReason.getText().toString();
                        params.put("refundDesc", refundReason);
                        // A full refund is sent at once with refundType 2 and the account fields,
                        // without a confirmation dialog, but only once an account number has been
                        // entered.
                        if (cancelAll) {
                            if (!TextUtils.isEmpty(accountNo)) {
                                params.put("refundType", String.valueOf(2));
                                params.put("payMethod", String.valueOf(payMethod));
                                params.put("accountNo", accountNo);
                                params.put("accountName", accountName);
                                params.put("bankName", bankName);
                                request(WorkspaceManager.getInstance().applyLeaseRefund(params),
                                        String.class, new ResponseCallback() {
                                            @Override
                                            public void onSuccess(Object object) {
                                                Intent intent = new Intent(ApplyCancelRentActivity.this, CancelRentSuccessActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                            } else {
                                // 如果没有填写账户信息，取消提交
                                ToastUtils.show(this, R.string.cancel_account_tip);
                            }
                        } else {
                            // A partial refund sends refundType 1 with the encoded item counts,
                            // and the request goes out only after the user confirms the dialog.
                            params.put("refundType", String.valueOf(1));
                            buildOrderInfoIds();
                            params.put("orderInfoIds", orderInfoIds);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setCancelable(true);
                            builder.setTitle(R.string.prompt);
                            builder.setMessage(R.string.cancel_submit_dialog);
                            builder.setNegativeButton(R.string.rent_hour_order_message1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton(R.string.company_claim_apply, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // params is captured as final so the dialog listener can send
                                    // it after the confirmation.
                                    request(WorkspaceManager.getInstance().applyLeaseRefund(params),
                                            String.class, new ResponseCallback() {
                                                @Override
                                                public void onSuccess(Object object) {
                                                    Intent intent = new Intent(ApplyCancelRentActivity.this,
                                                            CancelRentSuccessActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                }
                            });
                            builder.show();
                        }
                    } else {
                        ToastUtils.show(this, R.string.cancel_reason_edit);
                    }
                }
                break;
            case R.id.tv_protocol:
                // 跳转到退租协议页
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("url", ServerUrls.leaseRefundAgreementUrl);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Method 1 shows the Alipay row and method 2 the bank-account row. Both clear accountNo and
     * reset that row's label, so an account entered for the other method is never submitted. Any
     * other value changes nothing.
     */
    private void updateAccountView() {
        switch (payMethod) {
            case 1:
                ali_account_layout.setVisibility(View.VISIBLE);
                account_layout.setVisibility(View.GONE);
                accountNo = "";
                ali_account.setText(getString(R.string.cancel_write));
                break;
            case 2:
                ali_account_layout.setVisibility(View.GONE);
                account_layout.setVisibility(View.VISIBLE);
                accountNo = "";
                mAccount.setText(getString(R.string.cancel_write));
                break;
            default:
                break;
        }
    }

    /**
     * Joins each item with a nonzero count as id_count, separated by "-". For example, ids 5, 8
     * and 9 with counts 2, 0 and 1 give "5_2-9_1". Items with zero count are skipped.
     */
    private void buildOrderInfoIds() {
        orderInfoIds = "";
        for (int i = 0; i < leaseInfos.size(); i++) {
            OrderStationLongLeaseInfosVO item = leaseInfos.get(i);
            if (item.getCurrentNum() != 0) {
                if (TextUtils.isEmpty(orderInfoIds)) {
                    String temp = item.getId() + "_" + item.getCurrentNum();
                    orderInfoIds += temp;
                } else {
                    String temp = "-" + item.getId() + "_" + item.getCurrentNum();
                    orderInfoIds += temp;
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are used, so backing out of an account screen keeps the earlier
     * values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转账账户信息返回数据
        if (Activity.RESULT_OK == resultCode && accountRequestCode == requestCode) {
            accountNo = data.getStringExtra("accountNo");
            accountName = data.getStringExtra("accountName");
            bankName = data.getStringExtra("bankName");
            mAccount.setText(accountNo);
        }
        else if(Activity.RESULT_OK == resultCode && aliAccountRequestCode == requestCode) {
            accountNo = data.getStringExtra("accountNo");
            ali_account.setText(accountNo);
        }

    }

    /**
     * Sets each item's count to its remaining count, which makes it a full cancellation, so the
     * method row is shown.
     */
    private void selectAll() {
        for (OrderStationLongLeaseInfosVO info : leaseInfos) {
            info.setCurrentNum(info.getLeftCount());
            adapter.notifyDataSetChanged();
        }
        cancelAll = true;
        setCancelStyleVisibility(View.VISIBLE);
    }

    /**
     * Called by the adapter after a count changes. With remaining counts [3,1] and chosen counts
     * [3,1] it sets cancelAll; with [3,0] the first mismatch hides the method row and the Alipay
     * row and returns.
     */
    @Override
    public void onCountChanged() {
        // 退租数量改变回调
        for (OrderStationLongLeaseInfosVO info : leaseInfos) {
            if (info.getLeftCount() != info.getCurrentNum()) {
                cancelAll = false;
                setCancelStyleVisibility(View.GONE);
                ali_account_layout.setVisibility(View.GONE);
                return;
            }
        }
        cancelAll = true;
        setCancelStyleVisibility(View.VISIBLE);
    }

    /**
     * The method row and the bank-account row are shown or hidden together. Hiding also clears the
     * method, the account number and both account labels, so a partial refund never carries
     * full-refund details. Showing leaves the Alipay row as it was.
     */
    public void setCancelStyleVisibility(int visibility) {
        cancel_style_layout.setVisibility(visibility);
        if (visibility == View.GONE) {
            payMethod = 0;
            mCancelStyle.setText(getString(R.string.company_type_hint));
            accountNo = "";
            mAccount.setText(getString(R.string.cancel_write));
            ali_account.setText(getString(R.string.cancel_write));
        }
        account_layout.setVisibility(visibility);
    }
}
