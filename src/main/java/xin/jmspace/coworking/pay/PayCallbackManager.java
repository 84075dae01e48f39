/*
 * Process-wide holder of payment callbacks. PayLauncher registers them, and onActivityResult turns
 * a payment activity's result into onSuccess or onFailure. Each of those notifies every registered
 * callback and then empties the list, so each registration serves one result. Results are ignored
 * while PayManager is disabled.
 */
package xin.jmspace.coworking.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 支付结果管理器
 * 用于处理最终的支付结果后业务逻辑
 */
public class PayCallbackManager implements PayCallback{

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PayCallbackManager instance;
    /**
     * The notify loops iterate this list directly, so a callback must not add or clear callbacks
     * while it is being notified.
     */
    private ArrayList<PayCallback> callbacks = new ArrayList<>();

    private PayCallbackManager(){

    }

    public static PayCallbackManager getInstance(){
        if(instance == null){
            synchronized (PayCallbackManager.class){
                if(instance == null){
                    instance = new PayCallbackManager();
                }
            }
        }

        return instance;
    }

    public void addCallback(PayCallback callback){
        callbacks.add(callback);
    }

    public void clearCallbacks(){
        callbacks.clear();
    }

    @Override
    public void onSuccess() {
        for (PayCallback callback : callbacks){
            callback.onSuccess();
        }

        // Emptying the list after dispatch means the next payment starts with no callbacks left
        // over from this one.
        clearCallbacks();
    }

    @Override
    public void onFailure() {
        for (PayCallback callback : callbacks){
            callback.onFailure();
        }

        clearCallbacks();
    }

    /**
     * Only acts while PayManager is enabled. Any result code other than RESULT_OK counts as failure
     * and clears the registered callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 仅在支付管理器启用时处理支付结果
        if(!PayManager.getInstance().isEnabled()){
            return;
        }

        switch (resultCode){
            case Activity.RESULT_OK:
                break;

            default:
                onFailure();
                return;
        }

        // A missing Intent or a missing "pay_result" extra counts as failure, even with RESULT_OK.
        if(data == null || !data.hasExtra("pay_result")){
            onFailure();
            return;
        }

        String result = data.getExtras().getString("pay_result");

        // The comparison ignores case, so "SUCCESS" also succeeds. Any other value, such as
        // "cancel", is a failure.
        if (result.equalsIgnoreCase("success")) {
            // 支付成功
            onSuccess();
        } else {
            // 支付失败，或支付取消
            onFailure();
        }
    }

}
