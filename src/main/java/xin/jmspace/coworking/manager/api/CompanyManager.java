/*
 * Shared, lazily created client for the company endpoints that turns typed arguments into query
 * maps and returns the CompanyApi call to the caller. Almost every method starts from
 * CommonParams.getParams() and adds its own keys. The exceptions are createCompany and
 * updateCompany, which take a caller-built map, and getCompanyTypes, which sends no map. The
 * invitation id list is comma-joined by joinIds before it is sent.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.List;
import java.util.Map;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

public class CompanyManager  {
    /**
     * Volatile so that the unlocked first check in getInstance never sees a partly constructed
     * manager.
     */
    private static volatile CompanyManager instance;

    private String tag = CompanyManager.class.getSimpleName();

    private CompanyApi api;

    private CompanyManager(){
        HttpClient client = HttpClient.getInstance();
        api = client.retrofit.create(CompanyApi.class);
    }

    public static CompanyManager getInstance(){
        if (instance == null) {
            synchronized (CompanyManager.class){
                // Rechecked inside the lock so that two threads passing the first check together
                // still create only one manager.
                if (instance == null) {
                    instance = new CompanyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds companyChannel=3 to the caller's own map, so that map is changed as a side effect;
     * nothing from CommonParams is merged in.
     */
    public ApiCall createCompany(Map<String, String> map) {
        map.put("companyChannel", String.valueOf(3));
        return api.createCompany(map);
    }

    public ApiCall readNotice(int id) {
        Map<String, String> map = CommonParams.getParams();
        map.put("noticeId", String.valueOf(id));
        return api.readNotice(map);
    }

    /**
     * Forwards the caller's map unchanged, with no common parameters added here.
     */
    public ApiCall updateCompany(Map<String, String> map) {
        return api.updateCompany(map);
    }

    /**
     * Sends only the common parameters alongside the path id, e.g. company/companyDetail/42.
     */
    public ApiCall getCompanyDetail(int companyId) {
        return api.getCompanyDetail(companyId,CommonParams.getParams());
    }

    /**
     * Reuses the company detail endpoint and adds noticeId to the query; company 42 with notice 7
     * requests company/companyDetail/42 with noticeId=7.
     */
    public ApiCall getCompanyNoticeDetail(int companyId,int noticeId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("noticeId", String.valueOf(noticeId));
        return api.getCompanyDetail(companyId,map);
    }

    public ApiCall<String> getCompanyPostInfo(int companyId,int pageNo) {
        Map<String, String> map = CommonParams.getParams();
        // companyId goes into the path and is also repeated here in the query string.
        map.put("companyId", String.valueOf(companyId));
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getCompanyPostInfo(companyId,map);
    }

    /**
     * 获取企业列表
     */
    public ApiCall getCompanyList() {
        return api.getCompanyList(CommonParams.getParams());
    }


    public ApiCall getCompanyTypes() {
        return api.getCompanyTypes();
    }

    /**
     * 提交认领申请
     */
    public ApiCall submitClaimApply(int userId, String realName, String identityCode,
                                    String mobile,String identityImage,String cardImage,int companyId,String companyName,String department,String position,int claimChannel,int relation) {
        // realName is sent under the key userName.
        Map<String, String> map = CommonParams.getParams();
        map.put("userId", String.valueOf(userId));
        map.put("userName", realName);
        map.put("identityCode", identityCode);
        map.put("mobile", mobile);
        map.put("identityImage", identityImage);
        map.put("cardImage", cardImage);
        map.put("companyId", String.valueOf(companyId));
        map.put("companyName", companyName);
        map.put("department", department);
        map.put("position", position);
        map.put("claimChannel",String.valueOf(claimChannel));
        return api.claimApply(map);
    }

    /**
     * 提交企业认证相关申请
     */
    public ApiCall applyAuthentication(int userId,int companyId,int flag,String aliyunAccount) {
        Map<String, String> map = CommonParams.getParams();
        // userId is sent as createUser.
        map.put("createUser", String.valueOf(userId));
        map.put("companyId", String.valueOf(companyId));
        // applyChannel is a fixed string "3", the same value createCompany sends as
        // companyChannel.
        map.put("applyChannel","3");
        map.put("flag",String.valueOf(flag));
        map.put("aliyunAccount",aliyunAccount);
        return api.authenticationApply(map);
    }


    /**
     * 获取公司关联用户列表
     */
    public ApiCall getCompanyUserList(int pageNo,int companyId) {
        Map<String, String> map =CommonParams.getParams();
        // Unlike getCompanyApplyList, companyId is not repeated in the query here; it travels only
        // in the path.
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getCompanyUserList(companyId, map);
    }

    /**
     * 同意或拒绝员工加入公司
     */
    public ApiCall updateCompanyUser(int companyId,int acceptUserId,int flag) {
        Map<String, String> map = CommonParams.getParams();
        map.put("companyId", String.valueOf(companyId));
        map.put("acceptUserId",String.valueOf(acceptUserId));
        map.put("flag",String.valueOf(flag));
        return api.updateCompanyUser(map);
    }

    /**
     * 退出公司
     */
    public ApiCall quitCompany(int companyId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("companyId",String.valueOf(companyId));
        return api.quitCompany(map);
    }

    /**
     *获取加入公司请求列表
     */
    public ApiCall<String> getCompanyApplyList(int pageNo,int companyId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("companyId",String.valueOf(companyId));
        map.put("currentPageNo", String.valueOf(pageNo));
        return api.getCompanyApplyList(map);
    }

    /**
     * 发起加入企业申请
     */
    public ApiCall<String> addCompanyUser(int companyId,int userId,int flag) {
        Map<String, String> map = CommonParams.getParams();
        map.put("companyId",String.valueOf(companyId));
        map.put("userId",String.valueOf(userId));
        map.put("flag",String.valueOf(flag));
        return api.addCompanyUser(map);
    }

    /**
     * 检索企业名称
     */
    public ApiCall<String> filterCompany(int pageNo,String companyName) {
        Map<String, String> map =CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(pageNo));
        // Retrofit rejects a null value in a @QueryMap, so companyName must not be null.
        map.put("companyName",companyName);
        return api.filterCompany(map);
    }

    public ApiCall<String> addCompanyByUser(int companyId,int flag) {
        Map<String, String> map = CommonParams.getParams();
        map.put("companyId",String.valueOf(companyId));
        map.put("flag",String.valueOf(flag));
        return api.addCompanyByUser(map);
    }

    /**
     * 获取省份城市数据
     */
    public ApiCall<String> getProvinceCity() {
        return api.getProvinceCity(CommonParams.getParams());
    }

    /**
     * 批量邀请员工加入企业
     */
    public ApiCall<String> addCompanyUserList(int companyId,List<String> list) {
        // Member ids are sent as one comma-separated value, e.g. ["12", "30"] becomes
        // userIds=12,30.
        String ids = joinIds(list);
        Map<String, String> map = CommonParams.getParams();
        map.put("companyId",String.valueOf(companyId));
        map.put("userIds",ids);
        return api.addCompanyUserList(map);
    }

    /**
     * Joins ids by appending a comma after each one and then deleting the last comma: ["5", "9"]
     * gives "5,9," and then "5,9". Null or empty input returns "" early, which also keeps
     * lastIndexOf from yielding -1 on an empty builder, where deleteCharAt would throw.
     */
    private String joinIds(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder= new StringBuilder();
        for (String id:list) {
            builder.append(id);
            builder.append(",");
        }
        builder.deleteCharAt(builder.lastIndexOf(","));
        return builder.toString();
    }

    /**
     * 检索公司用户列表
     */
    public ApiCall<String> filterUserInCompany(int[] companyIds_is,String realname,int pageNo,int isInCompany) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo",String.valueOf(pageNo));
        map.put("realname",realname);
        map.put("isInCompany",String.valueOf(isInCompany));
        // The company ids go out as repeated companyIds_is parameters through the array argument.
        // realname, like every other map value, must be non-null for Retrofit.
        return api.filterUserInCompany(companyIds_is, map);
    }

    /**
     * Sends only companyId on top of the common parameters, whereas addCompanyUser also names a
     * userId and a flag.
     */
    public ApiCall<String> applyJoinCompanyByUser(int companyId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("companyId",String.valueOf(companyId));
        return api.applyJoinCompanyByUser(map);
    }
}
