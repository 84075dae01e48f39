/*
 * Creates a fresh ActivityDelegate for each activity that asks for a shell, and attaches it to
 * that activity before returning it.
 */
package com.brarevio.chat.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ShellManager;

public class LoginPresenterFactory implements ShellManager.ShellProvider {

    @Override
    public ShellManager.Shell getShell(Activity point) {
        ActivityDelegate delegate = new ActivityDelegate();
        delegate.attach(point);
        return delegate;
    }
}
