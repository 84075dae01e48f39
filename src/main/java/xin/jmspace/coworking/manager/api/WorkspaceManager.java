/*
 * Sits between callers and the Retrofit-generated WorkspaceApi: each request method here makes one
 * WorkspaceApi call and returns its ApiCall. Typed arguments are stored as Strings, with ints and
 * floats converted through String.valueOf and the lease amount through BigDecimal.toString. A few
 * methods also add fixed entries such as a refund order type or a source value. The proxy is built
 * once in the private constructor from HttpClient's shared retrofit instance, so all callers reach
 * it through getInstance().
 */
package xin.jmspace.coworking.manager.api;

import request.ApiCall;

import java.math.BigDecimal;
import java.util.Map;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.urhttp.HttpClient;

/**
 * Lazily created singleton that turns typed arguments into query maps for WorkspaceApi. Methods
 * taking a Map forward it unchanged, and nothing adds default params to it here. Methods taking
 * typed arguments start from a fresh CommonParams.getParams() map on every call.
 */
public class WorkspaceManager {
    /**
     * volatile makes a thread that reads a non-null instance also see the api field fully set by
     * the constructor.
     */
    private static volatile WorkspaceManager instance = null;
    private String name;
    /**
     * Retrofit proxy created once in the constructor; every method below sends its request through
     * it.
     */
    private WorkspaceApi api;

