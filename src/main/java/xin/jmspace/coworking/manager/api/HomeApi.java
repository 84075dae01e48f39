/*
 * Declares the home-screen endpoints (adverts, news list, door opening and door-log upload) as
 * Retrofit calls that return the raw body as a String. Only addDeviceOpenLog posts a form-encoded
 * body; the others send a query string.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HomeApi {

    @GET("appCommon/adv.html")
    ApiCall<String> getAdverts(@QueryMap Map<String, String> params);

    @GET("news/getnewslistpageJsonByApp")
    ApiCall<String> getNewsList(@QueryMap Map<String, String> params);

    @GET("card/appOpenDoor")
    ApiCall<String> openDoor(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reformer/addDeviceOpenLog")
    ApiCall<String> addDeviceOpenLog(@FieldMap Map<String, String> params);
}
