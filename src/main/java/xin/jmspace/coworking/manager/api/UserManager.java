/*
 * Singleton facade over UserApi. Most methods forward caller parameters, or build them from
 * CommonParams, and return the ApiCall that the interface produces; the caller runs it. Other
 * methods upload an image to Qiniu storage and report the result to a Handler, bind the push
 * registration id in the background, and keep the current user in SpUtils under the "USER_INFO"
 * file. loadUserInfo reads back the JSON copy that saveUserInfo writes there.
 */
package xin.jmspace.coworking.manager.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SpUtils;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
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

import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.order.ServerUrls;

public class UserManager {


    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile UserManager instance;
    private UserApi api;

    private String tag = "UserManager";

    private UploadOptions uploadOptions;

    private UserManager() {
        // The proxy comes from HttpClient's shared Retrofit instance, so these calls use that
        // client's base URL, converters and interceptors.
        this.api = HttpClient.getInstance().retrofit.create(UserApi.class);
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
     * Like most of the pass-through methods below, this sends the caller's map unchanged; the
     * caller must include any common parameters.
     */
    public ApiCall getSnsNotices(Map<String, String> params) {

        return api.getSnsNotices(params);
    }


    public ApiCall deleteAllSnsNotices(Map<String, String> params) {
        return api.deleteAllSnsNotices(params);
    }

    public ApiCall deleteSnsNotice(Map<String, String> params) {

        return api.deleteSnsNotice(params);
    }


    public ApiCall getUserInfo() {
        return api.getUserCenter(CommonParams.getParams());
    }

    /**
     * Only the page number is passed here, with no CommonParams.
     */
    public ApiCall getPlaceOrderList(int pageNo) {
        return api.getPlaceOrderList(pageNo);
    }


    public ApiCall updateProfile(Map<String, String> params) {
        return api.updateUserCenter(params);
    }

    public ApiCall getFilteredUsers(Map<String, String> params) {
        return api.getFilteredUsers(params);
    }

    public ApiCall getAllEnterUsers(Map<String, String> params) {
        return api.getAllEnterUsers(params);
    }

    public ApiCall getFilterCondition() {
        return api.getFilterConditions(CommonParams.getParams());
    }

    public ApiCall getAndroidAppCommon() {
        return api.getAndroidAppCommon(CommonParams.getParams());
    }

    public ApiCall getImgToken() {
        return api.getImgToken(CommonParams.getParams());
    }


    /**
     * 上传图片
     */
    public void uploadImage(File file, String token, final Handler handler) {

        String addr = ServerUrls.baseUrl + "upload";

        Map<String,String> params = new HashMap<>();
        params.put("file",file.getPath());

        Map<String,String> header = new HashMap<>();
        header.put("source","app");
        // The mime type is null and CRC checking is off. Progress updates are dropped, and the
        // cancellation signal always answers false, so an upload runs until it completes or fails.
        // Each call replaces the stored options.
        uploadOptions = new UploadOptions(params,null,false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });

        try {
            // The recorder keeps resume state between attempts in the temp directory.
            String dirs = System.getProperty("java.io.tmpdir");

            FileRecorder fileRecorder = new FileRecorder(dirs);
            UploadManager uploader = new UploadManager(fileRecorder);
            // Each upload is stored under a new random UUID plus ".jpg", whatever the file type,
            // so repeated uploads of one file never share a key.
            uploader.put(file, UUID.randomUUID().toString() +".jpg", token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info,
                                             JSONObject res) {
                            // The handler gets a message on every completion: 0x20e, or 0x20f
                            // (527, upload failed) when ResponseInfo reports a failure. The key is
                            // sent under both names.
                            Bundle bundle = new Bundle();
                            bundle.putString("filename", key);

                            bundle.putString("imgUrl", key);
                            sendResult(bundle, handler, info.isOK() ? 0x20e : 0x20f);

                        }
                    }, uploadOptions);

        } catch (IOException e) {
            // If the recorder cannot be made, nothing is uploaded and the handler never gets a
            // message.
            e.printStackTrace();
        }

    }


    public void registerPush() {

        Map<String,String> params = CommonParams.getParams();
        // The registration id is read from the "USER_INFO_XIAOMI_TOKEN" store, with "" when none
        // was saved.
        params.put("regid",(String) SpUtils.get(LanlaRexApp.getInstance(),"USER_INFO_XIAOMI_TOKEN","USER_INFO_XIAOMI_TOKEN",""));
        // The request runs on the io scheduler, and onNext, onError and onCompleted are delivered
        // on the Android main thread.
        api.bindSns(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onNext(String result) {
                        handleResult(result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResult(String result) {
                    }

                });

    }



    /**
     * Each field is written under its own key, then the whole bean as JSON under "USER_INFO", then
     * through UserVo.save. Any exception stops the remaining writes and is swallowed, and keys
     * already written stay.
     */
    public void saveUserInfo(UserVo bean) {
        try {
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO_HEAD_IMAGE_URL",bean.getHeadImageUrl());
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO_REALNAME",bean.getRealname());
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO_COMPLETE",bean.getComplete());
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO_TOKEN",bean.getToken());
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO_BACKROUND_IMG_URL",bean.getBackgroundImgUrl());
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO_UID",bean.getId());
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO_ENTERTYPE",bean.getEnterType());
            SpUtils.put(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO",new Gson().toJson(bean));
            saveUserJson(new Gson().toJson(bean));
        }catch (Exception ex){

        }
    }

    private void saveUserJson(String json) {
        // Serializing and parsing again hands UserVo.save an object separate from the caller's
        // bean.
        UserVo vo = new Gson().fromJson(json,UserVo.class);
        UserVo.save(LanlaRexApp.getInstance(),vo);
    }


    public UserVo loadUserInfo() {
        try{
            String json = (String) SpUtils.get(LanlaRexApp.getInstance(),"USER_INFO","USER_INFO","");
            // Reads only the JSON copy, not the single-field keys. A parse exception is caught and
            // the method returns null.
            return GsonUtils.getGson().fromJson(json,UserVo.class);
        }catch (Exception e){

        }
        return null;
    }


    public ApiCall getFollowedUsers(int pageNum,int userId) {
        Map<String,String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNum));
        // A userId of 0 or less leaves the filter out: (3, 0) sends only currentPageNo=3.
        if(userId>0)
            params.put("userId", String.valueOf(userId));
        return api.getFollowedUsers(params);
    }

    /**
     * One page of the user's contacts (currentPageNo, pageSize, and "type" to keep only those user
     * types).
     */
    public ApiCall getContactList(Map<String, String> params) {
        return api.getContacts(params);
    }

    /**
     * The same contact list, filtered by "realname".
     */
    public ApiCall searchContacts(Map<String, String> params) {
        return api.getContacts(params);
    }

    public ApiCall getCouponPage(int pageNum,int status) {
        Map<String,String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNum));
        // -1 means no status filter: (2, -1) sends currentPageNo=2 only, while (1, 0) also sends
        // couponStatus=0.
        if(status!=-1)
            params.put("couponStatus", String.valueOf(status));
        return api.getBoundCoupons(params);
    }


    public void sendResult(Object obj, Handler handler, int what) {
        // obtainMessage takes a pooled Message bound to this handler, so the result is handled on
        // the handler's own thread, not on the upload callback's thread.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

}
