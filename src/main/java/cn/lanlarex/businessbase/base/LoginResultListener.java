package cn.lanlarex.businessbase.base;

/**
 * Callback passed to Shell.runWhenLoggedIn and Shell.handleError.
 */
public interface LoginResultListener {
    void onLoggedIn();
}
