/*
 * Thin static wrappers over the Universal Image Loader singleton, which must be configured before
 * any of these run. The shorter loadImage overloads fill in null options and listener and funnel
 * into the four-argument form. The progress variants add a listener that toggles the progress bar
 * and an optional label around the load. The scroll helpers pause loading while a list is flung,
 * and getPath turns bare paths into file URIs.
 */
package com.valtavan.port.util;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valtavan.callback.RVPauseOnScrollListener;

public class PortImageLoader {
    public static void loadImage(String url, ImageView ivBg) {
        loadImage(url, ivBg, null);
    }

    public static void loadImage(String url, ImageView ivBg, DisplayImageOptions options) {
        loadImage(url, ivBg, options, null);
    }

    /**
     * Null options make the loader fall back to its configured defaults, and a null listener means
     * no callbacks.
     */
    public static void loadImage(String url, final ImageView ivBg, DisplayImageOptions options, SimpleImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, ivBg, options, listener);
    }

    /**
     * 加载图片 图片为空或加载失败 的时候使用
     */
    public static DisplayImageOptions emptyImageOpiton(int imageId) {
        // The same drawable covers both a failed load and a null or empty URI. Every other option
        // keeps the builder's defaults.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(imageId)
                .showImageForEmptyUri(imageId)
                .build();
        return options;
    }

    /**
     * Without a progress bar this is plain loadImage. Otherwise the bar is visible from the start
     * of the load until it either completes or fails.
     */
    public static void loadImageWithProgress(String path, ImageView imageView, DisplayImageOptions options, final ProgressBar prgoessBar) {
        if (prgoessBar == null) {
            loadImage(path, imageView, options);
        } else {
            ImageLoader.getInstance().displayImage(path, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    prgoessBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    prgoessBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    prgoessBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same flow as the four-argument form, plus the label: hidden while loading, shown only on
     * success, left hidden on failure. When a progress bar is passed, the label must be non-null,
     * because the callbacks use it without a check.
     */
    public static void loadImageWithProgress(String path, ImageView imageView, DisplayImageOptions options, final ProgressBar prgoessBar, final TextView lable) {
        if (prgoessBar == null) {
            loadImage(path, imageView, options);
        } else {
            ImageLoader.getInstance().displayImage(path, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    prgoessBar.setVisibility(View.VISIBLE);
                    lable.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    prgoessBar.setVisibility(View.GONE);
                    lable.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    prgoessBar.setVisibility(View.GONE);
                    lable.setVisibility(View.GONE);
                }
            });
        }
    }

    public static void setListViewScrollListener(ListView listview) {
        // The arguments mean loading carries on during a normal scroll and pauses only during a
        // fling.
        listview.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    public static void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        // Same pause rule as the ListView version, applied through the RecyclerView listener.
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    public static String getPath(String uriString) {
        if (uriString == null) {
            uriString = "";
        }
        if (!uriString.startsWith("http") && !uriString.startsWith("file")) {
            return "file://" + uriString;
        }
        return uriString;
    }

}
