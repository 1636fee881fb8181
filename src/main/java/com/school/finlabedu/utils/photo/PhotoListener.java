package com.school.finlabedu.utils.photo;

import android.net.Uri;

import java.io.File;

/**
 * Receives a photo taken by the camera or picked from the gallery, without cropping.
 */
public interface PhotoListener {
    /**
     * 图片获取完成回调函数
     * @param photoUri 图片 URI
     * @param photoFile 图片保存位置
     * @param photoPath 图片路径
     */
    void complete(Uri photoUri, File photoFile, String photoPath);
}
