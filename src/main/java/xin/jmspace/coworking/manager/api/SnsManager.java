/*
 * Shared, lazily created client for SnsApi that turns typed arguments into query or form maps for
 * the group, post, comment, like and notice endpoints. Most methods start from
 * CommonParams.getParams() and add their own keys. Member id lists are comma-joined by joinIds,
 * and the post and comment calls that take a Map forward it unchanged.
 */
package xin.jmspace.coworking.manager.api;

import android.text.TextUtils;

import request.ApiCall;

import java.util.List;
import java.util.Map;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

public class SnsManager {
    private SnsApi api;

    /**
     * Volatile so that the unlocked check in getInstance cannot hand out a manager whose api field
     * is not yet visible.
     */
    private static volatile SnsManager instance;

    private SnsManager() {
        HttpClient client = HttpClient.getInstance();
        api = client.retrofit.create(SnsApi.class);
    }

    public static SnsManager getInstance() {
        if (instance == null) {
            synchronized (SnsManager.class) {
                // This second check under the lock stops two threads that both saw null from
                // creating two managers.
                if (instance == null) {
                    instance = new SnsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends a comma after every id and then deletes the last one: ["4", "11"] becomes "4,11,"
     * and then "4,11". The early return for null or empty lists gives "" and avoids
     * deleteCharAt(-1), which would throw.
     */
    private String joinIds(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String id : list) {
            builder.append(id);
            builder.append(",");
        }
        builder.deleteCharAt(builder.lastIndexOf(","));
        return builder.toString();
    }


    /**
     * 创建群组
     *
     * @param list      成员ID集合
     */
    public ApiCall<String> addGroup(String groupName, List<String> list) {
        // An empty or null member list still builds the request, with memberIds sent as an empty
        // value.
        String ids = joinIds(list);
        Map<String, String> map = CommonParams.getParams();
        map.put("groupName", groupName);
        map.put("memberIds", ids);
        return api.addPostGroup(map);
    }

    /**
     * 修改群组信息
     */
    public ApiCall<String> updateGroup(int groupId, String groupName, String groupImage, String groupSummary) {
        Map<String, String> map = CommonParams.getParams();
        // The group is identified by the key id here, whereas the other group calls use groupId.
        map.put("id", String.valueOf(groupId));
        // TextUtils.isEmpty treats null and "" alike, so blank fields are left out; groupId 5 with
        // only a name sends just id=5 and groupName.
        if (!TextUtils.isEmpty(groupName)) {
            map.put("groupName", groupName);
        }
        if (!TextUtils.isEmpty(groupImage)) {
            map.put("groupImage", groupImage);
        }
        if (!TextUtils.isEmpty(groupSummary)){
            map.put("groupSummary",groupSummary);
        }
        return api.updateGroup(map);
    }

    /**
     * 删除群组
     */
    public ApiCall<String> deleteGroup(int groupId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        return api.deleteGroup(map);
    }

    /**
     * 群组列表查询
     */
    public ApiCall<String> getGroupList(int pageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getGroupList(map);
    }


    /**
     * 我的群组列表
     */
    public ApiCall<String> getMyGroupList(int pageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getMyGroupList(map);
    }

    /**
     * 审核群组成员
     */
    public ApiCall<String> addMemberByMass(int groupId, int memberId, int flag) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        map.put("memberId", String.valueOf(memberId));
        map.put("flag", String.valueOf(flag));
        return api.addMemberByMass(map);
    }

    /**
     * Takes no member id, unlike addMemberByMass, so only groupId and flag join the common
     * parameters.
     */
    public ApiCall<String> addMemberByUser(int groupId, int flag) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        map.put("flag", String.valueOf(flag));
        return api.addMemberByUser(map);
    }

    /**
     * 更新群组成员
     */
    public ApiCall<String> updateGroupMember(int groupId, int userId, int flag) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        // The target user goes under acceptUserId, the same key that
        // CompanyManager.updateCompanyUser uses.
        map.put("acceptUserId", String.valueOf(userId));
        map.put("flag", String.valueOf(flag));
        return api.updateGroupMember(map);
    }

