/*
 * Builds the HTTP requests for the demand board and hands back unexecuted ApiCall objects for
 * callers to run. A lazily created singleton wraps a Retrofit implementation of the nested
 * DemandService interface, built once from the shared HttpClient. Most methods start from
 * CommonParams.getParams(), add endpoint-specific keys and pass the map to the matching service
 * method. postComment and deleteComment instead forward a map the caller built, adding nothing.
 */
package cn.lanlarex.demand;

import cn.lanlarex.businessbase.http.CommonParams;

import request.ApiCall;

import cn.lanlarex.urhttp.HttpClient;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 需求看板api
 */

public class DemandApi {

    /**
     * Marked volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a half-constructed instance.
     */
    private static volatile DemandApi instance;

    public static DemandApi getInstance() {

        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DemandApi.class) {
                if (instance == null) {
                    instance = new DemandApi();
                }
            }
        }

        return instance;
    }

    private DemandService service;

    private DemandApi() {
        // Retrofit generates the DemandService implementation here, and each relative path in the
        // interface is resolved against that Retrofit's base URL.
        service = HttpClient.getInstance()
                .retrofit
                .create(DemandService.class);
    }


    public ApiCall getPostCompanyLabels() {
        return service.getPostCompanyLabels(CommonParams.getParams());
    }


    public ApiCall getNewsList(int currentPageNo, String postCompanyLabelIds) {
        Map<String, String> params = CommonParams.getParams();
        // These two fixed values go with every list request. Only the page number and the optional
        // label filter vary between calls.
        params.put("infoType", String.valueOf(2));
        params.put("type", String.valueOf(1));

        params.put("currentPageNo", String.valueOf(currentPageNo));
        // Retrofit rejects null values in a query map, so no selected type (null) sends no filter.
        if (postCompanyLabelIds != null) params.put("postCompanyLabelIds", postCompanyLabelIds);

        return service.getNewsList(params);
    }


    public ApiCall getNewsDetail(int id) {
        // The id is placed in the URL path as sns/news/{postId}, not sent as a query parameter.
        return service.getNewsDetail(id, CommonParams.getParams());
    }


    public ApiCall getComments(int id, int pageNo) {
        Map<String, String> params = CommonParams.getParams();
        params.put("postid", String.valueOf(id));
        params.put("currentPageNo", String.valueOf(pageNo));
        // Comments are always requested ten per page, so pageNo counts pages of ten.
        params.put("pageSize", "10");

        return service.getComments(params);
    }


    public ApiCall postComment(Map<String, String> params) {
        // Sent as a form-encoded body. Because no common parameters are added here, the caller's
        // map must already hold everything the endpoint needs.
        return service.postComment(params);
    }


    public ApiCall setNewsTop(int postId, int top) {
        Map<String, String> params = CommonParams.getParams();
        params.put("id", String.valueOf(postId));
        // The top value is passed through unchanged, and it travels in the URL query even though
        // this is a POST.
        params.put("top", String.valueOf(top));

        return service.setNewsTop(params);
    }


    public ApiCall deleteNews(int postId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("id", String.valueOf(postId));

        return service.deleteNews(params);
    }


    public ApiCall deleteComment(Map<String, String> params) {
        return service.deleteComment(params);
    }


    public ApiCall getUnreadNoticeCount() {
        return service.getUnreadNoticeCount(CommonParams.getParams());
    }


    /**
     * Every endpoint returns ApiCall<String>, so the caller does all JSON parsing. Only
     * postComment uses a form body; the POST and DELETE endpoints that take a QueryMap put their
     * values in the URL query.
     */
    interface DemandService {

        /**
         * 获取公司标签
         */
        @GET("sns/getAllPostCompanyLabel")
        ApiCall<String> getPostCompanyLabels(@QueryMap Map<String, String> params);


        /**
         * 新闻列表
         */
        @GET("sns/news")
        ApiCall<String> getNewsList(@QueryMap Map<String, String> params);


        /**
         * 需求详情
         */
        @GET("sns/news/{postId}")
        ApiCall<String> getNewsDetail(@Path("postId") int postId, @QueryMap Map<String, String> params);


        /**
         * 获取需求评论
         */
        @GET("sns/comment")
        ApiCall<String> getComments(@QueryMap Map<String, String> params);


        /**
         * 评论或@人
         */
        @FormUrlEncoded
        @POST("sns/comment")
        ApiCall<String> postComment(@FieldMap Map<String, String> params);


        /**
         * 置顶
         */
        @POST("sns/news/top")
        ApiCall<String> setNewsTop(@QueryMap Map<String, String> params);


        /**
         * 删除需求
         */
        @DELETE("sns/news")
        ApiCall<String> deleteNews(@QueryMap Map<String, String> params);


        /**
         * 删除评论
         */
        @DELETE("sns/comment")
        ApiCall<String> deleteComment(@QueryMap Map<String, String> params);


        /**
         * 获取消息数
         */
        @GET("sns/notice/unReadCount")
        ApiCall<String> getUnreadNoticeCount(@QueryMap Map<String, String> params);
    }
}
