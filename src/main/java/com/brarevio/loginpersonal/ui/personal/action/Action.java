package com.brarevio.loginpersonal.ui.personal.action;

import android.content.Context;

/**
 * A hidden settings command, found by name by ActionDispatcher ("-mm:<Name>" runs
 * <Name>Action in this package).
 */
public interface Action {
    void execute(Context context);
}
