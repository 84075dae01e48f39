package cn.lanlarex.www.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as text with two decimals, e.g. 12 gives "12.00"; no amount gives "".
 */
public class MoneyUtils {

    public static String format(BigDecimal amount) {
        return amount == null ? "" : amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(double amount) {
        return format(BigDecimal.valueOf(amount));
    }
}
