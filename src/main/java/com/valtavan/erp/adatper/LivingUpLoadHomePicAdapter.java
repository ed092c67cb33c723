/*
 * RecyclerView adapter that shows uploaded photos, drawing each BrowseImageBean as an image plus
 * its room type text. Data comes in through the constructor or setDatas, which redraws everything.
 * Each PicViewHolder registers itself as the click handler for its image once, when it is created,
 * and forwards taps with the current position and bean to the optional ClickListener.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.erp.model.BrowseImageBean;
import com.valtavan.erp.util.ImageLoaderManager;

import java.util.List;

/**
 * 上传照片 RecyclerView Adapter
 */
public class LivingUpLoadHomePicAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BrowseImageBean> mDatas;
    private LayoutInflater mInflater;
    private ClickListener mListener;
    private DisplayImageOptions mOptions;
    private Context mContext;

    /**
     * Starts with no data, so getItemCount is zero until setDatas supplies a list.
     */
    public LivingUpLoadHomePicAdapter(Context context) {
        this(null,context);
    }

    public LivingUpLoadHomePicAdapter(List<BrowseImageBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Shared display options: the default drawable covers loading, empty and failed urls,
        // bitmaps are cached in memory and on disk, EXIF orientation is honored, and RGB_565 uses
        // two bytes per pixel instead of four.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.qf_default) // resource
                .showImageForEmptyUri(R.drawable.qf_default) // resource
                .showImageOnFail(R.drawable.qf_default) // resource
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 设置数据源
     */
    public void setDatas(List<BrowseImageBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 获取图片资源
     */
    public List<BrowseImageBean> getDatas(){
        // Returns the adapter's own list reference, so changes callers make to it are not drawn
        // until a notify call.
        return mDatas;
    }

    /**
     * 设置点击图片监听
     */
    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(mInflater.inflate(R.layout.item_living_upload_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicViewHolder picViewHolder = (PicViewHolder) holder;
        // Only reached when getItemCount is positive, so a null list never gets here.
        BrowseImageBean browseImageBean = mDatas.get(position);
        ImageLoaderManager.LoadImg(mContext, browseImageBean.url, picViewHolder.ivPicture, mOptions,null);
        picViewHolder.tvType.setText(browseImageBean.roomType);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface ClickListener {

        void onClick(int position, BrowseImageBean bean);
    }

    public class PicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivPicture;
        private TextView tvType;

        public PicViewHolder(View itemView) {
            super(itemView);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            ivPicture.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read at tap time rather than captured at bind time, so it
                // follows later inserts and removals. During a pending layout or removal it is
                // NO_POSITION and the tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mListener.onClick(position, mDatas.get(position));
            }
        }
    }

}
