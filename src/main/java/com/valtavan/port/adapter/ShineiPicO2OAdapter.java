/*
 * Builds one cell per PictureItem and treats the final list entry differently from the rest: that
 * entry never shows a delete marker, and outside isShikan mode its pictureUrl is first tried as a
 * drawable resource id. Every other entry shows its uploaded image or a failure drawable, a type
 * label, and a type chooser that opens ChooseShineiPicLeiXingActivity for a result. Its delete
 * marker asks for confirmation, then removes the item from the caller's own list, reports the
 * removed index to the callback and redraws. The mode flags set through the setters are read on
 * each getView call, so changes show only after the adapter is notified.
 */
package com.valtavan.port.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.util.ImageLoaderManager;
import com.valtavan.port.activity.ChooseShineiPicLeiXingActivity;
import com.valtavan.port.activity.ReleaseHomesO2OPictureActivity;
import com.valtavan.port.model.PictureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内图片 adapter
 */
public class ShineiPicO2OAdapter extends BaseAdapter {
    /**
     * Holds the same list object the caller passed in, not a copy, so deletions made here are
     * visible to the caller, and every index used in this class refers to it.
     */
    private List<PictureItem> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private MyShineiPicAdapterCallback callback;
    /**
     * When true, non-last cells hide the type chooser and skip setting the type label, and the
     * last cell always loads its picture as a URL.
     */
    private boolean isShikan;
    private boolean isEdit;
    private MyLogger mylogger = MyLogger.getLogger();
    /**
     * Filled once by the five-argument constructor; later deletions through the dialog do not
     * update it.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    /**
     * Set through notifyShowDel; when true, every cell except the last shows its delete marker,
     * whatever its upload state.
     */
    private boolean isLast;
    private DisplayImageOptions options;
    private String bizType;
    private boolean isLivingRoom;

    @SuppressWarnings("unchecked")
    public ShineiPicO2OAdapter(Context context, ArrayList<PictureItem> dragpics, DisplayImageOptions options, MyShineiPicAdapterCallback callback, String bizType) {
        super();
        mContext = context;
        // The cast keeps the caller's reference, so this adapter and the caller share one list.
        mList = (ArrayList<PictureItem>) dragpics;
        mInflater = LayoutInflater.from(context);
        this.options = options;
        this.callback = callback;
        this.bizType = bizType;
        int count = mList.size();
        for (int i = 0; i < count; i++) {
            String picurl = mList.get(i).pictureUrl;
            // Skips the entry whose URL equals the add-button marker; calling equals on the
            // constant means a null pictureUrl is compared rather than dereferenced.
            if (!ReleaseHomesO2OPictureActivity.addPicId.equals(picurl)) {  //去掉+号的图
                pics.add(picurl);
            }
        }
    }

