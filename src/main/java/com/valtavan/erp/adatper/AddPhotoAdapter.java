/*
 * Shows a grid of room photos, each loaded from its local file and overlaid with its upload state,
 * plus any entry typed "-1", which shows the upload_evident drawable instead of a photo. The list
 * given to the constructor or to setData is held by reference. When a close button removes a
 * photo, that list is edited in place and the adapter refreshes itself. If submitData is set, it
 * decides whether deletion is allowed.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.model.UpLoadStatus;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.model.SubmitComplainDataModel;

import java.util.ArrayList;
import java.util.List;

public class AddPhotoAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Holds the caller's list itself, so a removal in the close handler also changes the caller's
     * list.
     */
    private List<RoomImage> beans = new ArrayList<>();
    ImageLoader imageLoader;
    private DisplayImageOptions options;
    SubmitComplainDataModel submitData;

    public AddPhotoAdapter(Context context, List<RoomImage> data) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        beans = data;
        this.imageLoader = ImageLoader.getInstance();
        this.options = ImageOptionConstant.houseDetailOption;
    }

    public void setData(List<RoomImage> data) {
        beans = data;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list instead of indexing into it.
        return beans.size() > 0 ? beans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RoomImage meta = (RoomImage) getItem(position);
        // A new row is inflated on every call and convertView is never reused, so every visibility
        // setting below starts from the layout's defaults.
        View imageLayout = inflater.inflate(R.layout.item_gv_pic, null);
        ImageView image = (ImageView) imageLayout.findViewById(com.facebook.react.R.id.image);
        ImageView ivClose = (ImageView) imageLayout.findViewById(R.id.ivClose);
        LinearLayout llLoading = (LinearLayout) imageLayout.findViewById(R.id.llLoading);
        TextView upload = (TextView) imageLayout.findViewById(R.id.tvUpload);
        View pb = imageLayout.findViewById(R.id.pb);
        // An entry typed "-1" gets the fixed upload_evident drawable with neither a close button
        // nor a loading overlay.
        if ("-1".equals(meta.type)) {
            image.setImageResource(R.drawable.upload_evident);
            ivClose.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage("file://" + meta.localPath, image, options);
            if (meta.upLoadStatus == UpLoadStatus.NORMAL) {
                llLoading.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            } else if (meta.upLoadStatus == UpLoadStatus.FAIL) {
                llLoading.setVisibility(View.VISIBLE);
                upload.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                upload.setText("上传失败");
                pb.setVisibility(View.GONE);
            } else if (meta.upLoadStatus == UpLoadStatus.UPLOADING) {
                llLoading.setVisibility(View.VISIBLE);
                upload.setText("上传中...");
                upload.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            } else {
                llLoading.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            }
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is refused while submitData is set and isUploadEnd() returns false.
                if (submitData != null && !submitData.isUploadEnd()) {
                    // The toast asks the user to wait until every picture has finished uploading
                    // before deleting.
                    ToastHelper.ToastSht("请等待所有图片上传完成，再删除图片", mContext);
                    return;
                }
                // Only positions before the last one are removed, so the final entry can never be
                // deleted from here. With 3 entries, positions 0 and 1 are removed and position 2
                // does nothing.
                if (position < beans.size() - 1) {
                    beans.remove(position);
                    AddPhotoAdapter.this.notifyDataSetChanged();
                }
            }
        });
        return imageLayout;
    }

}
