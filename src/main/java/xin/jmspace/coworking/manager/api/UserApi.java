/*
 * Declares Retrofit endpoints for the user centre, social binding and notices, contacts and user
 * filters, the image token, bound coupons and an app page. All but getPlaceOrderList take one
 * @QueryMap or @FieldMap holding the whole parameter set. Each returns the response body as a
 * String inside an ApiCall.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserApi {

    /**
     * Only currentPageNo is sent; with no map parameter, a caller cannot add common params to this
     * request.
     */
    @GET("placeOrder/getPlaceOrderListJson")
    ApiCall<String> getPlaceOrderList(@Query("currentPageNo") int currentPageNo);

    @GET("user/ucenter")
    ApiCall<String> getUserCenter(@QueryMap Map<String, String> map);

    /**
     * Same path as the GET above, but here the map is sent as a form body with POST.
     */
    @FormUrlEncoded
    @POST("user/ucenter")
    ApiCall<String> updateUserCenter(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sns/binding")
    ApiCall<String> bindSns(@FieldMap Map<String, String> map);

    @GET("user/followedUsers")
    ApiCall<String> getFollowedUsers(@QueryMap Map<String, String> map);

    @GET("getImgToken")
    ApiCall<String> getImgToken(@QueryMap Map<String, String> map);

    @GET("user/filterUser")
    ApiCall<String> getFilteredUsers(@QueryMap Map<String, String> map);

    @GET("user/contacts")
    ApiCall<String> getContacts(@QueryMap Map<String, String> map);

    @GET("user/allEnterUsers")
    ApiCall<String> getAllEnterUsers(@QueryMap Map<String, String> map);

    @GET("user/filterCondition")
    ApiCall<String> getFilterConditions(@QueryMap Map<String, String> map);

    @GET("sns/notice")
    ApiCall<String> getSnsNotices(@QueryMap Map<String, String> map);

    @DELETE("sns/notice")
    ApiCall<String> deleteSnsNotice(@QueryMap Map<String, String> map);

    @POST("sns/notice/delAll")
    ApiCall<String> deleteAllSnsNotices(@QueryMap Map<String, String> map);

    @GET("coupon/bindedList")
    ApiCall<String> getBoundCoupons(@QueryMap Map<String, String> map);

    @GET("appCommon/android.html")
    ApiCall<String> getAndroidAppCommon(@QueryMap Map<String, String> map);

}
