package com.welnolor.platform.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number texts: money amounts and prices with two decimals, plain numbers without trailing zeros,
 * and counts shown in units such as 万.
 */
public class NumberUtils {

    /**
     * 金额保留两位小数，例如 "600.0" 为 "600.00"。不是数字的原样返回。
     */
    public static String formatAmount(String amount) {
        try {
            return new DecimalFormat("0.00").format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * 去掉多余的小数位，例如 2.0 为 "2"，2.5 为 "2.5"，123.456 为 "123.46"
     */
    public static String formatNumber(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    /**
     * 同上，数字以文本给出，例如距离 "1200.0" 为 "1200"。不是数字的原样返回。
     */
    public static String formatNumber(String number) {
        try {
            return formatNumber(Double.parseDouble(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 商保留一位小数，例如 (25000, 10000) 为 "2.5"
     */
    public static String formatQuotient(int dividend, int divisor) {
        return new DecimalFormat("0.#").format((double) dividend / divisor);
    }
}
