package com.brarevio.loginpersonal.ui.login.api;

/**
 * Supplies a single int count. Nothing shown restricts its range.
 */
public interface CountProvider {

    int getCount();
}
