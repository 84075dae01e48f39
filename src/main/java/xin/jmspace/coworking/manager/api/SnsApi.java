/*
 * Declares the community endpoints (posts, comments, likes, notices and post groups) as Retrofit
 * calls that return the raw body as a String. The interface is package-private, so only code in
 * this package, such as SnsManager, can reach it. Every group call uses GET with a query map,
 * while posts and comments share one path across several HTTP methods.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

interface SnsApi {
    /**
     * postId fills the path, so post 15 requests sns/news/15.
     */
    @GET("sns/news/{postId}")
    ApiCall<String> getNewsDetail(@Path("postId") int postId, @QueryMap Map<String, String> map);

    /**
     * Both path segments come from strings: postId "15" with isLike "1" gives sns/like/15/1, while
     * likeType and the common parameters go in the query.
     */
    @POST("sns/like/{postId}/{isLike}")
    ApiCall<String> likePost(@Path("postId") String postId, @Path("isLike") String like, @QueryMap Map<String, String> map);

    @GET("sns/addPostGroup")
    ApiCall<String> addPostGroup(@QueryMap Map<String, String> map);

    @GET("sns/groupList")
    ApiCall<String> getGroupList(@QueryMap Map<String, String> map);

    @GET("sns/updGroup")
    ApiCall<String> updateGroup(@QueryMap Map<String, String> map);

    @GET("sns/delGroup")
    ApiCall<String> deleteGroup(@QueryMap Map<String, String> map);

    @GET("sns/myGroupList")
    ApiCall<String> getMyGroupList(@QueryMap Map<String, String> map);

    @GET("sns/addMemberByMass")
    ApiCall<String> addMemberByMass(@QueryMap Map<String, String> map);

    @GET("sns/addMemberByUser")
    ApiCall<String> addMemberByUser(@QueryMap Map<String, String> map);

    @GET("sns/updMemberByGroupMass")
    ApiCall<String> updateGroupMember(@QueryMap Map<String, String> map);

    @GET("sns/getGroupMemberList")
    ApiCall<String> getGroupMemberList(@QueryMap Map<String, String> map);

    @GET("sns/groupApplyMemberList")
    ApiCall<String> getGroupApplyMemberList(@QueryMap Map<String, String> map);

    @GET("sns/quitGroupByMember")
    ApiCall<String> quitGroupByMember(@QueryMap Map<String, String> map);

    @GET("sns/getMyOfficialList")
    ApiCall<String> getMyOfficialList(@QueryMap Map<String, String> map);

    @GET("sns/addMemberListByMass")
    ApiCall<String> addMemberListByMass(@QueryMap Map<String, String> map);

    @GET("sns/getPostGroupDetail")
    ApiCall<String> getPostGroupDetail(@QueryMap Map<String, String> map);

    @GET("sns/applyJoinGroupByMember")
    ApiCall<String> applyJoinGroupByMember(@QueryMap Map<String, String> map);

    @GET("sns/news/group")
    ApiCall<String> getNewsGroup(@QueryMap Map<String, String> map);

    @GET("sns/manageUsers")
    ApiCall<String> getManageUsers(@QueryMap Map<String, String> map);

    @GET("user/filterUserInGroupNew")
    ApiCall<String> filterUserInGroup(@QueryMap Map<String, String> map);

    /**
     * Shares the sns/news path with deleteNews below; the HTTP method selects create (form body)
     * or delete (query string).
     */
    @FormUrlEncoded
    @POST("sns/news")
    ApiCall<String> createNews(@FieldMap Map<String, String> map);

    @DELETE("sns/news")
    ApiCall<String> deleteNews(@QueryMap Map<String, String> map);

    /**
     * sns/comment serves three methods: POST with a form body creates a comment, while GET lists
     * and DELETE removes comments, both with query parameters.
     */
    @FormUrlEncoded
    @POST("sns/comment")
    ApiCall<String> createComment(@FieldMap Map<String, String> map);

    @GET("sns/notice/unReadCount")
    ApiCall<String> getUnreadNoticeCount(@QueryMap Map<String, String> map);

    @GET("sns/comment")
    ApiCall<String> getComments(@QueryMap Map<String, String> map);

    @DELETE("sns/comment")
    ApiCall<String> deleteComment(@QueryMap Map<String, String> map);

    /**
     * A POST with no body, so id and top travel in the query string.
     */
    @POST("sns/news/top")
    ApiCall<String> setNewsTop(@QueryMap Map<String, String> map);

}
