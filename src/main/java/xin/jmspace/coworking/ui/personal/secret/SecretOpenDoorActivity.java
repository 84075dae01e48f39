/*
 * Shows a loading spinner, waits until a user is logged in, then sends one door-open request with
 * fixed arguments and closes. Nothing happens unless a stored preference flag is true; otherwise
 * the activity finishes at once. A success shows a toast before closing. Every error also closes
 * it, and login errors are first passed to onRequestError.
 */
package xin.jmspace.coworking.ui.personal.secret;

import android.graphics.Color;
import android.os.Bundle;

import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.HomeManager;

public class SecretOpenDoorActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_wait_dialog);
        // The flag is read from the "MMTools" preference store and defaults to false when absent.
        boolean openDoor= (boolean) SpUtils.get(this,"MMTools","UrOpenDoorAction",false);
        if(!openDoor){
            finish();
            // Returning stops the spinner and request setup from running on an activity that is
            // already finishing.
            return;
        }
        URLayout layout= (URLayout) findViewById(R.id.urlayout);
        layout.setMaxSize(DensityUtils.dp2px(this, 40f));
        layout.setTopPadding(150*1000);
        layout.setInnerCircleColor(Color.WHITE);
        layout.startLoading();
        // The request is issued only from inside onLoggedIn, so it never goes out without a
        // logged-in user.
        runWhenLoggedIn(new LoginResultListener() {
            @Override
            public void onLoggedIn() {
                requestOpenDoor( "100160", "O_D", "f27b77e74e8bb1b7014e8bb7296c0001");
            }
        });
    }

    private void requestOpenDoor(String officeId,String violentOper,String sn) {

        request(HomeManager.getInstance().openDoor(officeId, violentOper, sn), String.class, false, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // The response body is ignored; reaching onSuccess alone counts as the door
                // opening.
                ToastUtils.show(SecretOpenDoorActivity.this,R.string.open_the_door_success);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                // Only the login error code is forwarded to onRequestError. Every error, including
                // that one, then closes the screen.
                if(error.getCode() == RequestManager.CODE_LOGIN) {
                    onRequestError(error);
                }
                finish();
                return true;
            }
        });
    }
}
