/*
 * Declares the shop endpoints that Retrofit turns into HTTP requests: home info, products, cart,
 * orders, payment, comments, refunds and delivery addresses. Every method returns ApiCall<String>,
 * so the response body reaches the caller as unparsed text. Each method's last parameter is a
 * @QueryMap or @FieldMap that ProductManager fills from CommonParams. Any explicitly named
 * parameter is sent alongside those map entries.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProductApi {

    @GET("productOrder/getCanComment")
    ApiCall<String> getCanCommentProducts(@Query("currentPageNo") int currentPageNo, @Query("pageSize") int pageSize, @QueryMap Map<String, String> map);

    @GET("product/getProductBySpuId")
    ApiCall<String> getProductBySpuId(@Query("spuId") int spuId, @QueryMap Map<String, String> map);

    @GET("productOrder/getOrderList")
    ApiCall<String> getProductOrderList(@Query("status") String status, @Query("currentPageNo") int currentPageNo,
                                        @Query("pageSize") int pageSize, @QueryMap Map<String, String> map);

    /**
     * orderIds travels as one String query value exactly as given, and payWay as its decimal
     * digits.
     */
    @GET("productPay/pay")
    ApiCall<String> payProducts(@Query("orderIds") String orderIds, @Query("payWay") int payWay, @QueryMap Map<String, String> map);

    @GET("productOrder/getOrder")
    ApiCall<String> getProductOrder(@Query("orderId") String orderId, @QueryMap Map<String, String> map);

    @GET("productIndex/getInfo")
    ApiCall<String> getProductIndexInfo(@QueryMap Map<String, String> map);

    /**
     * This is a form-encoded POST, and for each array Retrofit writes one field per element. For
     * example, orderInfoIds {4, 7} becomes orderInfoIds=4&orderInfoIds=7, and an empty array
     * writes no field of that name.
     */
    @FormUrlEncoded
    @POST("product/addComments")
    ApiCall<String> addProductComments(@Field("orderInfoIds") int[] orderInfoIds, @Field("comments") String[] comments,
                             @Field("scores") int[] scores, @FieldMap Map<String, String> map);

    @GET("productOrder/cancelOrder")
    ApiCall<String> cancelProductOrder(@Query("orderId") int orderId, @Query("refundReason") int refundReason,
                                       @QueryMap Map<String, String> map);

    @GET("address/delete")
    ApiCall<String> deleteAddress(@Query("addressId") int addressId, @QueryMap Map<String, String> map);

    @GET("productPay/payIng")
    ApiCall<String> getProductPayingStatus(@Query("payNumber") String payNumber, @QueryMap Map<String, String> map);

    @GET("cart/getCart")
    ApiCall<String> getCart(@QueryMap Map<String, String> map);

    @GET("productOrder/getCommentByOrderId")
    ApiCall<String> getProductCommentByOrderId(@Query("orderId") int orderId, @QueryMap Map<String, String> map);

    @GET("cart/sureCart")
    ApiCall<String> sureCart(@QueryMap Map<String, String> map);

    @GET("productOrder/receiptOrder")
    ApiCall<String> receiptProductOrder(@Query("orderId") int orderId, @QueryMap Map<String, String> map);

    @GET("productPay/submitCart")
    ApiCall<String> submitCart(@QueryMap Map<String, String> map);

    /**
     * Adding and updating an address are GETs, so every address field in the map travels in the
     * URL query string.
     */
    @GET("address/add")
    ApiCall<String> addAddress(@QueryMap Map<String, String> map);

    @GET("address/update")
    ApiCall<String> updateAddress(@QueryMap Map<String, String> map);

    @GET("address/getList")
    ApiCall<String> getAddressList(@QueryMap Map<String, String> map);

    @GET("productRefund/apply")
    ApiCall<String> applyProductRefund(@QueryMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL
     * instead of appending it to the base URL's path, unlike the other paths in this interface.
     */
    @GET("/productRefund/getRefundList")
    ApiCall<String> getProductRefundList(@QueryMap Map<String, String> map);



}
