/*
 * Turns typed arguments for group, post and news operations into string parameter maps and hands
 * them to the Retrofit GroupApi, returning the ApiCall that the endpoint gives back. One instance
 * is created lazily and shared, and its constructor builds the GroupApi from HttpClient's Retrofit
 * instance. Numbers are sent as decimal strings, id lists as one comma-separated value, and paging
 * uses the currentPageNo key.
 */
package com.brarevio.sociality.group;

import android.text.TextUtils;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;
import request.ApiCall;

import java.util.List;
import java.util.Map;

/**
 * Builds the parameter maps for GroupApi. Most maps start from CommonParams.getParams(), so
 * the shared fields go with each of those requests.
 */
public class GroupRepository {

    /**
     * volatile, so a thread that skips the lock in getInstance still sees a fully built instance.
     */
    private static volatile GroupRepository instance;
    private GroupApi api;

    private GroupRepository() {
        // Built from the Retrofit instance held by the shared HttpClient, so every GroupApi call
        // resolves against that instance's base URL.
        api = HttpClient.getInstance().retrofit.create(GroupApi.class);
    }

    public static GroupRepository getInstance() {
        if (null == instance) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two repositories.
            synchronized (GroupRepository.class) {
                if (null == instance) {
                    instance = new GroupRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Joins ids with commas; for example, ["3", "7"] gives "3,7". The loop puts a comma after
     * every id, and the last one is then removed. A null or empty list gives an empty string.
     */
    private String joinIds(List<String> ids) {
        String uids = "";
        if (null != ids && !ids.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                sb.append(id);
                sb.append(",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
            uids = sb.toString();
        }
        return uids;
    }

    //创建社群
    public ApiCall<String> createGroup(String groupName, List<String> uids) {
        // With no uids, memberIds is still sent, as an empty string.
        String uidstr = joinIds(uids);

        Map<String, String> params = CommonParams.getParams();
        params.put("groupName", groupName);
        params.put("memberIds", uidstr);

        return api.addPostGroup(params);
    }

    //修改社群
    public ApiCall<String> updateGroup(int id, String groupName, String groupImage, String groupSummary) {
        Map<String, String> params = CommonParams.getParams();
        // id is always sent, while name, image and summary are added only when non-empty, so null
        // or empty arguments add no key at all.
        params.put("id", String.valueOf(id));
        if (!TextUtils.isEmpty(groupName)) {
            params.put("groupName", groupName);
        }
        if(!TextUtils.isEmpty(groupImage)){
            params.put("groupImage", groupImage);
        }
        if (!TextUtils.isEmpty(groupSummary)){
            params.put("groupSummary", groupSummary);
        }

        return api.updateGroup(params);
    }

    //删除社群
    public ApiCall<String> deleteGroup(int groupId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        return api.deleteGroup(params);
    }

    //获取社群列表
    public ApiCall<String> getGroupList(int pageNo) {
        Map<String, String> params = CommonParams.getParams();
        // pageNo is sent as given under currentPageNo, the paging key used throughout this class.
        params.put("currentPageNo", String.valueOf(pageNo));
        return api.getGroupList(params);
    }

    //我的社群
    public ApiCall<String> getMyGroupList(int pageNo) {
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        return api.getMyGroupList(params);
    }

    //添加社群成员
    public ApiCall<String> addMember(int groupId, int memberId, int flag) {
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("memberId", String.valueOf(memberId));
        params.put("flag", String.valueOf(flag));
        return api.addMemberByMass(params);
    }

    //成员请求加入应批
    public ApiCall<String> updateMember(int groupId, int acceptUserId, int flag) {
        // Same shape as addMember, but the user goes as acceptUserId to the approval endpoint.
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("acceptUserId", String.valueOf(acceptUserId));
        params.put("flag", String.valueOf(flag));
        return api.updateMemberByGroupMass(params);
    }

    //查看社群成员
    public ApiCall<String> getGroupMembers(int pageNo, int groupId) {
        // pageNo and groupId are the only request-specific fields; getGroupFans and
        // getApplyMembers send the same pair to their own endpoints.
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("groupId", String.valueOf(groupId));
        return api.getGroupMemberList(params);
    }

    //查看社群粉丝
    public ApiCall<String> getGroupFans(int pageNo, int groupId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("groupId", String.valueOf(groupId));
        return api.getGroupFansList(params);
    }

    //查看申请列表
    public ApiCall<String> getApplyMembers(int pageNo, int groupId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("groupId", String.valueOf(groupId));
        return api.getGroupApplyMemberList(params);
    }

    //退出社群
    public ApiCall<String> quitGroup(int groupId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        return api.quitGroupByMember(params);
    }

    //批量添加成员
    public ApiCall<String> addMembers(int groupId, List<String> uids) {
        // Shares joinIds with createGroup, so both send ids in the same comma form.
        String uidstr = joinIds(uids);

        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("memberIds", uidstr);
        return api.addMemberListByMass(params);
    }

    //群详情
    public ApiCall<String> getGroupDetail(int groupId){
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        return api.getPostGroupDetail(params);
    }

    //申请加入社群
    public ApiCall<String> applyJoinGroup(int groupId){
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        return api.applyJoinGroupByMember(params);
    }

    //社群内容列表
    public ApiCall<String> getGroupNews(int groupId, int pageNo){
        // The arguments take groupId first, the reverse of getGroupMembers and the other paged
        // group lists.
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("currentPageNo", String.valueOf(pageNo));
        return api.getGroupNews(params);
    }

    //筛选社群内用户
    public ApiCall<String> filterUsers(int groupId, int isInGroup, String realname, int pageNo){
        Map<String, String> params = CommonParams.getParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("isInGroup", String.valueOf(isInGroup));
        params.put("realname", realname);

        return api.filterUserInGroup(params);
    }


    /**
     * likeType travels as a query parameter while postId and isLike fill the URL path. Returns a
     * raw ApiCall, although the endpoint declares ApiCall of String.
     */
    public ApiCall likePost(String postId, String isLike, int likeType){

        Map<String, String> params = CommonParams.getParams();
        params.put("likeType", String.valueOf(likeType));

        return api.likePost(postId, isLike, params);
    }

    /**
     * Uses likeType 1 when the caller gives none.
     */
    public ApiCall likePost(String postId, String isLike){
        return likePost(postId, isLike, 1);
    }

    /**
     * Unlike most paged calls here, the caller supplies the page size, sent as pageSize.
     */
    public ApiCall getNews(int type, int currentPageno, int pageSize){
        Map<String, String> params = CommonParams.getParams();
        params.put("type", String.valueOf(type));
        params.put("currentPageNo", String.valueOf(currentPageno));
        params.put("pageSize", String.valueOf(pageSize));
        return api.getNews(params);
    }

    /**
     * userid is sent alongside the page fields; paging works as in getNews.
     */
    public ApiCall<String> getOtherNews(int userid, int currentPage, int pageSize){
        Map<String, String> params = CommonParams.getParams();
        params.put("userid", String.valueOf(userid));
        params.put("currentPageNo", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        return api.getOtherNews(params);
    }

    /**
     * The map is passed on untouched: no CommonParams are added, so the caller must include any
     * shared fields itself.
     */
    public ApiCall filterUser(Map<String, String> params){
        return api.filterUser(params);
    }

}
