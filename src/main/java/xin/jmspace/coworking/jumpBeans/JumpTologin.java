/*
 * Opens LoginActivity with request code 519 set. It does not call setLogin, and the URL is not
 * read.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.example.jmpersonal.login.LoginActivity;

/**
 * 登录页
 */
public class JumpTologin extends JumpLanlarexVo {
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setRequestCode(519);
        return new Intent(context,LoginActivity.class);
    }
}
