/*
 * Declares the Retrofit endpoints for the passport flows: SMS and voice codes, registration,
 * password and SMS login, logout, password reset and the captcha image. The POST methods are
 * form-encoded and take their fields from a map. The GET methods send the map as a query string.
 */
package com.brarevio.loginpersonal.ui.login.api;

import okhttp3.ResponseBody;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginApi {


    @FormUrlEncoded
    @POST("passport/sendSmsLoginCode")
    ApiCall<String> sendSmsLoginCode(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("passport/sendSmsValidCode")
    ApiCall<String> sendSmsValidCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/appRegister")
    ApiCall<String> register(@FieldMap Map<String, String> params);


    /**
     * Returns the raw body rather than a String, so the caller can decode the image bytes itself.
     */
    @GET("stickyImg")
    ApiCall<ResponseBody> getCaptchaImage(@QueryMap Map<String, String> params);

    @GET("passport/getNationalCodes")
    ApiCall<String> getNationalCodes(@QueryMap Map<String, String> params);

    /**
     * Mobile, password and national code go out as named form fields, in addition to whatever the
     * common map holds.
     */
    @FormUrlEncoded
    @POST("passport/formlogin")
    ApiCall<String> formLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("nationalCode") String nationalCode, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/smsFormlogin")
    ApiCall<String> smsFormLogin(@FieldMap Map<String, String> params);


    @GET("passport/logout")
    ApiCall<String> logout(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/findPasswordValid")
    ApiCall<String> validateFindPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/resetPwd")
    ApiCall<String> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/sendSmsVoCode")
    ApiCall<String> sendVoiceCode(@FieldMap Map<String, String> params);

}
