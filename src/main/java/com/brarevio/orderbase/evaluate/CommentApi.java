/*
 * Provides one lazily created shared client for posting comments on lease places and meeting
 * rooms. getInstance builds it on first use with double-checked locking. The constructor binds the
 * nested Retrofit interface to the shared HttpClient. Each public method sends the caller's map as
 * GET query parameters to its own endpoint and returns the unexecuted ApiCall for the caller to
 * run.
 */
package com.brarevio.orderbase.evaluate;

import cn.lanlarex.urhttp.HttpClient;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CommentApi {

    private CommentService service;

    /**
     * volatile makes sure a thread that skips the lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile CommentApi instance;

    public static CommentApi getInstance() {
        if (instance == null) {
            synchronized (CommentApi.class) {
                if (instance == null) {
                    instance = new CommentApi();
                }
            }
        }
        return instance;
    }

    private CommentApi() {
        service = HttpClient.getInstance().create(CommentService.class);
    }

    interface CommentService {
        @GET("leasePlaceComment/createComment")
        ApiCall<String> createLeasePlaceComment(@QueryMap Map<String, String> params);

        @GET("meetingroomComment/createComment")
        ApiCall<String> createMeetingRoomComment(@QueryMap Map<String, String> params);
    }

    public ApiCall leasePlaceComment(Map<String, String> params) {
        return service.createLeasePlaceComment(params);
    }

    public ApiCall meetingRoomComment(Map<String, String> params) {
        return service.createMeetingRoomComment(params);
    }

}
