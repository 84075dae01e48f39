/*
 * Runs the debug login flow as two requests through BaseActivity.request. login posts the mobile
 * and password, stores the returned uid, completion flag, token, mobile and login flag in the
 * USER_INFO preferences, then calls loadUserInfo, which fetches and saves the user profile. The
 * caller's LoginCallback hears success only after both requests succeed, and hears failure from
 * either one. Requests are built from the LoginApi Retrofit interface: the login on the auth
 * client, the profile on the main client.
 */
package com.brarevio.chat.debug;

import android.text.TextUtils;
import android.widget.Toast;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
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

    public static void login(BaseActivity activity, String username, String password, LoginCallback callback) {

        // Empty input returns after a toast without calling either callback.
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
            public void onSuccess(LoginRespVo data) {

                // ActivityDelegate.isLoggedIn reads these keys, and so do later requests.
                SpUtils.put(activity, "USER_INFO", "USER_INFO_UID", data.getUserId());
                SpUtils.put(activity, "USER_INFO", "USER_INFO_COMPLETE", data.getComplete());
                SpUtils.put(activity, "USER_INFO", "USER_INFO_TOKEN", data.getToken());
                SpUtils.put(activity, "USER_INFO", "USER_INFO_MOBILE", username);
                SpUtils.put(activity, "USER_INFO", "USER_INFO_ISLOGIN", true);

                loadUserInfo(activity, callback);
            }

            @Override
            public boolean handleError(HttpError error) {

                if (callback != null) {
                    callback.onLoginFailed();
                }

                // After the caller is told, the default error handling still runs.
                return super.handleError(error);
            }
        });
    }

    public static void loadUserInfo (BaseActivity activity, LoginCallback callback) {
        activity.request(buildUserInfoRequest(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo data) {
                // The profile is saved before onLoginSuccess, so the callback can rely on it.
                UserVo.save(activity, data);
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

                // Unlike the login handler, this one shows its own toast and does not call the
                // default handler.
                return false;
            }
        });
    }

    private static ApiCall<String> buildLoginRequest(String mobile, String password) {
        // nationalCode comes from the stored phone code, with a literal default; CommonParams are
        // sent as extra form fields.
        return HttpClient.getInstance().authRetrofit.create(LoginApi.class)
                .formLogin(mobile, password,
                        (String) SpUtils.get(LanlaRexApp.getInstance(), "USER_INFO", "USER_INFO_PHONE_CODE", "86"),
                        CommonParams.getParams());
    }

    private static ApiCall<String> buildUserInfoRequest() {
        return HttpClient.getInstance().retrofit.create(LoginApi.class).fetchUserInfo(CommonParams.getParams());
    }

    interface LoginApi {

        /**
         * formLogin posts form-encoded fields, while fetchUserInfo sends the common parameters as
         * query parameters.
         */
        @POST("passport/formlogin")
        @FormUrlEncoded
        ApiCall<String> formLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("nationalCode") String zone, @FieldMap Map<String, String> params);

        @GET("user/ucenter")
        ApiCall<String> fetchUserInfo(@QueryMap Map<String, String> params);

    }

    /**
     * onLoginSuccess is the success callback. onLoginFailed covers both the login step and the
     * user-info step.
     */
    interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed();
    }
}
