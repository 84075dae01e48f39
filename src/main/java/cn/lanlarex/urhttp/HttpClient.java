package cn.lanlarex.urhttp;

import java.util.concurrent.TimeUnit;

import cn.lanlarex.urhttp.converter.StringConverterFactory;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit instances: retrofit on HttpConfig's base URL, authRetrofit on its auth base
 * URL. Both answer String bodies (StringConverterFactory) or Gson types and return request.ApiCall.
 * Calls go through one OkHttpClient with HttpConfig's interceptors and dispatcher; reset()
 * rebuilds it from the current HttpConfig. Each call is sent to the base URL HttpConfig holds at
 * that moment, so services created before an environment switch follow the switch.
 */
public class HttpClient {
    private static HttpClient instance;

    public final Retrofit retrofit;
    public final Retrofit authRetrofit;

    private volatile OkHttpClient client;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    private HttpClient() {
        client = buildClient();
        retrofit = buildRetrofit(false);
        authRetrofit = buildRetrofit(true);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Rebuilds the OkHttpClient from the current HttpConfig (interceptors); later calls of every
     * service use it.
     */
    public void reset() {
        client = buildClient();
    }

    private OkHttpClient buildClient() {
        HttpConfig config = HttpConfig.getInstance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : config.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        return builder.dispatcher(config.getDispatcher())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private static String currentBaseUrl(boolean auth) {
        HttpConfig config = HttpConfig.getInstance();
        return auth ? config.getAuthBaseUrl() : config.getBaseUrl();
    }

    private Retrofit buildRetrofit(final boolean auth) {
        final String builtBaseUrl = HttpUrl.get(currentBaseUrl(auth)).toString();
        return new Retrofit.Builder()
                .baseUrl(builtBaseUrl)
                .callFactory(new Call.Factory() {
                    @Override
                    public Call newCall(Request request) {
                        return client.newCall(rebase(request, builtBaseUrl, currentBaseUrl(auth)));
                    }
                })
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .build();
    }

    /**
     * Moves a request made against the base URL the Retrofit was built with to the current one.
     */
    private static Request rebase(Request request, String builtBaseUrl, String currentBaseUrl) {
        String url = request.url().toString();
        if (currentBaseUrl == null || !url.startsWith(builtBaseUrl)) {
            return request;
        }
        String base = HttpUrl.get(currentBaseUrl).toString();
        if (base.equals(builtBaseUrl)) {
            return request;
        }
        return request.newBuilder().url(base + url.substring(builtBaseUrl.length())).build();
    }
}
