/*
 * Sends the user to MainActivity with ToMain 0 and ToChild from AppConstants.CHILD_NEWS;
 * JumpTofieldList passes the same child with ToMain 1. CLEAR_TOP clears activities above
 * MainActivity.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.order.AppConstants;
import xin.jmspace.coworking.ui.MainActivity;

public class JumpTonewsList extends JumpLanlarexVo {
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("ToMain", 0);
        intent.putExtra("ToChild", AppConstants.CHILD_NEWS);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
