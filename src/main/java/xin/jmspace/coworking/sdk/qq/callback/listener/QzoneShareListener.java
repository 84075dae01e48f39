package xin.jmspace.coworking.sdk.qq.callback.listener;

import com.tencent.tauth.IUiListener;

/**
 * Receives the outcome of a share to Qzone and reports it to the app's share broadcast.
 */
public class QzoneShareListener {
    private static QzoneShareListener instance;

    private final IUiListener listener = new BroadcastUiListener();

    public static QzoneShareListener getInstance() {
        if (instance == null) {
            instance = new QzoneShareListener();
        }
        return instance;
    }

    public IUiListener getListener() {
        return listener;
    }
}
