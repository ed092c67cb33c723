/*
 * Thin static wrappers that hand an image URL and a target ImageView to the Universal Image Loader
 * singleton. The overloads add, step by step, display options and a loading listener. Each one
 * returns at once, and the image is loaded and shown asynchronously.
 */
package com.valtavan.erp.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtavan.common.util.MyLogger;

public class ImageLoaderManager {
    public interface ImageLoaderManagerListener {
        abstract void handleDisImg();

    }

    private static MyLogger mylogger = MyLogger.getLogger();
    private static String netType = "";
    private static boolean loadPicOnlyWifi = false;

    public static void LoadImg(Context context, final String url,
                               final ImageView imageView,
                               ImageLoaderManagerListener handleDisImgInterface) {
        // The ImageLoader singleton must have been initialised with a configuration before this
        // call, or the library throws.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void LoadImg(Context context, final String url,
                               final ImageView imageView,
                               final DisplayImageOptions options,
                               ImageLoaderManagerListener handleDisImgInterface) {
        // options sets caching, placeholder and decoding behaviour for this one request only.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void LoadImg(Context context, final String url,
                               final ImageView imageView,
                               final DisplayImageOptions options,
                               ImageLoadingListener imageLoadingListener,
                               ImageLoaderManagerListener handleDisImgInterface) {
        // imageLoadingListener gets the loader's started, complete, failed and cancelled callbacks
        // for this request.
        ImageLoader.getInstance()
                .displayImage(url, imageView, options, imageLoadingListener);
    }
}
