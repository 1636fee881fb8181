/*
 * Converts dp to whole pixels using the display density.
 */
package com.school.finlabedu.utils;

import android.content.Context;

/**
 * 单位转换工具
 */
public class UnitTransformUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
