/*
 * Declares the company, membership and notice endpoints as Retrofit calls that return the raw
 * response body as a String; CompanyManager supplies their arguments. Most take a @QueryMap, so
 * even the POST methods carry their parameters in the URL query rather than in a body, and a few
 * also put the company id into the path.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CompanyApi {

    /**
     * This is the only method here without a map, so no common parameters are sent with the type
     * request.
     */
    @GET("company/type")
    ApiCall<String> getCompanyTypes();

    /**
     * Retrofit substitutes the id into the path, so companyId 42 requests
     * company/companyDetail/42.
     */
    @GET("company/companyDetail/{companyId}")
    ApiCall<String> getCompanyDetail(@Path("companyId") int companyId, @QueryMap Map<String, String> map);

    @POST("company/companyCreate")
    ApiCall<String> createCompany(@QueryMap Map<String, String> map);

    /**
     * Retrofit repeats an array query parameter once per element, so {3, 8} yields
     * companyIds_is=3&companyIds_is=8 next to the map's entries.
     */
    @GET("user/filterUserInCompany")
    ApiCall<String> filterUserInCompany(@Query("companyIds_is")int[] companyIds_is,@QueryMap Map<String, String> map);

    @GET("company/postInfo/{companyId}")
    ApiCall<String> getCompanyPostInfo(@Path("companyId") int companyId,@QueryMap Map<String, String> map);

    @POST("company/companyUpdate")
    ApiCall<String> updateCompany(@QueryMap Map<String, String> map);

    @GET("company/companyUserList/{companyId}")
    ApiCall<String> getCompanyUserList(@Path("companyId") int companyId,@QueryMap Map<String, String> map);

    @GET("company/companyList")
    ApiCall<String> getCompanyList(@QueryMap Map<String, String> map);

    @GET("company/claimApply")
    ApiCall<String> claimApply(@QueryMap Map<String, String> map);

    @GET("company/authenticationApply")
    ApiCall<String> authenticationApply(@QueryMap Map<String, String> map);

    @GET("company/updateCompanyUser")
    ApiCall<String> updateCompanyUser(@QueryMap Map<String, String> map);

    @GET("company/quitCompany")
    ApiCall<String> quitCompany(@QueryMap Map<String, String> map);

    @GET("company/companyApplyList")
    ApiCall<String> getCompanyApplyList(@QueryMap Map<String, String> map);

    @POST("user/filterCompany")
    ApiCall<String> filterCompany(@QueryMap Map<String, String> map);

    @GET("company/addCompanyByUser")
    ApiCall<String> addCompanyByUser(@QueryMap Map<String, String> map);

    @GET("company/provinceCity")
    ApiCall<String> getProvinceCity(@QueryMap Map<String, String> map);

    @GET("company/addCompanyUserList")
    ApiCall<String> addCompanyUserList(@QueryMap Map<String, String> map);

    @GET("company/addCompanyUser")
    ApiCall<String> addCompanyUser(@QueryMap Map<String, String> map);

    @GET("company/applyJoinCompanyByUser")
    ApiCall<String> applyJoinCompanyByUser(@QueryMap Map<String, String> map);

    /**
     * Marks a notice as read; the path lives under sns/, but it is reached through
     * CompanyManager.readNotice.
     */
    @GET("sns/notice/read")
    ApiCall<String> readNotice(@QueryMap Map<String, String> map);
}
