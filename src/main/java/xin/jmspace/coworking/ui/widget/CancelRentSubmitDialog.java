/*
 * Confirmation dialog for a lease-cancel request. The owning ApplyCancelRentActivity passes in the
 * request parameters, and only the submit button sends them through
 * WorkspaceManager.applyLeaseRefund via the activity's request helper. On success the activity is
 * replaced by the success screen; the other two buttons only dismiss the dialog.
 */
package xin.jmspace.coworking.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.activity.ApplyCancelRentActivity;
import xin.jmspace.coworking.ui.buy.activity.CancelRentSuccessActivity;

public class CancelRentSubmitDialog extends Dialog {



    /**
     * Request parameters given at construction and sent as they are on submit.
     */
    private Map<String ,String> params;
    private ApplyCancelRentActivity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.cancel_rent_submit_dialog);
        // Binds through the generated ViewBinder, which routes the three buttons to onViewClicked.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);

    }

    @OnClick({R.id.tv_think, R.id.tv_summit,R.id.iv_close_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_think:
                CancelRentSubmitDialog.this.dismiss();
                break;
            case R.id.tv_summit:
                // The dialog closes before the request starts, so it is not left open while the
                // request is pending.
                dismiss();
                activity.request(WorkspaceManager.getInstance().applyLeaseRefund(params), String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                            // Starts the success screen and finishes the apply activity, so it
                            // leaves the back stack.
                            Intent intent = new Intent(activity, CancelRentSuccessActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                    }
                });
                break;
            case R.id.iv_close_dialog:
                dismiss();
                break;
        }
    }

    public CancelRentSubmitDialog(ApplyCancelRentActivity activity, Map<String, String> params) {
        super(activity);
        this.activity = activity;
        this.params = params;
    }

    protected CancelRentSubmitDialog() {
        super(null);
    }
}
