/*
 * Lets Retrofit services return ApiCall: get picks the body type, and adapt wraps the Retrofit
 * Call in a CallOnSubscribe that is handed to ApiCall. Nothing is sent until something subscribes;
 * each subscription then runs its own request.
 */
package cn.lanlarex.urhttp;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import request.ApiCall;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Lets Retrofit service methods return request.ApiCall&lt;T&gt;. Each subscription runs a clone of
 * the call on the subscribing thread and emits the body of a 2xx response; other responses end in
 * retrofit2.HttpException, transport failures in their IOException.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory();
    }

    private ApiCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory doesn't handle the type, so Retrofit asks the
        // next factory.
        if (getRawType(returnType) != ApiCall.class) {
            return null;
        }
        // A raw ApiCall is read as ApiCall<String>.
        final Type responseType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType)
                : String.class;
        // The adapter is typed on Object; Retrofit uses responseType() to choose a converter, e.g.
        // ApiCall<? extends User> gives User through the upper bound above.
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new ApiCall<>(new CallOnSubscribe<>(call));
            }
        };
    }

    private static final class CallOnSubscribe<T> implements Observable.OnSubscribe<T> {
        private final Call<T> originalCall;

        CallOnSubscribe(Call<T> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        public void call(Subscriber<? super T> subscriber) {
            // A Retrofit Call can be executed only once, so each subscription runs a clone, and
            // the original stays available for the next subscriber to clone.
            final Call<T> call = originalCall.clone();
            // Added before execute, so unsubscribing while the blocking request is in flight
            // cancels it.
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    call.cancel();
                }
            }));
            Response<T> response;
            try {
                // Blocks the subscribing thread until the response arrives or the call fails.
                response = call.execute();
            } catch (Throwable t) {
                // Fatal errors such as a VirtualMachineError are rethrown instead of being passed
                // on. Other failures, including the IOException of a cancelled call, reach onError
                // only if the subscriber is still listening.
                Exceptions.throwIfFatal(t);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(t);
                }
                return;
            }
            // A subscriber that left during the request receives nothing.
            if (subscriber.isUnsubscribed()) {
                return;
            }
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                // A non-2xx status, e.g. 404, ends the stream with an HttpException whose code()
                // is 404, and onNext is never called.
                subscriber.onError(new HttpException(response));
            }
        }
    }
}
