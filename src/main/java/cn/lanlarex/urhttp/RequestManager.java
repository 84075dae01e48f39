package cn.lanlarex.urhttp;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import cn.lanlarex.urhttp.bean.HttpError;
import request.ApiCall;
import request.RequestHandle;
import retrofit2.HttpException;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs an activity's requests: the call goes out on an io thread, its answer is read as the
 * server's envelope {"code": int, "message": String, "data": ...} and handed to the callback on
 * the main thread. Code 200 is success: "data" is converted to the requested type (as its JSON
 * text, or the plain string, when String is asked for). Any other code becomes an HttpError with
 * that code, the message and the data text; 257 means the user must log in. A failed transport
 * gives code 500, as does a call that cannot be made; an unreadable answer code 260, a non-2xx
 * HTTP status that status.
 */
public class RequestManager {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_LOGIN = 257;
    public static final int CODE_UNREADABLE = 260;
    public static final int CODE_SERVER = 500;

    private static final Map<Activity, WeakReference<RequestManager>> managers = new WeakHashMap<>();

    private final List<RequestHandle> handles = new ArrayList<>();
    private final Gson gson = new Gson();

    /**
     * A manager tied to no activity (UrHttpRequest).
     */
    RequestManager() {
    }

    public RequestManager(Activity activity) {
        synchronized (managers) {
            managers.put(activity, new WeakReference<>(this));
        }
    }

    /**
     * The RequestManager made for an activity, or null after release.
     */
    static RequestManager of(Activity activity) {
        synchronized (managers) {
            WeakReference<RequestManager> ref = managers.get(activity);
            return ref == null ? null : ref.get();
        }
    }

    /**
     * Call on the main thread. onStart runs at once; when the answer is in, onFinish runs and, if
     * it returns true, onSuccess or onError.
     */
    public <T> RequestHandle request(ApiCall<String> call, final Type type, RequestCallback<T> callback) {
        callback.onStart();
        Delivery<T> delivery = new Delivery<>(callback);
        RequestHandle handle = new RequestHandle(delivery);
        delivery.handle = handle;
        handles.add(handle);
        call.map(new Func1<String, Outcome>() {
                    @Override
                    public Outcome call(String body) {
                        return read(body, type);
                    }
                })
                .onErrorReturn(new Func1<Throwable, Outcome>() {
                    @Override
                    public Outcome call(Throwable e) {
                        // Making the call or reading its answer failed: a request error.
                        int code = e instanceof HttpException ? ((HttpException) e).code() : CODE_SERVER;
                        return new Outcome(null, new HttpError(code, e.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delivery);
        return handle;
    }

    public void cancelAll() {
        for (RequestHandle handle : new ArrayList<>(handles)) {
            handle.cancel();
        }
        handles.clear();
    }

    public void release() {
        cancelAll();
        synchronized (managers) {
            Iterator<WeakReference<RequestManager>> it = managers.values().iterator();
            while (it.hasNext()) {
                if (it.next().get() == this) {
                    it.remove();
                }
            }
        }
    }

    private Outcome read(String body, Type type) {
        try {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            JsonElement data = envelope.get("data");
            if (data != null && data.isJsonNull()) {
                data = null;
            }
            if (code != CODE_SUCCESS) {
                JsonElement message = envelope.get("message");
                String text = message == null || message.isJsonNull() ? null : message.getAsString();
                return new Outcome(null, new HttpError(code, text, data == null ? null : textOf(data)));
            }
            Object value;
            if (data == null) {
                value = null;
            } else if (type == String.class) {
                value = textOf(data);
            } else {
                value = gson.fromJson(data, type);
            }
            return new Outcome(value, null);
        } catch (RuntimeException e) {
            return new Outcome(null, new HttpError(CODE_UNREADABLE, e.getMessage()));
        }
    }

    private static String textOf(JsonElement data) {
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    private static final class Outcome {
        final Object data;
        final HttpError error;

        Outcome(Object data, HttpError error) {
            this.data = data;
            this.error = error;
        }
    }

    private final class Delivery<T> extends Subscriber<Outcome> {
        private final RequestCallback<T> callback;
        RequestHandle handle;

        Delivery(RequestCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Outcome outcome) {
            handles.remove(handle);
            if (!callback.onFinish()) {
                return;
            }
            if (outcome.error != null) {
                callback.onError(outcome.error);
            } else {
                callback.onSuccess((T) outcome.data);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Request failures arrive as outcomes; an error here is a fault in a callback.
            throw Exceptions.propagate(e);
        }

        @Override
        public void onCompleted() {
        }
    }

    public interface RequestCallback<T> {
        void onStart();

        /**
         * @return false to drop the answer (e.g. the screen is finishing)
         */
        boolean onFinish();

        void onSuccess(T data);

        void onError(HttpError error);
    }
}
