package xin.jmspace.coworking.manager.api;

import d.e_2;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every endpoint here is a GET, including cancel, confirm and submit, so all values from the map
 * travel as URL query parameters.
 */
public interface ActivityApi {
    @GET("activityTicketsApp/getList")
    e_2<String> getActivityTicketsList(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/getActivityOrderById")
    e_2<String> getActivityOrderById(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/cancel")
    e_2<String> cancelActivityTickets(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/confirmTickets")
    e_2<String> confirmActivityTickets(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/submitTickets")
    e_2<String> submitActivityTickets(@QueryMap Map<String, String> map);

    @GET("activityTicketsApp/getActivityOrder")
    e_2<String> getActivityOrder(@QueryMap Map<String, String> map);
}
