/*
 * Fills item_qfanglib_pic rows, each an image and a checkbox, from a list of PictureItem. At
 * construction every item's isCheck() seeds two position-keyed maps. checkStatMap holds the
 * current state that getView shows, and initCheckedMap keeps the starting state. Both maps are
 * exposed through getters for other code to change or compare. Images load through
 * ImageLoaderManager with a new AnimateFirstDisplayListener on each bind. That listener switches
 * the row image to FIT_XY and fades a uri in only the first time any listener sees it.
 */
package com.valtavan.port.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtavan.erp.util.ImageLoaderManager;
import com.valtavan.port.model.PictureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ValtaVanPicLibAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so getCount and getView read its current contents.
     */
    private List<PictureItem> mList;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    /**
     * Current check state keyed by list position.
     */
    private HashMap<Integer, Boolean> checkStatMap;
    /**
     * Snapshot of the check states at construction; this class does not write to it again.
     */
    private HashMap<Integer,Boolean> initCheckedMap;

    private ArrayList<String> pics = new ArrayList<String>();

    public ValtaVanPicLibAdapter(Context mContext, ArrayList<PictureItem> dragpics, DisplayImageOptions options) {
        super();

        this.mContext = mContext;
        this.mList = dragpics;
        mInflater = LayoutInflater.from(mContext);

        this.options = options;
        checkStatMap = new HashMap<Integer,Boolean>();
        initCheckedMap = new HashMap<Integer,Boolean>();

        initData();
    }

    /**
     * This constructor leaves options null, so LoadImg receives null options.
     */
    public ValtaVanPicLibAdapter(Context context,List<PictureItem> list) {
        mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
        checkStatMap = new HashMap<Integer,Boolean>();
        initCheckedMap = new HashMap<Integer,Boolean>();

        initData();
    }

    /**
     * The maps are filled only here, so a position added to mList later has no entry until a
     * caller puts one. For items with isCheck false, true, false, both maps become {0=false,
     * 1=true, 2=false}.
     */
    private void initData() {
        for(int i =0;i<mList.size();i++){
            getCheckStatMap().put(i, mList.get(i).isCheck());
            getInitCheckedMap().put(i, mList.get(i).isCheck());
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so it follows the position rather than the picture.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_qfanglib_pic, null);

            holder.mImageView = (ImageView) view.findViewById(R.id.imgFangyuanPic);
            holder.ckb_item = (CheckBox)view.findViewById(R.id.ckb_item);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //图片地址
        String imgUrl = mList.get(position).pictureUrl;

        // A new listener on each bind holds this row's ImageView, so the scale-type change reaches
        // the view being bound now.
        ImageLoaderManager.LoadImg(mContext,imgUrl, holder.mImageView,options,new AnimateFirstDisplayListener(holder.mImageView), null);
        // Shows the current state from checkStatMap; a position without an entry falls back to
        // the item's isCheck().
        Boolean checked = getCheckStatMap().get(position);
        holder.ckb_item.setChecked(checked != null ? checked : mList.get(position).isCheck());

        return view;
    }

    public class ViewHolder {
        public ImageView mImageView;
        public CheckBox ckb_item;

        public ViewHolder() {
        }
    }

    public HashMap<Integer,Boolean> getCheckStatMap(){
        return checkStatMap;
    }

    public HashMap<Integer,Boolean> getInitCheckedMap(){
        return initCheckedMap;
    }


    /**
     * Static nested, so it holds no reference to the adapter; the set of already-faded uris is a
     * static list shared by every instance.
     */
    private static class AnimateFirstDisplayListener implements ImageLoadingListener{
        ImageView targetImageView;

        public AnimateFirstDisplayListener(){
            super();
        }
        public AnimateFirstDisplayListener(ImageView v){
            this.targetImageView =v;
        }

        /**
         * Uris already faded in, shared by all listeners.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        @Override
        public void onLoadingStarted(String uri, View view) {

        }
        @Override
        public void onLoadingFailed(String uri, View view, FailReason failReason) {
            // On failure the target is still switched to FIT_XY, the same as on success.
            targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        @Override
        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
            // A null bitmap leaves both the scale type and the fade untouched.
            if (loadedImage != null) {
                targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // The fade applies to the view passed in by the loader, while the scale type goes
                // to the targetImageView given at construction.
                ImageView imageView = (ImageView) view;
                // The 500 ms fade runs only for a uri not yet recorded. The uri is
                // then recorded, so it does not fade again.
                boolean firstDisplay = !displayedImages.contains(uri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(uri);
                }
            }
        }
        @Override
        public void onLoadingCancelled(String uri, View view) {
        }

    }

}
