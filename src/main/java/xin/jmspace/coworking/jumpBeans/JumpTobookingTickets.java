/*
 * Works only from a WebActivity. It parses the URL with "name" and "userName" given as the rename
 * arrays, passes the map to startOrderConfirm, and returns an isEndJump intent.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.lanlarex.router.Router;

import java.util.HashMap;

import xin.jmspace.coworking.ui.utility.WebActivity;

public class JumpTobookingTickets extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        if (context instanceof WebActivity) {
            HashMap<String, String> map = Router.getInstance().parseParamsWithRename(url, new String[]{"name"}, new String[]{"userName"});
            ((WebActivity) context).startOrderConfirm(map);
            return new Intent().putExtra("isEndJump", true);
        }
        // Any other context gets null, and nothing is started.
        return null;
    }
}
