/*
 * Measures and clears the app's cache directories: internal cache always, external cache only when
 * external storage is mounted. Sizes are summed by recursive walks and turned into K, KB, MB, GB
 * or TB strings. Clearing deletes each cache tree bottom-up, including the cache directory itself.
 */
package com.school.finlabedu.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 文件大小
     *
     * @param context 上下文
     * @return 格式化的文件大小 （字符串）
     * @throws Exception 异常
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // External cache counts only when the storage state equals MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//SD卡挂载成功
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     *
     * @param context 上下文
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());//清除内部存储卡缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//SD卡挂载成功
            deleteDir(context.getExternalCacheDir());//清除外部存储卡缓存
        }
    }

    /**
     * 删除方法
     * 递归删除目录及其下所有文件和子目录
     */
    private static boolean deleteDir(File dir) {
        // Children go first because File.delete removes only empty directories; the first failing
        // child stops the walk and returns false, a result clearAllCache ignores.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取文件夹大小
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // Any exception, such as listFiles returning null for a plain file or an unreadable
            // directory, is caught and the sum so far is returned, so a nested call's failure
            // loses only that subtree.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size size
     * @return 文件格式化单位后的字符串
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024: 500 bytes gives 0.49 KB and returns 0K, 1536 bytes gives 1.5
        // KB and returns 1.50KB, and 3145728 bytes returns 3.00MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives the BigDecimal the short decimal form of the
            // double before rounding half up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
