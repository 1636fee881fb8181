/*
 * Launches the system camera, the image picker, or a chooser offering both, and later turns the
 * activity result into a photo Uri, File and path, optionally sending the photo through the system
 * crop activity first. Launch and result handling communicate through instance fields: building
 * the camera intent or resolving a gallery pick stores imagePath, imageUri and imageFile, and
 * building a crop intent stores cutPhotoFileUri, which the later handleActivityResult call reads.
 * The caller must therefore pass onActivityResult data to one of the two handleActivityResult
 * overloads on this singleton, the one matching whether cropping is wanted. Only one set of these
 * fields exists, so starting a new request replaces the pending one.
 */
package com.school.finlabedu.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.school.finlabedu.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 *
 * 相册 拍照 剪切照片 工具类
 */
public class PhotoUtils {

    /**
     * 打开相机
     */
    private final int TAKE_PHOTO = 111;

    /**
     * 打开相册
     */
    private final int GALLERY = 222;

    /**
     * 从相机和相册获取照片
     */
    private final int AT_THE_SAME_TIME = 333;

    /**
     * 剪切照片
     */
    private final int CUT_PHOTO = 444;

    /**
     * 开启相机或者相册请求码:拍摄的照片路径
     */
    private String imagePath;

    /**
     * 开启相机或者相册请求码时的照片 Uri
     */
    private Uri imageUri;

    /**
     * 裁剪来源文件 File 对象
     */
    private File imageFile;

    /**
     * 裁剪文件 Uri
     */
    private Uri cutPhotoFileUri;



