/*
 * Adjusts the window and views around the status bar. It switches status bar icons to the dark
 * style and looks up the platform's status bar height. It also shifts a view's top margin or top
 * padding by that height, so content drawn under the status bar is not covered.
 */
package com.school.finlabedu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏相关工具
 */
public class StatusBarUtils {

    /**
     * 状态栏文字、图标设为深色（Android 6.0 及以上）
     */
    public static void setStatusBarTextColorDark(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The OR keeps flags already set on the decor view. Below API 23 nothing changes.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 获取状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform resource is not found, so callers then shift by nothing.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 在控件原有的上边距上增加状态栏高度（沉浸式状态栏时内容不被状态栏遮挡）
     */
    public static void setViewMarginTop(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is added to the current margin, so calling this twice shifts the view by two
        // heights. Views whose LayoutParams are not MarginLayoutParams are left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    /**
     * 设置控件的上边距（px）
     */
    public static void setViewMarginTop(View view, int marginTop) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = marginTop;
            view.setLayoutParams(params);
        }
    }

    /**
     * 在控件原有的上内边距上增加状态栏高度，固定高度的控件同时增加相同的高度
     */
    public static void setViewPaddingTop(Activity activity, View view) {
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height (> 0) grows; MATCH_PARENT and WRAP_CONTENT are negative. Example: a
        // 48px bar with a 24px status bar becomes 72px, plus 24px top padding, leaving 48px for
        // its content.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
