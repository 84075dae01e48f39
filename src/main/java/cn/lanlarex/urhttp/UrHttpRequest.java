package cn.lanlarex.urhttp;

import android.content.Context;

import java.lang.reflect.Type;

import cn.lanlarex.urhttp.bean.HttpError;
import request.ApiCall;

/**
 * A request made outside a screen (adapters, services): no loading display, and a failed request
 * is dropped quietly. The answer is read like RequestManager reads it.
 */
public class UrHttpRequest {

    public UrHttpRequest(Context context) {
    }

    public <T> void request(ApiCall<String> call, Type type, final Callback<T> callback) {
        new RequestManager().request(call, type, new RequestManager.RequestCallback<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public boolean onFinish() {
                return callback != null;
            }

            @Override
            public void onSuccess(T data) {
                callback.onResponse(data);
            }

            @Override
            public void onError(HttpError error) {
            }
        });
    }

    public interface Callback<T> {
        void onResponse(T data);
    }
}
