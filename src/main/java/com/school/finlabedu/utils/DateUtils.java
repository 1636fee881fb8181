/*
 * Formats the current time or an epoch-millisecond value as strings, building a new
 * SimpleDateFormat with the default locale and time zone on each call.
 */
package com.school.finlabedu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getStringDateTime() {
        Date currentTime = new Date();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getUserDefinedStringDate(String SimpleDateFormat_pattern) {
        Date currentTime = new Date();
        return new SimpleDateFormat(SimpleDateFormat_pattern).format(currentTime);
    }

    public static Long getLongDate() {
        return System.currentTimeMillis();
    }

    /**
     * 将长整型时间转换为字符串格式
     * @param longTime 长整型时间
     * @param SimpleDateFormat_pattern 时间格式
     * @return 转换后的字符串
     */
    public static String transformLongTime(long longTime, String SimpleDateFormat_pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(SimpleDateFormat_pattern);
        return sdf.format(longTime);
    }

    /**
     * 将长整型时间转换为字符串格式“yyyy-MM-dd”
     * @param longTime currentTime
     * @return 转换为字符串格式“yyyy-MM-dd”
     */
    public static String transformLongTime(long longTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // format receives the long boxed as a Number and reads it as milliseconds since the epoch;
        // 0 gives 1970-01-01 in a UTC time zone.
        return sdf.format(longTime);
    }

}
