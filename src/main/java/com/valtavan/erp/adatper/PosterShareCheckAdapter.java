/*
 * Shows poster pictures for sharing with a check icon each, supplying BaseHolderAdapter with a
 * Holder that finds its views in initView and binds a SharePosterPic in initData. Tapping an item
 * first notifies the ItemlickListener, then flips isChecked on the data object itself and calls
 * notifyDataSetChanged so the icon is redrawn from the new state. Selection therefore lives in the
 * SharePosterPic objects, where callers can read it.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.erp.model.SharePosterPic;
import com.valtavan.erp.util.ImageLoaderManager;

public class PosterShareCheckAdapter extends BaseHolderAdapter<SharePosterPic> {

    /**
     * May be null; clicks still toggle selection.
     */
    ItemlickListener listener;

    public PosterShareCheckAdapter(Context mContext, DisplayImageOptions options, ItemlickListener listener) {
        super(mContext, options);
        this.listener = listener;
    }

    public interface ItemlickListener {
        void onItemClick();
    }

    @Override
    public MyHolder<SharePosterPic> getHolder() {
        return new Holder();
    }

    class Holder extends MyHolder {

        View convertView;

        ImageView mIvPicture;

        ImageView mIvCheck;

        TextView mTvSelectType;

        @Override
        public void initView(View convertView) {
            // Kept so initData can attach the click listener to the whole item.
            this.convertView = convertView;
            mIvPicture = (ImageView) this.convertView.findViewById(R.id.ivPicture);
            mIvCheck = (ImageView) this.convertView.findViewById(R.id.ivChoose);
            mTvSelectType = (TextView) this.convertView.findViewById(R.id.tvSelectType);
        }

        @Override
        public void initData(Object data, int position) {


            final SharePosterPic sharePosterPic = (SharePosterPic) data;

            String imgUrl = sharePosterPic.url;

            // Empty URLs skip loading; mContext and options come from BaseHolderAdapter.
            if(!TextUtils.isEmpty(imgUrl)){
                ImageLoaderManager.LoadImg(mContext, imgUrl, mIvPicture, options, null);
            }

            mTvSelectType.setText(sharePosterPic.pictureTypeName);
            mIvCheck.setImageResource(sharePosterPic.isChecked ? R.drawable.ic_prohibit_checked : R.drawable.ic_prohibit_unchecked);
            // Replaced on every bind so the closure holds the picture currently shown in this
            // view.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Called before the flag flips, so the listener sees the old isChecked
                        // value.
                        listener.onItemClick();
                    }
                    sharePosterPic.isChecked = !sharePosterPic.isChecked;
                    notifyDataSetChanged();
                }
            });

        }
    }
}
