package com.valtavan.xinpantong.constant;

import android.graphics.Bitmap;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The shared image loader of the new-house screens and its thumbnail options.
 */
public class ImageLoaderConstant {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    public static DisplayImageOptions thumbnailDisplayImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.qf_default)
            .showImageForEmptyUri(R.drawable.qf_default)
            .showImageOnFail(R.drawable.qf_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
