package com.brarevio.loginpersonal.ui.login.api;

/**
 * Supplies the window y of the bottom edge of the implementer's key view (a button or layout).
 */
public interface CountProvider {

    int getBottomInWindow();
}
