package xin.jmspace.coworking.manager.api;

import d.e_2;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * This interface is package-private, so only code in this package, such as SnsManager, can build
 * it.
 */
interface SnsApi {
    @GET("sns/news/{postId}")
    e_2<String> getNewsDetail(@Path("postId") int postId, @QueryMap Map<String, String> map);

    /**
     * postId and isLike are placed into the URL path as given, and Retrofit URL-encodes path
     * values. Only likeType and the common parameters go in the query.
     */
    @POST("sns/like/{postId}/{isLike}")
    e_2<String> likePost(@Path("postId") String postId, @Path("isLike") String like, @QueryMap Map<String, String> map);

    @GET("sns/addPostGroup")
    e_2<String> addPostGroup(@QueryMap Map<String, String> map);

    @GET("sns/groupList")
    e_2<String> getGroupList(@QueryMap Map<String, String> map);

    @GET("sns/updGroup")
    e_2<String> updateGroup(@QueryMap Map<String, String> map);

    @GET("sns/delGroup")
    e_2<String> deleteGroup(@QueryMap Map<String, String> map);

    @GET("sns/myGroupList")
    e_2<String> getMyGroupList(@QueryMap Map<String, String> map);

    @GET("sns/addMemberByMass")
    e_2<String> addMemberByMass(@QueryMap Map<String, String> map);

    @GET("sns/addMemberByUser")
    e_2<String> addMemberByUser(@QueryMap Map<String, String> map);

    @GET("sns/updMemberByGroupMass")
    e_2<String> updateGroupMember(@QueryMap Map<String, String> map);

    @GET("sns/getGroupMemberList")
    e_2<String> getGroupMemberList(@QueryMap Map<String, String> map);

    @GET("sns/groupApplyMemberList")
    e_2<String> getGroupApplyMemberList(@QueryMap Map<String, String> map);

    @GET("sns/quitGroupByMember")
    e_2<String> quitGroupByMember(@QueryMap Map<String, String> map);

    @GET("sns/getMyOfficialList")
    e_2<String> getMyOfficialList(@QueryMap Map<String, String> map);

    @GET("sns/addMemberListByMass")
    e_2<String> addMemberListByMass(@QueryMap Map<String, String> map);

    @GET("sns/getPostGroupDetail")
    e_2<String> getPostGroupDetail(@QueryMap Map<String, String> map);

    @GET("sns/applyJoinGroupByMember")
    e_2<String> applyJoinGroupByMember(@QueryMap Map<String, String> map);

    @GET("sns/news/group")
    e_2<String> getNewsGroup(@QueryMap Map<String, String> map);

    @GET("user/filterUserInGroupNew")
    e_2<String> filterUserInGroup(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sns/news")
    e_2<String> createNews(@FieldMap Map<String, String> map);

    /**
     * These DELETE requests carry their parameters in the query, with no body.
     */
    @DELETE("sns/news")
    e_2<String> deleteNews(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sns/comment")
    e_2<String> createComment(@FieldMap Map<String, String> map);

    @GET("sns/notice/unReadCount")
    e_2<String> getUnreadNoticeCount(@QueryMap Map<String, String> map);

    @GET("sns/comment")
    e_2<String> getComments(@QueryMap Map<String, String> map);

    @DELETE("sns/comment")
    e_2<String> deleteComment(@QueryMap Map<String, String> map);

    /**
     * Although this is a POST, its values still travel as query parameters.
     */
    @POST("sns/news/top")
    e_2<String> setNewsTop(@QueryMap Map<String, String> map);

}
