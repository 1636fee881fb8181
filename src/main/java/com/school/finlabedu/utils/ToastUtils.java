/*
 * Shows framework toasts: short or long, from text or from a string resource, plus one variant
 * centred on screen.
 */
package com.school.finlabedu.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, @StringRes int resId) {
        // Toast.makeText resolves resId to text through the context's resources.
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义样式的短提示：显示在屏幕中间
     */
    public static void showMyShortToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero offsets keep the toast exactly at the centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
