/*
 * Starts a private chat through RongIM using the URL's targetUserId and title parameters. It then
 * returns an isEndJump intent, since it opens no screen of its own.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.lanlarex.router.Router;

import io.rong.imkit.RongIM;

import java.util.HashMap;

public class JumpToconversation extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        HashMap<String, String> params = Router.getInstance().parseParams(url);
        RongIM.getInstance().startPrivateChat(context, params.get("targetUserId"), params.get("title"));
        return new Intent().putExtra("isEndJump", true);
    }
}
