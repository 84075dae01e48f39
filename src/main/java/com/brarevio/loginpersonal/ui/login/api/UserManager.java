/*
 * Wraps the user endpoints on the HttpClient's main Retrofit and keeps the signed-in user's
 * profile in the USER_INFO preferences. Most request methods fill the common parameter map and
 * return an ApiCall; the push bind and unbind calls subscribe themselves and ignore the reply.
 * uploadImage sends a file through the storage SDK's UploadManager with a token from the caller
 * and reports the outcome to an android.os.Handler via postResult. saveUserInfo, loadUserInfo and
 * clearUserInfo share the USER_INFO keys, and buildUpdateParams reads the saved user back. logout
 * chains push unbinding, clearing the preferences and removing cookies.
 */
package com.brarevio.loginpersonal.ui.login.api;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.lanlarex.businessbase.user.beans.UserHometownVo;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SpUtils;

import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import request.ApiCall;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class UserManager {
    private String TAG = "UserManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }


    /**
     * Built on retrofit rather than the authRetrofit that LoginManager uses, and created at
     * construction, so HttpClient must be ready before the first getInstance call.
     */
    private UserApi api = HttpClient.getInstance().retrofit.create(UserApi.class);

    public ApiCall getUcenter() {
        return api.getUcenter(CommonParams.getParams());
    }

    public ApiCall getUserData() {
        return api.getUserData(CommonParams.getParams());
    }

    public ApiCall getUserTags(String type) {
        Map<String, String> params = CommonParams.getParams();
        params.put("type", type);
        return api.getUserTags(params);
    }

    /**
     * Sends the caller's map as-is without adding the common parameters; buildUpdateParams returns
     * a map that already includes them.
     */
    public ApiCall updateUcenter(Map<String, String> params) {
        return api.postUcenter(params);
    }

    public ApiCall getImgToken() {
        return api.getImgToken(CommonParams.getParams());
    }

    public ApiCall getUserHome(String userId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("userId", userId);
        return api.getUhome(map);
    }

    public ApiCall followUser(String followUserId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("beFollowedUserId", followUserId);
        return api.follow(map);
    }

    public ApiCall cancelFollowUser(String followUserId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("cancelledUserId", followUserId);
        return api.cancelFollow(map);
    }

    public ApiCall validateSelfTag(String tagName, String tagType) {
        Map<String, String> map = CommonParams.getParams();
        map.put("tagName", tagName);
        map.put("tagType", tagType);
        return api.validateSelfTag(map);
    }

    /**
     * Replaced on every uploadImage call and passed to that call's put.
     */
    private UploadOptions uploadOptions;

    /**
     * Uploads file under a random "<uuid>.jpg" key. On completion, a Bundle is posted to handler
     * with what=526, or 527 when info reports a failure.
     */
    public void uploadImage(File file, String token, final android.os.Handler handler) {
        String upload = ApiConfig.baseUrl + "upload";
        HashMap<String, String> params = new HashMap<>();
        params.put("file", file.getPath());
        HashMap<String, String> header = new HashMap<>();
        header.put("source", "app");
        // The progress handler ignores updates and the cancellation signal always answers false,
        // so a started upload cannot be cancelled through these options.
        uploadOptions = new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        File temp;
        try {
            // The temp file is created only to learn the temp directory; it is deleted at once,
            // and FileRecorder keeps its records in that directory.
            temp = File.createTempFile("urwrok", "upload");
            String path = temp.getParent();
            temp.delete();
            FileRecorder fileRecorder = new FileRecorder(path);
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)  // 分片上传时，每片的大小
                    .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                    .connectTimeout(10) // 链接超时
                    .useHttps(true)  // 是否使用https上传域名
                    .responseTimeout(60) // 服务器响应超时
                    .zone(FixedZone.zone1)
                    .recorder(fileRecorder).build();
            UploadManager uploadManager = new UploadManager(config);
            // The key is a random UUID plus ".jpg", so repeated uploads of the same file get
            // different keys, whatever the file's real type.
            uploadManager.put(file, UUID.randomUUID().toString() + ".jpg", token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            Bundle bundle = new Bundle();
                            bundle.putString("filename", key);
                            bundle.putString("imgUrl", key);
                            // A failed upload goes out as 527, the callers' upload-failed message.
                            postResult(bundle, handler, info.isOK() ? 526 : 527);
                        }
                    }, uploadOptions);
        } catch (IOException e) {
            // When the temp file cannot be created, the trace is printed and no message reaches
            // the handler.
            e.printStackTrace();
        }

    }

    public void bindXiaomiPush(final Context context) {
        Map<String, String> params = CommonParams.getParams();
        // The registration id comes from its own USER_INFO_XIAOMI_TOKEN preferences file, with an
        // empty default. The request runs on the IO scheduler, and its reply and errors are
        // ignored.
        params.put("regid", (String) SpUtils.get(context, "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", ""));
        api.bindSns(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            public void handleResult(String s) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                handleResult(s);

            }
        });

    }


    public void unbindXiaomiPush(final Context context) {
        Map<String, String> params = CommonParams.getParams();
        // Reads the same id as bindXiaomiPush. The parameters are built before this method
        // returns, so clearing USER_INFO right afterwards, as logout does, cannot change the
        // request.
        params.put("regid", (String) SpUtils.get(context, "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", ""));
        api.unbindSns(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            public void handleResult(String s) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                handleResult(s);

            }
        });

    }


    /**
     * Stores selected fields under their own keys and the whole object as JSON under USER_INFO,
     * which loadUserInfo reads back. An exception from any write, or from a null user, is
     * swallowed and leaves the earlier writes in place.
     */
    public void saveUserInfo(UserVo u, Context context) {
        try {
            SpUtils.put(context, "USER_INFO", "USER_INFO_HEAD_IMAGE_URL", u.getHeadImageUrl());
            SpUtils.put(context, "USER_INFO", "USER_INFO_REALNAME", u.getRealname());
            SpUtils.put(context, "USER_INFO", "USER_INFO_COMPLETE", u.getComplete());
            SpUtils.put(context, "USER_INFO", "USER_INFO_TOKEN", u.getToken());
            SpUtils.put(context, "USER_INFO", "USER_INFO_BACKROUND_IMG_URL", u.getBackgroundImgUrl());
            SpUtils.put(context, "USER_INFO", "USER_INFO_UID", u.getId());
            SpUtils.put(context, "USER_INFO", "USER_INFO_ENTERTYPE", u.getEnterType());
            SpUtils.put(context, "USER_INFO", "USER_INFO", new Gson().toJson(u));
        } catch (Exception e) {
        }


    }


    public UserVo loadUserInfo(Context context) {
        UserVo vo = null;
        try {
            // vo stays null when reading or parsing throws, so callers must handle a null result.
            String str = (String) SpUtils.get(context, "USER_INFO", "USER_INFO", "");
            vo = GsonUtils.getGson().fromJson(str, UserVo.class);
        } catch (Exception e) {
        }
        return vo;
    }

    /**
     * Also removes USER_INFO_ISLOGIN and USER_INFO_PUSH_COUNT, which saveUserInfo does not write,
     * and clears the whole USER_BLUETOOTH file; the push id file is left untouched.
     */
    public void clearUserInfo(Context context) {
        SpUtils.remove(context, "USER_INFO", "USER_INFO_ISLOGIN");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_REALNAME");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_HEAD_IMAGE_URL");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_BACKROUND_IMG_URL");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_UID");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_COMPLETE");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_ENTERTYPE");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_TOKEN");
        SpUtils.remove(context, "USER_INFO", "USER_INFO_PUSH_COUNT");
        SpUtils.remove(context, "USER_INFO", "USER_INFO");
        SpUtils.clear(context, "USER_BLUETOOTH");

    }


    /**
     * Flattens the user's universities and hometowns into indexed form keys on top of the common
     * parameters; the second university's country id, for example, goes under
     * "userUniversities[1].universityCountryId". Both lists must be non-null, and a user must
     * already be saved, because each university's userId comes from loadUserInfo rather than from
     * the university itself.
     */
    public static Map<String, String> buildUpdateParams(UserVo userVo, Context context) {
        Map<String, String> params = CommonParams.getParams();
        for (int i = 0; i < userVo.getUserUniversities().size(); i++) {
            UserUniversityVo university = userVo.getUserUniversities().get(i);
            params.put("userUniversities[" + i + "].userId", String.valueOf(UserManager.getInstance().loadUserInfo(context).getId()));
            params.put("userUniversities[" + i + "].universityCountryId", String.valueOf(university.getUniversityCountryId()));
            params.put("userUniversities[" + i + "].universityCountryName", university.getUniversityCountryName());
            params.put("userUniversities[" + i + "].universityCityId", String.valueOf(university.getUniversityCityId()));
            // Only the city name is skipped when null; the other names are put whatever their
            // value.
            if (university.getUniversityCityName() != null) {
                params.put("userUniversities[" + i + "].universityCityName", university.getUniversityCityName());
            }
            params.put("userUniversities[" + i + "].universityId", String.valueOf(university.getUniversityId()));
            params.put("userUniversities[" + i + "].universityName", university.getUniversityName());
            params.put("userUniversities[" + i + "].degreeId", String.valueOf(university.getDegreeId()));
            params.put("userUniversities[" + i + "].degreeName", university.getDegreeName());

        }
        for (int i = 0; i < userVo.getUserHometowns().size(); i++) {
            UserHometownVo hometown = userVo.getUserHometowns().get(i);

            params.put("userHometowns[" + i + "].userId", String.valueOf(hometown.getUserId()));
            params.put("userHometowns[" + i + "].countryId", String.valueOf(hometown.getCountryId()));
            params.put("userHometowns[" + i + "].countryName", hometown.getCountryName());
            params.put("userHometowns[" + i + "].provinceId", String.valueOf(hometown.getProvinceId()));
            params.put("userHometowns[" + i + "].provinceName", hometown.getProvinceName());
            params.put("userHometowns[" + i + "].cityId", String.valueOf(hometown.getCityId()));
            params.put("userHometowns[" + i + "].cityName", hometown.getCityName());
        }
        // Both edit flags are always sent as "1", even when a list is empty.
        params.put("editHomeTown", "1");
        params.put("editUniversity", "1");
        return params;
    }


    /**
     * obtainMessage takes a pooled Message already targeted at handler, and sendMessage queues it
     * for the handler's looper thread, where what and obj are read.
     */
    public void postResult(Object o, android.os.Handler handler, int what) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = o;
        handler.sendMessage(message);
    }

    public void logout(Context context) {
        // Unbinding runs first and builds its request before USER_INFO is cleared.
        getInstance().unbindXiaomiPush(context);
        UserManager.getInstance().clearUserInfo(context);
        // createInstance must run before CookieSyncManager.getInstance is called in the
        // pre-Lollipop branch below.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        // On API 21 and later, flush persists the cookie removal; older versions sync through
        // CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.flush();
        else CookieSyncManager.getInstance().sync();
        SpUtils.clear(context, "CookieFile");
    }


}
