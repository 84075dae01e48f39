/*
 * Reads session data out of every response and stores it for AddCookiesInterceptor to send back.
 * After the request goes through, a wuid is taken from the first Set-Cookie value, else from the
 * first Cookie value, else from a JSESSIONID in the network request's URL. It is saved in the
 * CookieFile preferences, and the first cart header value is saved through CartManager. Neither Rx
 * chain sets a scheduler, so both run synchronously before the unchanged response is returned.
 */
package xin.jmspace.coworking.network;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SpUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import java.io.IOException;
import java.util.List;

import xin.jmspace.coworking.manager.CartManager;

public class GetCookiesInterceptor implements Interceptor {
    private Context context;

    public GetCookiesInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Only the first header value is examined. Segments split on ';' match only when the name is
     * exactly wuid, so a segment written as ' wuid=abc' with a leading space does not. Example:
     * a=1;wuid=abc;b=2 returns abc, while wuid=;b=2 returns null.
     */
    private String extractWuid(List<String> cookie) {
        if (cookie == null || cookie.size() <= 0 || TextUtils.isEmpty(cookie.get(0))) {
            return null;
        }
        String cookieStr = cookie.get(0);
        // A substring test skips the split when wuid appears nowhere in the value.
        if (TextUtils.isEmpty(cookieStr) || !cookieStr.contains("wuid")) {
            return null;
        }
        String[] cookies = cookieStr.split(";");
        String name = null;
        for (int i = 0; i < cookies.length; i++) {
            name = cookies[i].split("=")[0];
            if (!TextUtils.isEmpty(name) && TextUtils.equals(name, "wuid")) {
                cookieStr = cookies[i].split("=", -1)[1];
                // an empty wuid value keeps the search going
                if (!TextUtils.isEmpty(cookieStr)) {
                    break;
                }
            } else {
                // Each non-matching segment clears the result, so a value survives only when the
                // loop stopped at a non-empty wuid.
                cookieStr = null;
            }
        }
        if (!TextUtils.isEmpty(cookieStr)) {
            return cookieStr;
        } else {
            return null;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // extractSessionId is evaluated here, and again inside map when neither header list yields
        // a wuid.
        if (originalResponse != null && (!originalResponse.headers("Set-Cookie").isEmpty()||!originalResponse.headers("Cookie").isEmpty()
                ||!TextUtils.isEmpty(extractSessionId(originalResponse)))) {
            final Response response=originalResponse;
            Observable.create(new Observable.OnSubscribe<Response>() {
                @Override
                public void call(Subscriber<? super Response> subscriber) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            })
            .map(new Func1<Response, String>() {
                @Override
                public String call(Response response) {
                    // The three sources are tried in order and the first non-empty result wins.
                    String cookieStr=extractWuid(response.headers("Set-Cookie"));
                    if (TextUtils.isEmpty(cookieStr)){
                        cookieStr=extractWuid(response.headers("Cookie"));
                    }
                    if(TextUtils.isEmpty(cookieStr)){
                        cookieStr=extractSessionId(response);
                    }
                    return cookieStr;
                }
            })
            .subscribe(new Action1<String>() {
                @Override
                public void call(String cookieStr) {
                    // This log runs even when no source produced a value; only a non-empty string
                    // overwrites the stored wuid.
                    LogUtils.log("GetCookiesInterceptor","cookie updated");
                    if (!TextUtils.isEmpty(cookieStr)) {
                        SpUtils.put(context,"CookieFile","wuid",cookieStr);
                    }
                }
            });
        }
        // Only the first cart header value is kept. It replaces the stored cartHttp string, which
        // AddCookiesInterceptor sends as the cart cookie.
        if (originalResponse != null && !originalResponse.headers("cart").isEmpty()) {
            Observable.just(originalResponse.headers("cart").get(0))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String cookieVaule) {
                            LogUtils.log("GetCookiesInterceptor","cartCookie updated");
                            CartManager.getInstance().saveCartString("cartHttp",cookieVaule);
                        }
                    });

        }
        return originalResponse;

    }

    private String extractSessionId(Response response){
        if(response == null){
            return null;
        }

        // networkResponse is null when the response did not come from the network, such as a pure
        // cache hit, so no session id is read in that case.
        if(response.networkResponse() == null){
            return null;
        }

        if(response.networkResponse().request() == null){
            return null;
        }

        String url = response.networkResponse().request().url().toString();
        if(!url.contains("JSESSIONID=")){
            return null;
        }

        String jsessionidStr="JSESSIONID=";
        int index = url.indexOf(jsessionidStr);
        // Returns everything after the first JSESSIONID=, including any trailing query: a URL
        // ending in ;JSESSIONID=abc?x=1 yields abc?x=1.
        return url.substring(index + jsessionidStr.length());
    }
}
