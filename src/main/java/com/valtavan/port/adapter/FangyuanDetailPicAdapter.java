/*
 * Binds house picture items into a grid and resizes the grid to fit all its rows. Each getView
 * call sets the cover label and the picture-type label, which is hidden for layout pictures. It
 * then starts an image load through ImageLoaderManager with two listeners: one fades an image in
 * the first time its URL finishes loading, and the other hides the image view when the manager
 * calls it back. The grid height is recomputed on every bind from the item count taken at
 * construction and the grid's current column count.
 */
package com.valtavan.port.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.widget.MyAutoFitGridView;
import com.valtavan.erp.util.ImageLoaderManager;
import com.valtavan.port.model.PictureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FangyuanDetailPicAdapter extends BaseAdapter {
    private MyLogger mylogger = MyLogger.getLogger();
    private ArrayList<String> pics = new ArrayList<String>();
    private Context mContext;
    /**
     * Holds the caller's list object itself. Later changes to that list reach getCount and getItem
     * but not mCount, which is read only in the constructors.
     */
    private List<PictureItem> mList;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();

    private MyAutoFitGridView gridView;
    private int columns = 0;
    /**
     * Item count captured at construction; it is used only for the grid height calculation.
     */
    private int mCount = 0;
    private int gridViewHeight = 0;
    private ViewGroup.LayoutParams params;
    private int rowCount = 0;
    private int itemHeight = 0;

    /**
     * Takes the image options used for every load; the other constructor leaves options null.
     */
    @SuppressLint("NewApi")
    public FangyuanDetailPicAdapter(Context context, MyAutoFitGridView gridView,
                                    ArrayList<PictureItem> dragpics, DisplayImageOptions options) {
        this.mContext = context;
        this.gridView = gridView;
        this.mList = dragpics;
        this.mInflater = LayoutInflater.from(mContext);
        this.options = options;
        this.mCount = dragpics.size();
    }

    @SuppressLint("NewApi")
    public FangyuanDetailPicAdapter(Context context, MyAutoFitGridView gridView,
                                    List<PictureItem> list) {
        this.mContext = context;
        this.mList = list;
        this.gridView = gridView;
        this.mInflater = LayoutInflater.from(context);
        this.mCount = list.size();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_fangyuan_datail_pic, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.imgFangyuanPic);
            holder.coverView = (TextView) convertView.findViewById(R.id.tvCover);
            holder.rlPictype = (RelativeLayout) convertView.findViewById(R.id.rlPictype);
            holder.picType = (TextView) convertView.findViewById(R.id.tvPictype);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are rounded up: rowCount counts full rows, and the else branch adds one row for a
        // partial row. Each row is 100dp, plus 10dp once and 20dp between rows. With 3 columns, 5
        // items give rowCount 1 and remainder 2, so the height is 2*100 + 10 + 20*1 = 230dp. Six
        // items give rowCount 2 with no remainder, and the same 230dp. Both cases reduce to
        // rows*100 + 10 + 20*(rows - 1), converted to pixels.
        columns = gridView.getmNumColumns(); // 每行多少列
        rowCount = mCount / columns; // 行数
        itemHeight = DisplayUtil.dip2px(mContext, 100); // item高度100dp（自定义的）
        if (mCount % columns == 0) { // 我这里ITEM有的时候刚好会满，所以得考虑进去
            gridViewHeight = rowCount * itemHeight
                    + DisplayUtil.dip2px(mContext, 10) // 屏幕顶部到gridView顶部的距离
                    + DisplayUtil.dip2px(mContext, 20) * (rowCount - 1);
        } else {
            gridViewHeight = (rowCount + 1) * itemHeight
                    + DisplayUtil.dip2px(mContext, 10)
                    // 屏幕顶部到gridView顶部的距离
                    + DisplayUtil.dip2px(mContext, 20) * rowCount;
        }
        // Setting the params back on the grid requests a new layout with the computed height;
        // changing the height field alone would not.
        params = gridView.getLayoutParams();
        params.height = gridViewHeight;
        gridView.setLayoutParams(params); // 设置关键
        PictureItem item = (PictureItem) getItem(position);
        holder.coverView.setVisibility(item.isCover ? View.VISIBLE : View.GONE);
        holder.rlPictype.setVisibility(!TextUtils.equals("LAYOUT", item.getPictureType()) ? View.VISIBLE
                : View.GONE);
        holder.picType.setText(item.getPictureTypeName());
        // An empty or null URL becomes an empty string. Otherwise the {size} placeholder in the
        // URL is replaced with 180x135.
        String url = TextUtils.isEmpty(item.pictureUrl) ? "" : item.pictureUrl
                .replace("{size}", "180x135");
        // Made visible again before each load, because a recycled view may have been hidden by
        // ImgLoaderListener while showing an earlier item.
        holder.mImageView.setVisibility(View.VISIBLE);
        ImageLoaderManager.LoadImg(mContext, url, holder.mImageView, options,
                animateFirstListener, new ImgLoaderListener(holder));

        return convertView;
    }

    /**
     * JavaBean对象，用于提高listview的效率
     *
     */
    public class ViewHolder {
        public ImageView mImageView;
        public TextView coverView;
        public RelativeLayout rlPictype;
        public TextView picType;

        public ViewHolder() {
        }
    }

    private class AnimateFirstDisplayListener implements
            ImageLoadingListener {
        /**
         * Synchronized list of URIs that have already been faded in once during this adapter's
         * lifetime.
         */
        final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        private AnimateFirstDisplayListener() {
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of a URI animates, over 500 ms. Later binds of the
                // same URL, for example when scrolling back, show the image without fading.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    /**
     * 图片加载的接口回调，加载失败时隐藏图片控件
     *
     */
    private class ImgLoaderListener implements
            ImageLoaderManager.ImageLoaderManagerListener {

        /**
         * Holder captured when the load started, so the hide applies to that row's image view.
         */
        ViewHolder holder;

        public ImgLoaderListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void handleDisImg() {
            holder.mImageView.setVisibility(View.GONE);
        }

    }

}
