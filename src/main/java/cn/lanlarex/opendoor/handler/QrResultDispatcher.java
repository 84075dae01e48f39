package cn.lanlarex.opendoor.handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a scanned code to its handlers in the order they were added; the first that takes it
 * ends the chain.
 */
public class QrResultDispatcher {
    private final List<QrHandler> handlers = new ArrayList<>();

    public void addHandler(QrHandler handler) {
        handlers.add(handler);
    }

    /** Returns whether a handler took the code. */
    public boolean dispatch(String code) {
        for (QrHandler handler : handlers) {
            if (handler.handle(code)) {
                return true;
            }
        }
        return false;
    }
}
