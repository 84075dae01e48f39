package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.login.activity.UserTagCustomActivity;

public class JumpToUserTagCustom extends JumpLanlarexVo {

    /**
     * Opens the custom tag screen with the caller's request code; the URL is not read.
     */
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        return new Intent(context, UserTagCustomActivity.class);
    }
}
