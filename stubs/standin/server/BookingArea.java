// Stand-in for the app's backend: desk and meeting-room booking, their orders, refunds, lease
// cancel requests and activity ticket orders (the paths of WorkspaceApi and ActivityApi).
package standin.server;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data in memory, seeded in the constructor: two workstages (one city; at MapArea's coordinates,
 * which a meeting order's detail sends), meeting rooms with
 * half-hour rates, short-rent stations with a daily price and stock, long-rent desk types with a
 * monthly price, one paid lease order, refunds, activities with their tickets and activity ticket
 * orders.
 * <ul>
 * <li>Meeting rooms: a room is taken per date and half-hour slot (index 0..47) by its unpaid or
 * paid orders; a reservation or order that overlaps a taken slot is refused. The price is the
 * room's half-hour rate times the slots. Orders are created unpaid (status 0, paid 1) and
 * cancelling one (status 4) frees its slots.</li>
 * <li>Short-rent desks: an order takes `count` desks of the station's stock for the date, priced
 * at the station's daily price; created unpaid (status 1, paid 2); cancelling (status 3) gives
 * them back.</li>
 * <li>Long-rent desks: the price runs from the chosen dates (30-day months, a part month charged
 * by day); an order gets one payment cycle per started pay period (payType 1 monthly, 2 quarterly,
 * 3 half-yearly, 4 yearly: 1, 3, 6 or 12 months), the first cycle being what is due now; it is
 * created unpaid (status 1) for a company the user belongs to (CompanyArea's members).
 * Cancel requests of a lease are listed with their desks. The cancelled desks leave on the day of
 * the request (the refund date); the refund is their share (by desk count and price) of what the
 * paid cycles cost for the days after it.</li>
 * <li>Activity tickets: GET activity/getactivitylistpage is the activities web page, linking each
 * activity to its own page, activity/h5Detail?id=, which links each ticket to its booking route
 * (bookingTickets?ticketId=); activityTicketsApp/confirmTickets
 * (ticketId, userName, mobile, companyName, note; the user's own name and mobile, or empty, where
 * absent)
 * answers the ticket to confirm, and submitTickets (the same and payWay) makes its order, keeping
 * the name, company and note, and answering
 * the order id. isPay 2 is an order awaiting payment (list status 3), paid orders and free tickets
 * have isPay 1 (status 4 paid, 2 free); a cancelled order has status 1. Orders are listed by
 * status and cancelled.</li>
 * </ul>
 * Rooms and desks take the user's coupons (PersonalArea's): the reservation and the station info
 * offer those usable on the price (of one desk); an order (creatOrderAndPay, rentPay/pay) redeems
 * its couponCodes (comma-separated) against its price and costs the price less their value (not
 * below 0), or is refused, with none redeemed, when one can't be used. Companies have no coupons.
 * Each order is registered unpaid in the Store's payable orders ("meetingroom" by order id,
 * "rent" by order id, "leaseCycle" by cycle id); PayArea marks it paid, and the listener added in
 * register moves the order to its paid state. Nothing here marks an order paid.
 */
public class BookingArea implements Area {
    private static final int PAGE_SIZE = 10;
    private static final long DAY = 86400000L;

    static class Workstage {
        int id;
        String stageName;
        String city;
        int geoCode;
        String address;
        double latitude;
        double longitude;
    }

    static class Room {
        int id;
        int stageId;
        String name;
        int floor;
        BigDecimal halfHourPrice;
        int openStart;
        int openEnd;
    }

    static class Station {
        int id;
        int stageId;
        String floor;
        BigDecimal price;
        int stock;
    }

    static class DeskType {
        int id;
        int stageId;
        String name;
        int leaseTypeId;
        BigDecimal price;
        int area;
        int stock;
    }

    static class MeetOrder {
        String orderId;
        int userId;
        int roomId;
        String date;
        int startSlot;
        int endSlot;
        int orderStatus;
        int payWay;
        String meetingTheme;
        int remindTime;
        List<String> names = new ArrayList<>();
        List<String> mobiles = new ArrayList<>();
        BigDecimal amount;
        long createTime;
    }

    static class StationOrder {
        int id;
        int userId;
        int stationId;
        String day;
        int count;
        int orderStatus;
        int payWay;
        BigDecimal payAmount;
        long createTime;
    }

    static class LeaseLine {
        int leaseInfoId;
        int deskTypeId;
        int count;
        int left;
    }

    static class LeaseOrder {
        int id;
        int userId;
        int workstageId;
        int companyId;
        int payMethod = 1;
        int payWay;
        long startTime;
        long endTime;
        int orderStatus;
        BigDecimal totalAmount;
        List<LeaseLine> lines = new ArrayList<>();
        List<Map<String, Object>> cycles = new ArrayList<>();
        long createTime;
    }

    static class LeaseRefund {
        int id;
        int orderId;
        int status;
        int refundType;
        int payMethod;
        String accountNo;
        long refundTime;
        long refundDate;
        BigDecimal amount;
        List<LeaseLine> lines = new ArrayList<>();
    }

    static class Activity {
        int id;
        String name;
        long startTime;
        long endTime;
        String address;
        List<Ticket> tickets = new ArrayList<>();
    }

    /** A ticket of an activity: type 1 is paid, 0 free. */
    static class Ticket {
        int id;
        Activity activity;
        String name;
        double price;
        int type;
    }

    static class TicketOrder {
        int activityEnrollId;
        int activityId;
        int userId;
        String name;
        String userName;
        String companyName;
        String note;
        String ticketName;
        double ticketPrice;
        int type;
        long startTime;
        long endTime;
        String address;
        int isPay;
        int isCancel;
        int status;
        long createTime;
    }

    private final Map<Integer, Workstage> workstages = new LinkedHashMap<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, Station> stations = new LinkedHashMap<>();
    private final Map<Integer, DeskType> deskTypes = new LinkedHashMap<>();
    private final Map<String, MeetOrder> meetOrders = new LinkedHashMap<>();
    private final Map<Integer, StationOrder> stationOrders = new LinkedHashMap<>();
    private final Map<Integer, LeaseOrder> leaseOrders = new LinkedHashMap<>();
    private final Map<Integer, LeaseRefund> leaseRefunds = new LinkedHashMap<>();
    private final Map<Integer, Activity> activities = new LinkedHashMap<>();
    private final Map<Integer, Ticket> ticketTypes = new LinkedHashMap<>();
    private final Map<Integer, TicketOrder> tickets = new LinkedHashMap<>();
    private final List<Map<String, Object>> meetRefunds = new ArrayList<>();
    private final List<Map<String, Object>> stationRefunds = new ArrayList<>();
    private final List<Map<String, Object>> activityRefunds = new ArrayList<>();
    private int nextId = 1000;

    private final CompanyArea companyArea;
    /** The personal centre's coupons, which reservations offer and orders take. */
    private final PersonalArea personal;

