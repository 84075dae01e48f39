package request;

import rx.Subscription;

/**
 * Handle of one request started by RequestManager.request; cancel() stops it, and its callback
 * is then not called.
 */
public class RequestHandle {
    private final Subscription subscription;

    public RequestHandle(Subscription subscription) {
        this.subscription = subscription;
    }

    public void cancel() {
        subscription.unsubscribe();
    }
}