    /**
     * Leaves options and bizType null and pics empty, so choosePicType then sends a null bizType
     * extra.
     */
    public ShineiPicO2OAdapter(Context mContext, List<PictureItem> pics, MyShineiPicAdapterCallback callback) {
        this.mContext = mContext;
        this.mList = pics;
        this.callback = callback;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setIsLivingRoom(boolean isLivingRoom) {
        this.isLivingRoom = isLivingRoom;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsShikan(boolean isShikan) {
        this.isShikan = isShikan;
    }

    /**
     * Only stores the flag; the caller must call notifyDataSetChanged before visible cells change.
     */
    public void notifyShowDel(boolean showDel) {
        isLast = showDel;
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
        // A new view is inflated on every call and convertView is ignored, so no visibility or
        // listener state carries over from a recycled cell.
        convertView = mInflater.inflate(R.layout.item_o2o_shinei_pic2, null);
        ImageView mImageView = (ImageView) convertView.findViewById(R.id.imgFangyuanPic);
        ImageView delPicTip = (ImageView) convertView.findViewById(R.id.delPicTip);
        View picType = convertView.findViewById(R.id.picType);
        View tvCover = convertView.findViewById(R.id.tvCover);
        TextView inputPictype = (TextView) convertView.findViewById(R.id.inputPictype);
        LinearLayout llLoading = (LinearLayout) convertView.findViewById(R.id.llLoading);
        PictureItem shineiPicBean = mList.get(position);
        String imgUrl = shineiPicBean.pictureUrl;
        // Final copy of the position, captured by the type-chooser listeners below.
        final int picIndex = position;

        // For example, a failed upload at position 2 of 5 gets an invisible type chooser that
        // still takes up space, while the same failure in the last cell hides the chooser
        // completely.
        if (!shineiPicBean.isUploadSuccess) {
            //非上传成功的图片
            if (position == mList.size() - 1) {
                llLoading.setVisibility(View.GONE);
                delPicTip.setVisibility(View.GONE);
                picType.setVisibility(View.GONE);
            } else {
                llLoading.setVisibility(View.GONE);
                delPicTip.setVisibility(View.VISIBLE);
                picType.setVisibility(View.INVISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(imgUrl)) {
                llLoading.setVisibility(View.GONE);
                delPicTip.setVisibility(View.GONE);
                picType.setVisibility(View.INVISIBLE);
            } else {
                llLoading.setVisibility(View.GONE);
                if (position == mList.size() - 1) {
                    delPicTip.setVisibility(View.GONE);
                    picType.setVisibility(View.GONE);
                } else {
                    if (isShikan) {
                        delPicTip.setVisibility(View.GONE);
                        picType.setVisibility(View.GONE);
                    } else {
                        delPicTip.setVisibility(View.VISIBLE);
                        picType.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // For every non-last cell this replaces whatever the branches above chose for the delete
        // marker: it is visible only when isLast or isEdit is set.
        if (position != mList.size() - 1) {
            if (isLast || isEdit) {
                delPicTip.setVisibility(View.VISIBLE);
            } else {
                delPicTip.setVisibility(View.GONE);
            }
        }
        // The last cell picks its image source by mode, and only in isShikan mode does it get a
        // type-chooser listener.
        if (position == mList.size() - 1) {
            if (isShikan) {
                ImageLoaderManager.LoadImg(mContext, imgUrl, mImageView, options, null);
                picType.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        choosePicType(v, picIndex);
                    }
                });
            } else {
                try {
                    // A numeric pictureUrl is used as a drawable id; a real URL throws
                    // NumberFormatException, which is logged and then falls back to loading the
                    // string as an image URL.
                    int sourceId = Integer.parseInt(shineiPicBean.pictureUrl);
                    mImageView.setImageResource(sourceId);
                } catch (Exception e) {
                    mylogger.e("发生异常" + e.getMessage());
                    ImageLoaderManager.LoadImg(mContext, imgUrl, mImageView, options, null);
                }
            }
        } else {
            // In isShikan mode the label keeps whatever text the layout gives it.
            if (!isShikan) {
                inputPictype.setText(shineiPicBean.pictureTypeName);
            }

            if (shineiPicBean.isUploadSuccess) {
                ImageLoaderManager.LoadImg(mContext, imgUrl, mImageView, options, null);
            } else {
                // A failed upload shows the fixed failure drawable, and no load is attempted.
                mImageView.setImageResource(R.drawable.pic_upload_fail);
            }
            picType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    choosePicType(v, picIndex);
                }
            });
        }


        // The cover badge depends only on the item, not on its position or on the mode flags.
        if (shineiPicBean.isCover()) {
            tvCover.setVisibility(View.VISIBLE);
        } else {
            tvCover.setVisibility(View.GONE);
        }

        final int index = position;
        delPicTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确定删除吗？");
                // The button labelled confirm is registered as the negative button and carries the
                // deletion; the cancel-labelled positive button has no listener and just closes
                // the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is removed before the callback runs, so the handler sees the
                        // list already shortened and receives the old index.
                        mList.remove(index);
                        if (callback != null) {
                            callback.handleEvent(index);
                        }
                        notifyDataSetChanged();
                    }
                }).setPositiveButton("取消", null);
                // The dialog can't be dismissed by tapping outside it or by the back key; one of
                // the two buttons must be chosen.
                builder.setCancelable(false);
                builder.create().show();
            }
        });

        convertView.setTag(imgUrl);
        return convertView;
    }

    /**
     * Casts the adapter's context to Activity, so the adapter must be built with an Activity
     * context or this throws ClassCastException. The result comes back to that activity with code
     * ChooseShineiPicLeiXingActivity.code, and the picIndex extra tells it which item to update.
     */
    private void choosePicType(View v, int picIndex) {
        Intent intent = new Intent(mContext, ChooseShineiPicLeiXingActivity.class);
        intent.putExtra("picIndex", picIndex);
        intent.putExtra("bizType", bizType);
        ((Activity) mContext).startActivityForResult(intent, ChooseShineiPicLeiXingActivity.code);

    }

    /**
     * Receives the index of an item just removed from the shared list.
     */
    public interface MyShineiPicAdapterCallback {
        public void handleEvent(int currentPosition);
    }

}
