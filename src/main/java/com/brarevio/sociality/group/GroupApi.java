/*
 * Declares the Retrofit endpoints for groups, posts, news and user filtering; GroupRepository
 * creates the implementation and fills each parameter map. Every method returns an ApiCall of
 * String, and every map entry is sent as a query parameter, even for the one POST.
 */
package com.brarevio.sociality.group;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Package-private, so only classes in this package, such as GroupRepository, can reach these
 * endpoints.
 */
interface GroupApi {

    @GET("sns/addPostGroup")
    ApiCall<String> addPostGroup(@QueryMap Map<String, String> params);

    @GET("sns/groupList")
    ApiCall<String> getGroupList(@QueryMap Map<String, String> params);

    @GET("sns/updGroup")
    ApiCall<String> updateGroup(@QueryMap Map<String, String> params);

    @GET("sns/delGroup")
    ApiCall<String> deleteGroup(@QueryMap Map<String, String> params);

    @GET("sns/myGroupList")
    ApiCall<String> getMyGroupList(@QueryMap Map<String, String> params);

    @GET("sns/addMemberByMass")
    ApiCall<String> addMemberByMass(@QueryMap Map<String, String> params);

    @GET("sns/updMemberByGroupMass")
    ApiCall<String> updateMemberByGroupMass(@QueryMap Map<String, String> params);

    @GET("sns/getGroupMemberList")
    ApiCall<String> getGroupMemberList(@QueryMap Map<String, String> params);

    @GET("sns/getGroupFansList")
    ApiCall<String> getGroupFansList(@QueryMap Map<String, String> params);

    @GET("sns/groupApplyMemberList")
    ApiCall<String> getGroupApplyMemberList(@QueryMap Map<String, String> params);

    @GET("sns/quitGroupByMember")
    ApiCall<String> quitGroupByMember(@QueryMap Map<String, String> params);

    @GET("sns/addMemberListByMass")
    ApiCall<String> addMemberListByMass(@QueryMap Map<String, String> params);

    @GET("sns/getPostGroupDetail")
    ApiCall<String> getPostGroupDetail(@QueryMap Map<String, String> params);

    @GET("sns/applyJoinGroupByMember")
    ApiCall<String> applyJoinGroupByMember(@QueryMap Map<String, String> params);

    @GET("sns/news/group")
    ApiCall<String> getGroupNews(@QueryMap Map<String, String> params);

    /**
     * Used by GroupRepository.filterUsers; filterUser below instead receives a map built entirely
     * by the caller.
     */
    @GET("user/filterUserInGroupNew")
    ApiCall<String> filterUserInGroup(@QueryMap Map<String, String> params);

    @GET("sns/news")
    ApiCall<String> getNews(@QueryMap Map<String, String> params);

    @GET("sns/news/other")
    ApiCall<String> getOtherNews(@QueryMap Map<String, String> params);

    @GET("user/filterUser")
    ApiCall<String> filterUser(@QueryMap Map<String, String> params);

    /**
     * postId and isLike are placed into the URL path, so ids 42 and 1 give sns/like/42/1, while
     * the map still goes in the query string.
     */
    @POST("sns/like/{postId}/{isLike}")
    ApiCall<String> likePost(@Path("postId") String postId, @Path("isLike") String isLike, @QueryMap Map<String, String> params);

}
