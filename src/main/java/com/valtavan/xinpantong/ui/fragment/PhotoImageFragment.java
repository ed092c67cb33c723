/*
 * Shows one photo as a full-size, click-enabled ImageView. The URL travels in the arguments bundle
 * and is loaded through the shared image loader. The click handler is not kept in the arguments,
 * so it must be set with setOnClickListener before the view is created.
 */
package com.valtavan.xinpantong.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtavan.xinpantong.constant.ImageLoaderConstant;

/**
 * 相册里的一张大图，点击交给 setOnClickListener 设置的监听
 */
public class PhotoImageFragment extends Fragment {
    /**
     * Not part of the saved state. A fragment the system recreates has no click handler until one
     * is set again.
     */
    private View.OnClickListener onClickListener;

    public static PhotoImageFragment newInstance(String url) {
        PhotoImageFragment fragment = new PhotoImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Read only here, so a listener set after the view exists has no effect on it.
        imageView.setOnClickListener(onClickListener);
        // The URL also serves as the content description, so each image has a description.
        imageView.setContentDescription(getArguments().getString("url"));
        // Uses the shared thumbnailDisplayImageOptions from ImageLoaderConstant, the same options
        // as the house thumbnails.
        ImageLoaderConstant.imageLoader.displayImage(getArguments().getString("url"), imageView,
                ImageLoaderConstant.thumbnailDisplayImageOptions);
        return imageView;
    }
}
