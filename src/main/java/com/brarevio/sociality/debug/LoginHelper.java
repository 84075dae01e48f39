/*
 * Performs a two-step login through a BaseActivity's request method. First a form POST to
 * passport/formlogin goes through the auth client, then a GET of user/ucenter goes through the
 * main client. After a successful login, the user id, completion flag, token, mobile and login
 * flag are written to USER_INFO preferences. Only then does the profile fetch start. The result
 * goes to an optional LoginCallback.
 */
package com.brarevio.sociality.debug;

import android.text.TextUtils;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.SpUtils;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class LoginHelper {

    /**
     * A blank username or password ends with a toast and no callback, so the caller's form is left
     * as it is.
     */
    public static void login(final BaseActivity activity, final String username, String password, final LoginCallback callback) {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, "用户名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "密码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.request(buildLoginRequest(username, password), LoginRespVo.class, new ResponseCallback<LoginRespVo>() {
            @Override
            public void onSuccess(LoginRespVo body) {
                // These values, including the login flag, stay stored even if the profile fetch
                // that follows fails.
                SpUtils.put(activity, "USER_INFO", "USER_INFO_UID", body.getUserId());
                SpUtils.put(activity, "USER_INFO", "USER_INFO_COMPLETE", body.getComplete());
                SpUtils.put(activity, "USER_INFO", "USER_INFO_TOKEN", body.getToken());
                SpUtils.put(activity, "USER_INFO", "USER_INFO_MOBILE", username);
                SpUtils.put(activity, "USER_INFO", "USER_INFO_ISLOGIN", true);
                fetchUserInfo(activity, callback);
            }

            @Override
            public boolean handleError(HttpError error) {
                // Reports the failure first, then leaves the error to the default ResponseCallback
                // handling.
                if (callback != null) {
                    callback.onLoginFailed();
                }
                return super.handleError(error);
            }
        });
    }

    public static void fetchUserInfo(final BaseActivity activity, final LoginCallback callback) {
        activity.request(buildUserInfoRequest(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo body) {
                UserVo.save(activity, body);
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                Toast.makeText(activity, "ucnter error", Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onLoginFailed();
                }
                return false;
            }
        });
    }

    private static ApiCall<String> buildLoginRequest(String username, String password) {
        // The national code comes from the stored USER_INFO_PHONE_CODE and defaults to "86" when
        // unset. The CommonParams entries are sent as extra form fields.
        return HttpClient.getInstance().authRetrofit.create(LoginApi.class).formLogin(username, password,
                (String) SpUtils.get(LanlaRexApp.getInstance(), "USER_INFO", "USER_INFO_PHONE_CODE", "86"),
                CommonParams.getParams());
    }

    private static ApiCall<String> buildUserInfoRequest() {
        // Uses the main retrofit client, while login uses authRetrofit.
        return HttpClient.getInstance().retrofit.create(LoginApi.class).getUserInfo(CommonParams.getParams());
    }

    /**
     * Both calls return an ApiCall typed as String. The caller passes the target class to
     * activity.request.
     */
    interface LoginApi {
        @FormUrlEncoded
        @POST("passport/formlogin")
        ApiCall<String> formLogin(@Field("mobile") String mobile, @Field("password") String password,
                                  @Field("nationalCode") String code, @FieldMap Map<String, String> params);

        @GET("user/ucenter")
        ApiCall<String> getUserInfo(@QueryMap Map<String, String> params);
    }

    /**
     * onLoginSuccess is the success hook. onLoginFailed covers both a failed login and a failed
     * profile fetch.
     */
    interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed();
    }
}
