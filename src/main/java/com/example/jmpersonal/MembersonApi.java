/*
 * Wraps the user/memberson endpoint for the membership card. A lazily created singleton builds its
 * Retrofit Service once from the shared HttpClient. getMembersonInfo sends a GET with the common
 * query parameters and returns the body as an undecoded String.
 */
package com.example.jmpersonal;

import java.util.Map;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;
import request.ApiCall;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The logged-in user's membership card (MembersonVo): membership summaries with their point
 * accounts.
 */
public class MembersonApi {

    interface Service {
        @GET("user/memberson")
        ApiCall<String> getMembersonInfo(@QueryMap Map<String, String> params);
    }

    /**
     * The field is volatile, and getInstance checks it a second time under the class lock, so
     * concurrent first calls end up sharing one instance.
     */
    private static volatile MembersonApi instance;

    private final Service service = HttpClient.getInstance().retrofit.create(Service.class);

    public static MembersonApi getInstance() {
        if (instance == null) {
            synchronized (MembersonApi.class) {
                if (instance == null) {
                    instance = new MembersonApi();
                }
            }
        }
        return instance;
    }

    public ApiCall<String> getMembersonInfo() {
        return service.getMembersonInfo(CommonParams.getParams());
    }
}
