/*
 * Wraps ActivityApi in one lazily created, shared instance and turns typed arguments into query
 * maps. The lookup methods start from CommonParams.getParams() and add their own keys, while
 * confirm, submit and cancel forward a map the caller has already built.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

/**
 * Usage:
 *     活动部分网络请求管理
 */

public class ActivityManager2 {
    private static volatile ActivityManager2 instance;

    private String tag = "ActivitesManager";

    private ActivityApi api;

    private ActivityManager2() {
        HttpClient client = HttpClient.getInstance();
        api = client.retrofit.create(ActivityApi.class);
    }

    public static ActivityManager2 getInstance() {
        if (instance == null) {
            synchronized (ActivityManager2.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first thread to enter creates the manager.
                if (instance == null) {
                    instance = new ActivityManager2();
                }
            }
        }
        return instance;
    }

    public ApiCall getActivityOrderList(int status, int pageNo) {
        Map<String, String> map = CommonParams.getParams();
        // -1 means no status filter, so searchStatus is left out; status 2, for example, sends
        // searchStatus=2.
        if (status != -1) {
            map.put("searchStatus", String.valueOf(status));
        }
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getActivityTicketsList(map);
    }

    public ApiCall getActivityEnrollDetail(String activityEnrollId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("activityEnrollId", activityEnrollId);
        return api.getActivityOrderById(map);
    }

    public ApiCall getOrder(String orderId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", orderId);
        return api.getActivityOrder(map);
    }

    /**
     * The caller's map is sent unchanged, and nothing from CommonParams is added here, so the
     * caller supplies every key.
     */
    public ApiCall confirmTickets(Map<String, String> params) {
        return api.confirmActivityTickets(params);
    }

    public ApiCall submitTickets(Map<String, String> params) {
        return api.submitActivityTickets(params);
    }


    public ApiCall cancelTickets(Map<String, String> params) {
        return api.cancelActivityTickets(params);
    }


}
