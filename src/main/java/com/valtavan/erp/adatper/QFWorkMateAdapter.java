/*
 * Binds workmate records into a list row showing name, organization, position, cell number and
 * short number, plus an optional photo. getView inflates the item_lv_workmate layout for each new
 * row, caches its views in a Holder stored as the row's tag, and refills them from getItem on
 * every call, including recycled rows. Whether photos appear is fixed at construction: when on,
 * the given image loader fetches each bean's photo URL into the row with the given display
 * options; when off, the photo view is hidden.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.WorkmateBean;

public class QFWorkMateAdapter extends CustomerListAdapter<WorkmateBean> {

    /**
     * Set only in the constructor, so every row in one adapter takes the same photo branch in
     * getView.
     */
    private boolean showPicture = false;

    private ImageLoader imageLoader;

    private DisplayImageOptions options;

    public QFWorkMateAdapter(Context context, int itemLayoutId,
                             boolean showPhotoFlag, ImageLoader imageLoader, DisplayImageOptions options) {
        super(context, itemLayoutId);
        this.showPicture = showPhotoFlag;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_workmate, null);
            holder = new Holder();
            // The workmate's name is written into the view with id tvType.
            holder.tvName = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvBranch = (TextView) convertView.findViewById(R.id.tvBranch);

            holder.tvPosition = (TextView) convertView
                    .findViewById(R.id.tvPosition);
            holder.tvTel = (TextView) convertView.findViewById(R.id.tvTel);
            holder.tvShortTel = (TextView) convertView.findViewById(R.id.tvShortTel);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);

            // Tagging the row with its Holder lets a recycled convertView skip the findViewById
            // lookups in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        WorkmateBean bean = getItem(position);

        holder.tvName.setText(bean.getName());
        holder.tvBranch.setText(bean.getOrgName());
        holder.tvPosition.setText(bean.getPositionName());
        holder.tvTel.setText(bean.getCell());
        holder.tvShortTel.setText(bean.getShortNumber());

        if (showPicture) {
            String imageUrl = bean.getPhoto();
            imageLoader.displayImage(imageUrl, holder.ivPhoto, options);
        } else {
            holder.ivPhoto.setVisibility(View.GONE);
        }

        return convertView;
    }

    class Holder {
        TextView tvName = null;
        TextView tvTel = null;
        TextView tvShortTel = null;
        TextView tvPosition = null;
        TextView tvBranch = null;
        ImageView ivPhoto = null;
    }
}