    /**
     * Holds the lazily created single instance; volatile so the double-checked locking in
     * getInstance publishes a fully constructed object to other threads.
     */
    private volatile static PhotoUtils instance;

    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static PhotoUtils getInstance() {
        if (instance == null) {
            synchronized (PhotoUtils.class) {
                if (instance == null) {
                    instance = new PhotoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Private so instances come only from getInstance, keeping the pending-photo fields in the one
     * object that both the launch and the result handler use.
     */
    private PhotoUtils() {
    }


    /**
     * 打开系统照相机拍照
     *
     * @param activity activity
     */
    public void takePhoto(@NonNull Activity activity) {
        // Building the capture intent also sets imageFile, imagePath and imageUri, which
        // handleTakePhoto returns when the camera result arrives under TAKE_PHOTO.
        Intent intentCamera = assemblyTakePhotoParam(activity);
        activity.startActivityForResult(intentCamera, TAKE_PHOTO);
    }

    /**
     * 打操作系统相册选择照片
     *
     * @param activity activity
     */
    public void gallery(@NonNull Activity activity) {
        Intent gallery = assemblyGalleryParam();
        activity.startActivityForResult(gallery, GALLERY);
    }

    /**
     * 打开系统相册或者相机选取图片
     *
     * @param activity activity
     */
    public void takePhotoAndGallery(@NonNull Activity activity) {
        // The camera intent is built first so its output Uri and path are stored before the
        // chooser starts; the chooser shows the gallery pick as its main target and the camera as
        // an extra initial intent, and the result comes back under AT_THE_SAME_TIME.
        Intent intentCamera = assemblyTakePhotoParam(activity);
        //相册 Intent
        Intent gallery = assemblyGalleryParam();
        //选择相机相册
        Intent intent = Intent.createChooser(gallery, "选择需要上传的照片");
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCamera});
        activity.startActivityForResult(intent, AT_THE_SAME_TIME);
    }


    /**
     * 组装开启相机参数
     */
    private Intent assemblyTakePhotoParam(Context context) {
        // The file name is the current time in milliseconds plus ".jpg" in the public Pictures
        // directory, so each capture gets a new file.
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //通过文件夹目录设置要把照片放哪里
        imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis()+".jpg");
        imagePath = imageFile.getPath();

        // Creates the Pictures directory if absent so the camera app has somewhere to write its
        // output file.
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }

        if (isVersionsN()) {
            imageUri = FileUtils.getFileForUri(context,imageFile);
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        // EXTRA_OUTPUT makes the camera write the full-size image to imageUri, so the photo is
        // later found through the stored fields rather than the result Intent.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return intentCamera;
    }

    /**
     * 组装开启相册 Intent 参数
     */
    private Intent assemblyGalleryParam() {
        // ACTION_PICK on the external images collection lets the user pick one image; the result's
        // data Uri points into that collection and handleGallery resolves it to a path.
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return gallery;
    }

    /**
     * 组装照片剪切 Intent 参数
     * @param uri 要裁剪文件的路径
     * @return 剪切照片 Intent 参数
     */
    private Intent assemblyCutPhotoParam(Uri uri) {
        // The crop action is named by its string; the extras below ("crop", "scale",
        // "return-data", "outputFormat", "noFaceDetection") are read by whichever crop activity
        // handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On N and later the crop goes to a new timestamped file under
        // FileUtils.getImageRootPath(), deleted first if it exists and then created empty; on
        // older versions the crop writes back over the source Uri.
        if (isVersionsN()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(FileUtils.getImageRootPath(),System.currentTimeMillis() + ".jpg");
            try {
                if (file.exists()) file.delete();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Kept on the instance because the CUT_PHOTO branch of handleActivityResult builds the
            // File for the listener from this Uri.
            cutPhotoFileUri = Uri.fromFile(file);
        } else {
            cutPhotoFileUri = uri;
        }

        intent.setDataAndType(uri,"image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);

        // 不返回数据，将截取的照片加载到输出文件中
        intent.putExtra("return-data", false);

        // 系统截取上传照片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cutPhotoFileUri);

        //压缩图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        return intent;
    }

    /**
     * 启动剪切照片
     * @param activity activity
     * @param intent intent 参数
     */
    private void cutPhoto(Activity activity, Intent intent) {
        // Request code CUT_PHOTO routes the crop result to the CutPhotoListener overload, so a
        // caller that crops must send every result to that overload.
        activity.startActivityForResult(intent,CUT_PHOTO);
    }

    /**
     * 处理选择照片成功后数据
     *
     * @param activity    activity
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @param listener    图片获取完成监听器
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                     PhotoListener listener) {
        // Each branch fills uri and file or returns early; the listener runs only when the result
        // is OK, the listener is non-null and uri is non-null. The File is built from imagePath,
        // which the camera path leaves as set at launch and handleGallery overwrites with the
        // picked image's path. Unknown request codes return without calling the listener, so all
        // results can be passed through.
        Uri uri;
        File file;
        switch (requestCode) {
            case TAKE_PHOTO:
                uri = handleTakePhoto(resultCode);
                //条件不满足则直接返回
                if (resultCode != Activity.RESULT_OK || listener == null || uri == null) {
                    return;
                }
                file = new File(imagePath);
                break;
            case GALLERY:
                uri = handleGallery(activity, resultCode, data);
                if (resultCode != Activity.RESULT_OK || listener == null || uri == null) {
                    return;
                }
                file = new File(imagePath);
                break;
            case AT_THE_SAME_TIME:
                //判断是不是从 Gallery 里面返回的 Intent 数据
                if (data != null && data.getData() != null) {
                    uri = handleGallery(activity, resultCode, data);
                    if (resultCode != Activity.RESULT_OK || listener == null || uri == null) {
                        return;
                    }
                    file = new File(imagePath);
                } else {
                    uri = handleTakePhoto(resultCode);
                    if (resultCode != Activity.RESULT_OK || listener == null || uri == null) {
                        return;
                    }
                    file = new File(imagePath);
                }
                break;
            default:
                return;
        }
        listener.complete(uri,file,imagePath);
    }

    /**
     * 处理选择照片成功后处理并裁剪照片
     *
     * @param activity    activity
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @param listener    剪切完成监听器
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                     CutPhotoListener listener) {
        // This overload does not deliver the picked photo: camera, gallery and chooser results
        // start the crop activity on the Uri, and only the later CUT_PHOTO result calls the
        // listener. A non-OK camera or gallery result makes uri null and stops the flow; request
        // codes without a case are ignored.
        Uri uri;
        switch (requestCode) {
            case TAKE_PHOTO:
                uri = handleTakePhoto(resultCode);
                if (uri == null) {//条件不满足则直接返回
                    return;
                }
                cutPhoto(activity,assemblyCutPhotoParam(uri));
                break;
            case GALLERY:
                uri = handleGallery(activity, resultCode, data);
                if (uri == null) {//条件不满足则直接返回
                    return;
                }
                Intent param = assemblyCutPhotoParam(uri);
                cutPhoto(activity, param);
                break;
            case AT_THE_SAME_TIME:
                //判断是不是从 Gallery 里面返回的Intent数据
                if (data != null && data.getData() != null) {
                    uri = handleGallery(activity, resultCode, data);
                    if (uri == null) {//条件不满足则直接返回
                        return;
                    }
                    Intent paramIntent = assemblyCutPhotoParam(uri);
                    cutPhoto(activity, paramIntent);
                } else {
                    uri = handleTakePhoto(resultCode);
                    if (uri == null) {//条件不满足则直接返回
                        return;
                    }
                    Intent paramIntent = assemblyCutPhotoParam(uri);
                    cutPhoto(activity, paramIntent);
                }
                break;
            case  CUT_PHOTO:
                // Returns without calling the listener if the crop was cancelled or no crop intent
                // was built on this instance, leaving cutPhotoFileUri null.
                if (resultCode != Activity.RESULT_OK || listener == null || cutPhotoFileUri == null) return;
                File file = new File(cutPhotoFileUri.getPath());
                listener.complete(cutPhotoFileUri, file);
                break;
        }
    }

    /**
     * 处理打开系统相册返回结果
     *
     * @param activity   activity
     * @param resultCode resultCode
     * @param data       data
     * @return 相册返回的数据
     */
    private Uri handleGallery(Activity activity, int resultCode, Intent data) {
        // A cancelled pick returns null and leaves the stored fields as they were.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        try {
            Uri selectedImage = data.getData();
            // Queries the MediaStore DATA column to turn the picked content Uri into a file-system
            // path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver()
                    .query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                try {
                    cursor.moveToFirst();
                    imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                } finally {
                    cursor.close();
                }
                if (isVersionsN()) {
                    imageFile = new File(imagePath);
                    imageUri = FileUtils.getFileForUri(activity,imageFile);
                } else {
                    imageUri = Uri.parse("file://" + imagePath);
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                imageUri = data.getData();
                imagePath = imageUri.getPath();
            }
        } catch (Exception e) {
            // Any exception above, for example from a null data Intent or an empty cursor, shows a
            // toast and returns null, which both callers treat like a cancelled pick.
            Toast.makeText(activity, "图片获取失败!请重试", Toast.LENGTH_SHORT).show();
            return null;
        }
        return imageUri;
    }

    /**
     * 返回拍完照的 Uri
     *
     * @param resultCode resultCode
     * @return 拍完照的 Uri
     */
    private Uri handleTakePhoto(int resultCode) {
        // The camera result carries no Uri of its own, so the one stored by assemblyTakePhotoParam
        // is returned; it is only meaningful after a camera launch on this instance.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        return imageUri;
    }

    /**
     * True on API 24 (N) and later; selects how Uris are built for camera output, gallery results
     * and crop output.
     */
    public boolean isVersionsN() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }
}
