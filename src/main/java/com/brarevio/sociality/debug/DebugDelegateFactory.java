/*
 * Gives ShellManager a new DebugActivityDelegate for each activity, with that activity set before
 * the delegate is returned.
 */
package com.brarevio.sociality.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ShellManager;

public class DebugDelegateFactory implements ShellManager.ShellProvider {

    @Override
    public ShellManager.Shell getShell(Activity activity) {
        DebugActivityDelegate delegate = new DebugActivityDelegate();
        delegate.setActivity(activity);
        return delegate;
    }
}
