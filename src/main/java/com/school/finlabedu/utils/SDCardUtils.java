/*
 * Returns the absolute path of the primary external storage root; it does not check that the
 * storage is mounted.
 */
package com.school.finlabedu.utils;

import android.os.Environment;

/**
 * SD卡相关工具
 */
public class SDCardUtils {

    /**
     * 获取SD卡（外部存储）根目录路径
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
