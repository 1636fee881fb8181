/*
 * Stand-in for loader.ImageLoader of the Banner library (not served by any registry here), written from
 * the app's calls: the app's adapter/GlideImageLoader extends it to load one banner image into its view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
