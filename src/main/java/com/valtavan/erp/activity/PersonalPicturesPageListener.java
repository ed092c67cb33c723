/*
 * Keeps the PersonalPictures title bar in step with a ViewPager: each newly selected page writes
 * its one-based index and the image count into tvTopTitle.
 */
package com.valtavan.erp.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class PersonalPicturesPageListener implements ViewPager.OnPageChangeListener{
    final PersonalPictures personalPictures;
    PersonalPicturesPageListener(
            PersonalPictures personalPictures) {
        this.personalPictures = personalPictures;
    }

    @Override
    public void onPageSelected(int position) {
        TextView pageIndexText = (TextView)personalPictures.findViewById(R.id.tvTopTitle);
        // position + 1 is added as numbers before string concatenation, so position 0 of 5 images
        // shows "1/5".
        pageIndexText.setText(position + 1 + "/"
                + personalPictures.imageList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
}
