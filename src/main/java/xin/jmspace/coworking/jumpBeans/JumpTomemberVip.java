package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;

public class JumpTomemberVip extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        // Opens MemberCenterActivity with setLogin(true) set; the URL is not read.
        setLogin(true);
        return new Intent(context, MemberCenterActivity.class);
    }
}
