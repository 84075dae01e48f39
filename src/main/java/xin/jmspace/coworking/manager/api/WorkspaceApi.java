/*
 * Declares Retrofit endpoints for meeting-room rental, station rental, desk lease orders with pay
 * cycles, refunds, work-stage data, visit bookings and payments. Every method is an HTTP GET
 * taking one @QueryMap, so each map entry becomes a URL query parameter. The caller supplies the
 * full parameter set, and every response body is returned as a String in an ApiCall.
 * WorkspaceManager builds those maps and calls these methods.
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WorkspaceApi {

    @GET("rentMeetingRoom/rentOrderDetail")
    ApiCall<String> getRentOrderDetail(@QueryMap Map<String, String> map);

    /**
     * getRentRefundSummaries below calls this same path. WorkspaceManager tells the two apart only
     * by refundOrderType: 1 here and 2 there.
     */
    @GET("rentMeetingRoom/rentRefundList")
    ApiCall<String> getRentRefundList(@QueryMap Map<String, String> map);

    /**
     * This refund list is a different path from rentMeetingRoom/rentRefundList. WorkspaceManager
     * sends it only the page number with the common params, with no refundOrderType.
     */
    @GET("rentRefund/getList")
    ApiCall<String> getRentRefunds(@QueryMap Map<String, String> map);

    @GET("rentMeetingRoom/rentRefundList")
    ApiCall<String> getRentRefundSummaries(@QueryMap Map<String, String> map);

    @GET("order/saveMeetingUser")
    ApiCall<String> saveMeetingUser(@QueryMap Map<String, String> map);

    @GET("order/detail")
    ApiCall<String> getOrderDetail(@QueryMap Map<String, String> map);

    @GET("rentMeetingRoom/rentRefundDetail")
    ApiCall<String> getRentRefundDetail(@QueryMap Map<String, String> map);

    @GET("rentRefund/getInfo")
    ApiCall<String> getRentRefundInfo(@QueryMap Map<String, String> map);

    @GET("leaseWorkStage/userCompanyList")
    ApiCall<String> getUserCompanyList(@QueryMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root instead of
     * appending it to the base URL's path.
     */
    @GET("/leaseOrder/orderDetail")
    ApiCall<String> getLeaseOrderDetail(@QueryMap Map<String, String> map);

    @GET("leaseOrder/orderCreate")
    ApiCall<String> createLeaseOrder(@QueryMap Map<String, String> map);

    @GET("leaseOrder/caculate")
    ApiCall<String> calculateLeaseOrder(@QueryMap Map<String, String> map);

    @GET("leaseOrder/orderList")
    ApiCall<String> getLeaseOrderList(@QueryMap Map<String, String> map);

    /**
     * Because this is a GET, the payment channel, cycle and amount that
     * WorkspaceManager.payLeaseOrder builds all appear in the URL query string.
     */
    @GET("leaseOrder/orderPay")
    ApiCall<String> payLeaseOrder(@QueryMap Map<String, String> map);


    @GET("leaseOrder/orderCancel")
    ApiCall<String> cancelLeaseOrder(@QueryMap Map<String, String> map);

    @GET("leaseOrder/orderDetailDesk")
    ApiCall<String> getLeaseOrderDeskDetail(@QueryMap Map<String, String> map);

    @GET("leaseOrder/orderDetailCyclePayInfo")
    ApiCall<String> getLeaseOrderCyclePayInfo(@QueryMap Map<String, String> map);

    @GET("leaseWorkStage/workStageHeader")
    ApiCall<String> getWorkStageHeader(@QueryMap Map<String, String> map);

    @GET("leaseWorkStage/workStageLeaseInfos")
    ApiCall<String> getWorkStageLeaseInfos(@QueryMap Map<String, String> map);

    @GET("alipayAuth/untip")
    ApiCall<String> unbindAlipayAuth(@QueryMap Map<String, String> map);

    @GET("leaseOrder/cycleList")
    ApiCall<String> getLeaseOrderCycleList(@QueryMap Map<String, String> map);

    @GET("leaseRefund/getRefundList")
    ApiCall<String> getLeaseRefundList(@QueryMap Map<String, String> map);

    @GET("leaseRefund/getRefundInfo")
    ApiCall<String> getLeaseRefundInfo(@QueryMap Map<String, String> map);

    @GET("leaseRefund/getDeskList")
    ApiCall<String> getLeaseRefundDeskList(@QueryMap Map<String, String> map);

    /**
     * WorkspaceManager forwards the caller's map here without adding anything, so only what the
     * caller put in the map is sent.
     */
    @GET("leaseRefund/applyRefund")
    ApiCall<String> applyLeaseRefund(@QueryMap Map<String, String> map);

    @GET("leaseRefund/getRefundOther")
    ApiCall<String> getLeaseRefundOther(@QueryMap Map<String, String> map);




    @GET("rentMeetingRoom/reserve")
    ApiCall<String> reserveRentMeetingRoom(@QueryMap Map<String, String> map);

    @GET("rentMeetingRoom/getMeetingRoomList")
    ApiCall<String> getMeetingRoomList(@QueryMap Map<String, String> map);

    @GET("rentMeetingRoom/creatOrderAndPay")
    ApiCall<String> createRentOrderAndPay(@QueryMap Map<String, String> map);

    @GET("meetingRoom/getWorkStageList")
    ApiCall<String> getMeetingRoomWorkStageList(@QueryMap Map<String, String> map);

    /**
     * Both meeting-room limit checks take the same room, start time and length; the company check
     * also adds companyId, as WorkspaceManager shows.
     */
    @GET("meetingRoom/meetingRoomTimeLimit")
    ApiCall<String> getMeetingRoomTimeLimit(@QueryMap Map<String, String> map);

    @GET("meetingRoom/meetingRoomCompanyLimit")
    ApiCall<String> getMeetingRoomCompanyLimit(@QueryMap Map<String, String> map);

    @GET("rentSation/getAll")
    ApiCall<String> getAllRentStations(@QueryMap Map<String, String> map);

    @GET("pay/meetingPayment")
    ApiCall<String> payMeetingRoom(@QueryMap Map<String, String> map);

    @GET("pay/activityPayment")
    ApiCall<String> payActivity(@QueryMap Map<String, String> map);

    @GET("rentSation/getStationList")
    ApiCall<String> getRentStationList(@QueryMap Map<String, String> map);

    @GET("rentSation/getStationInfo")
    ApiCall<String> getRentStationInfo(@QueryMap Map<String, String> map);

    /**
     * rentPay/pay, rentPay/payIng and rentPay/payOrder are three separate paths, each with its own
     * method and the caller's own map.
     */
    @GET("rentPay/pay")
    ApiCall<String> payRentOrder(@QueryMap Map<String, String> map);

    @GET("rentOrder/getList")
    ApiCall<String> getRentOrderList(@QueryMap Map<String, String> map);

    @GET("rentOrder/getInfo")
    ApiCall<String> getRentOrderInfo(@QueryMap Map<String, String> map);

    @GET("rentPay/payIng")
    ApiCall<String> getRentPayingStatus(@QueryMap Map<String, String> map);

    /**
     * Same path as getPayingNotifications below, so either method sends an identical request for
     * the same map.
     */
    @GET("notify/paying")
    ApiCall<String> getPayingNotify(@QueryMap Map<String, String> map);

    @GET("rentPay/payOrder")
    ApiCall<String> submitRentPayOrder(@QueryMap Map<String, String> map);

    @GET("rentOrder/cancel")
    ApiCall<String> cancelRentOrder(@QueryMap Map<String, String> map);

    @GET("rentMeetingRoom/rentOrderList")
    ApiCall<String> getRentMeetingRoomOrderList(@QueryMap Map<String, String> map);

    @GET("workstageVisit/visitList")
    ApiCall<String> getWorkstageVisitList(@QueryMap Map<String, String> map);

    /**
     * Agreeing and refusing a visit differ only in path; both take whatever map the caller builds.
     */
    @GET("workstageVisit/agree")
    ApiCall<String> agreeWorkstageVisit(@QueryMap Map<String, String> map);

    @GET("workstageVisit/refuse")
    ApiCall<String> refuseWorkstageVisit(@QueryMap Map<String, String> map);

    @GET("workstageVisit/bookingVisitList")
    ApiCall<String> getBookingVisitList(@QueryMap Map<String, String> map);

    @GET("rentMeetingRoom/rentCancelOrder")
    ApiCall<String> cancelRentMeetingRoomOrder(@QueryMap Map<String, String> map);

    @GET("notify/paying")
    ApiCall<String> getPayingNotifications(@QueryMap Map<String, String> map);

    /**
     * pay/appPayment sits beside pay/meetingPayment and pay/activityPayment; all three are GETs
     * that take only the caller's map.
     */
    @GET("pay/appPayment")
    ApiCall<String> payApp(@QueryMap Map<String, String> map);
}
