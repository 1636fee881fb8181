/*
 * Two static helpers for the app's own package: read its version code, and open its system details
 * page.
 */
package com.school.finlabedu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 应用信息相关工具
 */
public class AppUtils {

    /**
     * 获取当前应用的版本号，获取失败时返回0
     */
    public static int getVersionCode(Context context) {
        try {
            // The version is read from this app's own package; a NameNotFoundException is printed
            // and falls through to return 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 进入应用的系统详情设置页（用于手动开启权限）
     */
    public static void intoAppDetailSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context does not need it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
