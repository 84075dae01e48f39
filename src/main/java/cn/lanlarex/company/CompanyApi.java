/*
 * Turns company-related screen input into HTTP requests through one lazily created instance. Each
 * public method builds a string-to-string parameter map, usually starting from
 * CommonParams.getParams(). It adds its own keys, with numbers converted by String.valueOf, and
 * passes the map to the Retrofit-generated CompanyService. Calls return an ApiCall without sending
 * anything; callers run it and parse the String body. The service is created once, in the
 * constructor, from the Retrofit instance held by HttpClient.
 */
package cn.lanlarex.company;

import android.text.TextUtils;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

import request.ApiCall;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class CompanyApi {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static CompanyApi instance;
    private CompanyService service;
    private String tag;

    private CompanyApi() {
        tag = CompanyApi.class.getSimpleName();
        service = HttpClient.getInstance().retrofit.create(CompanyService.class);
    }

    /**
     * The unsynchronized null check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static CompanyApi getInstance() {
        if (instance == null) {
            synchronized (CompanyApi.class) {
                if (instance == null) {
                    instance = new CompanyApi();
                }
            }
        }
        return instance;
    }

    public ApiCall createCompany(Map<String, String> params) {
        // Writes into the caller's own map, so the caller sees the change and any companyChannel
        // value it set is overwritten with "3".
        params.put("companyChannel", "3");
        return service.createCompany(params);
    }

    public ApiCall updateCompany(Map<String, String> params) {
        // Sends the caller's map unchanged; unlike most methods here, no common parameters are
        // added.
        return service.updateCompany(params);
    }

    public ApiCall getCompanyDetail(int companyId) {
        return service.getCompanyDetail(companyId, CommonParams.getParams());
    }

    /**
     * 传公司ID和通知ID
     */
    public ApiCall getCompanyDetailByNotice(int companyId, int noticeId) {
        Map<String, String> params = CommonParams.getParams();
        // Same endpoint as getCompanyDetail, with noticeId added as one more query value.
        params.put("noticeId", String.valueOf(noticeId));
        return service.getCompanyDetail(companyId, params);
    }

    public ApiCall getCompanyList() {
        return service.getCompanyList(CommonParams.getParams());
    }

    public ApiCall getCompanyType() {
        return service.getCompanyType();
    }

    public ApiCall applyClaim(int userId, String userName, String identityCode, String mobile, String identityImage, String cardImage,
                              int companyId, String companyName, String department, String position, int claimChannel, int flag) {

        // Retrofit's @QueryMap rejects null values, so a null userName, identityCode, mobile,
        // image, companyName, department or position makes the request fail to build.
        Map<String, String> params = CommonParams.getParams();
        params.put("userId", String.valueOf(userId));
        params.put("userName", userName);
        params.put("identityCode", identityCode);
        params.put("mobile", mobile);
        params.put("identityImage", identityImage);
        params.put("cardImage", cardImage);
        params.put("companyId", String.valueOf(companyId));
        params.put("companyName", companyName);
        params.put("department", department);
        params.put("position", position);
        params.put("claimChannel", String.valueOf(claimChannel));

        return service.applyClaim(params);
    }

    public ApiCall applyAuthentication(int userId, int companyId, int flag, String aliyunAccount) {
        Map<String, String> params = CommonParams.getParams();
        // The user id is sent under the key createUser, and applyChannel is fixed at "3".
        params.put("createUser", String.valueOf(userId));
        params.put("companyId", String.valueOf(companyId));
        params.put("applyChannel", "3");
        params.put("flag", String.valueOf(flag));
        // aliyunAccount is sent only when non-empty, so null or "" leaves the key out instead of
        // sending an empty value.
        if(!TextUtils.isEmpty(aliyunAccount))
            params.put("aliyunAccount", aliyunAccount);

        return service.applyAuthentication(params);
    }

    public ApiCall getCompanyUserList(int pageNo, int companyId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        // companyId goes into the URL path through the @Path placeholder; only the page number is
        // added to the query.
        return service.getCompanyUserList(companyId, params);
    }

    public ApiCall updateCompanyUser(int companyId, int userId, int flag) {
        Map<String, String> params = CommonParams.getParams();
        params.put("companyId", String.valueOf(companyId));
        // The user id is sent as acceptUserId here, whereas addCompanyUser sends it under userId.
        params.put("acceptUserId", String.valueOf(userId));
        params.put("flag", String.valueOf(flag));
        return service.updateCompanyUser(params);
    }

    public ApiCall quitCompany(int companyId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("companyId", String.valueOf(companyId));
        return service.quitCompany(params);
    }

    public ApiCall<String> getCompanyApplyList(int page,int companyId){
        Map<String, String> params = CommonParams.getParams();
        params.put("companyId", String.valueOf(companyId));
        params.put("currentPageNo", String.valueOf(page));
        return service.getCompanyApplyList(params);
    }

    public ApiCall<String> addCompanyUser(int companyId,int userId,int flag) {
        Map<String, String> params = CommonParams.getParams();
        params.put("companyId", String.valueOf(companyId));
        params.put("userId", String.valueOf(userId));
        params.put("flag", String.valueOf(flag));
        return service.addCompanyUser(params);
    }

    public ApiCall<String> filterCompany(int page,String companyName) {
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(page));
        params.put("companyName", companyName);
        return service.filterCompany(params);
    }

    public ApiCall<String> getProvinceCity() {
        return service.getProvinceCity(CommonParams.getParams());
    }

    public ApiCall<String> addCompanyUserList(int companyId, List<String> userIds) {
        // For example, ["12","7"] becomes "12,7"; a null or empty list sends userIds as an empty
        // string.
        String userIdsStr=joinUserIds(userIds);
        Map<String, String> params = CommonParams.getParams();
        params.put("companyId", String.valueOf(companyId));
        params.put("userIds", userIdsStr );
        return service.addCompanyUserList(params);
    }

    private String joinUserIds(List<String> userIds) {
        String userIdsStr="";
        // The empty check protects deleteCharAt, because lastIndexOf would return -1 on an empty
        // builder. Otherwise the last comma found is always the trailing one appended in the loop.
        if(null!=userIds&&!userIds.isEmpty()){

            StringBuilder sb=new StringBuilder();
            for(String str:userIds){
                sb.append(str).append(",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
            userIdsStr=sb.toString();
        }
        return userIdsStr;
    }

    public ApiCall<String> filterUserInCompany(int[] companyIds, String name, int currentPageNo, int isInCompany) {
        Map<String, String> params = CommonParams.getParams();
        params.put("currentPageNo", String.valueOf(currentPageNo));
        // The search name goes out under realname; a null name is rejected by @QueryMap like any
        // other null value.
        params.put("realname", name);
        params.put("isInCompany", String.valueOf(isInCompany));

        // Retrofit adds one companyIds_is query parameter per array element, so {4, 9} gives
        // companyIds_is=4&companyIds_is=9.
        return service.filterUserInCompany(companyIds, params);
    }


    public ApiCall<String> applyJoinCompany(int companyId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("companyId", String.valueOf(companyId));
        return service.applyJoinCompany(params);
    }

    public ApiCall<String> getAllPostCompanyLabel() {
        return service.getAllPostCompanyLabel();
    }


    public ApiCall<String> getNews(Map<String,String> params) {
        // The caller's map is sent as is, with no common parameters added.
        return service.getNews(params);
    }


    /**
     *我的团队
     */
    public ApiCall  getUserCompanyList() {
        return service.getUserCompanyList(CommonParams.getParams());
    }
    interface CompanyService {
        @GET("company/type")
        ApiCall<String> getCompanyType();

        @GET("company/companyDetail/{companyId}")
        ApiCall<String> getCompanyDetail(@Path("companyId") int companyId, @QueryMap Map<String, String> params);

        @POST("company/companyCreate")
        ApiCall<String> createCompany(@QueryMap Map<String, String> params);

        @GET("user/filterUserInCompany")
        ApiCall<String> filterUserInCompany(@Query("companyIds_is") int[] companyIds, @QueryMap Map<String, String> params);

        @GET("sns/getAllPostCompanyLabel")
        ApiCall<String> getAllPostCompanyLabel();

        @GET("company/companyUserList/{companyId}")
        ApiCall<String> getCompanyUserList(@Path("companyId") int companyId, @QueryMap Map<String, String> params);

        @POST("company/companyUpdate")
        ApiCall<String> updateCompany(@QueryMap Map<String, String> params);

        @GET("company/companyList")
        ApiCall<String> getCompanyList(@QueryMap Map<String, String> params);

        @GET("company/claimApply")
        ApiCall<String> applyClaim(@QueryMap Map<String, String> params);

        @GET("company/authenticationApply")
        ApiCall<String> applyAuthentication(@QueryMap Map<String, String> params);

        @GET("company/updateCompanyUser")
        ApiCall<String> updateCompanyUser(@QueryMap Map<String, String> params);

        @GET("company/quitCompany")
        ApiCall<String> quitCompany(@QueryMap Map<String, String> params);

        @GET("company/companyApplyList")
        ApiCall<String> getCompanyApplyList(@QueryMap Map<String, String> params);

        @POST("user/filterCompany")
        ApiCall<String> filterCompany(@QueryMap Map<String, String> params);

        @GET("company/provinceCity")
        ApiCall<String> getProvinceCity(@QueryMap Map<String, String> params);

        @GET("company/addCompanyUserList")
        ApiCall<String> addCompanyUserList(@QueryMap Map<String, String> params);

        @GET("company/addCompanyUser")
        ApiCall<String> addCompanyUser(@QueryMap Map<String, String> params);

        @GET("company/applyJoinCompanyByUser")
        ApiCall<String> applyJoinCompany(@QueryMap Map<String, String> params);


        @GET("leaseWorkStage/userCompanyList")
        ApiCall<String> getUserCompanyList(@QueryMap Map<String, String> params);

        /**
         * The leading slash makes Retrofit resolve this path against the host root, not under the
         * base URL's path as the other relative paths are.
         */
        @POST("/sns/news")
        ApiCall<String> getNews(@QueryMap Map<String, String> params);
    }

}