    /**
     * 获取群组成员列表
     */
    public ApiCall<String> getGroupMemberList(int pageNo, int groupId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(pageNo));
        map.put("groupId", String.valueOf(groupId));
        return api.getGroupMemberList(map);
    }

    /**
     * 获取群组申请成员列表
     */
    public ApiCall<String> getGroupApplyMemberList(int pageNo, int groupId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(pageNo));
        map.put("groupId", String.valueOf(groupId));
        return api.getGroupApplyMemberList(map);
    }


    /**
     * 退出群组
     */
    public ApiCall<String> quitGroup(int groupId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        return api.quitGroupByMember(map);
    }


    /**
     * 获取订阅号列表
     */
    public ApiCall<String> getMyOfficialList() {
        return api.getMyOfficialList(CommonParams.getParams());
    }


    /**
     * 群组批量邀请成员
     */
    public ApiCall<String> addMemberListByMass(int groupId, List<String> list) {
        String ids = joinIds(list);
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        map.put("memberIds", ids);
        return api.addMemberListByMass(map);
    }


    /**
     * 获取群组详情
     */
    public ApiCall<String> getGroupDetail(int groupId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        return api.getPostGroupDetail(map);
    }


    /**
     * 用户申请加入群组
     */
    public ApiCall<String> applyJoinGroup(int groupId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        return api.applyJoinGroupByMember(map);
    }


    /**
     * 获取群组文章
     */
    public ApiCall<String> getNewsGroup(int groupId, int pageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getNewsGroup(map);
    }

    /**
     * 检索群组用户列表
     */
    public ApiCall<String> filterUserInGroup(int groupId, int isInGroup, String realname, int pageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("groupId", String.valueOf(groupId));
        map.put("currentPageNo", String.valueOf(pageNo));
        map.put("isInGroup", String.valueOf(isInGroup));
        // Retrofit rejects null @QueryMap values, so realname must be non-null; an empty string is
        // accepted.
        map.put("realname", realname);
        return api.filterUserInGroup(map);
    }

    /**
     * 点赞
     */
    public ApiCall likePost(String postId, String isLike, int likeType) {
        // postId and isLike go into the path, and only likeType joins the common parameters in the
        // query.
        Map<String, String> map = CommonParams.getParams();
        map.put("likeType", String.valueOf(likeType));
        return api.likePost(postId, isLike,map);
    }

    /**
     * Sent as a form body exactly as given; no common parameters are added here.
     */
    public ApiCall<String> createNews(Map<String, String> params) {
        return api.createNews(params);
    }

    /**
     * Sends only the common parameters.
     */
    public ApiCall getUnreadNoticeCount() {
        return api.getUnreadNoticeCount(CommonParams.getParams());
    }

    public ApiCall getNewsDetail( int postId) {
        return api.getNewsDetail(postId, CommonParams.getParams());
    }

    /**
     * Forwarded unchanged as a form body, so the caller's map is the whole payload.
     */
    public ApiCall createComment(Map<String, String> params) {
        return api.createComment(params);
    }

    /**
     * Forwarded unchanged; the caller builds the whole query, including any common parameters.
     */
    public ApiCall getComments(Map<String, String> params) {
        return api.getComments(params);
    }

    public ApiCall deleteComment(Map<String, String> params) {
        return api.deleteComment(params);
    }

    /**
     * 删除post
     */
    public ApiCall deleteNews(Map<String, String> params) {
        // Sent as DELETE sns/news, with the caller's map unchanged as the query string.
        return api.deleteNews(params);
    }

    /**
     * The users whose replies the logged-in user may remove: the members of the groups they
     * manage.
     */
    public ApiCall<String> getManageUsers() {
        return api.getManageUsers(CommonParams.getParams());
    }

    public ApiCall setNewsTop(int id,int top) {
        // top is sent as a plain number next to the post id in the query of a bodiless POST.
        Map<String, String> map = CommonParams.getParams();
        map.put("id", String.valueOf(id));
        map.put("top", String.valueOf(top));
        return api.setNewsTop(map);
    }
}
