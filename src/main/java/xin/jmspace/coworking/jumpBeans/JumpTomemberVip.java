package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;
import xin.jmspace.coworking.order.ServerUrls;

public class JumpTomemberVip extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        // Opens MemberCenterActivity on the member page with setLogin(true) set; the URL is not
        // read. The page is a web page, so the screen needs its "url" extra.
        setLogin(true);
        Intent intent = new Intent(context, MemberCenterActivity.class);
        intent.putExtra("url", ServerUrls.vipUrl);
        intent.putExtra("isShare", false);
        return intent;
    }
}
