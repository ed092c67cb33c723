/*
 * Binds XPTPlanMessage items into list rows that show a title, content text, creation time and an
 * optional thumbnail. getView recycles row views through a tag-stored holder, so each inflated row
 * looks up its four child views only once. Each call sets every field of the row, because a
 * recycled row still carries the previous item's text and image visibility.
 */
package com.valtavan.xinpantong.adapter3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.util.BitmapHelper2;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.xinpantong.constant.ImageLoaderConstant;
import com.valtavan.xinpantong.util.ViewUtility;

public class MsgDynamicAdapter extends CustomerListAdapter<ModelWrapper.XPTPlanMessage> {
    Context mContext;
    LayoutInflater mInflater;
    private final SharedPreferences spCache;

    /**
     * Keeps the context, a private "prefs" SharedPreferences handle and an inflater for building
     * rows.
     */
    public MsgDynamicAdapter(Context context) {
        super(context, -1);
        this.mContext = context;
        spCache = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillingDetailsHolder holder;
        // A recycled view with no holder tag cannot be reused, so it is treated like a missing
        // view and a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.xpt_item_msg_dynamic, parent, false);
            holder = new BillingDetailsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillingDetailsHolder) convertView.getTag();
        }
        ModelWrapper.XPTPlanMessage info = getItem(position);
        holder.tvTittle.setText(info.title);
        holder.tvContent.setText(info.content);
        holder.tvTime.setText(info.createTime);
        // The image view is explicitly shown or hidden on every bind; otherwise a recycled row
        // that once held an image would stay visible for an item with a null or empty imgUrl.
        if (!TextUtils.isEmpty(info.imgUrl))
        {

            holder.ivContent.setVisibility(View.VISIBLE);
            // The URL is passed through BitmapHelper2.getAutoSize with "400x300" before loading
            // with the thumbnail display options.
            ImageLoaderConstant.imageLoader.displayImage(BitmapHelper2.getAutoSize(info.imgUrl, "400x300"), holder.ivContent, ImageLoaderConstant.thumbnailDisplayImageOptions);

        }else {
            holder.ivContent.setVisibility(View.GONE);

        }

        return convertView;
    }

    /**
     * Caches the row's child views so later binds skip the lookups.
     */
    class BillingDetailsHolder {
        TextView tvTittle;
        TextView tvContent;
        ImageView ivContent;
        TextView tvTime;

        public BillingDetailsHolder(View child) {

            tvTittle = (TextView) ViewUtility.findViewById(child, R.id.tvTittle);
            tvTime = (TextView) ViewUtility.findViewById(child, R.id.tvTime);
            ivContent = (ImageView) ViewUtility.findViewById(child, R.id.ivContent);
            tvContent = (TextView) ViewUtility.findViewById(child, R.id.tvContent);

        }
    }
}
