/*
 * Declares the Retrofit endpoints for user profile data, tags, follow and unfollow, social binding
 * and image tokens. user/ucenter appears twice: as a form-encoded POST that sends the map as
 * fields, and as a GET that sends it as a query.
 */
package com.brarevio.loginpersonal.ui.login.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserApi {


    /**
     * FormUrlEncoded is what lets the FieldMap be sent as form fields; the order of the two
     * annotations does not matter.
     */
    @POST("user/ucenter")
    @FormUrlEncoded
    ApiCall<String> postUcenter(@FieldMap Map<String, String> map);

    @GET("user/ucenter")
    ApiCall<String> getUcenter(@QueryMap Map<String, String> map);

    @GET("user/userData")
    ApiCall<String> getUserData(@QueryMap Map<String, String> map);

    @GET("user/uhome")
    ApiCall<String> getUhome(@QueryMap Map<String, String> map);


    @POST("sns/binding")
    @FormUrlEncoded
    ApiCall<String> bindSns(@FieldMap Map<String, String> map);


    @POST("sns/unbinding")
    @FormUrlEncoded
    ApiCall<String> unbindSns(@FieldMap Map<String, String> map);

    @GET("user/follow")
    ApiCall<String> follow(@QueryMap Map<String, String> map);

    @GET("user/cancelFollow")
    ApiCall<String> cancelFollow(@QueryMap Map<String, String> map);

    @GET("getImgToken")
    ApiCall<String> getImgToken(@QueryMap Map<String, String> map);

    @GET("user/tag")
    ApiCall<String> getUserTags(@QueryMap Map<String, String> map);


    @GET("user/validSelfTag")
    ApiCall<String> validateSelfTag(@QueryMap Map<String, String> map);

}
