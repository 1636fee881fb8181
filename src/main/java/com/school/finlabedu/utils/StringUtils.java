/*
 * Formats a double as plain text with at most two decimals, rounding half up.
 */
package com.school.finlabedu.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串相关工具
 */
public class StringUtils {

    /**
     * 金额转字符串：最多保留两位小数，去掉末尾的0，例如 99.0 -> "99"，99.5 -> "99.5"，0.125 -> "0.13"。
     * 结果是普通数字文本（无分组符号，小数点为"."），可以再用 Double.valueOf 解析。
     */
    public static String double2String(double value) {
        // Locale.US symbols keep '.' as the separator on devices whose language uses ','.
        DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat defaults to HALF_EVEN, which would print 0.125 as "0.12".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
}
