/*
 * Opens UserInfoActivity after setLogin(true). The URL and isLanlarex are ignored, so every call
 * returns the same intent.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.personal.activity.UserInfoActivity;

/**
 * 跳转到我
 */

public class JumpToUserInfo extends JumpLanlarexVo {
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);
        return new Intent(context, UserInfoActivity.class);
    }
}
