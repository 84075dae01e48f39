package com.brarevio.loginpersonal.ui.login.api;

import b.ae;

import d.e_2;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Passport endpoints. LoginManager builds this interface on the passport Retrofit instance, so
 * these paths resolve against that base URL. Each form post sends every map entry as a form field.
 */
public interface LoginApi {


    @FormUrlEncoded
    @POST("passport/sendSmsLoginCode")
    e_2<String> sendSmsLoginCode(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("passport/sendSmsValidCode")
    e_2<String> sendSmsValidCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/appRegister")
    e_2<String> register(@FieldMap Map<String, String> params);


    /**
     * Declares the raw body type rather than String, because LoginManager decodes the bytes into a
     * Bitmap.
     */
    @GET("stickyImg")
    e_2<ae> getCaptchaImage(@QueryMap Map<String, String> params);

    @GET("passport/getNationalCodes")
    e_2<String> getNationalCodes(@QueryMap Map<String, String> params);

    /**
     * The three named fields are sent in addition to the entries of params.
     */
    @FormUrlEncoded
    @POST("passport/formlogin")
    e_2<String> formLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("nationalCode") String nationalCode, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/smsFormlogin")
    e_2<String> smsFormLogin(@FieldMap Map<String, String> params);


    @GET("passport/logout")
    e_2<String> logout(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/findPasswordValid")
    e_2<String> validateFindPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/resetPwd")
    e_2<String> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("passport/sendSmsVoCode")
    e_2<String> sendVoiceCode(@FieldMap Map<String, String> params);

}
