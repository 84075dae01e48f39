package xin.jmspace.coworking.utils.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * Reads the string PayTask.pay returns, e.g. "resultStatus={9000};memo={};result={...}".
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                int start = part.indexOf('{');
                int end = part.lastIndexOf('}');
                if (start >= 0 && end > start) {
                    resultStatus = part.substring(start + 1, end);
                }
            }
        }
    }

    /**
     * 9000 paid, 8000 waiting for confirmation, anything else (6001 cancelled, 4000 failed) not paid.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
