// Stand-in for the app's backend: payments. Issues the Alipay / WeChat pay parameters for the
// orders other areas register in the Store, answers the paying status, and takes the payment
// notifications the pay stand-ins (com.alipay.sdk.app.PayTask, com.tencent.mm.sdk WXAPIFactory)
// send when a test has set them to pay. Nothing else turns an order paid.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Pay parameters (the logged-in user's unpaid orders, payWay 1 Alipay or 3 WeChat):
 * GET productPay/pay (orderIds, payWay) and rentPay/payOrder (orderIds, payWay) answer
 * {payNumber, payStr}; leaseOrder/orderPay (orderId, payChannel, cycleId; BookingArea gives
 * cycle -1 as the lease's first unpaid cycle) answers {payNumber, paymentStr}; pay/meetingPayment (orderId, payWay), pay/appPayment (orderNo,
 * paychannel) and pay/activityPayment (orderId, payWay) answer the pay string itself.
 * The Alipay pay string is an order string (out_trade_no = payNumber, total_fee,
 * notify_url = POST payNotify/alipay); the WeChat one is the JSON the app copies into its PayReq
 * (appid, partnerid, prepayid, noncestr, timestamp, package, sign); WeChat's notification goes to
 * POST payNotify/wechat (prepayid, result_code=SUCCESS).
 * Status: GET productPay/payIng and rentPay/payIng (payNumber) answer {payNumber, payStatus};
 * GET notify/paying (orderNo, a meeting-room or activity order) answers {orderNo, payStatus}.
 * payStatus is 1 once the payment was notified, else 0.
 * GET member/vip: the membership's page, with its price and a Buy button that hands the app's
 * bridge (androidJsInterface.payment) the Alipay payment of a membership order opened for the
 * user; once that order is paid the user is a member. GET member/success: the page after it.
 */
public class PayArea implements Area {

    static final int ALIPAY = 1;
    static final int WECHAT = 3;
    /** What a membership costs. */
    static final BigDecimal MEMBER_PRICE = new BigDecimal("299.00");
    private int memberOrders;

