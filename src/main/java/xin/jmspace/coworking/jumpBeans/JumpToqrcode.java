/*
 * Opens JBOpenDoorActivity with setLogin(true). With FLAG_ACTIVITY_SINGLE_TOP, an instance already
 * on top of the stack is reused rather than a new one being started.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.opendoor.JBOpenDoorActivity;

public class JumpToqrcode extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);
        Intent intent = new Intent(context, JBOpenDoorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }
}
