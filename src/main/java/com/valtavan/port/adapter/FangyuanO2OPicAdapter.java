/*
 * Shows house pictures being prepared for release, with a delete icon on each item and a confirm
 * dialog that removes it. getView inflates a new row on every call and picks one of two layouts by
 * a service flag. It then sets the picture and delete-icon state from upload success, position,
 * and the flags set through setIsEdit, setIsShikan, setCheckImageCount and notifyShowDel. The last
 * item may hold a drawable resource id as text in pictureUrl instead of a URL. Confirming a delete
 * calls the callback with the index, then removes the item from the shared list and refreshes.
 */
package com.valtavan.port.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.util.ImageLoaderManager;
import com.valtavan.port.activity.ReleaseHomesO2OPictureActivity;
import com.valtavan.port.model.PictureItem;
import com.valtavan.qservice.BaseServiceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FangyuanO2OPicAdapter extends BaseAdapter {
    private MyLogger mylogger = MyLogger.getLogger();
    /**
     * URLs of every item except the add-picture entry; only the first constructor fills it.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    private Context mContext;
    private List<PictureItem> mList;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private final AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Told the index of a deleted item. It may be null, in which case the item is still removed.
     */
    MyFangyuanPicAdapterCallback callback;

    public FangyuanO2OPicAdapter(Context context,
            ArrayList<PictureItem> dragpics, DisplayImageOptions options, MyFangyuanPicAdapterCallback callback) {
        this.mContext = context;
        this.mList = dragpics;
        this.mInflater = LayoutInflater.from(mContext);
        this.options = options;
        this.callback = callback;
        int size = mList.size();

        for (int i = 0; i < size; i++) {
            String picurl = mList.get(i).pictureUrl;
            // 跳过添加图片项
            if (!ReleaseHomesO2OPictureActivity.addPicId.equals(picurl)) {
                pics.add(picurl);
            }
        }
    }

    /**
     * Leaves options null and does not fill pics.
     */
    public FangyuanO2OPicAdapter(Context context, List<PictureItem> list, MyFangyuanPicAdapterCallback callback) {
        this.mContext = context;
        this.mList = list;
        this.callback = callback;
        this.mInflater = LayoutInflater.from(context);
    }


    /**
     * When isShikan is set, the first checkImageCount positions are protected. With a count of 3,
     * items 0 to 2 get no delete icon.
     */
    private int checkImageCount;

    /**
     * These setters only store the value; the caller must call notifyDataSetChanged for rows
     * already drawn to change.
     */
    public void setCheckImageCount(int checkImageCount) {
        this.checkImageCount = checkImageCount;
    }

    private boolean isEdit;

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    private boolean isShikan;

    public void setIsShikan(boolean isShikan) {
        this.isShikan = isShikan;
    }

    /**
     * Sets isLast, which, like isEdit, turns on the delete icon for items other than the last.
     */
    public void notifyShowDel(boolean isDel) {
        this.isLast = isDel;
    }

    private boolean isLast;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = null;

        // No convertView reuse: a new row is inflated on every call, so no view state carries over
        // between items.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            itemView = mInflater.inflate(R.layout.item_o2o_fangyuan_pic2, null);
        } else {
            itemView = mInflater.inflate(R.layout.item_fangyuan_pic, null);
        }

        ImageView mImageView = (ImageView) itemView
                .findViewById(R.id.imgFangyuanPic);
        ImageView delPicTip = (ImageView) itemView
                .findViewById(R.id.delPicTip);
        LinearLayout llLoading = (LinearLayout) itemView
                .findViewById(R.id.llLoading);

        PictureItem huxingPicBean = mList.get(position);
        String imgUrl = huxingPicBean.pictureUrl;
        if(huxingPicBean.isUploadSuccess){
        	
        	if (TextUtils.isEmpty(imgUrl)) {
				llLoading.setVisibility(View.GONE);
				delPicTip.setVisibility(View.GONE);
			}else {
				llLoading.setVisibility(View.GONE);
				
				// The last position may be the add-picture tile, whose pictureUrl is a drawable id
				// in text form. Parsing succeeds for it, and the resource is shown without a
				// delete icon. If parsing fails, the entry is a normal picture and is loaded from
				// its URL.
				if (position == mList.size() - 1) {
					try {
						int imgLocation = Integer.parseInt(mList.get(position).pictureUrl);
						mImageView.setImageResource(imgLocation);
						delPicTip.setVisibility(View.GONE);
					} catch (Exception e) {
						mylogger.e("发生异常" + e.getMessage());
						ImageLoaderManager.LoadImg(mContext, imgUrl, mImageView, options,
					            animateFirstListener, null);
					}
				}else {
					/**
					 * 实勘修改图片数量
					 */
					
					if(!(isShikan && checkImageCount > position)){
						delPicTip.setVisibility(View.VISIBLE);
					}else {
						delPicTip.setVisibility(View.GONE);
					}
					
					ImageLoaderManager.LoadImg(mContext, imgUrl, mImageView, options,
				            animateFirstListener, null);
				}
			}
        }else {
			// A failed-upload item in last place without a numeric resource id is shown as a
			// failed upload.
			if (position == mList.size() - 1) {
				try {
					int imgLocation = Integer.parseInt(mList.get(position).pictureUrl);
					mImageView.setImageResource(imgLocation);
					delPicTip.setVisibility(View.GONE);
				} catch (NumberFormatException e) {
					mImageView.setImageResource(R.drawable.pic_upload_fail);
					delPicTip.setVisibility(View.VISIBLE);
				}
				llLoading.setVisibility(View.GONE);
			}else {
				mImageView.setImageResource(R.drawable.pic_upload_fail);
				llLoading.setVisibility(View.GONE);
				delPicTip.setVisibility(View.VISIBLE);
			}
		}
        
        // For every item but the last, this overrides the delete-icon choices above. The icon
        // shows only when isLast or isEdit is set, and never on protected survey images.
        if(position != mList.size() - 1){
        	if ((isLast || isEdit) && !(isShikan && checkImageCount > position)) {
				delPicTip.setVisibility(View.VISIBLE);
			}else {
				delPicTip.setVisibility(View.GONE);
			}
        }

        // Tags the row with its image URL rather than with a holder.
        itemView.setTag(imgUrl);
        // index is fixed at bind time, so the dialog deletes the item that was at this position
        // when the row was drawn.
        final int index = position;
        delPicTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确定删除吗？");
                // The negative button carries the confirm label and performs the delete. The
                // positive button carries the cancel label and only closes the dialog.
                builder.setNegativeButton(
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The callback runs before removal, so it still sees the item at
                                // index in mList, which is the same list object the caller passed
                                // in.
                                if (null != callback) {
                                    callback.handleEvent(index);
                                }
                                mList.remove(index);
                                notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", null);
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);
                builder.create().show();
            }
        });
        return itemView;
    }

    private class AnimateFirstDisplayListener implements
            ImageLoadingListener {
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
                // Each URI fades in over 500 ms only on its first completed load.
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

    public interface MyFangyuanPicAdapterCallback {
        /**
         * Receives the index of the item about to be removed.
         */
        void handleEvent(int position);
    }
}
