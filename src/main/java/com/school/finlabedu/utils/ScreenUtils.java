/*
 * Reads the display width in pixels from the given context's resource DisplayMetrics.
 */
package com.school.finlabedu.utils;

import android.content.Context;

/**
 * 屏幕相关工具
 */
public class ScreenUtils {

    /**
     * 获取屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
