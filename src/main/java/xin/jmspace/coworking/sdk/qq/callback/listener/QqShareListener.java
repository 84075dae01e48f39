package xin.jmspace.coworking.sdk.qq.callback.listener;

import com.tencent.tauth.IUiListener;

/**
 * Receives the outcome of a share to QQ and reports it to the app's share broadcast.
 */
public class QqShareListener {
    private static QqShareListener instance;

    private final IUiListener listener = new BroadcastUiListener();

    public static QqShareListener getInstance() {
        if (instance == null) {
            instance = new QqShareListener();
        }
        return instance;
    }

    public IUiListener getListener() {
        return listener;
    }
}
