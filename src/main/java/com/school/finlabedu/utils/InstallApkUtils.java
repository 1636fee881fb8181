/*
 * Installs a downloaded APK by sending an ACTION_VIEW intent for it. On Android 8.0 and above,
 * installApk first checks the unknown-sources permission and, when it is missing, opens the
 * settings screen. The caller's onActivityResult must then pass the result to
 * handleActivityResult, which starts the install with the file saved by installApk. The shared
 * instance holds that file between the two calls.
 */
package com.school.finlabedu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * 安装 Apk, 解决 Android 8.0 的安装适配
 */
public class InstallApkUtils {

    /**
     * Request codes tell handleActivityResult which screen returned.
     */
    private final int INSTALL_APK = 555;//安装apk请求码
    private final int INSTALL_COMPLETE_APK = 666;//安装完成请求码
    private File apkFile;
    private static volatile InstallApkUtils instance;

    private InstallApkUtils() {
    }

    public static InstallApkUtils getInstance() {
        if (instance == null) {
            synchronized (InstallApkUtils.class) {
                if (instance == null) {
                    instance = new InstallApkUtils();
                }
            }
        }
        return instance;
    }

    public void installApk(Activity activity, File apkFile) {
        this.apkFile = apkFile;//保存下载后的文件路径
        if (isVersionsO()) {
            // canRequestPackageInstalls exists only from API 26, which isVersionsO guards.
            boolean isCanRequestPackageInstalls = activity.getPackageManager().canRequestPackageInstalls();
            if (isCanRequestPackageInstalls) {
                activity.startActivityForResult(getInstallApkIntent(activity, apkFile), INSTALL_COMPLETE_APK);
            } else {
                // The package: URI opens the settings page for this app alone.
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(packageURI);
                activity.startActivityForResult(intent, INSTALL_APK);
            }
        } else {
            // Below 8.0 no permission check is made and no result is awaited.
            activity.startActivity(getInstallApkIntent(activity, apkFile));
        }
    }

    public Intent getInstallApkIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 判断是否是 AdroidN 以及更高的版本
        Uri contentUri;
        if (isVersionsN()) {
            contentUri = FileUtils.getFileForUri(context, file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(file);
        }
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        return intent;
    }

    public boolean isVersionsN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    private boolean isVersionsO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public void startInstall(Activity activity) {
        // Uses the file saved by the last installApk call; calling this before installApk leaves
        // apkFile null.
        activity.startActivityForResult(getInstallApkIntent(activity, apkFile), INSTALL_COMPLETE_APK);
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode) {
        switch (requestCode) {
            // Only a granted install permission triggers the install (the settings screen returns
            // no result code, so the permission itself is checked); the install-complete result
            // is ignored.
            case INSTALL_APK:
                if (activity.getPackageManager().canRequestPackageInstalls()) {
                    if (activity != null) {
                        startInstall(activity);
                    }
                }
                break;
        }
    }

}
