/*
 * Declares the Retrofit endpoints for the account service as form-encoded POSTs under "passport/",
 * each returning an ApiCall of String. The endpoints cover password login, SMS login, sending SMS
 * and voice codes, registration, and checking a password-recovery code. All but formLogin take
 * every parameter through one FieldMap.
 */
package com.example.jmpersonal.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PassportApi {


    /**
     * Mobile, password and national code go as separate fields here, and the common parameters are
     * merged in through the map.
     */
    @FormUrlEncoded
    @POST("passport/formlogin")
    ApiCall<String> formLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("nationalCode") String nationalCode, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("passport/sendSmsValidCode")
    ApiCall<String> sendSmsValidCode(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("passport/sendSmsLoginCode")
    ApiCall<String> sendSmsLoginCode(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("passport/appRegister")
    ApiCall<String> appRegister(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("passport/findPasswordValid")
    ApiCall<String> findPasswordValid(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("passport/sendSmsVoCode")
    ApiCall<String> sendSmsVoCode(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("passport/smsFormlogin")
    ApiCall<String> smsFormlogin(@FieldMap Map<String, String> fields);
}