    public BookingArea(CompanyArea companyArea, PersonalArea personal) {
        this.companyArea = companyArea;
        this.personal = personal;
        addWorkstage(1, "静安寺社区", "上海", 310000, "上海市静安区南京西路1号", 31.223587, 121.446023);
        addWorkstage(2, "徐家汇社区", "上海", 310000, "上海市徐汇区漕溪北路2号", 31.195546, 121.437501);
        addRoom(11, 1, "A101会议室", 1, "50", 18, 44);
        addRoom(12, 1, "B201活动室", 2, "80", 18, 44);
        addRoom(13, 2, "C301会议室", 3, "40", 18, 44);
        addStation(21, 1, "3", "120", 10);
        addStation(22, 2, "5", "100", 6);
        addDeskType(31, 1, "开放工位", 1, "1500", 0, 20);
        addDeskType(32, 1, "固定工位", 2, "2100", 0, 10);
        addDeskType(33, 1, "独立办公室", 3, "9000", 30, 2);
        // A paid lease of the first user, with one cancel request; its id is the one the bill
        // screen (MyBillActivity) asks for.
        nextId = 100456;
        LeaseOrder lease = createLease(1, 1, 1, 1, parseDate("2024-01-01"), parseDate("2024-03-31"), "31_2");
        lease.orderStatus = 4;
        for (Map<String, Object> cycle : lease.cycles) {
            cycle.put("payStatus", 3);
            cycle.put("realAmount", cycle.get("totalAmount"));
            cycle.put("canPay", 0);
        }
        LeaseRefund refund = new LeaseRefund();
        refund.id = ++nextId;
        refund.orderId = lease.id;
        refund.status = 2;
        refund.refundType = 2;
        refund.payMethod = 1;
        refund.accountNo = "zhangsan@example.com";
        refund.refundTime = parseDate("2024-02-01");
        refund.refundDate = parseDate("2024-02-29");
        LeaseLine line = new LeaseLine();
        line.deskTypeId = 31;
        line.leaseInfoId = lease.lines.get(0).leaseInfoId;
        line.count = 1;
        refund.lines.add(line);
        refund.amount = new BigDecimal("1500");
        leaseRefunds.put(refund.id, refund);
        // Refunds of earlier meeting and desk orders, and ticket orders.
        Map<String, Object> meetRefund = new LinkedHashMap<>();
        meetRefund.put("refundId", 501);
        meetRefund.put("orderId", 900);
        meetRefund.put("userId", 1);
        meetRefund.put("refundStatus", 2);
        meetRefund.put("refundChannel", 1);
        meetRefund.put("refundAmt", 100.0);
        meetRefund.put("createAt", parseDate("2024-01-05"));
        meetRefund.put("scheduledTime", "2024-01-06 10:00-11:00");
        meetRefund.put("stageName", "静安寺社区");
        meetRefund.put("roomName", "A101会议室");
        meetRefund.put("floor", 1);
        meetRefunds.add(meetRefund);
        Map<String, Object> stationRefund = new LinkedHashMap<>();
        stationRefund.put("id", 601);
        stationRefund.put("orderId", 902);
        stationRefund.put("userId", 1);
        stationRefund.put("refundStatus", 2);
        stationRefund.put("refundAmt", new BigDecimal("120"));
        stationRefund.put("totalAmount", new BigDecimal("120"));
        stationRefund.put("createTime", parseDate("2024-01-08"));
        stationRefund.put("day", "2024-01-09");
        stationRefund.put("workstageName", "静安寺社区");
        stationRefund.put("floor", "3");
        stationRefunds.add(stationRefund);
        addTicket(701, 1, "张三", addActivity(801, "创业分享会", 811, "普通票", 50.0), 2);
        addTicket(702, 1, "张三", addActivity(802, "读书会", 812, "免费票", 0.0), 1);
        Map<String, Object> activityRefund = new LinkedHashMap<>();
        activityRefund.put("refundId", 801);
        activityRefund.put("orderId", "A800");
        activityRefund.put("userId", 1);
        activityRefund.put("refundStatus", 2);
        activityRefund.put("refundChannel", 1);
        activityRefund.put("refundAmt", new BigDecimal("50"));
        activityRefund.put("stageName", "静安寺社区");
        activityRefund.put("roomName", "创业分享会");
        activityRefunds.add(activityRefund);
    }

    private Store store;

