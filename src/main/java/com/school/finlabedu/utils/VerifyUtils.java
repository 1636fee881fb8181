/*
 * Checks phone number and email text against fixed patterns; null and empty text always fail
 * before any matching.
 */
package com.school.finlabedu.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验工具
 */
public class VerifyUtils {

    // 大陆手机号：1开头的11位数字
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 是否为手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    /**
     * 是否为邮箱
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
