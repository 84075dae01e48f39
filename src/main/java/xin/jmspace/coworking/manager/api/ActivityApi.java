/*
 * Declares the activity-ticket endpoints under activityTicketsApp as Retrofit GET calls that
 * return the raw response body as a String. ActivityManager2 builds the implementation and fills
 * each query map, so every parameter travels in the URL query string, including those for cancel,
 * confirm and submit.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ActivityApi {
    @GET("activityTicketsApp/getList")
    ApiCall<String> getActivityTicketsList(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/getActivityOrderById")
    ApiCall<String> getActivityOrderById(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/cancel")
    ApiCall<String> cancelActivityTickets(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/confirmTickets")
    ApiCall<String> confirmActivityTickets(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/submitTickets")
    ApiCall<String> submitActivityTickets(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/getActivityOrder")
    ApiCall<String> getActivityOrder(@QueryMap Map<String, String> map);
}