    @Override
    public void register(Routes routes, final Store store) {
        final Ledger ledger = new Ledger(store);
        store.addPaidListener(new Store.PaidListener() {
            @Override
            public void orderPaid(String kind, String id) {
                if ("member".equals(kind)) {
                    synchronized (store) {
                        store.findUser(store.findPayableOrder(kind, id).getUserId()).member = true;
                    }
                }
            }
        });
        routes.get("member/vip", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return memberPage(store, ledger, call);
            }
        });
        routes.get("member/success", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return HomeArea.html("<h1>开通成功</h1><p>您已成为会员</p>");
            }
        });
        routes.get("productPay/pay", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.payParams(call, "product", split(call.param("orderIds")), call.param("payWay"), "payStr");
            }
        });
        routes.get("rentPay/payOrder", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.payParams(call, "rent", split(call.param("orderIds")), call.param("payWay"), "payStr");
            }
        });
        routes.get("leaseOrder/orderPay", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                int cycleId = call.intParam("cycleId", -1);
                return cycleId > 0
                        ? ledger.payParams(call, "leaseCycle", Collections.singletonList(String.valueOf(cycleId)), call.param("payChannel"), "paymentStr")
                        : ledger.payParams(call, "lease", split(call.param("orderId")), call.param("payChannel"), "paymentStr");
            }
        });
        routes.get("pay/meetingPayment", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.payParams(call, "meetingroom", split(call.param("orderId")), call.param("payWay"), null);
            }
        });
        routes.get("pay/appPayment", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.payParams(call, "meetingroom", split(call.param("orderNo")), call.param("paychannel"), null);
            }
        });
        routes.get("pay/activityPayment", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.payParams(call, "activity", split(call.param("orderId")), call.param("payWay"), null);
            }
        });
        Endpoint status = new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.status(call);
            }
        };
        routes.get("productPay/payIng", status);
        routes.get("rentPay/payIng", status);
        routes.get("notify/paying", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.orderStatus(call);
            }
        });
        routes.post("payNotify/alipay", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.alipayNotify(call);
            }
        });
        routes.post("payNotify/wechat", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return ledger.wechatNotify(call);
            }
        });
    }

    /** Opens a membership order of the user and its payment, which the page's button hands to the app. */
    private synchronized Reply memberPage(Store store, Ledger ledger, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String id = String.valueOf(++memberOrders);
        store.openPayableOrder("member", id, user.getId(), MEMBER_PRICE);
        Reply pay = ledger.payParams(call, "member", Collections.singletonList(id), String.valueOf(ALIPAY), "payStr");
        JsonObject data = JsonParser.parseString(pay.toJson()).getAsJsonObject().getAsJsonObject("data");
        JsonObject payment = new JsonObject();
        payment.addProperty("payWay", String.valueOf(ALIPAY));
        payment.addProperty("paymentNum", data.get("payNumber").getAsString());
        payment.addProperty("paymentInfo", data.get("payStr").getAsString());
        return HomeArea.html("<h1>会员中心</h1><p>会员 ¥" + MEMBER_PRICE + "</p><script>var payment = " + payment
                + ";</script><button onclick=\"androidJsInterface.payment(JSON.stringify(payment))\">购买</button>");
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    /** One payment: the orders it pays, its pay way and amount, and whether it was notified. */
    static final class Payment {
        final String payNumber;
        final int userId;
        final List<Store.PayableOrder> orders;
        final int payWay;
        final BigDecimal amount;
        final String prepayId;
        boolean paid;

        Payment(String payNumber, int userId, List<Store.PayableOrder> orders, int payWay, BigDecimal amount, String prepayId) {
            this.payNumber = payNumber;
            this.userId = userId;
            this.orders = orders;
            this.payWay = payWay;
            this.amount = amount;
            this.prepayId = prepayId;
        }
    }

    /** The payments of one server. */
    static final class Ledger {
        private final Store store;
        private final Map<String, Payment> byPayNumber = new LinkedHashMap<>();
        private final Map<String, Payment> byPrepayId = new LinkedHashMap<>();
        private int nextNumber = 1;

        Ledger(Store store) {
            this.store = store;
        }

        /** Opens a payment for the user's unpaid orders; key null answers the pay string alone. */
        synchronized Reply payParams(Call call, String kind, List<String> orderIds, String payWayText, String key) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            int payWay;
            try {
                payWay = Integer.parseInt(payWayText);
            } catch (NumberFormatException e) {
                payWay = 0;
            }
            if (payWay != ALIPAY && payWay != WECHAT) {
                return Reply.refused("不支持的支付方式");
            }
            if (orderIds.isEmpty()) {
                return Reply.refused("订单不存在");
            }
            List<Store.PayableOrder> orders = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (String id : orderIds) {
                Store.PayableOrder order = store.findPayableOrder(kind, id);
                if (order == null || order.getUserId() != user.getId()) {
                    return Reply.refused("订单不存在");
                }
                if (order.isPaid()) {
                    return Reply.refused("订单已支付");
                }
                orders.add(order);
                amount = amount.add(order.getAmount());
            }
            String payNumber = String.format("P%d%06d", System.currentTimeMillis(), nextNumber++);
            String prepayId = payWay == WECHAT ? "wx" + UUID.randomUUID().toString().replace("-", "") : null;
            Payment payment = new Payment(payNumber, user.getId(), orders, payWay, amount.setScale(2, RoundingMode.HALF_UP), prepayId);
            byPayNumber.put(payNumber, payment);
            if (prepayId != null) {
                byPrepayId.put(prepayId, payment);
            }
            String payStr = payWay == ALIPAY ? alipayOrderString(payment, kind) : wechatParams(payment);
            if (key == null) {
                return Reply.ok(payStr);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payNumber", payNumber);
            data.put(key, payStr);
            return Reply.ok(data);
        }

        private String alipayOrderString(Payment payment, String kind) {
            String notifyUrl = store.getBaseUrl() + "payNotify/alipay";
            return "partner=\"standin\"&seller_id=\"standin\"&out_trade_no=\"" + payment.payNumber
                    + "\"&subject=\"" + kind + "\"&body=\"" + kind + "\"&total_fee=\"" + payment.amount.toPlainString()
                    + "\"&notify_url=\"" + notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                    + "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign_type=\"RSA\"";
        }

        private String wechatParams(Payment payment) {
            JsonObject json = new JsonObject();
            json.addProperty("appid", "wxstandin");
            json.addProperty("partnerid", "standin");
            json.addProperty("prepayid", payment.prepayId);
            json.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            json.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            json.addProperty("package", "Sign=WXPay");
            json.addProperty("sign", "");
            return json.toString();
        }

        synchronized Reply status(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Payment payment = byPayNumber.get(call.param("payNumber"));
            if (payment == null || payment.userId != user.getId()) {
                return Reply.refused("支付单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payNumber", payment.payNumber);
            data.put("payStatus", payment.paid ? 1 : 0);
            return Reply.ok(data);
        }

        /** The paid state of a meeting-room (or else activity) order, by orderNo. */
        synchronized Reply orderStatus(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            String orderNo = call.param("orderNo");
            Store.PayableOrder order = orderNo == null ? null : store.findPayableOrder("meetingroom", orderNo);
            if (order == null && orderNo != null) {
                order = store.findPayableOrder("activity", orderNo);
            }
            if (order == null || order.getUserId() != user.getId()) {
                return Reply.refused("订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderNo", orderNo);
            data.put("payStatus", order.isPaid() ? 1 : 0);
            return Reply.ok(data);
        }

        Reply alipayNotify(Call call) {
            Payment payment;
            synchronized (this) {
                payment = byPayNumber.get(call.param("out_trade_no"));
            }
            if (payment == null || payment.payWay != ALIPAY) {
                return Reply.refused("支付单不存在");
            }
            String status = call.param("trade_status");
            if (!"TRADE_SUCCESS".equals(status) && !"TRADE_FINISHED".equals(status)) {
                return Reply.refused("未支付");
            }
            String fee = call.param("total_fee");
            if (fee == null || new BigDecimal(fee).compareTo(payment.amount) != 0) {
                return Reply.refused("金额不符");
            }
            return settle(payment);
        }

        Reply wechatNotify(Call call) {
            Payment payment;
            synchronized (this) {
                String prepayId = call.param("prepayid");
                payment = prepayId == null ? null : byPrepayId.get(prepayId);
            }
            if (payment == null) {
                return Reply.refused("支付单不存在");
            }
            if (!"SUCCESS".equals(call.param("result_code"))) {
                return Reply.refused("未支付");
            }
            return settle(payment);
        }

        /** Marks the payment and its orders paid. */
        private Reply settle(Payment payment) {
            synchronized (this) {
                payment.paid = true;
            }
            for (Store.PayableOrder order : payment.orders) {
                order.payWay = payment.payWay;
                store.setOrderPaid(order.getKind(), order.getId(), true);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payNumber", payment.payNumber);
            data.put("payStatus", 1);
            return Reply.ok(data);
        }
    }
}
