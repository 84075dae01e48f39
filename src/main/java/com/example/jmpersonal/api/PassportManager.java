/*
 * Builds request calls for the passport endpoints through one lazily created PassportManager that
 * holds a PassportApi proxy from HttpClient's Retrofit instance. Each method reads the stored
 * country code from the "USER_INFO" preferences and starts from a fresh CommonParams.getParams()
 * map. It then adds its own fields and returns the ApiCall from the matching PassportApi method.
 * The country code falls back to "86" when none is stored.
 */
package com.example.jmpersonal.api;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.www.utils.SpUtils;

import request.ApiCall;

import java.util.Map;

public class PassportManager {

    private static final String tag = "PassportManager";

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built manager from any
     * thread.
     */
    private static volatile PassportManager instance;

    private PassportApi service;

    private PassportManager() {
        // The proxy is created once here and reused by every request method.
        service = HttpClient.getInstance().retrofit.create(PassportApi.class);
    }

    public static PassportManager getInstance() {
        // The first null check skips the lock once the instance exists, and the second one inside
        // the lock stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (PassportManager.class) {
                if (instance == null) {
                    instance = new PassportManager();
                }
            }
        }
        return instance;
    }

    public ApiCall requestVoiceCode(String phone, Context context) {
        // The key "USER_INFO_PHONE_CODE" is the one the country picker result handlers also read,
        // so a newly chosen country applies to the next request.
        String code = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> fields = CommonParams.getParams();
        fields.put("mobile", phone);
        fields.put("nationalCode", code);
        return service.sendSmsVoCode(fields);
    }

    /**
     * 校验找回密码验证码是否正确
     *
     * @param phone   可检验电话号码密码找回验证码
     */
    public ApiCall checkFindPasswordCode(String phone, String smsCode, Context context) {
        String code = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> fields = CommonParams.getParams();
        fields.put("mobile", phone);
        fields.put("smsCode", smsCode);
        fields.put("nationalCode", code);
        return service.findPasswordValid(fields);
    }

    public ApiCall register(String mobile, String normalPassword, String validCode, Context context) {
        String code = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> fields = CommonParams.getParams();
        fields.put("mobile", mobile);
        fields.put("password", normalPassword);
        fields.put("smsCode", validCode);
        // A fixed 3, sent as the string "3".
        fields.put("registerLocal", String.valueOf(3));
        fields.put("nationalCode", code);
        return service.appRegister(fields);
    }

    /**
     * 获取短信验证码
     */
    public ApiCall requestSmsValidCode(String mobile, String validCode, boolean isForgetPwd, Context context) {
        String code = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> fields = CommonParams.getParams();
        fields.put("mobile", mobile);
        // A null or empty validCode leaves the field out of the request entirely, rather than
        // sending an empty value.
        if(!TextUtils.isEmpty(validCode)) {
            fields.put("validCode", validCode);
        }
        // The boolean is sent as "true" or "false".
        fields.put("isForget", String.valueOf(isForgetPwd));
        fields.put("nationalCode", code);
        return service.sendSmsValidCode(fields);
    }

    /**
     * 获取短信验证码
     */
    public ApiCall requestSmsLoginCode(String mobile, String validCode, Context context) {
        String code = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> fields = CommonParams.getParams();
        fields.put("mobile", mobile);
        if(!TextUtils.isEmpty(validCode)) {
            fields.put("validCode", validCode);
        }
        fields.put("nationalCode", code);
        return service.sendSmsLoginCode(fields);
    }

    public ApiCall loginWithPassword(String phone, String password, Context context) {
        String code = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> fields = CommonParams.getParams();
        // Only the common parameters travel in the map here; the three login values are bound to
        // their own @Field parameters.
        return service.formLogin(phone, password, code, fields);
    }

    public ApiCall loginWithSmsCode(String phone, String smsCode, Context context) {
        String code = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> fields = CommonParams.getParams();
        fields.put("mobile", phone);
        fields.put("smsCode", smsCode);
        fields.put("nationalCode", code);
        return service.smsFormlogin(fields);
    }
}
