/*
 * Always marks the launch as login-gated and targets WifiAuthActivity, so startActiviy waits for
 * login when started from a BaseActivity.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.home.WifiAuthActivity;

@Deprecated
public class JumpTowifi extends JumpLanlarexVo {
    @Override
    protected Intent jump(Context context, String url, boolean redirect) {
        setLogin(true);
        return new Intent(context, WifiAuthActivity.class);
    }
}
