package com.school.finlabedu.utils.photo;

import android.net.Uri;

import java.io.File;

/**
 * Receives the result of the crop step started by PhotoUtils.
 */
public interface CutPhotoListener {
    /**
     * 图片剪切完成回调
     * @param cutPhotoUri 剪切完成后的 URI
     * @param cutPhotoFile 剪切完成后的 File
     */
    void complete(Uri cutPhotoUri, File cutPhotoFile);
}
