/*
 * Abstract fragment pager adapter showing one PhotoImageFragment per image URL, with every created
 * fragment reporting clicks to this adapter. Subclasses supply onClick, so the adapter itself is
 * the click listener for all pages. URLs come in through setUrls or addUrls, each of which
 * notifies the pager so the page count is read again.
 */
package com.valtavan.xinpantong.adapter3;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.ui.fragment.PhotoImageFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoPagerAdapter extends FragmentPagerAdapter implements View.OnClickListener {


    private List<String> urls = new ArrayList<String>();
    public BasePhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null argument is ignored and keeps the current list; otherwise the given list object
     * itself becomes the backing list.
     */
    public void setUrls(List<String> urls) {
        if(urls != null){
            this.urls = urls;
            notifyDataSetChanged();
        }
    }
    /**
     * Appends to whatever list is current, including one handed in earlier through setUrls.
     */
    public void addUrls(List<String> items) {
        urls.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The "{size}" placeholder in the stored URL is replaced with the 800x600 size constant, so
     * "a/{size}.jpg" becomes "a/" plus that constant plus ".jpg".
     */
    @Override
    public PhotoImageFragment getItem(int position) {
        PhotoImageFragment imageFragment = PhotoImageFragment.newInstance(urls.get(position).replace("{size}", UrlConstant.ImgSize_800_600));
        imageFragment.setOnClickListener(this);
        return imageFragment;
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
