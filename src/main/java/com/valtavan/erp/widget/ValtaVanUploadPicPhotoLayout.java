/*
 * Shows the pictures waiting to be uploaded in a three-column RecyclerView grid, one cell per
 * RoomTypeUploadItem, with the local file as thumbnail and a status line. The view owns the item
 * list. Callers append with addItems, change an item's status or progress in place, then call
 * notifyItemChanged with its position so that only that cell is rebound.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.valtavan.common.model.UpLoadStatus;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.model.RoomTypeUploadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上传图片的网格：每格显示本地图片和上传状态（进度、成功、失败）。
 */
public class ValtaVanUploadPicPhotoLayout extends RecyclerView {
    /**
     * This is the live list behind the adapter, and getData hands out this same list, so outside
     * changes show only after a notify call.
     */
    private final List<RoomTypeUploadItem> data = new ArrayList<RoomTypeUploadItem>();
    private final PhotoAdapter adapter = new PhotoAdapter();

    public ValtaVanUploadPicPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this XML constructor exists; the grid layout and adapter are set here once.
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
    }

    public List<RoomTypeUploadItem> getData() {
        return data;
    }

    public void addItems(List<? extends RoomTypeUploadItem> items) {
        // Appends after the existing items and rebinds the whole grid.
        data.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_pic_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            RoomTypeUploadItem item = data.get(position);
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(item.path), holder.ivPicture, ImageOptionConstant.houseItemOption);
            String status;
            // UPLOADING shows the progress value, so 45 gives "45%". SUCESS shows "upload
            // succeeded", FAIL shows "upload failed", and any other status, null included, shows
            // "waiting to upload".
            if (item.status == UpLoadStatus.UPLOADING) {
                status = item.progess + "%";
            } else if (item.status == UpLoadStatus.SUCESS) {
                status = "上传成功";
            } else if (item.status == UpLoadStatus.FAIL) {
                status = "上传失败";
            } else {
                status = "待上传";
            }
            holder.tvStatus.setText(status);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final TextView tvStatus;

        PhotoHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind.
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_upload_status);
        }
    }
}
