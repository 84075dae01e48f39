package xin.jmspace.coworking.manager.api;

import d.e_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Only addDeviceOpenLog sends a form body. The other calls put their parameters in the query
 * string.
 */
public interface HomeApi {

    @GET("appCommon/adv.html")
    e_2<String> getAdverts(@QueryMap Map<String, String> params);

    @GET("news/getnewslistpageJsonByApp")
    e_2<String> getNewsList(@QueryMap Map<String, String> params);

    @GET("card/appOpenDoor")
    e_2<String> openDoor(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reformer/addDeviceOpenLog")
    e_2<String> addDeviceOpenLog(@FieldMap Map<String, String> params);
}
