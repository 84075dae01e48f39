/*
 * Wraps the door-related HTTP endpoints behind a lazily created singleton. Each public method
 * starts from the shared parameters returned by CommonParams.getParams, adds its own query values,
 * and returns the ApiCall produced by the DoorService that HttpClient builds, so the caller
 * decides how to run it and read its String body.
 */
package cn.lanlarex.opendoor;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;
import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class DoorApi {
    private static volatile DoorApi instance;
    private DoorService service;

    private DoorApi() {
        service = HttpClient.getInstance().create(DoorService.class);
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from creating two instances.
     */
    public static DoorApi getInstance() {
        if (instance == null) {
            synchronized (DoorApi.class) {
                if (instance == null) instance = new DoorApi();
            }
        }
        return instance;
    }

    public ApiCall checkActivityEntrance(String activityId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("activityId", activityId);
        return service.isCanEntrance(map);
    }

    public ApiCall openDoorByCard(String doorCodeId, String doorInOut, String projectId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("doorCodeId", doorCodeId);
        map.put("doorInOut", doorInOut);
        map.put("projectId", projectId);
        return service.appOpenDoor(map);
    }

    public ApiCall openDoorByQrcode(String mobile, String qrcode) {
        Map<String, String> map = CommonParams.getParams();
        map.put("mobile", mobile);
        map.put("qrcode", qrcode);
        // openType goes out as the string "3", since every value in the query map must be a
        // String.
        map.put("openType", String.valueOf(3));
        return service.scanOpenDoor(map);
    }

    public ApiCall queryOfflinePermissions(String uid, int sIndex, int limit) {
        Map<String, String> map = CommonParams.getParams();
        map.put("uid", uid);
        // Paging values are converted to decimal strings, e.g. sIndex 20 and limit 10 are sent as
        // "20" and "10".
        map.put("sIndex", String.valueOf(sIndex));
        map.put("limit", String.valueOf(limit));
        return service.getOfflinePermissions(map);
    }

    /**
     * Each map entry becomes one query parameter on a GET to the relative path given in the
     * annotation.
     */
    interface DoorService {
        @GET("activityTicketsApp/isCanEntrance")
        ApiCall<String> isCanEntrance(@QueryMap Map<String, String> map);

        @GET("card/appOpenDoor")
        ApiCall<String> appOpenDoor(@QueryMap Map<String, String> map);

        @GET("reformer/scanOpenDoor")
        ApiCall<String> scanOpenDoor(@QueryMap Map<String, String> map);

        @GET("reformer/getOfflinePermissions")
        ApiCall<String> getOfflinePermissions(@QueryMap Map<String, String> map);
    }
}
