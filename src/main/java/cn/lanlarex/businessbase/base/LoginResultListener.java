package cn.lanlarex.businessbase.base;

/**
 * Callback passed to Shell.setLoginResultListener and Shell.handleError.
 */
public interface LoginResultListener {
    void loginResultListener();
}
