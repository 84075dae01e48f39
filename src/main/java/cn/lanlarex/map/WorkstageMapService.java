/*
 * Lazily builds one shared client for the workstage map endpoint. The private constructor asks
 * HttpClient to create the WorkstageMapApi proxy, and fetchWorkstageMap forwards the query
 * parameters to its GET call.
 */
package cn.lanlarex.map;

import cn.lanlarex.urhttp.HttpClient;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class WorkstageMapService {
    private static volatile WorkstageMapService instance;
    private WorkstageMapApi api;
    private WorkstageMapService() {
        api = HttpClient.getInstance().create(WorkstageMapApi.class);
    }

    public static WorkstageMapService getInstance() {
        // Double-checked locking: volatile makes the fully built instance visible to other
        // threads, and the second null check inside the lock stops a second instance being
        // created.
        if (instance == null) {
            synchronized (WorkstageMapService.class) {
                if (instance == null) {
                    instance = new WorkstageMapService();
                }
            }
        }
        return instance;
    }

    interface WorkstageMapApi {
        @GET("map/workStageMap")
        request.ApiCall<String> getWorkstageMap(@QueryMap Map<String, String> params);
    }

    public request.ApiCall fetchWorkstageMap(Map<String, String> params) {
        return api.getWorkstageMap(params);
    }
}
