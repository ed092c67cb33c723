/*
 * Shows a list of images as swipeable, zoomable pages, starting at a given index. onCreate reads
 * the list and the start position from the intent and gives the list to ImagePagerAdapter, which
 * makes one TouchImageView per page and loads its address through ImageLoader. It also attaches a
 * PersonalPicturesPageListener to the pager.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.widget.TouchImageView;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.constant.Extras;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：Extras.LIST_KEY 为图片地址列表，"IMAGE_POSITION" 为起始位置；标题显示“第几张/共几张”。
 */
public class PersonalPictures extends TopBaseActivity {
    /**
     * Raw list from the intent. Its items are turned into address strings with String.valueOf, so
     * a null item becomes the text "null".
     */
    List imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_pager);
        imageList = (List) getIntent().getSerializableExtra(Extras.LIST_KEY);
        // A missing extra becomes an empty list, so the pager shows no pages instead of failing on
        // size().
        if (imageList == null) {
            imageList = new ArrayList();
        }
        int position = getIntent().getIntExtra("IMAGE_POSITION", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new ImagePagerAdapter(imageList));
        PersonalPicturesPageListener listener = new PersonalPicturesPageListener(this);
        viewPager.addOnPageChangeListener(listener);
        viewPager.setCurrentItem(position);
        // ViewPager fires no selection event when the item does not change, as for position 0, so
        // the listener is called directly to make sure the starting page is handled.
        listener.onPageSelected(position);
    }

    @Override
    public String getTopTitle() {
        // Returns whatever text the title view holds at that moment.
        return ((TextView) findViewById(R.id.tvTopTitle)).getText().toString();
    }

    /**
     * One zoomable image per page; each item is an image address.
     */
    static class ImagePagerAdapter extends PagerAdapter {
        private final List<?> urls;

        ImagePagerAdapter(List<?> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(container.getContext());
            ImageLoader.getInstance().displayImage(String.valueOf(urls.get(position)), imageView, ImageOptionConstant.houseDetailOption);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added; object is that same TouchImageView.
            container.removeView((View) object);
        }
    }
}
