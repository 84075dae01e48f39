package com.brarevio.loginpersonal.ui.login.api;

import d.e_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * User and social endpoints. UserManager creates this interface on the api Retrofit instance, not
 * the passport one.
 */
public interface UserApi {


    /**
     * user/ucenter is the same path for POST, which sends form fields, and GET, which sends query
     * parameters.
     */
    @POST("user/ucenter")
    @FormUrlEncoded
    e_2<String> postUcenter(@FieldMap Map<String, String> map);

    @GET("user/ucenter")
    e_2<String> getUcenter(@QueryMap Map<String, String> map);

    @GET("user/userData")
    e_2<String> getUserData(@QueryMap Map<String, String> map);

    @GET("user/uhome")
    e_2<String> getUhome(@QueryMap Map<String, String> map);


    @POST("sns/binding")
    @FormUrlEncoded
    e_2<String> bindSns(@FieldMap Map<String, String> map);


    @POST("sns/unbinding")
    @FormUrlEncoded
    e_2<String> unbindSns(@FieldMap Map<String, String> map);

    @GET("user/follow")
    e_2<String> follow(@QueryMap Map<String, String> map);

    @GET("user/cancelFollow")
    e_2<String> cancelFollow(@QueryMap Map<String, String> map);

    @GET("getImgToken")
    e_2<String> getImgToken(@QueryMap Map<String, String> map);

    @GET("user/tag")
    e_2<String> getUserTags(@QueryMap Map<String, String> map);


    @GET("user/validSelfTag")
    e_2<String> validateSelfTag(@QueryMap Map<String, String> map);

}
