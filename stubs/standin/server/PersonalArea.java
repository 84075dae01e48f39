// Stand-in for the app's backend: the personal centre's endpoints (visits, place orders, coupons,
// the follow list), with their records kept in memory.
package standin.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * GET workstageVisit/visitList (currentPageNo): the visits booked to see the logged-in user (the
 * app's OrderVo; status 1 waits for an answer, 2 agreed, 3 refused). GET workstageVisit/agree and
 * workstageVisit/refuse (id): only the visited user answers, and only a waiting visit; agreeing
 * gives the visit its door code. GET workstageVisit/bookingVisitList (currentPageNo): the visits
 * the user booked (VisitVo). GET placeOrder/getPlaceOrderListJson (currentPageNo): the user's
 * place orders. GET coupon/bindedList (currentPageNo, couponStatus): the user's coupons (CouponVo),
 * all or of one status (the app's CouponStatus: 0 unused, 1 used, 2 voided, 3 overdue). GET coupon/bindingCoupon (couponNo): binds
 * an unbound code to the user once; the answer is {bindingRst, bindingMsg}, bindingRst 0 when
 * bound, 1 for an unknown code, 2 for a code already bound; the mall and the bookings pay with
 * them (usableCoupons, redeem). GET user/followedUsers (currentPageNo,
 * userId): the users that userId (or the logged-in user) follows. GET workstageVisit/detail (id): a
 * visit's page. GET feedback/create: the feedback form; POST feedback/create (content) keeps a
 * non-empty text with the user and answers a thank-you page.
 */
public class PersonalArea implements Area {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** A visit of a guest to a visited user at a workstage. */
    static class Visit {
        int id;
        int guestId;
        int visitedId;
        String workstageName;
        long visitedDate;
        int status = 1;
        String visitCode = "";
    }

    /** A coupon code; userId 0 while nobody has bound it. */
    static class Coupon {
        String code;
        int userId;
        int status;
        String name;
        String money;
        String limitMoney;
        long startDate;
        long endDate;
    }

    private final List<Visit> visits = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> placeOrders = new LinkedHashMap<>();
    /** The feedback texts each user sent, by user id. */
    private final Map<Integer, List<String>> feedbacks = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextVisitId = 1;

    @Override
    public void register(Routes routes, final Store store) {
        seed();
        routes.get("workstageVisit/visitList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (PersonalArea.this) {
                    for (Visit visit : visits) {
                        if (visit.visitedId == user.id) {
                            list.add(orderView(store, visit, user));
                        }
                    }
                }
                return Reply.page(list, call.intParam("currentPageNo", 1), 10);
            }
        });
        routes.get("workstageVisit/bookingVisitList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (PersonalArea.this) {
                    for (Visit visit : visits) {
                        if (visit.guestId == user.id) {
                            list.add(visitView(visit));
                        }
                    }
                }
                return Reply.page(list, call.intParam("currentPageNo", 1), 10);
            }
        });
        routes.get("workstageVisit/agree", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return answerVisit(store, call, true);
            }
        });
        routes.get("workstageVisit/refuse", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return answerVisit(store, call, false);
            }
        });
        routes.get("workstageVisit/detail", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return visitPage(store, call.intParam("id", 0));
            }
        });
        final Endpoint feedbackForm = new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return HomeArea.html("<h1>意见反馈</h1><form method=\"post\"><textarea name=\"content\"></textarea>"
                        + "<button type=\"submit\">发送</button></form>");
            }
        };
        routes.get("feedback/create", feedbackForm);
        routes.post("feedback/create", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                String content = call.param("content");
                if (content == null || content.trim().isEmpty()) {
                    return feedbackForm.handle(call);
                }
                synchronized (PersonalArea.this) {
                    if (!feedbacks.containsKey(user.id)) {
                        feedbacks.put(user.id, new ArrayList<String>());
                    }
                    feedbacks.get(user.id).add(content.trim());
                }
                return HomeArea.html("<h1>感谢您的反馈</h1>");
            }
        });
        routes.get("placeOrder/getPlaceOrderListJson", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                List<Map<String, Object>> list;
                synchronized (PersonalArea.this) {
                    List<Map<String, Object>> orders = placeOrders.get(user.id);
                    list = orders == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(orders);
                }
                return Reply.page(list, call.intParam("currentPageNo", 1), 10);
            }
        });
        routes.get("coupon/bindedList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                String status = call.param("couponStatus");
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (PersonalArea.this) {
                    for (Coupon coupon : coupons) {
                        if (coupon.userId == user.id
                                && (status == null || Integer.parseInt(status) == currentStatus(coupon))) {
                            list.add(couponView(coupon));
                        }
                    }
                }
                return Reply.page(list, call.intParam("currentPageNo", 1), 10);
            }
        });
        routes.get("coupon/bindingCoupon", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return bindCoupon(store, call);
            }
        });
        routes.get("user/followedUsers", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User viewer = call.user(store);
                if (viewer == null) {
                    return Reply.loginNeeded();
                }
                int userId = call.intParam("userId", 0);
                Store.User user = userId > 0 ? store.findUser(userId) : viewer;
                if (user == null) {
                    return Reply.refused("用户不存在");
                }
                return Reply.page(UserArea.followedUsers(store, user, viewer), call.intParam("currentPageNo", 1), 20);
            }
        });
    }

    private synchronized void seed() {
        long now = System.currentTimeMillis();
        addVisit(2, 1, "静安寺社区", now + DAY);
        Visit done = addVisit(2, 1, "静安寺社区", now - 3 * DAY);
        done.status = 2;
        done.visitCode = "482913";
        addVisit(1, 2, "陆家嘴社区", now + 2 * DAY);

        List<Map<String, Object>> orders = new ArrayList<>();
        orders.add(placeOrder("路演厅", "静安寺社区", now - 5 * DAY));
        orders.add(placeOrder("多功能活动区", "陆家嘴社区", now - 12 * DAY));
        placeOrders.put(1, orders);

        addCoupon("JM-WELCOME-50", 1, 0, "新人优惠券", "50", "200", now - DAY, now + 30 * DAY);
        addCoupon("JM-MEET-20", 1, 1, "会议室优惠券", "20", "100", now - 20 * DAY, now + 10 * DAY);
        addCoupon("JM-OLD-10", 1, 0, "工位优惠券", "10", "0", now - 60 * DAY, now - 30 * DAY);
        addCoupon("JM2024GIFT", 0, 0, "兑换优惠券", "30", "100", now, now + 60 * DAY);
        addCoupon("JM2024DESK", 0, 0, "工位兑换券", "100", "500", now, now + 90 * DAY);
    }

    private Visit addVisit(int guestId, int visitedId, String workstageName, long date) {
        Visit visit = new Visit();
        visit.id = nextVisitId++;
        visit.guestId = guestId;
        visit.visitedId = visitedId;
        visit.workstageName = workstageName;
        visit.visitedDate = date;
        visits.add(visit);
        return visit;
    }

    private static Map<String, Object> placeOrder(String spaceName, String workstageName, long createTime) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("mainPic", "");
        order.put("spaceName", spaceName);
        order.put("workstageName", workstageName);
        order.put("createTime", createTime);
        return order;
    }

    private void addCoupon(String code, int userId, int status, String name, String money, String limitMoney,
                           long start, long end) {
        Coupon coupon = new Coupon();
        coupon.code = code;
        coupon.userId = userId;
        coupon.status = status;
        coupon.name = name;
        coupon.money = money;
        coupon.limitMoney = limitMoney;
        coupon.startDate = start;
        coupon.endDate = end;
        coupons.add(coupon);
    }

    private Reply answerVisit(Store store, Call call, boolean agree) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            int id = call.intParam("id", 0);
            for (Visit visit : visits) {
                if (visit.id != id) {
                    continue;
                }
                if (visit.visitedId != user.id) {
                    return Reply.refused("只有被访人可以处理该预约");
                }
                if (visit.status != 1) {
                    return Reply.refused("该预约已处理");
                }
                visit.status = agree ? 2 : 3;
                if (agree) {
                    visit.visitCode = String.format("%06d", random.nextInt(1000000));
                }
                return Reply.ok(null);
            }
            return Reply.refused("预约不存在");
        }
    }

    private synchronized Reply visitPage(Store store, int id) {
        for (Visit visit : visits) {
            if (visit.id == id) {
                Store.User guest = store.findUser(visit.guestId);
                return HomeArea.html("<h1>" + visit.workstageName + "</h1><p>访客：" + (guest == null ? "" : guest.getRealname())
                        + "</p><p>时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(visit.visitedDate))
                        + "</p><p>状态：" + statusText(visit.status) + "</p><p>访客码：" + visit.visitCode + "</p>");
            }
        }
        return Reply.error(404, "no visit " + id);
    }

    private Reply bindCoupon(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String code = call.param("couponNo");
        Map<String, Object> result = new LinkedHashMap<>();
        synchronized (this) {
            Coupon found = null;
            for (Coupon coupon : coupons) {
                if (code != null && coupon.code.equalsIgnoreCase(code.trim())) {
                    found = coupon;
                }
            }
            if (found == null) {
                result.put("bindingRst", 1);
                result.put("bindingMsg", "优惠券码不存在");
            } else if (found.userId != 0) {
                result.put("bindingRst", 2);
                result.put("bindingMsg", "该优惠券码已被兑换");
            } else {
                found.userId = user.id;
                result.put("bindingRst", 0);
                result.put("bindingMsg", "兑换成功");
            }
        }
        return Reply.ok(result);
    }

    /** The user's coupons that can pay part of an order of the amount (the mall's order confirmation offers them). */
    synchronized List<Map<String, Object>> usableCoupons(int userId, BigDecimal amount) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (usable(coupon, userId, amount)) {
                list.add(couponView(coupon));
            }
        }
        return list;
    }

    /** Marks the user's coupon of that code used and answers its value; null when it can't pay part of the amount. */
    synchronized BigDecimal redeem(int userId, String code, BigDecimal amount) {
        for (Coupon coupon : coupons) {
            if (coupon.code.equalsIgnoreCase(code.trim()) && usable(coupon, userId, amount)) {
                coupon.status = 1;
                return new BigDecimal(coupon.money);
            }
        }
        return null;
    }

    /** Bound to the user, unused, started and not overdue, with its threshold reached. */
    private static boolean usable(Coupon coupon, int userId, BigDecimal amount) {
        return coupon.userId == userId && currentStatus(coupon) == 0 && coupon.startDate <= System.currentTimeMillis()
                && amount.compareTo(new BigDecimal(coupon.limitMoney)) >= 0;
    }

    /** 3 (overdue) once the end date has passed, unless the coupon was used or voided. */
    private static int currentStatus(Coupon coupon) {
        if (coupon.status == 0 && coupon.endDate < System.currentTimeMillis()) {
            return 3;
        }
        return coupon.status;
    }

    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "待处理";
            case 2:
                return "已同意";
            default:
                return "已拒绝";
        }
    }

    private static Map<String, Object> orderView(Store store, Visit visit, Store.User viewer) {
        Store.User guest = store.findUser(visit.guestId);
        Store.User visited = store.findUser(visit.visitedId);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", visit.id);
        vo.put("visitType", 1);
        vo.put("visitTypeName", "预约");
        vo.put("guestNameStr", guest == null ? "" : guest.getRealname());
        vo.put("visitedName", visited == null ? "" : visited.getRealname());
        vo.put("sendOrReceiveFlag", visit.visitedId == viewer.getId() ? "r" : "s");
        vo.put("status", visit.status);
        vo.put("strStatus", statusText(visit.status));
        vo.put("visitCode", visit.visitCode);
        vo.put("channel", "app");
        vo.put("visitedDate", visit.visitedDate);
        vo.put("workstageName", visit.workstageName);
        return vo;
    }

    private static Map<String, Object> visitView(Visit visit) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", visit.id);
        vo.put("strStatus", statusText(visit.status));
        vo.put("visitTime", visit.visitedDate);
        vo.put("workstageName", visit.workstageName);
        vo.put("channel", "app");
        vo.put("visitCode", visit.visitCode);
        return vo;
    }

    private static Map<String, Object> couponView(Coupon coupon) {
        Map<String, Object> batch = new LinkedHashMap<>();
        batch.put("couponName", coupon.name);
        batch.put("money", coupon.money);
        batch.put("isLimit", "0".equals(coupon.limitMoney) ? 0 : 1);
        batch.put("limitMoney", coupon.limitMoney);
        batch.put("isAllWorkstage", 1);
        batch.put("remark", "");
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("couponCode", coupon.code);
        vo.put("price", coupon.money);
        vo.put("limitMoney", coupon.limitMoney);
        vo.put("startDate", coupon.startDate);
        vo.put("endDate", coupon.endDate);
        vo.put("status", currentStatus(coupon));
        vo.put("couponBatch", batch);
        return vo;
    }
}
