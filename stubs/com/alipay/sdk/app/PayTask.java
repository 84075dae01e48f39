// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): Alipay can't be had here. It pays
// nothing: pay answers "user cancelled" (resultStatus 6001) unless a test has set another answer
// with setStandInResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String standInResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payments answer ("9000" paid, "6001" cancelled,
     * "4000" failed, ...). With "9000" the payment is reported to the order string's notify_url
     * (out_trade_no, total_fee, trade_status=TRADE_SUCCESS), as Alipay's server does.
     */
    public static void setStandInResultStatus(String resultStatus) {
        standInResultStatus = resultStatus;
    }

    /**
     * Blocks like the real call (run it off the main thread) and answers the Alipay result
     * string, e.g. resultStatus={6001};memo={用户中途取消};result={}.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = standInResultStatus;
        if (!"9000".equals(status)) {
            return "resultStatus={" + status + "};memo={" + ("6001".equals(status) ? "用户中途取消" : "支付未完成") + "};result={}";
        }
        Map<String, String> order = parse(orderInfo);
        String notifyUrl = order.get("notify_url");
        if (notifyUrl == null || !notify(notifyUrl, order)) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }

    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> values = new HashMap<>();
        if (orderInfo == null) {
            return values;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            } else {
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (Exception e) {
                    // keeps the raw value
                }
            }
            values.put(pair.substring(0, eq), value);
        }
        return values;
    }

    private static boolean notify(String notifyUrl, Map<String, String> order) {
        try {
            String body = "out_trade_no=" + encode(order.get("out_trade_no"))
                    + "&total_fee=" + encode(order.get("total_fee"))
                    + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            String answer = code == 200 ? read(connection.getInputStream()) : "";
            connection.disconnect();
            // the stand-in server answers in its envelope; code 200 there means it took the payment
            return answer.replace(" ", "").contains("\"code\":200");
        } catch (IOException e) {
            return false;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
