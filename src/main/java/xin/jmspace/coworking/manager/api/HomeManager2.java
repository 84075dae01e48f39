/*
 * Gives one shared ConnectionApi proxy for home-screen requests: checking connectivity, looking up
 * an app user by URL, and posting a Wi-Fi authorization form. The Retrofit instance is built once,
 * when getInstance first creates the object, on an OkHttp client that takes its application
 * interceptors and dispatcher from HttpConfig. Every call returns an Observable the caller must
 * subscribe to; nothing is sent before that. toMap flattens a JSON object into the string map the
 * form POST needs.
 */
package xin.jmspace.coworking.manager.api;

import android.net.Uri;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import rx.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpConfig;
import cn.lanlarex.urhttp.converter.StringConverterFactory;

import xin.jmspace.coworking.ui.home.models.WifiAuthForm;

/**
 * 首页管理类
 */
public class HomeManager2 {
    public static HomeManager2 instance;
    public static String portalUrl = "";
    private String tag = "HomeManager2";
    private final Retrofit retrofit;
    private ConnectionApi api;

    private HomeManager2() {
        // Retrofit asks converter factories in the order they were added, so
        // StringConverterFactory gets the first chance at each body and Gson comes after it.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.getInstance().getBaseUrl())
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(createHttpClient())
                .build();
        this.api = retrofit.create(ConnectionApi.class);
    }


    public static HomeManager2 getInstance() {
        if (instance == null) {
            instance = new HomeManager2();
        }
        return instance;
    }


    public Observable queryAppUser(String appUserName, String url) {

        // url must already carry a query string, because the name is joined with "&". The value is
        // appended percent-encoded.
        return api.fetchUrl(url + "&appUserName=" + Uri.encode(appUserName));
    }


    public Observable authWifi(WifiAuthForm wifiAuthForm) {

        // The params object goes through Gson and then toMap, so each top-level field becomes one
        // form field holding its text value. A nested object is sent as its JSON text.
        Map<String, String> map = toMap(new Gson().toJson(wifiAuthForm.getParams()));

        // The form's action is the full target URL, so the request does not depend on the base
        // URL.
        return api.postForm(wifiAuthForm.getAction(), map);
    }

    /**
     * Top-level keys only, with every value turned into text: {"a":1,"b":"x"} gives a=1 and b=x.
     * Malformed input or a JSON array is caught, and the method then returns null.
     */
    public static Map<String, String> toMap(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keysItr = jsonObject.keys();
            Map<String, String> map = new HashMap<>();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                String value = jsonObject.optString(key);
                map.put(key, value);
            }
            return map;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public Observable checkConnection() {

        // The common parameters go out as the query string of the fixed test URL.
        return api.testConnection(CommonParams.getParams());
    }

    public OkHttpClient createHttpClient(){
        // The network interceptor runs after the application interceptors added in
        // createClientBuilder. The shared dispatcher means this client uses the same request queue
        // and limits as any other client built from HttpConfig. All three timeouts are 60 seconds.
        return createClientBuilder()
                .addNetworkInterceptor(new RequestInterceptor())
                .dispatcher(HttpConfig.getInstance().getDispatcher())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        List<Interceptor> interceptors =  HttpConfig.getInstance().getInterceptors();
        // A null or empty list adds no application interceptors.
        if(interceptors != null && interceptors.size() > 0){
            for (Interceptor interceptor : interceptors){
                builder.addInterceptor(interceptor);
            }
        }
        return builder;
    }
}
