/*
 * Wraps the social feed HTTP endpoints behind one lazily created instance. The private constructor
 * builds a Retrofit implementation of the nested FeedService from the shared HttpClient. Each
 * public method fills a parameter map and hands it to the matching service call. Most methods
 * start from CommonParams.getParams() and add their own keys, while the comment methods pass the
 * caller's map through as given. Every call returns an ApiCall<String>, so reading the raw
 * response is left to the caller.
 */
package com.brarevio.sociality.feed;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class FeedApi {

    /**
     * volatile, so a thread that sees a non-null instance also sees the finished object, which the
     * unlocked first check in getInstance relies on.
     */
    private static volatile FeedApi instance;

    public static FeedApi getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (FeedApi.class) {
                if (instance == null) {
                    instance = new FeedApi();
                }
            }
        }
        return instance;
    }

    private FeedService service;

    private FeedApi() {
        service = HttpClient.getInstance()
                .retrofit
                .create(FeedService.class);
    }

    /**
     * Page values go out as decimal strings: currentPageNo 3 and pageSize 20 become "3" and "20"
     * in the query string.
     */
    public ApiCall<String> getNewsListByType(String type, int currentPageNo, int pageSize) {
        Map<String, String> param = CommonParams.getParams();
        param.put("type", type);
        param.put("currentPageNo", String.valueOf(currentPageNo));
        param.put("pageSize", String.valueOf(pageSize));
        return service.getNewsList(param);
    }

    public ApiCall<String> like(String postId, String isLiked) {
        return like(postId, isLiked, 1);
    }

    /**
     * postId and isLiked fill the URL path, not the map; only likeType is added to the common
     * parameters.
     */
    public ApiCall<String> like(String postId, String isLiked, int likeType) {
        Map<String, String> param = CommonParams.getParams();
        param.put("likeType", String.valueOf(likeType));
        return service.like(postId, isLiked, param);
    }

    public ApiCall<String> getNewsDetail(int postId) {
        return service.getNewsDetail(postId, CommonParams.getParams());
    }

    /**
     * The map is sent unchanged and no common parameters are merged in here, so any the endpoint
     * needs must already be in it.
     */
    public ApiCall<String> getCommentList(Map<String, String> param) {
        return service.getCommentList(param);
    }

    public ApiCall<String> addComment(Map<String, String> param) {
        return service.addComment(param);
    }

    /**
     * isTop is sent under the key "top", not "isTop".
     */
    public ApiCall<String> setNewsTop(int id, int isTop) {
        Map<String, String> param = CommonParams.getParams();
        param.put("id", String.valueOf(id));
        param.put("top", String.valueOf(isTop));
        return service.setNewsTop(param);
    }

    public ApiCall<String> deleteNews(int id) {
        Map<String, String> param = CommonParams.getParams();
        param.put("id", String.valueOf(id));
        return service.deleteNews(param);
    }

    public ApiCall<String> deleteComment(Map<String, String> param) {
        return service.deleteComment(param);
    }

    interface FeedService {
        @POST("sns/like/{postId}/{isLike}")
        ApiCall<String> like(@Path("postId") String postId, @Path("isLike") String isLiked, @QueryMap Map<String, String> param);

        @GET("sns/news/{postId}")
        ApiCall<String> getNewsDetail(@Path("postId") int postId, @QueryMap Map<String, String> param);

        @GET("sns/news")
        ApiCall<String> getNewsList(@QueryMap Map<String, String> param);

        @GET("sns/comment")
        ApiCall<String> getCommentList(@QueryMap Map<String, String> param);

        /**
         * The only form-encoded call: this map goes in the request body as fields, while every
         * other method sends its map as query parameters.
         */
        @FormUrlEncoded
        @POST("sns/comment")
        ApiCall<String> addComment(@FieldMap Map<String, String> param);

        @POST("sns/news/top")
        ApiCall<String> setNewsTop(@QueryMap Map<String, String> param);

        @DELETE("sns/news")
        ApiCall<String> deleteNews(@QueryMap Map<String, String> param);

        @DELETE("sns/comment")
        ApiCall<String> deleteComment(@QueryMap Map<String, String> param);
    }
}
