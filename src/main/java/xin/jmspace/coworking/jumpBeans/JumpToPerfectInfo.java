package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.example.jmpersonal.login.PerfectInfoActivity;

public class JumpToPerfectInfo extends JumpLanlarexVo {

    /**
     * Opens PerfectInfoActivity with setLogin(true) set; the URL is not read.
     */
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);
        return new Intent(context, PerfectInfoActivity.class);
    }
}
