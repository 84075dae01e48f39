package xin.jmspace.coworking.manager.api;

import d.e_2;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CompanyApi {

    @GET("company/type")
    e_2<String> getCompanyTypes();

    /**
     * companyId is substituted into the URL path, for example 42 gives company/companyDetail/42.
     */
    @GET("company/companyDetail/{companyId}")
    e_2<String> getCompanyDetail(@Path("companyId") int companyId, @QueryMap Map<String, String> map);

    @POST("company/companyCreate")
    e_2<String> createCompany(@QueryMap Map<String, String> map);

    /**
     * Retrofit expands the array into one repeated query parameter per element, for example {3, 5}
     * gives companyIds_is=3&companyIds_is=5.
     */
    @GET("user/filterUserInCompany")
    e_2<String> filterUserInCompany(@Query("companyIds_is")int[] companyIds_is,@QueryMap Map<String, String> map);

    @GET("company/postInfo/{companyId}")
    e_2<String> getCompanyPostInfo(@Path("companyId") int companyId,@QueryMap Map<String, String> map);

    @POST("company/companyUpdate")
    e_2<String> updateCompany(@QueryMap Map<String, String> map);

    @GET("company/companyUserList/{companyId}")
    e_2<String> getCompanyUserList(@Path("companyId") int companyId,@QueryMap Map<String, String> map);

    @GET("company/companyList")
    e_2<String> getCompanyList(@QueryMap Map<String, String> map);

    @GET("company/claimApply")
    e_2<String> claimApply(@QueryMap Map<String, String> map);

    @GET("company/authenticationApply")
    e_2<String> authenticationApply(@QueryMap Map<String, String> map);

    @GET("company/updateCompanyUser")
    e_2<String> updateCompanyUser(@QueryMap Map<String, String> map);

    @GET("company/quitCompany")
    e_2<String> quitCompany(@QueryMap Map<String, String> map);

    @GET("company/companyApplyList")
    e_2<String> getCompanyApplyList(@QueryMap Map<String, String> map);

    @POST("user/filterCompany")
    e_2<String> filterCompany(@QueryMap Map<String, String> map);

    @GET("company/addCompanyByUser")
    e_2<String> addCompanyByUser(@QueryMap Map<String, String> map);

    @GET("company/provinceCity")
    e_2<String> getProvinceCity(@QueryMap Map<String, String> map);

    @GET("company/addCompanyUserList")
    e_2<String> addCompanyUserList(@QueryMap Map<String, String> map);

    @GET("company/addCompanyUser")
    e_2<String> addCompanyUser(@QueryMap Map<String, String> map);

    @GET("company/applyJoinCompanyByUser")
    e_2<String> applyJoinCompanyByUser(@QueryMap Map<String, String> map);

    @GET("sns/notice/read")
    e_2<String> readNotice(@QueryMap Map<String, String> map);
}
