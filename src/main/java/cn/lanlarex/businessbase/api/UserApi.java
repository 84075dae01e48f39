/*
 * Singleton wrapper around a Retrofit service for the user home request. getUserHome takes the
 * common parameters, adds userId and returns a GET to user/uhome as an ApiCall, which is built
 * here but not executed.
 */
package cn.lanlarex.businessbase.api;

import cn.lanlarex.businessbase.http.CommonParams;

import request.ApiCall;

import java.util.Map;

import cn.lanlarex.urhttp.HttpClient;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class UserApi {
    private static volatile UserApi instance;
    private UserHomeService userHomeService = HttpClient.getInstance().retrofit.create(UserHomeService.class);

    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    private UserApi() {
    }

    public ApiCall getUserHome(String userId) {
        Map<String, String> params = CommonParams.getParams();
        // The userId entry is put into the map CommonParams returned, so the query carries it next
        // to the common keys.
        params.put("userId", userId);
        return userHomeService.requestUserHome(params);
    }

    interface UserHomeService {
        @GET("user/uhome")
        ApiCall<String> requestUserHome(@QueryMap Map<String, String> params);
    }

}
