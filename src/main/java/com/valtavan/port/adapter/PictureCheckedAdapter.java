/*
 * Shows room images in a grid with a tick box on each and passes row clicks to a listener. Tick
 * state is kept in each RoomImage's isChecked field, so a recycled row is redrawn from the model
 * and choices survive scrolling. The ten-image limit is checked against the count reported by
 * IndoorAndLayoutPicActivity.
 */
package com.valtavan.port.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.activity.IndoorAndLayoutPicActivity;
import com.valtavan.erp.model.RoomImage;

import java.util.List;

public class PictureCheckedAdapter extends CustomerListAdapter<RoomImage> {
    private LayoutInflater mInflater = null;
    private PicOnItemClickListener itemClickListener;

    public PictureCheckedAdapter(Context context, List<RoomImage> mObjects, PicOnItemClickListener _itemClickListener) {
        super(context, mObjects);
        itemClickListener = _itemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pic_checkbox, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RoomImage meta = getItem(position);
        // Listeners are set again on every bind because a recycled row must act on its current
        // image and position.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking an eleventh image is refused, but unchecking is always allowed.
                if (IndoorAndLayoutPicActivity.getSelectImageSize() >= 10 && !meta.isChecked) {
                    ToastHelper.ToastSht("图片选择数量不能超过10个", view.getContext());
                    return;
                }
                // Flips the model first, then redraws only this icon; the row itself is not
                // rebound.
                meta.isChecked = !meta.isChecked;
                ImageView check = (ImageView) view;
                check.setImageResource(meta.isChecked ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the adapter position; nothing happens if no listener was given.
                    itemClickListener.onItemClick(position);
                }
            }
        });

        ImageLoader.getInstance().displayImage(meta.url, holder.imageView, ImageOptionConstant.houseDetailOption);

        // Sets the icon from the model on every bind so a recycled row does not keep the previous
        // image's tick.
        holder.ivCheck.setImageResource(meta.isChecked ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);

        return convertView;
    }

    /**
     * Looks up both image views once per inflated row and is stored as the row's tag.
     */
    class ViewHolder {
        ImageView imageView;
        ImageView ivCheck;

        public ViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.imageView);
            ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
        }
    }


    public interface PicOnItemClickListener {
        void onItemClick(int position);
    }
}
