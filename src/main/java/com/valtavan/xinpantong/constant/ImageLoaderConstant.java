package com.valtavan.xinpantong.constant;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.constant.ImageOptionConstant;

/**
 * The shared image loader of the new-house screens and its thumbnail options.
 */
public class ImageLoaderConstant {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    public static DisplayImageOptions thumbnailDisplayImageOptions = ImageOptionConstant.houseItemOption;
}
