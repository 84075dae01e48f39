/*
 * Creates a fresh LoginDelegate for each activity the shell manager asks about and binds it to
 * that activity before returning it.
 */
package xin.jmspace.coworking.base;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ShellManager;

public class LoginDelegateFactory implements ShellManager.ShellProvider {
    @Override
    public ShellManager.Shell getShell(Activity activity) {
        LoginDelegate loginDelegate = new LoginDelegate();
        loginDelegate.setActivity(activity);
        return loginDelegate;
    }
}
