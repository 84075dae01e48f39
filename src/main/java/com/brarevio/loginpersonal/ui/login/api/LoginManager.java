/*
 * Builds the request parameters for each login-related call and hands them to a LoginApi created
 * from the HttpClient's auth Retrofit. Most methods start from the common parameter map and add
 * their own fields. Methods that need the caller's country also send the national code read from
 * the USER_INFO preferences, falling back to "86" when none is stored. They return the ApiCall
 * without subscribing to it. Only the captcha loader subscribes itself: it fetches and decodes the
 * image on the IO scheduler and sets it on an ImageView on the main thread.
 */
package com.brarevio.loginpersonal.ui.login.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import okhttp3.ResponseBody;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.www.utils.SpUtils;

import request.ApiCall;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Func1;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

public class LoginManager {

    private static final String TAG = "LoginManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created when the singleton is constructed, so HttpClient's authRetrofit must be set up
     * before the first getInstance call.
     */
    private LoginApi api = HttpClient.getInstance().authRetrofit.create(LoginApi.class);


    public ApiCall sendVoiceCode(String mobile, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> params = CommonParams.getParams();
        params.put("mobile", mobile);
        params.put("nationalCode", phoneCode);
        return api.sendVoiceCode(params);
    }

    public ApiCall validateFindPasswordCode(String mobile, String code, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> params = CommonParams.getParams();
        params.put("mobile", mobile);
        params.put("smsCode", code);
        params.put("nationalCode", phoneCode);
        return api.validateFindPassword(params);
    }


    public ApiCall resetPassword(String mobile, String password, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> params = CommonParams.getParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("nationalCode", phoneCode);
        return api.resetPassword(params);
    }


    /**
     * The captcha code is added only when non-empty, so a request without a captcha has no
     * validCode; isForget goes out as "true" or "false".
     */
    public ApiCall sendSmsValidCode(String mobile, String captchaCode, boolean isForget, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> params = CommonParams.getParams();
        params.put("mobile", mobile);
        if (!TextUtils.isEmpty(captchaCode)) {
            params.put("validCode", captchaCode);
        }
        params.put("isForget", String.valueOf(isForget));
        params.put("nationalCode", phoneCode);
        return api.sendSmsValidCode(params);
    }

    public ApiCall sendSmsLoginCode(String mobile, String captchaCode, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> params = CommonParams.getParams();
        params.put("mobile", mobile);
        if (!TextUtils.isEmpty(captchaCode)) {
            params.put("validCode", captchaCode);
        }
        params.put("nationalCode", phoneCode);
        return api.sendSmsLoginCode(params);
    }

    public ApiCall register(String mobile, String password, String smsCode, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> params = CommonParams.getParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("smsCode", smsCode);
        params.put("registerLocal", String.valueOf(3));
        params.put("nationalCode", phoneCode);
        return api.register(params);
    }


    public ApiCall getNationalCodes() {
        return api.getNationalCodes(CommonParams.getParams());
    }

    /**
     * Unlike the other methods, the common map is not modified here; the credentials and national
     * code travel as separate form fields.
     */
    public ApiCall formLogin(String mobile, String password, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        return api.formLogin(mobile, password, phoneCode, CommonParams.getParams());
    }


    public ApiCall smsLogin(String mobile, String smsCode, Context context) {
        String phoneCode = (String) SpUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        Map<String, String> params = CommonParams.getParams();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("nationalCode", phoneCode);
        return api.smsFormLogin(params);
    }

    public ApiCall logout() {
        return api.logout(CommonParams.getParams());
    }

    /**
     * Requests the captcha with h=50 and w=100 and shows it asynchronously; nothing is returned,
     * and an error ends the stream without touching the ImageView.
     */
    public void loadCaptchaImage(final ImageView imageView) {
        Map<String, String> params = CommonParams.getParams();
        params.put("h", "50");
        params.put("w", "100");
        // subscribeOn puts the request and the map step on the IO scheduler, keeping byte reading
        // and decoding off the main thread; observeOn then brings the bitmap back to the main
        // thread, where the ImageView may be changed.
        api.getCaptchaImage(params).subscribeOn(Schedulers.io()).map(new Func1<ResponseBody, Bitmap>() {
            @Override
            public Bitmap call(ResponseBody responseBody) {
                // If reading or decoding throws, null is emitted instead of an error, so onNext
                // passes a null bitmap to the view.
                try {
                    byte[] bytes = readBytes(responseBody.byteStream());
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {

                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                showBitmap(bitmap);
            }


            public void showBitmap(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Copies the whole stream into memory in reads of up to 1024 bytes until read returns -1; an
     * empty stream gives an empty array. The input stream is closed in finally even when a read
     * throws. Closing the ByteArrayOutputStream has no effect, so toByteArray still works after
     * it.
     */
    public static byte[] readBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        byteBuffer.close();
        return byteBuffer.toByteArray();
    }

}
