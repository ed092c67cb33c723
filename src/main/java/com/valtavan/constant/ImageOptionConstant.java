package com.valtavan.constant;

import android.graphics.Bitmap;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal Image Loader display options shared by the lists and detail screens.
 */
public class ImageOptionConstant {

    /**
     * House thumbnails in the house lists.
     */
    public static final DisplayImageOptions houseItemOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.qf_default)
            .showImageForEmptyUri(R.drawable.qf_default)
            .showImageOnFail(R.drawable.qf_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Full-size house pictures.
     */
    public static final DisplayImageOptions houseDetailOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.house_detail_image_default_v4)
            .showImageForEmptyUri(R.drawable.house_detail_image_default_v4)
            .showImageOnFail(R.drawable.house_detail_image_default_v4)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * House pictures with rounded corners.
     */
    public static final DisplayImageOptions houseDetailRoundeOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.house_detail_image_default_circle)
            .showImageForEmptyUri(R.drawable.house_detail_image_default_circle)
            .showImageOnFail(R.drawable.house_detail_image_default_circle)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();

    /**
     * Round avatars in the chat screens.
     */
    public static final DisplayImageOptions circleCustomerOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_default_head_new)
            .showImageForEmptyUri(R.drawable.ic_default_head_new)
            .showImageOnFail(R.drawable.ic_default_head_new)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new CircleBitmapDisplayer())
            .build();

    /**
     * Round avatars in the conversation list.
     */
    public static final DisplayImageOptions circleListOption = circleCustomerOption;

    /**
     * The agent's own head picture on the promotion code card.
     */
    public static final DisplayImageOptions myExtendCodeHeadOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_default_head_new)
            .showImageForEmptyUri(R.drawable.ic_default_head_new)
            .showImageOnFail(R.drawable.ic_default_head_new)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
}