    @Override
    public void register(Routes routes, final Store store) {
        this.store = store;
        for (TicketOrder ticket : tickets.values()) {
            if (ticket.isPay == 2) {
                store.openPayableOrder("activity", String.valueOf(ticket.activityEnrollId), ticket.userId,
                        BigDecimal.valueOf(ticket.ticketPrice));
            }
        }
        store.addPaidListener(new Store.PaidListener() {
            @Override
            public void orderPaid(String kind, String id) {
                markPaid(kind, id);
            }
        });
        // Workstages and meeting rooms
        routes.get("meetingRoom/getWorkStageList", new Endpoint() {
            public Reply handle(Call call) {
                return Reply.ok(workstagesByCity(false));
            }
        });
        routes.get("rentSation/getAll", new Endpoint() {
            public Reply handle(Call call) {
                return Reply.ok(workstagesByCity(true));
            }
        });
        routes.get("rentMeetingRoom/getMeetingRoomList", new Endpoint() {
            public Reply handle(Call call) {
                return Reply.ok(meetingRoomList(call.param("meetingRoomDate"), call.intParam("plantId", 1)));
            }
        });
        routes.get("meetingRoom/meetingRoomTimeLimit", new Endpoint() {
            public Reply handle(Call call) {
                return Reply.ok(new LinkedHashMap<String, Object>());
            }
        });
        routes.get("meetingRoom/meetingRoomCompanyLimit", new Endpoint() {
            public Reply handle(Call call) {
                return Reply.ok(new LinkedHashMap<String, Object>());
            }
        });
        routes.get("rentMeetingRoom/reserve", new Endpoint() {
            public Reply handle(Call call) {
                return reserve(store, call);
            }
        });
        routes.get("rentMeetingRoom/creatOrderAndPay", new Endpoint() {
            public Reply handle(Call call) {
                return createMeetOrder(store, call);
            }
        });
        routes.get("rentMeetingRoom/rentOrderList", new Endpoint() {
            public Reply handle(Call call) {
                return meetOrderList(store, call);
            }
        });
        routes.get("rentMeetingRoom/rentOrderDetail", new Endpoint() {
            public Reply handle(Call call) {
                return meetOrderDetail(store, call);
            }
        });
        routes.get("rentMeetingRoom/rentCancelOrder", new Endpoint() {
            public Reply handle(Call call) {
                return cancelMeetOrder(store, call);
            }
        });
        routes.get("order/saveMeetingUser", new Endpoint() {
            public Reply handle(Call call) {
                return saveMeetingUser(store, call);
            }
        });
        routes.get("rentMeetingRoom/rentRefundList", new Endpoint() {
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                List<Map<String, Object>> source = "2".equals(call.param("refundOrderType")) ? activityRefunds : meetRefunds;
                return Reply.page(ofUser(source, user), call.intParam("currentPageNo", 1), PAGE_SIZE);
            }
        });
        routes.get("rentMeetingRoom/rentRefundDetail", new Endpoint() {
            public Reply handle(Call call) {
                return findRefund(meetRefunds, "refundId", call.param("refundId"));
            }
        });
        // Short-rent desks
        routes.get("rentSation/getStationList", new Endpoint() {
            public Reply handle(Call call) {
                return Reply.ok(stationList(call.param("date"), call.intParam("cityCode", 0)));
            }
        });
        routes.get("rentSation/getStationInfo", new Endpoint() {
            public Reply handle(Call call) {
                return stationInfo(store, call);
            }
        });
        routes.get("rentPay/pay", new Endpoint() {
            public Reply handle(Call call) {
                return createStationOrder(store, call);
            }
        });
        routes.get("rentOrder/getList", new Endpoint() {
            public Reply handle(Call call) {
                return stationOrderList(store, call);
            }
        });
        routes.get("rentOrder/getInfo", new Endpoint() {
            public Reply handle(Call call) {
                StationOrder order = stationOrders.get(call.intParam("orderId", -1));
                return order == null ? Reply.refused("订单不存在") : Reply.ok(stationOrderVo(order, true));
            }
        });
        routes.get("rentOrder/cancel", new Endpoint() {
            public Reply handle(Call call) {
                return cancelStationOrder(store, call);
            }
        });
        routes.get("rentRefund/getList", new Endpoint() {
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                return Reply.page(ofUser(stationRefunds, user), call.intParam("currentPageNo", 1), PAGE_SIZE);
            }
        });
        routes.get("rentRefund/getInfo", new Endpoint() {
            public Reply handle(Call call) {
                return findRefund(stationRefunds, "id", call.param("refundId"));
            }
        });
        // Long-rent desks
        routes.get("leaseWorkStage/workStageHeader", new Endpoint() {
            public Reply handle(Call call) {
                return workstageHeader(call.intParam("workStageId", -1));
            }
        });
        routes.get("leaseWorkStage/workStageLeaseInfos", new Endpoint() {
            public Reply handle(Call call) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("leaseInfo", deskList(call.intParam("workStageId", -1)));
                return Reply.ok(data);
            }
        });
        routes.get("leaseWorkStage/userCompanyList", new Endpoint() {
            public Reply handle(Call call) {
                return call.user(store) == null ? Reply.loginNeeded() : Reply.ok(companies(call.user(store)));
            }
        });
        routes.get("leaseOrder/caculate", new Endpoint() {
            public Reply handle(Call call) {
                return calculateLease(call);
            }
        });
        routes.get("leaseOrder/orderCreate", new Endpoint() {
            public Reply handle(Call call) {
                return createLeaseOrder(store, call);
            }
        });
        routes.get("leaseOrder/orderList", new Endpoint() {
            public Reply handle(Call call) {
                return leaseOrderList(store, call);
            }
        });
        routes.get("leaseOrder/orderDetail", new Endpoint() {
            public Reply handle(Call call) {
                LeaseOrder order = leaseOrders.get(call.intParam("id", -1));
                return order == null ? Reply.refused("订单不存在") : Reply.ok(leaseDetail(order));
            }
        });
        // The payment area takes a lease cycle; cycle -1 (the confirm screen's pay panel) is the
        // lease's first unpaid cycle.
        final Endpoint payCycle = routes.find("GET", "leaseOrder/orderPay");
        routes.get("leaseOrder/orderPay", new Endpoint() {
            public Reply handle(Call call) {
                return payCycle.handle(call.intParam("cycleId", -1) > 0 ? call
                        : call.withParam("cycleId", firstUnpaidCycle(call.intParam("orderId", -1))));
            }
        });
        routes.get("leaseOrder/orderCancel", new Endpoint() {
            public Reply handle(Call call) {
                return cancelLeaseOrder(store, call);
            }
        });
        routes.get("leaseOrder/orderDetailDesk", new Endpoint() {
            public Reply handle(Call call) {
                return leaseDesks(call.intParam("orderId", -1), call.intParam("leaseInfoId", -1));
            }
        });
        routes.get("leaseOrder/orderDetailCyclePayInfo", new Endpoint() {
            public Reply handle(Call call) {
                return cyclePayInfo(store, call);
            }
        });
        routes.get("leaseOrder/cycleList", new Endpoint() {
            public Reply handle(Call call) {
                return cycleList(store, call);
            }
        });
        // Lease cancel requests
        routes.get("leaseRefund/applyRefund", new Endpoint() {
            public Reply handle(Call call) {
                return applyLeaseRefund(store, call);
            }
        });
        routes.get("leaseRefund/getRefundList", new Endpoint() {
            public Reply handle(Call call) {
                return leaseRefundList(store, call);
            }
        });
        routes.get("leaseRefund/getRefundInfo", new Endpoint() {
            public Reply handle(Call call) {
                LeaseRefund refund = leaseRefunds.get(call.intParam("id", -1));
                return refund == null ? Reply.refused("退租申请不存在") : Reply.ok(leaseRefundVo(refund, true));
            }
        });
        routes.get("leaseRefund/getDeskList", new Endpoint() {
            public Reply handle(Call call) {
                return refundDesks(call.intParam("refundInfoId", -1));
            }
        });
        routes.get("leaseRefund/getRefundOther", new Endpoint() {
            public Reply handle(Call call) {
                return Reply.ok(new ArrayList<Object>());
            }
        });
        // Activity tickets
        // The order list is what ActivityManager2.getActivityOrderList asks for (ActivityApi getList).
        routes.get("activityTicketsApp/getList", new Endpoint() {
            public Reply handle(Call call) {
                return ticketList(store, call);
            }
        });
        // One ticket order, by its enrolment (getActivityOrderById) or by its order id
        // (getActivityOrder); a ticket's order id is its enrolment id.
        routes.get("activityTicketsApp/getActivityOrderById", new Endpoint() {
            public Reply handle(Call call) {
                return ticketOrder(store, call, call.intParam("activityEnrollId", -1));
            }
        });
        routes.get("activityTicketsApp/getActivityOrder", new Endpoint() {
            public Reply handle(Call call) {
                return ticketOrder(store, call, call.intParam("orderId", -1));
            }
        });
        routes.get("activityTicketsApp/cancel", new Endpoint() {
            public Reply handle(Call call) {
                return cancelTicket(store, call);
            }
        });
        routes.get("activityTicketsApp/confirmTickets", new Endpoint() {
            public Reply handle(Call call) {
                return confirmTicket(store, call);
            }
        });
        routes.get("activityTicketsApp/submitTickets", new Endpoint() {
            public Reply handle(Call call) {
                return submitTicket(store, call);
            }
        });
        routes.get("activity/getactivitylistpage", new Endpoint() {
            public Reply handle(Call call) {
                return activitiesPage();
            }
        });
        routes.get("activity/h5Detail", new Endpoint() {
            public Reply handle(Call call) {
                return activityPage(call.intParam("id", -1));
            }
        });
    }

    /** A payment the payment area took: the order (or lease cycle) turns paid. */
    private synchronized void markPaid(String kind, String id) {
        if ("meetingroom".equals(kind) && meetOrders.containsKey(id)) {
            meetOrders.get(id).orderStatus = 1;
        } else if ("rent".equals(kind) && stationOrders.containsKey(Integer.valueOf(id))) {
            stationOrders.get(Integer.valueOf(id)).orderStatus = 2;
        } else if ("activity".equals(kind) && tickets.containsKey(Integer.valueOf(id))) {
            tickets.get(Integer.valueOf(id)).isPay = 1;
            tickets.get(Integer.valueOf(id)).status = 4;
        } else if ("leaseCycle".equals(kind)) {
            for (LeaseOrder order : leaseOrders.values()) {
                for (int i = 0; i < order.cycles.size(); i++) {
                    Map<String, Object> cycle = order.cycles.get(i);
                    if (String.valueOf(cycle.get("id")).equals(id)) {
                        cycle.put("payStatus", 3);
                        cycle.put("realAmount", cycle.get("totalAmount"));
                        cycle.put("canPay", 0);
                        if (i + 1 < order.cycles.size()) {
                            order.cycles.get(i + 1).put("canPay", 1);
                        }
                        order.orderStatus = 4;
                    }
                }
            }
        }
    }

    /**
     * The payments of one lease cycle (orderId, cycleId): none while it is unpaid; a paid cycle
     * has the one payment that paid it, by the way the payment area took (1 Alipay, 3 WeChat),
     * or offline (5) when no app payment brought it (the seeded lease).
     */
    private synchronized Reply cyclePayInfo(Store store, Call call) {
        LeaseOrder order = leaseOrders.get(call.intParam("orderId", -1));
        for (Map<String, Object> cycle : order == null ? new ArrayList<Map<String, Object>>() : order.cycles) {
            if (String.valueOf(cycle.get("id")).equals(call.param("cycleId"))) {
                return Reply.ok(payments(store, cycle));
            }
        }
        return Reply.ok(new ArrayList<Object>());
    }

    private static List<Map<String, Object>> payments(Store store, Map<String, Object> cycle) {
        List<Map<String, Object>> payments = new ArrayList<>();
        if (((Integer) cycle.get("payStatus")) == 3) {
            Store.PayableOrder paid = store.findPayableOrder("leaseCycle", String.valueOf(cycle.get("id")));
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("payWay", paid != null && paid.isPaid() ? paid.getPayWay() : 5);
            payment.put("amount", cycle.get("realAmount"));
            payments.add(payment);
        }
        return payments;
    }

    /** The cycles of one lease of the user (orderId), each with its payments ("payInfos"). */
    private synchronized Reply cycleList(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        LeaseOrder order = leaseOrders.get(call.intParam("orderId", -1));
        if (order == null || order.userId != user.getId()) {
            return Reply.refused("订单不存在");
        }
        List<Map<String, Object>> cycles = new ArrayList<>();
        for (Map<String, Object> cycle : order.cycles) {
            Map<String, Object> vo = new LinkedHashMap<>(cycle);
            vo.put("payInfos", payments(store, cycle));
            cycles.add(vo);
        }
        return Reply.ok(cycles);
    }

    // ---- meeting rooms

    private synchronized List<Map<String, Object>> workstagesByCity(boolean stationCities) {
        Map<String, Map<String, Object>> cities = new LinkedHashMap<>();
        for (Workstage stage : workstages.values()) {
            Map<String, Object> city = cities.get(stage.city);
            if (city == null) {
                city = new LinkedHashMap<>();
                city.put("cityName", stage.city);
                city.put("geoCode", stage.geoCode);
                city.put("stageList", new ArrayList<Map<String, Object>>());
                cities.put(stage.city, city);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", stage.id);
            item.put("stageName", stage.stageName);
            item.put("city", stage.city);
            ((List<Map<String, Object>>) city.get("stageList")).add(item);
        }
        return new ArrayList<>(cities.values());
    }

    private synchronized List<Map<String, Object>> meetingRoomList(String date, int plantId) {
        List<Map<String, Object>> list = new ArrayList<>();
        // The app asks with plantId 0 before a workstage is chosen: the first one answers.
        if (!workstages.containsKey(plantId)) {
            plantId = workstages.keySet().iterator().next();
        }
        Workstage stage = workstages.get(plantId);
        for (Room room : rooms.values()) {
            if (room.stageId != plantId) {
                continue;
            }
            StringBuilder taken = new StringBuilder();
            for (int slot : takenSlots(room.id, date, null)) {
                if (taken.length() > 0) {
                    taken.append(",");
                }
                taken.append(slot);
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("meetingroomId", room.id);
            vo.put("meetingroomName", room.name);
            vo.put("floor", room.floor);
            vo.put("rentalPrice", room.halfHourPrice);
            vo.put("openStarttime", room.openStart);
            vo.put("openEndtime", room.openEnd);
            vo.put("reserveTime", taken.toString());
            vo.put("rentPlantId", stage.id);
            vo.put("rentPlantName", stage.stageName);
            vo.put("meetingType", 2);
            vo.put("strMeetingType", "2");
            vo.put("allowCoupon", 1);
            list.add(vo);
        }
        return list;
    }

    /** Half-hour slots of the room's live orders (unpaid or paid) on the date. */
    private List<Integer> takenSlots(int roomId, String date, String exceptOrder) {
        List<Integer> slots = new ArrayList<>();
        for (MeetOrder order : meetOrders.values()) {
            if (order.roomId == roomId && order.date.equals(date) && order.orderStatus <= 1
                    && !order.orderId.equals(exceptOrder)) {
                for (int i = order.startSlot; i < order.endSlot; i++) {
                    slots.add(i);
                }
            }
        }
        return slots;
    }

    /** "6:30" or "2024-01-06 06:30:00" → half-hour index 13. */
    private static int slot(String time) {
        String hm = time.trim();
        if (hm.contains(" ")) {
            hm = hm.substring(hm.indexOf(' ') + 1);
        }
        String[] parts = hm.split(":");
        return Integer.parseInt(parts[0]) * 2 + (Integer.parseInt(parts[1]) >= 30 ? 1 : 0);
    }

    private static String slotTime(String date, int slot) {
        return String.format("%s %02d:%02d:00", date, slot / 2, slot % 2 * 30);
    }

    /** Refuses a range that is empty, outside opening hours or overlaps a taken slot. */
    private String checkRange(Room room, String date, int start, int end) {
        if (end <= start) {
            return "请选择预定时间";
        }
        if (start < room.openStart || end > room.openEnd) {
            return "不在开放时间内";
        }
        List<Integer> taken = takenSlots(room.id, date, null);
        for (int i = start; i < end; i++) {
            if (taken.contains(i)) {
                return "该时段已被预定";
            }
        }
        return null;
    }

    private synchronized Reply reserve(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Room room = rooms.get(call.intParam("meetingRoomId", -1));
        String date = call.param("selectDate");
        if (room == null || date == null || call.param("startTime") == null || call.param("endTime") == null) {
            return Reply.refused("会议室不存在");
        }
        int start = slot(call.param("startTime"));
        int end = slot(call.param("endTime"));
        String refusal = checkRange(room, date, start, end);
        if (refusal != null) {
            return Reply.refused(refusal);
        }
        Workstage stage = workstages.get(room.stageId);
        BigDecimal total = room.halfHourPrice.multiply(BigDecimal.valueOf(end - start));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("plantId", stage.id);
        vo.put("name", user.getRealname());
        vo.put("tel", user.getMobile());
        vo.put("startTime", slotTime(date, start));
        vo.put("endTime", slotTime(date, end));
        vo.put("selectDate", date);
        vo.put("hours", String.valueOf((end - start) / 2.0));
        vo.put("payHours", String.valueOf((end - start) / 2.0));
        vo.put("openStartTime", slotTime(date, room.openStart).substring(11, 16));
        vo.put("openEndTime", slotTime(date, room.openEnd).substring(11, 16));
        vo.put("totalPrice", total);
        vo.put("rentalPrice", room.halfHourPrice);
        vo.put("meetingRoomId", room.id);
        vo.put("stageName", stage.stageName);
        vo.put("meetingroomName", room.name);
        vo.put("floor", room.floor);
        vo.put("workstageAddress", stage.address);
        vo.put("city", stage.city);
        vo.put("meetingType", 2);
        vo.put("strMeetingType", "2");
        vo.put("isCoupons", 1);
        vo.put("inLimit", false);
        vo.put("listCouponsVo", personal.usableCoupons(user.getId(), total));
        vo.put("list", companies(user));
        return Reply.ok(vo);
    }

    private synchronized Reply createMeetOrder(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Room room = rooms.get(call.intParam("meetingRoomId", -1));
        if (room == null || call.param("startTime") == null || call.param("endTime") == null) {
            return Reply.refused("会议室不存在");
        }
        String start = call.param("startTime");
        String date = start.contains(" ") ? start.substring(0, start.indexOf(' ')) : call.param("selectDate");
        int startSlot = slot(start);
        int endSlot = slot(call.param("endTime"));
        String refusal = checkRange(room, date, startSlot, endSlot);
        if (refusal != null) {
            return Reply.refused(refusal);
        }
        BigDecimal price = room.halfHourPrice.multiply(BigDecimal.valueOf(endSlot - startSlot));
        BigDecimal discount = redeemAll(user, call.param("couponCodes"), price);
        if (discount == null) {
            return Reply.refused("优惠券不可用");
        }
        MeetOrder order = new MeetOrder();
        order.orderId = String.valueOf(++nextId);
        order.userId = user.getId();
        order.roomId = room.id;
        order.date = date;
        order.startSlot = startSlot;
        order.endSlot = endSlot;
        order.orderStatus = 0;
        order.payWay = call.intParam("payWay", 1);
        order.meetingTheme = call.param("meetingTheme");
        order.remindTime = call.intParam("remindTime", 0);
        setAttendees(order, call);
        order.amount = price.subtract(discount).max(BigDecimal.ZERO);
        order.createTime = System.currentTimeMillis();
        meetOrders.put(order.orderId, order);
        store.openPayableOrder("meetingroom", order.orderId, user.getId(), order.amount);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("orderStatus", order.orderStatus);
        return Reply.ok(data);
    }

    /**
     * Redeems the comma-separated codes against the price and answers their total value; null,
     * with none redeemed, when one of them isn't among the user's coupons usable on the price.
     */
    private BigDecimal redeemAll(Store.User user, String codes, BigDecimal price) {
        List<String> usable = new ArrayList<>();
        for (Map<String, Object> coupon : personal.usableCoupons(user.getId(), price)) {
            usable.add(String.valueOf(coupon.get("couponCode")).toUpperCase());
        }
        String[] list = codes == null || codes.isEmpty() ? new String[0] : codes.split(",");
        for (String code : list) {
            if (!usable.remove(code.trim().toUpperCase())) {
                return null;
            }
        }
        BigDecimal discount = BigDecimal.ZERO;
        for (String code : list) {
            discount = discount.add(personal.redeem(user.getId(), code, price));
        }
        return discount;
    }

    /** Attendees come as comma-separated names and mobiles in the same order. */
    private static void setAttendees(MeetOrder order, Call call) {
        order.names.clear();
        order.mobiles.clear();
        String names = call.param("meetingUserName");
        String mobiles = call.param("meetingUserMobile");
        if (names == null || mobiles == null || mobiles.isEmpty()) {
            return;
        }
        String[] n = names.split(",");
        String[] m = mobiles.split(",");
        for (int i = 0; i < m.length; i++) {
            order.mobiles.add(m[i]);
            order.names.add(i < n.length ? n[i] : "");
        }
    }

    private synchronized Reply meetOrderList(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String status = call.param("orderStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (MeetOrder order : meetOrders.values()) {
            if (order.userId == user.getId() && (status == null || Integer.parseInt(status) < 0
                    || Integer.parseInt(status) == order.orderStatus)) {
                list.add(0, meetOrderVo(order));
            }
        }
        return Reply.page(list, call.intParam("currentPageNo", 1), PAGE_SIZE);
    }

    private Map<String, Object> meetOrderVo(MeetOrder order) {
        Room room = rooms.get(order.roomId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("orderId", order.orderId);
        vo.put("orderStatus", order.orderStatus);
        vo.put("isCancel", order.orderStatus == 0 ? 1 : 0);
        vo.put("payWay", order.payWay);
        vo.put("meetingType", 2);
        vo.put("stageName", workstages.get(room.stageId).stageName);
        vo.put("roomName", room.name);
        vo.put("floor", room.floor);
        vo.put("startTime", parseDateTime(slotTime(order.date, order.startSlot)));
        vo.put("endTime", parseDateTime(slotTime(order.date, order.endSlot)));
        vo.put("timeLength", (order.endSlot - order.startSlot) / 2.0);
        vo.put("rentalPrice", room.halfHourPrice.doubleValue());
        vo.put("orderAmt", order.amount);
        return vo;
    }

    private synchronized Reply meetOrderDetail(Store store, Call call) {
        MeetOrder order = meetOrders.get(call.param("orderId"));
        if (order == null) {
            return Reply.refused("订单不存在");
        }
        Room room = rooms.get(order.roomId);
        Workstage stage = workstages.get(room.stageId);
        Store.User user = store.findUser(order.userId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("orderId", order.orderId);
        vo.put("orderStatus", order.orderStatus);
        vo.put("isCancel", order.orderStatus == 0 ? 1 : 0);
        vo.put("payWay", order.payWay);
        vo.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.createTime));
        vo.put("meetingTheme", order.meetingTheme);
        vo.put("stageName", stage.stageName);
        vo.put("roomName", room.name);
        vo.put("workstageAddress", stage.address);
        vo.put("latitude", stage.latitude);
        vo.put("longitude", stage.longitude);
        vo.put("startTime", slotTime(order.date, order.startSlot));
        vo.put("endTime", slotTime(order.date, order.endSlot));
        vo.put("timeLength", String.valueOf((order.endSlot - order.startSlot) / 2.0));
        vo.put("userName", user == null ? "" : user.getRealname());
        vo.put("userPhone", user == null ? "" : user.getMobile());
        vo.put("name", String.join(",", order.names));
        vo.put("mobile", String.join(",", order.mobiles));
        vo.put("orderAmt", order.amount);
        vo.put("totalAmount", order.amount);
        vo.put("remindTime", order.remindTime);
        return Reply.ok(vo);
    }

    private synchronized Reply cancelMeetOrder(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        MeetOrder order = meetOrders.get(call.param("orderId"));
        if (order == null || order.userId != user.getId()) {
            return Reply.refused("订单不存在");
        }
        if (order.orderStatus != 0) {
            return Reply.refused("订单不能取消");
        }
        order.orderStatus = 4;
        return Reply.ok(null);
    }

    private synchronized Reply saveMeetingUser(Store store, Call call) {
        Store.User user = call.user(store);
        MeetOrder order = meetOrders.get(call.param("orderid"));
        if (user == null) {
            return Reply.loginNeeded();
        }
        if (order == null || order.userId != user.getId()) {
            return Reply.refused("订单不存在");
        }
        setAttendees(order, call);
        return Reply.ok(null);
    }

    // ---- short-rent desks

    private synchronized List<Map<String, Object>> stationList(String date, int cityCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Station station : stations.values()) {
            Workstage stage = workstages.get(station.stageId);
            if (cityCode != 0 && stage.geoCode != cityCode) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", station.id);
            vo.put("workstageName", stage.stageName);
            vo.put("workstageAddress", stage.address);
            vo.put("price", station.price);
            vo.put("count", station.stock - sold(station.id, date));
            vo.put("saleCount", sold(station.id, date));
            vo.put("openTime", "09:00");
            vo.put("closeTime", "21:00");
            vo.put("date", date == null ? 0 : parseDate(date));
            list.add(vo);
        }
        return list;
    }

    private int sold(int stationId, String day) {
        int sold = 0;
        for (StationOrder order : stationOrders.values()) {
            if (order.stationId == stationId && order.day.equals(day) && (order.orderStatus == 1 || order.orderStatus == 2)) {
                sold += order.count;
            }
        }
        return sold;
    }

    private synchronized Reply stationInfo(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Station station = stations.get(call.intParam("stationId", -1));
        String date = call.param("date");
        if (station == null || date == null) {
            return Reply.refused("空间不存在");
        }
        Workstage stage = workstages.get(station.stageId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", station.id);
        vo.put("workstageName", stage.stageName);
        vo.put("workstageAddress", stage.address);
        vo.put("floor", station.floor);
        vo.put("price", station.price);
        vo.put("openTime", "09:00");
        vo.put("closeTime", "21:00");
        vo.put("date", date);
        vo.put("count", station.stock - sold(station.id, date));
        vo.put("userName", user.getRealname());
        vo.put("userMobile", user.getMobile());
        vo.put("isWifi", 1);
        vo.put("list", personal.usableCoupons(user.getId(), station.price));
        vo.put("listCompany", companies(user));
        return Reply.ok(vo);
    }

    private synchronized Reply createStationOrder(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Station station = stations.get(call.intParam("stationId", -1));
        String day = call.param("date");
        int count = call.intParam("count", 1);
        if (station == null || day == null) {
            return Reply.refused("空间不存在");
        }
        if (count < 1 || count > station.stock - sold(station.id, day)) {
            return Reply.refused("工位数量不足");
        }
        BigDecimal price = station.price.multiply(BigDecimal.valueOf(count));
        BigDecimal discount = redeemAll(user, call.param("couponCodes"), price);
        if (discount == null) {
            return Reply.refused("优惠券不可用");
        }
        StationOrder order = new StationOrder();
        order.id = ++nextId;
        order.userId = user.getId();
        order.stationId = station.id;
        order.day = day;
        order.count = count;
        order.orderStatus = 1;
        order.payWay = call.intParam("payWay", 1);
        order.payAmount = price.subtract(discount).max(BigDecimal.ZERO);
        order.createTime = System.currentTimeMillis();
        stationOrders.put(order.id, order);
        store.openPayableOrder("rent", String.valueOf(order.id), user.getId(), order.payAmount);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", String.valueOf(order.id));
        data.put("payNumber", "P" + order.id);
        return Reply.ok(data);
    }

    private synchronized Reply stationOrderList(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String status = call.param("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (StationOrder order : stationOrders.values()) {
            if (order.userId == user.getId() && (status == null || Integer.parseInt(status) <= 0
                    || Integer.parseInt(status) == order.orderStatus)) {
                list.add(0, stationOrderVo(order, false));
            }
        }
        return Reply.page(list, call.intParam("currentPageNo", 1), PAGE_SIZE);
    }

    private Map<String, Object> stationOrderVo(StationOrder order, boolean detail) {
        Station station = stations.get(order.stationId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", order.id);
        vo.put("orderStatus", order.orderStatus);
        vo.put("isCanCancel", order.orderStatus == 1 ? 1 : 0);
        vo.put("payWay", order.payWay);
        vo.put("workstageName", workstages.get(station.stageId).stageName);
        vo.put("floor", station.floor);
        vo.put("day", order.day);
        vo.put("count", order.count);
        vo.put("price", station.price);
        vo.put("payAmount", order.payAmount);
        if (detail) {
            vo.put("totalAmount", order.payAmount);
            vo.put("createTime", order.createTime);
            vo.put("openTime", "09:00");
            vo.put("closeTime", "21:00");
        }
        return vo;
    }

    private synchronized Reply cancelStationOrder(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        StationOrder order = stationOrders.get(call.intParam("orderId", -1));
        if (order == null || order.userId != user.getId()) {
            return Reply.refused("订单不存在");
        }
        if (order.orderStatus != 1) {
            return Reply.refused("订单不能取消");
        }
        order.orderStatus = 3;
        return Reply.ok(null);
    }

    // ---- long-rent desks

    private synchronized Reply workstageHeader(int id) {
        Workstage stage = workstages.get(id);
        if (stage == null) {
            return Reply.refused("空间不存在");
        }
        BigDecimal lowest = null;
        for (DeskType desk : deskTypes.values()) {
            if (desk.stageId == id && (lowest == null || desk.price.compareTo(lowest) < 0)) {
                lowest = desk.price;
            }
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", stage.id);
        vo.put("stageName", stage.stageName);
        vo.put("h5ImageList", new ArrayList<String>());
        vo.put("price", lowest);
        vo.put("averageScore", 4.5f);
        vo.put("commentCount", 0);
        return Reply.ok(vo);
    }

    private synchronized List<Map<String, Object>> deskList(int stageId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (DeskType desk : deskTypes.values()) {
            if (desk.stageId != stageId) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", desk.id);
            vo.put("name", desk.name);
            vo.put("leaseTypeId", desk.leaseTypeId);
            vo.put("price", desk.price);
            vo.put("area", desk.area);
            vo.put("leftCount", desk.stock - leased(desk.id));
            vo.put("minCount", 0);
            vo.put("isActivity", 0);
            list.add(vo);
        }
        return list;
    }

    private int leased(int deskTypeId) {
        int count = 0;
        for (LeaseOrder order : leaseOrders.values()) {
            if (order.orderStatus == 1 || order.orderStatus == 4) {
                for (LeaseLine line : order.lines) {
                    if (line.deskTypeId == deskTypeId) {
                        count += line.left;
                    }
                }
            }
        }
        return count;
    }

    /**
     * The price of one desk for the range: whole 30-day months at the monthly price, the rest by
     * day at price * 12 / 365.
     */
    private static BigDecimal leasePrice(BigDecimal monthly, long start, long end) {
        long days = (end - start) / DAY + 1;
        long months = days / 30;
        long rest = days % 30;
        BigDecimal daily = monthly.multiply(BigDecimal.valueOf(12)).divide(BigDecimal.valueOf(365), 2, BigDecimal.ROUND_HALF_UP);
        return monthly.multiply(BigDecimal.valueOf(months)).add(daily.multiply(BigDecimal.valueOf(rest)));
    }

    /** "31_2-32_1" → the desk types and counts; null when a desk is unknown or short. */
    private List<LeaseLine> parseLines(String leaseIdAndCount) {
        List<LeaseLine> lines = new ArrayList<>();
        if (leaseIdAndCount == null || leaseIdAndCount.isEmpty()) {
            return null;
        }
        for (String pair : leaseIdAndCount.split("-")) {
            String[] parts = pair.split("_");
            DeskType desk = deskTypes.get(Integer.parseInt(parts[0]));
            int count = Integer.parseInt(parts[1]);
            if (desk == null || count < 1 || count > desk.stock - leased(desk.id)) {
                return null;
            }
            LeaseLine line = new LeaseLine();
            line.deskTypeId = desk.id;
            line.count = count;
            line.left = count;
            lines.add(line);
        }
        return lines;
    }

    private synchronized Reply calculateLease(Call call) {
        long start = parseDate(call.param("startDate"));
        long end = parseDate(call.param("endDate"));
        List<LeaseLine> lines = parseLines(call.param("leaseIdAndCount"));
        if (lines == null || end < start) {
            return Reply.refused("工位数量不足");
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal first = BigDecimal.ZERO;
        long firstEnd = Math.min(end, start + (cycleDays(call.intParam("payType", 1)) - 1) * DAY);
        for (LeaseLine line : lines) {
            BigDecimal price = deskTypes.get(line.deskTypeId).price;
            total = total.add(leasePrice(price, start, end).multiply(BigDecimal.valueOf(line.count)));
            first = first.add(leasePrice(price, start, firstEnd).multiply(BigDecimal.valueOf(line.count)));
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("workstageId", call.intParam("workstageId", 0));
        vo.put("startDate", start);
        vo.put("endDate", end);
        vo.put("totalDay", (int) ((end - start) / DAY + 1));
        vo.put("totalAmount", total);
        vo.put("fristAmount", first);
        return Reply.ok(vo);
    }

    /** The days of one payment cycle: 30-day months, 1, 3, 6 or 12 of them by payType 1..4. */
    private static int cycleDays(int payType) {
        int[] months = {1, 3, 6, 12};
        return 30 * months[Math.max(1, Math.min(4, payType)) - 1];
    }

    /** Creates an unpaid lease with one cycle per started pay period of payType. */
    private LeaseOrder createLease(int userId, int workstageId, int companyId, int payType, long start, long end,
            String leaseIdAndCount) {
        List<LeaseLine> lines = parseLines(leaseIdAndCount);
        if (lines == null || end < start) {
            return null;
        }
        LeaseOrder order = new LeaseOrder();
        order.id = ++nextId;
        order.userId = userId;
        order.workstageId = workstageId;
        order.companyId = companyId;
        order.payMethod = payType;
        order.startTime = start;
        order.endTime = end;
        order.orderStatus = 1;
        order.createTime = System.currentTimeMillis();
        order.lines = lines;
        order.totalAmount = BigDecimal.ZERO;
        for (LeaseLine line : lines) {
            line.leaseInfoId = ++nextId;
            order.totalAmount = order.totalAmount.add(leasePrice(deskTypes.get(line.deskTypeId).price, start, end)
                    .multiply(BigDecimal.valueOf(line.count)));
        }
        long period = cycleDays(payType) * DAY;
        for (long cycleStart = start; cycleStart <= end; cycleStart += period) {
            long cycleEnd = Math.min(end, cycleStart + period - DAY);
            BigDecimal amount = BigDecimal.ZERO;
            for (LeaseLine line : lines) {
                amount = amount.add(leasePrice(deskTypes.get(line.deskTypeId).price, cycleStart, cycleEnd)
                        .multiply(BigDecimal.valueOf(line.count)));
            }
            Map<String, Object> cycle = new LinkedHashMap<>();
            cycle.put("id", ++nextId);
            cycle.put("orderId", order.id);
            cycle.put("startTime", cycleStart);
            cycle.put("endTime", cycleEnd);
            cycle.put("totalAmount", amount);
            cycle.put("realAmount", BigDecimal.ZERO);
            cycle.put("payStatus", 1);
            cycle.put("canPay", order.cycles.isEmpty() ? 1 : 0);
            order.cycles.add(cycle);
        }
        leaseOrders.put(order.id, order);
        return order;
    }

    private synchronized Reply createLeaseOrder(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        if (call.param("companyId") == null) {
            return Reply.refused("请选择公司");
        }
        if (!companyArea.isMember(call.intParam("companyId", 0), user.getId())) {
            return Reply.refused("不是该公司成员");
        }
        LeaseOrder order = createLease(user.getId(), call.intParam("workstageId", 0), call.intParam("companyId", 0),
                call.intParam("payType", 1), parseDate(call.param("startDate")), parseDate(call.param("endDate")),
                call.param("leaseIdAndCount"));
        if (order == null) {
            return Reply.refused("工位数量不足");
        }
        order.payWay = call.intParam("payChannel", 0);
        for (Map<String, Object> cycle : order.cycles) {
            store.openPayableOrder("leaseCycle", String.valueOf(cycle.get("id")), user.getId(),
                    (BigDecimal) cycle.get("totalAmount"));
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("orderId", order.id);
        vo.put("totalAmount", order.totalAmount);
        vo.put("fristAmount", order.cycles.get(0).get("totalAmount"));
        return Reply.ok(vo);
    }

    private synchronized Reply leaseOrderList(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        int status = call.intParam("orderStatus", -1);
        int companyId = call.intParam("companyId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (LeaseOrder order : leaseOrders.values()) {
            if (order.userId != user.getId() || (status >= 0 && status != order.orderStatus)
                    || (companyId > 0 && companyId != order.companyId)) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", order.id);
            vo.put("workstageId", order.workstageId);
            vo.put("workStageName", workstages.get(order.workstageId).stageName);
            vo.put("orderStatus", order.orderStatus);
            vo.put("goodsSize", order.lines.size());
            vo.put("totalAmount", order.totalAmount);
            vo.put("leaseOrderInfos", leaseInfos(order));
            vo.put("currentLeaseOrderCycle", currentCycle(order));
            list.add(0, vo);
        }
        return Reply.page(list, call.intParam("currentPageNo", 1), PAGE_SIZE);
    }

    private Map<String, Object> currentCycle(LeaseOrder order) {
        if (order.orderStatus != 1 && order.orderStatus != 4) {
            return null;
        }
        for (Map<String, Object> cycle : order.cycles) {
            if (((Integer) cycle.get("payStatus")) != 3) {
                return cycle;
            }
        }
        return null;
    }

    private synchronized String firstUnpaidCycle(int orderId) {
        Map<String, Object> cycle = leaseOrders.containsKey(orderId) ? currentCycle(leaseOrders.get(orderId)) : null;
        return cycle == null ? "-1" : String.valueOf(cycle.get("id"));
    }

    private List<Map<String, Object>> leaseInfos(LeaseOrder order) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (LeaseLine line : order.lines) {
            DeskType desk = deskTypes.get(line.deskTypeId);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", line.leaseInfoId);
            vo.put("orderId", order.id);
            vo.put("leaseInfoId", line.leaseInfoId);
            vo.put("name", desk.name);
            vo.put("leaseTypeId", desk.leaseTypeId);
            vo.put("buyPrice", desk.price);
            vo.put("area", desk.area);
            vo.put("count", line.count);
            vo.put("leftCount", line.left);
            vo.put("currentNum", line.left);
            vo.put("startTime", order.startTime);
            vo.put("endTime", order.endTime);
            list.add(vo);
        }
        return list;
    }

    private Map<String, Object> leaseDetail(LeaseOrder order) {
        BigDecimal paid = BigDecimal.ZERO;
        for (Map<String, Object> cycle : order.cycles) {
            paid = paid.add((BigDecimal) cycle.get("realAmount"));
        }
        Map<String, Object> current = currentCycle(order);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", order.id);
        vo.put("orderStatus", order.orderStatus);
        vo.put("isCanRefund", order.orderStatus == 4 ? 1 : 0);
        vo.put("workStageName", workstages.get(order.workstageId).stageName);
        vo.put("companyName", companyArea.nameOf(order.companyId));
        vo.put("payMethod", order.payMethod);
        vo.put("payWay", order.payWay);
        vo.put("createTime", order.createTime);
        vo.put("startTime", order.startTime);
        vo.put("endTime", order.endTime);
        vo.put("totalAmount", order.totalAmount);
        // Leases take no coupons, so the amount to pay is the whole total.
        vo.put("couponAmount", BigDecimal.ZERO);
        vo.put("payAmount", order.totalAmount);
        vo.put("realAmount", paid);
        vo.put("notAmount", order.totalAmount.subtract(paid));
        vo.put("toPayAmount", current == null ? BigDecimal.ZERO : current.get("totalAmount"));
        // The day desks cancelled now leave on.
        vo.put("refundDate", today());
        vo.put("currentCycleId", current == null ? -1 : current.get("id"));
        // 2: a next cycle is left to pay; 3: every cycle is paid.
        vo.put("submitStatus", current == null ? 3 : 2);
        vo.put("leaseOrderCycles", order.cycles);
        vo.put("leaseOrderInfos", leaseInfos(order));
        return vo;
    }

    private synchronized Reply cancelLeaseOrder(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        LeaseOrder order = leaseOrders.get(call.intParam("id", -1));
        if (order == null || order.userId != user.getId()) {
            return Reply.refused("订单不存在");
        }
        if (order.orderStatus != 1) {
            return Reply.refused("订单不能取消");
        }
        order.orderStatus = 6;
        return Reply.ok(null);
    }

    private synchronized Reply leaseDesks(int orderId, int leaseInfoId) {
        LeaseOrder order = leaseOrders.get(orderId);
        if (order == null) {
            return Reply.refused("订单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (LeaseLine line : order.lines) {
            if (line.leaseInfoId == leaseInfoId) {
                for (int i = 0; i < line.count; i++) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("deskNum", line.deskTypeId + "-" + (i + 1));
                    vo.put("leaseTypeId", deskTypes.get(line.deskTypeId).leaseTypeId);
                    vo.put("status", i < line.left ? 1 : 3);
                    list.add(vo);
                }
            }
        }
        return Reply.ok(list);
    }

    // ---- lease cancel requests

    /**
     * refundType 2 cancels the whole lease; 1 cancels the desks of orderInfoIds
     * ("leaseInfoId_count-...", or plain leaseInfoIds for one desk each). The desks leave today,
     * the refund date.
     */
    private synchronized Reply applyLeaseRefund(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        LeaseOrder order = leaseOrders.get(call.intParam("orderId", -1));
        if (order == null || order.userId != user.getId() || (order.orderStatus != 3 && order.orderStatus != 4)) {
            return Reply.refused("订单不能退租");
        }
        LeaseRefund refund = new LeaseRefund();
        refund.id = ++nextId;
        refund.orderId = order.id;
        refund.status = 1;
        refund.refundType = call.intParam("refundType", 2);
        refund.payMethod = call.intParam("payMethod", 1);
        refund.accountNo = call.param("accountNo");
        refund.refundTime = System.currentTimeMillis();
        refund.refundDate = today();
        String ids = call.param("orderInfoIds");
        for (LeaseLine line : order.lines) {
            int count = refund.refundType == 2 ? line.left : countIn(ids, line.leaseInfoId);
            if (count > 0 && count <= line.left) {
                LeaseLine part = new LeaseLine();
                part.deskTypeId = line.deskTypeId;
                part.leaseInfoId = line.leaseInfoId;
                part.count = count;
                refund.lines.add(part);
            }
        }
        if (refund.lines.isEmpty()) {
            return Reply.refused("请选择退租工位");
        }
        refund.amount = refundAmount(order, refund.lines, refund.refundDate);
        leaseRefunds.put(refund.id, refund);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", refund.id);
        return Reply.ok(data);
    }

    /**
     * What the paid cycles cost for the days after the refund date (each cycle's paid amount by
     * its days), the cancelled desks' share of it by desk count and price.
     */
    private BigDecimal refundAmount(LeaseOrder order, List<LeaseLine> cancelled, long refundDate) {
        BigDecimal paidAfter = BigDecimal.ZERO;
        for (Map<String, Object> cycle : order.cycles) {
            long start = (Long) cycle.get("startTime");
            long end = (Long) cycle.get("endTime");
            long from = Math.max(start, refundDate + DAY);
            if (((Integer) cycle.get("payStatus")) == 3 && from <= end) {
                paidAfter = paidAfter.add(((BigDecimal) cycle.get("realAmount")).multiply(BigDecimal.valueOf((end - from) / DAY + 1))
                        .divide(BigDecimal.valueOf((end - start) / DAY + 1), 10, BigDecimal.ROUND_HALF_UP));
            }
        }
        return paidAfter.multiply(deskValue(cancelled)).divide(deskValue(order.lines), 2, BigDecimal.ROUND_HALF_UP);
    }

    /** The monthly price of the lines' desks together. */
    private BigDecimal deskValue(List<LeaseLine> lines) {
        BigDecimal value = BigDecimal.ZERO;
        for (LeaseLine line : lines) {
            value = value.add(deskTypes.get(line.deskTypeId).price.multiply(BigDecimal.valueOf(line.count)));
        }
        return value;
    }

    private static long today() {
        return parseDate(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
    }

    private static int countIn(String ids, int leaseInfoId) {
        if (ids == null) {
            return 0;
        }
        int count = 0;
        for (String part : ids.split("[,-]")) {
            String[] idCount = part.split("_");
            if (!idCount[0].isEmpty() && Integer.parseInt(idCount[0]) == leaseInfoId) {
                count += idCount.length > 1 ? Integer.parseInt(idCount[1]) : 1;
            }
        }
        return count;
    }

    private synchronized Reply leaseRefundList(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (LeaseRefund refund : leaseRefunds.values()) {
            LeaseOrder order = leaseOrders.get(refund.orderId);
            if (order != null && order.userId == user.getId()) {
                list.add(0, leaseRefundVo(refund, false));
            }
        }
        return Reply.page(list, call.intParam("currentPageNo", 1), PAGE_SIZE);
    }

    private Map<String, Object> leaseRefundVo(LeaseRefund refund, boolean detail) {
        List<Map<String, Object>> desks = new ArrayList<>();
        for (LeaseLine line : refund.lines) {
            DeskType desk = deskTypes.get(line.deskTypeId);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", line.leaseInfoId);
            vo.put("name", desk.name);
            vo.put("leaseTypeId", desk.leaseTypeId);
            vo.put("price", desk.price);
            vo.put("count", line.count);
            desks.add(vo);
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", refund.id);
        vo.put("orderId", refund.orderId);
        vo.put("status", refund.status);
        vo.put("refundType", refund.refundType);
        vo.put("totalAllAmount", refund.amount);
        vo.put("list", desks);
        if (detail) {
            vo.put("refundTime", refund.refundTime);
            vo.put("refundDate", refund.refundDate);
            vo.put("payMethod", refund.payMethod);
            vo.put("accountNo", refund.accountNo);
            vo.put("allAmount", refund.amount);
            vo.put("otherAllAmount", BigDecimal.ZERO);
        }
        return vo;
    }

    private synchronized Reply refundDesks(int leaseInfoId) {
        for (LeaseRefund refund : leaseRefunds.values()) {
            for (LeaseLine line : refund.lines) {
                if (line.leaseInfoId == leaseInfoId) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int i = 0; i < line.count; i++) {
                        Map<String, Object> vo = new LinkedHashMap<>();
                        vo.put("deskNum", line.deskTypeId + "-" + (i + 1));
                        vo.put("status", refund.status == 2 ? 3 : 2);
                        list.add(vo);
                    }
                    return Reply.ok(list);
                }
            }
        }
        return Reply.ok(new ArrayList<Object>());
    }

    // ---- activity tickets

    private synchronized Reply ticketList(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String status = call.param("searchStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (TicketOrder ticket : tickets.values()) {
            if (ticket.userId != user.getId() || (status != null && Integer.parseInt(status) >= 0
                    && Integer.parseInt(status) != ticket.status)) {
                continue;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("activityEnrollId", ticket.activityEnrollId);
            vo.put("activityId", ticket.activityId);
            vo.put("name", ticket.name);
            vo.put("ticketName", ticket.ticketName);
            vo.put("ticketPrice", ticket.ticketPrice);
            vo.put("type", ticket.type);
            vo.put("startTime", ticket.startTime);
            vo.put("endTime", ticket.endTime);
            vo.put("address", ticket.address);
            vo.put("userName", ticket.userName);
            vo.put("companyName", ticket.companyName);
            vo.put("note", ticket.note);
            vo.put("isPay", ticket.isPay);
            vo.put("isCancel", ticket.isCancel);
            vo.put("canSignup", "buy");
            list.add(vo);
        }
        return Reply.page(list, call.intParam("currentPageNo", 1), PAGE_SIZE);
    }

    private synchronized Reply ticketOrder(Store store, Call call, int id) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        TicketOrder ticket = tickets.get(id);
        if (ticket == null || ticket.userId != user.getId()) {
            return Reply.refused("订单不存在");
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("orderId", String.valueOf(ticket.activityEnrollId));
        vo.put("activityName", ticket.name);
        vo.put("address", ticket.address);
        vo.put("ticketName", ticket.ticketName);
        vo.put("price", ticket.ticketPrice);
        vo.put("orderAmt", ticket.ticketPrice);
        vo.put("startTime", String.valueOf(ticket.startTime));
        vo.put("endTime", String.valueOf(ticket.endTime));
        vo.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ticket.createTime)));
        vo.put("orderStatus", ticket.isPay == 2 ? 0 : 1);
        return Reply.ok(vo);
    }

    /** A cancelled ticket order leaves every list except "all" (status 1 = cancelled). */
    private synchronized Reply cancelTicket(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        TicketOrder ticket = tickets.get(call.intParam("activityEnrollId", -1));
        if (ticket == null || ticket.userId != user.getId()) {
            return Reply.refused("订单不存在");
        }
        if (ticket.isCancel != 1) {
            return Reply.refused("订单不能取消");
        }
        ticket.isCancel = 0;
        ticket.status = 1;
        return Reply.ok(null);
    }

    /** The ticket to confirm, with the buyer's details (the user's own name and mobile by default). */
    private synchronized Reply confirmTicket(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Ticket ticket = ticketTypes.get(call.intParam("ticketId", -1));
        if (ticket == null) {
            return Reply.refused("票不存在");
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("ticketId", ticket.id);
        vo.put("ticketName", ticket.name);
        vo.put("activityName", ticket.activity.name);
        vo.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(ticket.activity.startTime));
        vo.put("address", ticket.activity.address);
        vo.put("price", String.valueOf(ticket.price));
        vo.put("userName", paramOr(call, "userName", user.getRealname()));
        vo.put("mobile", paramOr(call, "mobile", user.getMobile()));
        vo.put("companyName", paramOr(call, "companyName", ""));
        vo.put("note", paramOr(call, "note", ""));
        return Reply.ok(vo);
    }

    private static String paramOr(Call call, String name, String fallback) {
        return call.param(name) == null ? fallback : call.param(name);
    }

    /**
     * A ticket order of the user, for the name, company and note given (the user's own name where
     * absent): awaiting payment (registered unpaid), or a free ticket at once.
     */
    private synchronized Reply submitTicket(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Ticket type = ticketTypes.get(call.intParam("ticketId", -1));
        if (type == null) {
            return Reply.refused("票不存在");
        }
        TicketOrder ticket = addTicket(++nextId, user.getId(), paramOr(call, "userName", user.getRealname()), type,
                type.price > 0 ? 2 : 1);
        ticket.companyName = paramOr(call, "companyName", "");
        ticket.note = paramOr(call, "note", "");
        if (ticket.isPay == 2) {
            store.openPayableOrder("activity", String.valueOf(ticket.activityEnrollId), user.getId(),
                    BigDecimal.valueOf(ticket.ticketPrice));
        }
        return Reply.ok(String.valueOf(ticket.activityEnrollId));
    }

    /** The activities tab's page: each activity, linked to its own page. */
    private synchronized Reply activitiesPage() {
        StringBuilder body = new StringBuilder("<h1>活动</h1><ul>");
        for (Activity activity : activities.values()) {
            body.append("<li><h2><a href=\"").append(store.getBaseUrl()).append("activity/h5Detail?id=")
                    .append(activity.id).append("\">").append(activity.name).append("</a></h2>")
                    .append(timeAndPlace(activity)).append("</li>");
        }
        return HomeArea.html(body.append("</ul>").toString());
    }

    /** An activity's page: its name, time and address, with a booking link per ticket. */
    private synchronized Reply activityPage(int id) {
        Activity activity = activities.get(id);
        if (activity == null) {
            return Reply.refused("活动不存在");
        }
        StringBuilder body = new StringBuilder("<h1>").append(activity.name).append("</h1>").append(timeAndPlace(activity));
        for (Ticket ticket : activity.tickets) {
            body.append("<p><a href=\"jmspacebookingTickets?ticketId=").append(ticket.id).append("\">")
                    .append(ticket.name).append(" ¥").append(ticket.price).append("</a></p>");
        }
        return HomeArea.html(body.toString());
    }

    private static String timeAndPlace(Activity activity) {
        return "<p>" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(activity.startTime) + " " + activity.address + "</p>";
    }

    // ---- helpers and seed

    /** The user's companies (CompanyArea's), with no coupons. */
    private List<Map<String, Object>> companies(Store.User user) {
        List<Map<String, Object>> list = companyArea.companiesOf(user.getId());
        for (Map<String, Object> company : list) {
            company.put("listCoupon", new ArrayList<Object>());
        }
        return list;
    }

    private static List<Map<String, Object>> ofUser(List<Map<String, Object>> source, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : source) {
            if (Integer.valueOf(user.getId()).equals(item.get("userId"))) {
                list.add(item);
            }
        }
        return list;
    }

    private synchronized Reply findRefund(List<Map<String, Object>> source, String key, String id) {
        for (Map<String, Object> item : source) {
            if (String.valueOf(item.get(key)).equals(id)) {
                return Reply.ok(item);
            }
        }
        return Reply.refused("退款不存在");
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("bad date: " + date);
        }
    }

    private static long parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time: " + dateTime);
        }
    }

    private void addWorkstage(int id, String name, String city, int geoCode, String address, double latitude, double longitude) {
        Workstage stage = new Workstage();
        stage.id = id;
        stage.stageName = name;
        stage.city = city;
        stage.geoCode = geoCode;
        stage.address = address;
        stage.latitude = latitude;
        stage.longitude = longitude;
        workstages.put(id, stage);
    }

    private void addRoom(int id, int stageId, String name, int floor, String halfHourPrice, int openStart, int openEnd) {
        Room room = new Room();
        room.id = id;
        room.stageId = stageId;
        room.name = name;
        room.floor = floor;
        room.halfHourPrice = new BigDecimal(halfHourPrice);
        room.openStart = openStart;
        room.openEnd = openEnd;
        rooms.put(id, room);
    }

    private void addStation(int id, int stageId, String floor, String price, int stock) {
        Station station = new Station();
        station.id = id;
        station.stageId = stageId;
        station.floor = floor;
        station.price = new BigDecimal(price);
        station.stock = stock;
        stations.put(id, station);
    }

    private void addDeskType(int id, int stageId, String name, int leaseTypeId, String price, int area, int stock) {
        DeskType desk = new DeskType();
        desk.id = id;
        desk.stageId = stageId;
        desk.name = name;
        desk.leaseTypeId = leaseTypeId;
        desk.price = new BigDecimal(price);
        desk.area = area;
        desk.stock = stock;
        deskTypes.put(id, desk);
    }

    /** An activity a week from now with one ticket; a free ticket (price 0) is type 0. */
    private Ticket addActivity(int id, String name, int ticketId, String ticketName, double price) {
        Activity activity = new Activity();
        activity.id = id;
        activity.name = name;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 7);
        activity.startTime = calendar.getTimeInMillis();
        activity.endTime = activity.startTime + 2 * 3600000L;
        activity.address = "静安寺社区";
        activities.put(id, activity);
        Ticket ticket = new Ticket();
        ticket.id = ticketId;
        ticket.activity = activity;
        ticket.name = ticketName;
        ticket.price = price;
        ticket.type = price > 0 ? 1 : 0;
        activity.tickets.add(ticket);
        ticketTypes.put(ticketId, ticket);
        return ticket;
    }

    private TicketOrder addTicket(int id, int userId, String userName, Ticket type, int isPay) {
        TicketOrder ticket = new TicketOrder();
        ticket.activityEnrollId = id;
        ticket.activityId = type.activity.id;
        ticket.userId = userId;
        ticket.userName = userName;
        ticket.name = type.activity.name;
        ticket.ticketName = type.name;
        ticket.ticketPrice = type.price;
        ticket.type = type.type;
        ticket.startTime = type.activity.startTime;
        ticket.endTime = type.activity.endTime;
        ticket.address = type.activity.address;
        ticket.isPay = isPay;
        ticket.isCancel = 1;
        ticket.status = isPay == 2 ? 3 : type.type == 0 ? 2 : 4;
        ticket.createTime = System.currentTimeMillis();
        tickets.put(id, ticket);
        return ticket;
    }
}
