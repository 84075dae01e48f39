package request;

import rx.Observable;

/**
 * The call type the Retrofit service interfaces return (made by
 * cn.lanlarex.urhttp.ApiCallAdapterFactory). It is an rx Observable that runs the HTTP call once
 * per subscription and emits the response body; unsubscribing cancels the call.
 * BaseActivity.request / RequestManager.request take it, and callers may also subscribe to it
 * directly with the rx operators.
 */
public class ApiCall<T> extends Observable<T> {

    public ApiCall(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }
}
