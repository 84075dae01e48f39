/*
 * Gathers home-screen network work. It builds query maps for the news and door-opening calls, and
 * it fetches the advert itself and hands the parsed AdvertVo to a ResponseCallback. It also moves
 * Bluetooth door-open logs between local storage and the upload endpoint: getBluetoothLogs reads
 * the stored logs as a list, addOpenDoorLogs sends such a list as JSON, and clearBluetoothLogs
 * removes the same stored key.
 */
package xin.jmspace.coworking.manager.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import request.ApiCall;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Map;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.HttpClient;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SpUtils;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.advert.AdvertVo;
import xin.jmspace.coworking.ui.model.OpenDoorLogVo;

/**
 * Usage:
 *  首页相关网络请求
 */

public class HomeManager {


    /**
     * Created lazily on the first call; the constructor builds the HomeApi proxy from the shared
     * HttpClient's Retrofit instance.
     */
    public static HomeManager getInstance() {
        if (instance == null) {
            instance = new HomeManager();
        }
        return instance;
    }

    public static HomeManager instance;

    private String tag = "HomeManager";

    private HomeApi api;

    private HomeManager() {
        HttpClient client = HttpClient.getInstance();
        api = client.retrofit.create(HomeApi.class);
    }

    /**
     * 加载首页广告数据
     *
     * @param callback
     */
    public void loadAdvert(final ResponseCallback callback) {
        // The request is subscribed on the IO scheduler and observed on the Android main thread,
        // so handleResponse and callback.onSuccess run on the main thread.
        api.getAdverts(CommonParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    // The answer is the server's envelope; the advert is its "data". Gson.fromJson
                    // returns null for a missing "data", so the callback can receive a null AdvertVo.
                    private void handleResponse(String o) {
                        JsonElement json = JsonParser.parseString(o).getAsJsonObject().get("data");
                        AdvertVo advertVo = new Gson().fromJson(json, AdvertVo.class);
                        // A null callback is allowed; the parsed advert is then dropped.
                        if (callback == null) return;
                        callback.onSuccess(advertVo);
                    }

                    // Errors are swallowed here, so the callback is never called when the request
                    // fails.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 首页note数据
     *
     * @param pageNo
     * @return
     */
    public ApiCall getNewsList(int pageNo) {
        Map<String, String> map =CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getNewsList(map);
    }

    /**
     * 开门API
     *
     * @param doorCodeId 门牌码
     * @param doorInOut  进门、出门
     * @param projectId  项目id
     */
    public ApiCall openDoor(String doorCodeId, String doorInOut, String projectId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("doorCodeId", doorCodeId);
        params.put("doorInOut", doorInOut);
        params.put("projectId", projectId);
        return api.openDoor(params);
    }

    /**
     * 添加开门记录
     *
     * @param logs
     * @return
     */
    public ApiCall addOpenDoorLogs(ArrayList<OpenDoorLogVo> logs) {
        Map<String, String> params = CommonParams.getParams();
        // The whole list is serialized to one JSON array string and sent as the form field logs;
        // an empty list sends "[]".
        params.put("logs", GsonUtils.getGson().toJson(logs));
        return api.addDeviceOpenLog(params);
    }

    /**
     * 清空蓝牙开门记录
     */
    public void clearBluetoothLogs() {
        // Removes the same file and key that getBluetoothLogs reads, so a later read returns an
        // empty list.
        SpUtils.remove(LanlaRexApp.getInstance(), "USER_BLUETOOTH", "USER_BLUETOOTH_LOG");
    }

    /**
     * 获取蓝牙开门记录
     */
    public ArrayList<OpenDoorLogVo> getBluetoothLogs() {
        try {
            // Defaults to an empty string when nothing is stored; Gson returns null for empty
            // input, and the null check below turns that into an empty list.
            String logs = (String) SpUtils.get(LanlaRexApp.getInstance(), "USER_BLUETOOTH", "USER_BLUETOOTH_LOG", "");
            ArrayList<OpenDoorLogVo> list = GsonUtils.getGson().fromJson(logs,
                    new TypeToken<ArrayList<OpenDoorLogVo>>() {
                    }.getType());
            if (list == null)
                return new ArrayList<>();
            else return list;
        } catch (Exception e) {
            // Malformed JSON, or a stored value that is not a String, ends up here, so the caller
            // gets a fresh empty list rather than an exception.
            return new ArrayList<>();
        } finally {
            new ArrayList<>();
        }
    }

}
