/*
 * Helpers for files and images that share no state. getFileForUri turns a File into a content Uri
 * through the app's FileProvider authority. getImageRootPath returns the Pictures folder under
 * external storage and creates it when it is missing. compressImage shrinks an encoded image by
 * re-encoding it as JPEG at falling quality until it fits MAX_IMAGE_SIZE.
 */
package com.school.finlabedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 文件相关工具
 */
public class FileUtils {

    // 与清单文件中 FileProvider 的 authorities 一致
    private static final String FILE_PROVIDER_AUTHORITY = "com.school.finlabedu.fileprovider";

    // 压缩后图片的最大字节数
    private static final int MAX_IMAGE_SIZE = 200 * 1024;

    /**
     * 通过 FileProvider 获取文件的 content Uri（Android N 及以上）
     */
    public static Uri getFileForUri(Context context, File file) {
        // FileProvider throws IllegalArgumentException if the authority does not match a declared
        // provider or the file lies outside the paths that provider shares.
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }

    /**
     * 图片存放目录（裁剪后的图片）：外部存储根目录下的 Pictures，目录不存在时创建
     */
    public static String getImageRootPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 压缩图片：按JPEG质量逐步降低，直到不超过 MAX_IMAGE_SIZE；无法解码时原样返回
     */
    public static byte[] compressImage(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return data;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps 90, 80, … 10. At 10 the loop stops even if the output is still above 200
        // KB, so the limit is a target, not a promise.
        while (baos.size() > MAX_IMAGE_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        return baos.toByteArray();
    }
}