    private WorkspaceManager(){
        name = "RentManager";
        api = HttpClient.getInstance().retrofit.create(WorkspaceApi.class);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each constructing one.
     */
    public static WorkspaceManager getInstance() {
        if (instance == null) {
            synchronized (WorkspaceManager.class) {
                if (instance == null) {
                    instance = new WorkspaceManager();
                }
            }
        }
        return instance;
    }

    public ApiCall reserveRentMeetingRoom(Map<String, String> params) {return api.reserveRentMeetingRoom(params);}

    public ApiCall getMeetingRoomList(Map<String, String> params) {return api.getMeetingRoomList(params);}

    /**
     * orderTimeLength goes through String.valueOf(float), so 1.5f is sent as "1.5" and 2f as
     * "2.0". startTime is sent exactly as given.
     */
    public ApiCall getMeetingRoomTimeLimit(int meetingRoomId, String startTime, float orderTimeLength) {
        Map<String, String> params = CommonParams.getParams();
        params.put("meetingRoomId", String.valueOf(meetingRoomId));
        params.put("startTime", startTime);
        params.put("orderTimeLength", String.valueOf(orderTimeLength));
        return api.getMeetingRoomTimeLimit(params);
    }

    /**
     * Sends the same three entries as getMeetingRoomTimeLimit plus companyId, but to the
     * company-limit path instead.
     */
    public ApiCall getMeetingRoomCompanyLimit(int meetingRoomId, String startTime, float orderTimeLength, int companyId) {
        Map<String, String> params = CommonParams.getParams();
        params.put("meetingRoomId", String.valueOf(meetingRoomId));
        params.put("startTime", startTime);
        params.put("orderTimeLength", String.valueOf(orderTimeLength));
        params.put("companyId", String.valueOf(companyId));
        return api.getMeetingRoomCompanyLimit(params);
    }

    public ApiCall createRentOrderAndPay(Map<String, String> params) {return api.createRentOrderAndPay(params);}

    public ApiCall payMeetingRoom(Map<String, String> params){return api.payMeetingRoom(params);}

    public ApiCall payActivity(Map<String, String> params) {return api.payActivity(params);}

    public ApiCall payRentOrder(Map<String, String> params) {return api.payRentOrder(params);}

    public ApiCall getRentPayingStatus(Map<String, String> params) {return api.getRentPayingStatus(params);}

    /**
     * Uses the same notify/paying path as getPayingNotifications further down, so for the same map
     * the two requests are identical.
     */
    public ApiCall getPayingNotify(Map<String, String> params) {return api.getPayingNotify(params);}

    public ApiCall submitRentPayOrder(Map<String, String> params) {return api.submitRentPayOrder(params);}

    public ApiCall getRentOrderList(Map<String, String> params) {return api.getRentOrderList(params);}

    public ApiCall getRentOrderInfo(Map<String, String> params) {return api.getRentOrderInfo(params);}

    public ApiCall cancelRentOrder(Map<String, String> params) {return api.cancelRentOrder(params);}

    public ApiCall getRentMeetingRoomOrderList(Map<String, String> params)
            {return api.getRentMeetingRoomOrderList(params);}

    public ApiCall getWorkstageVisitList(Map<String, String> params) {return api.getWorkstageVisitList(params);}

    public ApiCall agreeWorkstageVisit(Map<String, String> params) {return api.agreeWorkstageVisit(params);}

    public ApiCall refuseWorkstageVisit(Map<String, String> params) {return api.refuseWorkstageVisit(params);}

    public ApiCall getBookingVisitList(Map<String, String> params) {return api.getBookingVisitList(params);}

    public ApiCall cancelRentMeetingRoomOrder(Map<String, String> params) {return api.cancelRentMeetingRoomOrder(params);}



    public ApiCall getPayingNotifications(Map<String, String> params) {
        return api.getPayingNotifications(params);
    }

    public ApiCall payApp(Map<String, String> params) {
        return api.payApp(params);
    }

    public ApiCall getRentOrderDetail(Map<String, String> map) {
        return api.getRentOrderDetail(map);
    }

    /**
     * No-argument methods like this one send exactly the entries that CommonParams.getParams()
     * returns.
     */
    public ApiCall getMeetingRoomWorkStageList() {
        return api.getMeetingRoomWorkStageList(CommonParams.getParams());
    }

    public ApiCall getAllRentStations() {
        return api.getAllRentStations(CommonParams.getParams());
    }

    /**
     * Pairs with getRentRefundSummaries on the same server path, with refundOrderType 1 here and 2
     * there. For example, page 3 sends refundOrderType=1 and currentPageNo=3 beside the common
     * params.
     */
    public ApiCall getRentRefundList(int currentPageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("refundOrderType", "1");
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return api.getRentRefundList(map);
    }

    /**
     * Reaches rentRefund/getList, a different path, with the page number as its only extra entry.
     */
    public ApiCall getRentRefunds(int currentPageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return api.getRentRefunds(map);
    }

    public ApiCall getRentRefundSummaries(int currentPageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("refundOrderType", "2");
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return api.getRentRefundSummaries(map);
    }

    public ApiCall saveMeetingUser(Map<String, String> map) {
        return api.saveMeetingUser(map);
    }

    public ApiCall getOrderDetail(Map<String, String> map) {
        return api.getOrderDetail(map);
    }

    /**
     * refundId is sent as the given String. getRentRefundInfo below puts the same key but calls
     * rentRefund/getInfo instead of rentMeetingRoom/rentRefundDetail.
     */
    public ApiCall getRentRefundDetail(String refundId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("refundId", refundId);
        return api.getRentRefundDetail(map);
    }

    public ApiCall getRentRefundInfo(String refundId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("refundId", refundId);
        return api.getRentRefundInfo(map);
    }

    /**
     * date is passed through as given and cityCode as decimal text; these two keys plus the common
     * params make up the whole query.
     */
    public ApiCall getRentStationList(String date , int cityCode) {
        Map<String, String> map = CommonParams.getParams();
        map.put("date", date);
        map.put("cityCode", String.valueOf(cityCode));
        return api.getRentStationList(map);
    }

    public ApiCall getRentStationInfo(String date , int stationId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("date", date);
        map.put("stationId", String.valueOf(stationId));
        // Fixed source of 3, the same value ProductManager.sureCart sends; put replaces any source
        // key from the common map.
        map.put("source", String.valueOf(3));
        return api.getRentStationInfo(map);
    }




    public ApiCall getUserCompanyList() {
        return api.getUserCompanyList(CommonParams.getParams());
    }


    /**
     * The id String is sent unchanged to /leaseOrder/orderDetail, which Retrofit resolves from the
     * base URL's host root.
     */
    public ApiCall getLeaseOrderDetail(String id) {
        Map<String, String> map = CommonParams.getParams();
        map.put("id", id);
        return api.getLeaseOrderDetail(map);
    }

    /**
     * Creating, pricing and listing lease orders all take the caller's map, which then becomes the
     * whole query of the GET.
     */
    public ApiCall createLeaseOrder(Map<String, String> params) {
        return api.createLeaseOrder(params);
    }

    public ApiCall calculateLeaseOrder(Map<String, String> params) {
        return api.calculateLeaseOrder(params);
    }

    public ApiCall getLeaseOrderList(Map<String, String> params) {
        return api.getLeaseOrderList(params);
    }

    /**
     * BigDecimal.toString keeps the amount's scale, so new BigDecimal("12.50") is sent as "12.50".
     * A null amount throws NullPointerException before the API method is reached.
     */
    public ApiCall payLeaseOrder(int orderId, int payChannel, int cycleId, BigDecimal amount) {
        Map<String, String> params = CommonParams.getParams();
        params.put("orderId", String.valueOf(orderId));
        params.put("payChannel", String.valueOf(payChannel));
        params.put("cycleId", String.valueOf(cycleId));
        params.put("amount", amount.toString());
        return api.payLeaseOrder(params);
    }


    /**
     * Cancelling keys the order as id, while the desk-detail and cycle-pay lookups below key it as
     * orderId.
     */
    public ApiCall cancelLeaseOrder(String id) {
        Map<String, String> map = CommonParams.getParams();
        map.put("id", id);
        return api.cancelLeaseOrder(map);
    }

    public ApiCall getLeaseOrderDeskDetail(String orderId, String leaseInfoId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", orderId);
        map.put("leaseInfoId", leaseInfoId);
        return api.getLeaseOrderDeskDetail(map);
    }

    public ApiCall getLeaseOrderCyclePayInfo(String orderId, String cycleId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", orderId);
        map.put("cycleId", cycleId);
        return api.getLeaseOrderCyclePayInfo(map);
    }

    public ApiCall getWorkStageHeader(int workStageId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("workStageId", String.valueOf(workStageId));
        return api.getWorkStageHeader(map);
    }

    /**
     * start and end are sent exactly as given; no parsing or ordering check happens here.
     */
    public ApiCall getWorkStageLeaseInfos(int workStageId, String start, String end) {
        Map<String, String> map = CommonParams.getParams();
        map.put("workStageId", String.valueOf(workStageId));
        map.put("start", start);
        map.put("end", end);
        return api.getWorkStageLeaseInfos(map);
    }

    public ApiCall unbindAlipayAuth() {
        return api.unbindAlipayAuth(CommonParams.getParams());
    }

    public ApiCall getLeaseOrderCycleList() {
        Map<String, String> map = CommonParams.getParams();
        map.put("orderId", "100457");
        return api.getLeaseOrderCycleList(map);
    }

    /**
     * Only the page number is added; no page size is sent, unlike
     * ProductManager.getProductOrderList.
     */
    public ApiCall getLeaseRefundList(int currentPageNo) {
        Map<String, String> map = CommonParams.getParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return api.getLeaseRefundList(map);
    }

    /**
     * getLeaseRefundInfo and getLeaseRefundOther both send an int as id, to
     * leaseRefund/getRefundInfo and leaseRefund/getRefundOther respectively. The desk list instead
     * keys its int as refundInfoId.
     */
    public ApiCall getLeaseRefundInfo(int id) {
        Map<String, String> map = CommonParams.getParams();
        map.put("id", String.valueOf(id));
        return api.getLeaseRefundInfo(map);
    }

    public ApiCall getLeaseRefundDeskList(int refundInfoId) {
        Map<String, String> map = CommonParams.getParams();
        map.put("refundInfoId", String.valueOf(refundInfoId));
        return api.getLeaseRefundDeskList(map);
    }

    public ApiCall getLeaseRefundOther(int id) {
        Map<String, String> map = CommonParams.getParams();
        map.put("id", String.valueOf(id));
        return api.getLeaseRefundOther(map);
    }

    /**
     * Unlike the lease-refund lookups above, this one takes no typed arguments, so the caller's
     * map alone decides what is sent.
     */
    public ApiCall applyLeaseRefund(Map<String, String> map) {
        return api.applyLeaseRefund(map);
    }

}
