package xin.jmspace.coworking.sdk.qq.callback.listener;

import com.tencent.tauth.IUiListener;

/**
 * Receives the outcome of a QQ login (request 11101) and reports it to the app's share broadcast.
 */
public class LoginListener {
    private static LoginListener instance;

    public final IUiListener listener = new BroadcastUiListener();

    public static LoginListener getInstance() {
        if (instance == null) {
            instance = new LoginListener();
        }
        return instance;
    }
}
