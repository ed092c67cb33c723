/*
 * Shows a set of image URLs as zoomable pages in a ViewPager, creating one TouchImageView for each
 * page when it is needed and removing it when the pager discards it. The adapter also remembers
 * one page view, so callers can reach the image the pager reports as primary.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valtavan.common.widget.TouchImageView;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.port.util.PortImageLoader;

import java.util.List;

public class BrowseImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> picsList;
    /**
     * Holds the page most recently created in instantiateItem or made primary in setPrimaryItem.
     */
    private TouchImageView touchImageView;

    public BrowseImagePagerAdapter(Context context, List<String> picsList) {
        this.context = context;
        this.picsList = picsList;
    }


    @NonNull
    private TouchImageView makeTouchView(String picUrl) {
        TouchImageView touchImageView = new TouchImageView(context);
        touchImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // An empty or null URL leaves the page blank instead of starting a load.
        if (!TextUtils.isEmpty(picUrl)) {
            PortImageLoader.loadImage(picUrl, touchImageView, ImageOptionConstant.houseDetailOption);
        }
        return touchImageView;
    }

    @Override
    public int getCount() {
        return picsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        touchImageView = makeTouchView(picsList.get(position));
        container.addView(touchImageView);

        return touchImageView;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the index as text, for example "0" for the first page.
        return Integer.toString(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    public TouchImageView getCurrentImageView() {
        return touchImageView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager passes the key returned by instantiateItem, which is always a TouchImageView
        // here.
        touchImageView = (TouchImageView) object;
    }
}
