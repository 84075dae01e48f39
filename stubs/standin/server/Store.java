// Stand-in for the app's backend: the data every area shares, kept in memory: the users and
// their login sessions, and the paid state of the orders that wait for payment.
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Seeded with two users and an official account that no one logs in to (see the constructor). A
 * login opens a session whose id the server sends as the cookie {@link #SESSION_COOKIE}; the app
 * keeps it and sends it with every request.
 */
public class Store {
    /** Name of the login cookie (the app's GetCookiesInterceptor stores it, AddCookiesInterceptor sends it). */
    public static final String SESSION_COOKIE = "wuid";

    /** A user as the app's UserVo reads it; the password is never sent. */
    public static class User {
        int id;
        String mobile;
        String nationalCode;
        transient String password;
        String realname;
        String headImageUrl;
        String backgroundImgUrl;
        String email;
        String summary;
        int sex;
        int complete;
        int enterType;
        boolean member;
        /** The member's star points (the "STAR$" account that user/memberson answers). */
        int starBalance;
        /** "sns" for a community manager (may pin and delete any feed), "" for anyone else. */
        String manager = "";
        String token;
        String pushRegId;
        List<String> workstageNames = new ArrayList<>();
        List<String> corpDuties = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }

        public String getToken() {
            return token;
        }

        public int getComplete() {
            return complete;
        }

        public String getManager() {
            return manager;
        }

        /** The Xiaomi push registration id the user's app bound (sns/binding), or null. */
        public String getPushRegId() {
            return pushRegId;
        }

        boolean checkPassword(String candidate) {
            return password.equals(candidate);
        }
    }

    /**
     * An order that waits for payment, shared by the area that owns the order and PayArea.
     * The owning area registers each payable order when it creates it, with
     * {@link #openPayableOrder}; the order stays unpaid until a payment stand-in (Alipay, WeChat)
     * reports its payment to PayArea, which then calls {@link #setOrderPaid}(kind, id, true).
     * Kinds and ids, as the pay endpoints look them up:
     * "product" shop orders (productPay/pay, orderIds), "rent" short-rent desk orders
     * (rentPay/payOrder, orderIds), "meetingroom" meeting-room orders (pay/meetingPayment orderId,
     * pay/appPayment orderNo), "activity" activity tickets (pay/activityPayment orderId),
     * "leaseCycle" one pay cycle of a lease order by cycle id, or "lease" by order id when the app
     * pays without a cycle (leaseOrder/orderPay).
     * An area reads {@link #isOrderPaid} when it answers its order (e.g. to give its orderStatus),
     * or adds a {@link PaidListener} to update its own record when the payment arrives; it may
     * also set an order paid or unpaid itself (a free order, a refund).
     */
    public static class PayableOrder {
        final String kind;
        final String id;
        final int userId;
        final BigDecimal amount;
        boolean paid;
        /** How it was paid (1 Alipay, 3 WeChat), once a payment brought it. */
        int payWay;

        PayableOrder(String kind, String id, int userId, BigDecimal amount) {
            this.kind = kind;
            this.id = id;
            this.userId = userId;
            this.amount = amount;
        }

        public String getKind() {
            return kind;
        }

        public String getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public boolean isPaid() {
            return paid;
        }

        public int getPayWay() {
            return payWay;
        }
    }

    /** Told when an order turns paid (kind and id as registered). */
    public interface PaidListener {
        void orderPaid(String kind, String id);
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private int nextUserId = 1;
    private final Map<String, PayableOrder> payableOrders = new LinkedHashMap<>();
    private final List<PaidListener> paidListeners = new ArrayList<>();
    private String baseUrl;

    public Store() {
        User first = addUser("13800000001", "123456", "张三");
        first.sex = 1;
        first.member = true;
        first.starBalance = 120;
        first.manager = "sns";
        first.enterType = 1;
        first.summary = "产品经理";
        first.workstageNames.add("静安寺社区");
        first.corpDuties.add("产品经理");
        User second = addUser("13800000002", "abc12345", "李四");
        second.sex = 2;
        second.complete = 0;
        // the official account (SocialArea makes it one, run by user 1): no phone, no known password
        addUser("", UUID.randomUUID().toString(), "社区官方号");
    }

    public synchronized User addUser(String mobile, String password, String realname) {
        User user = new User();
        user.id = nextUserId++;
        user.mobile = mobile;
        user.nationalCode = "86";
        user.password = password;
        user.realname = realname;
        user.complete = 1;
        user.headImageUrl = "";
        user.backgroundImgUrl = "";
        user.email = "";
        user.summary = "";
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.put(user.id, user);
        return user;
    }

    public synchronized User findUser(int id) {
        return users.get(id);
    }

    /** All users, in the order they were added. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User findUserByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Opens a session for the user and returns its id (the login cookie value). */
    public synchronized String openSession(User user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user.id);
        return id;
    }

    public synchronized User sessionUser(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        Integer userId = sessions.get(sessionId);
        return userId == null ? null : users.get(userId);
    }

    public synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    /** Registers a payable order of the user, unpaid; amount is what the payment must bring. */
    public synchronized PayableOrder openPayableOrder(String kind, String id, int userId, BigDecimal amount) {
        PayableOrder order = new PayableOrder(kind, id, userId, amount);
        payableOrders.put(kind + ":" + id, order);
        return order;
    }

    public synchronized PayableOrder findPayableOrder(String kind, String id) {
        return payableOrders.get(kind + ":" + id);
    }

    public synchronized boolean isOrderPaid(String kind, String id) {
        PayableOrder order = payableOrders.get(kind + ":" + id);
        return order != null && order.paid;
    }

    /** Marks a registered order paid or unpaid; listeners hear of an order that turns paid. */
    public void setOrderPaid(String kind, String id, boolean paid) {
        List<PaidListener> listeners;
        synchronized (this) {
            PayableOrder order = payableOrders.get(kind + ":" + id);
            if (order == null || order.paid == paid) {
                return;
            }
            order.paid = paid;
            if (!paid) {
                return;
            }
            listeners = new ArrayList<>(paidListeners);
        }
        for (PaidListener listener : listeners) {
            listener.orderPaid(kind, id);
        }
    }

    public synchronized void addPaidListener(PaidListener listener) {
        paidListeners.add(listener);
    }

    /** The server's own base URL (e.g. for the notify URL a payment carries); set by StandInServer.start. */
    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
