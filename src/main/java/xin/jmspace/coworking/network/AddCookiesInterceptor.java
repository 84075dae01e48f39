/*
 * Adds a Cookie header to every outgoing request, built from the stored wuid and, when one is
 * present, the cart string kept by CartManager, so values captured from earlier responses are sent
 * back to the server.
 */
package xin.jmspace.coworking.network;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import cn.lanlarex.www.utils.SpUtils;

import java.io.IOException;

import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.CartManager;

public class AddCookiesInterceptor implements Interceptor {
    private Context context;
    public AddCookiesInterceptor(Context context) {
        this.context=context;
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        final StringBuilder cookieBuffer = new StringBuilder();
        // An empty default is passed here, so with no stored wuid the header still begins with
        // wuid= and nothing after it.
        String wuid= (String) SpUtils.get(LanlaRexApp.getInstance(),"CookieFile","wuid","");
        String cartHttp= CartManager.getInstance().loadCartString("cartHttp");

        cookieBuffer.append("wuid").append("=").append(wuid);
        if(!TextUtils.isEmpty(cartHttp)){
            cookieBuffer.append(";");
            // Example: wuid abc and cart x give the header value wuid=abc;cart=x.
            cookieBuffer.append("cart").append("=").append(cartHttp);
        }

        // header() replaces any Cookie header already on the request rather than adding a second
        // one.
        builder.header("Cookie", cookieBuffer.toString());
        return chain.proceed(builder.build());
    }

}
