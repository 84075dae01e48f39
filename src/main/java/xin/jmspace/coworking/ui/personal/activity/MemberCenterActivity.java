/*
 * Member-activation web page that also receives payment results. onCreate initialises the shared
 * PayManager with this activity and registers it as the listener, so paySuccess and payFailure are
 * called back here. On success the cached user is marked as a member, a fresh instance of this
 * page opens on the success URL, this one finishes, and the payment number is sent for a status
 * query. On failure a dialog lets the user either step back in the web view or stay and pay again.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.utility.WebActivity;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * 会员激活页面
 */
public class MemberCenterActivity extends WebActivity implements PayUtils.PayResultListener {

    private static final String CLASS_NAME = "xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayManager.getInstance().init(this);
        PayManager.getInstance().setResultListener(this);
    }

    @Override
    public void paySuccess() {
        // 支付成功，本地保存支付状态
        UserVo userVo = UserManager.getInstance().loadUserInfo();
        // The member flag is saved locally before the server status query, so the app treats the
        // user as a member from this point on.
        userVo.setMember(true);
        UserManager.getInstance().saveUserInfo(userVo);

        Intent intent = new Intent(this, MemberCenterActivity.class);
        intent.putExtra("url", ServerUrls.memberSuccessUrl);
        intent.putExtra("isShare", false);
        startActivity(intent);
        finish();

        queryPaymentStatus();
        LanlaRexApp.showToastMessage(getString(R.string.pay_success));
    }

    private void queryPaymentStatus() {
        Map<String, String> paras = CommonParams.getParams();
        // Uses the payment number PayManager holds, and the response is ignored.
        paras.put("payNumber", PayManager.getInstance().getPaymentNum());
        request(WorkspaceManager.getInstance().getRentPayingStatus(paras), Object.class, new ResponseCallback() {

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    public void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Steps the embedded web view back one entry in its history.
                webFragment.getWebView().goBack();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses the dialog, leaving the page as it is so that payment can be
                // tried again.
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }
}
