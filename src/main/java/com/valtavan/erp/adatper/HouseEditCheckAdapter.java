/*
 * Shows listing pictures in a checkable grid, each with its image, room type and a check icon
 * drawn from the item's isChecked flag. Tapping anywhere in a cell flips that flag on the item
 * itself and redraws the whole adapter, so the icon follows the data rather than the view.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.ShikanPicBean;
import com.valtavan.erp.util.ImageLoaderManager;

/**
 * 租售盘编辑图片页适配器
 */
public class HouseEditCheckAdapter extends BaseHolderAdapter<ShikanPicBean> {
    protected HouseBean houseBean;

    public HouseEditCheckAdapter(Context context, DisplayImageOptions options, HouseBean houseBean) {
        super(context, options);
        this.houseBean = houseBean;
    }

    @Override
    public MyHolder<ShikanPicBean> getHolder() {
        return new Holder();
    }

    class Holder extends MyHolder {

        View convertView;
        ImageView mIvCheck;
        ImageView mIvPicture;
        TextView mTvSelectType;

        Holder() {
            super();
        }

        @Override
        public void initView(View convertView) {
            // The root view is kept so initData can make the whole cell the tap target.
            this.convertView = convertView;
            this.mIvPicture = (ImageView) convertView.findViewById(R.id.ivPicture);
            this.mIvCheck = (ImageView) convertView.findViewById(R.id.ivChoose);
            this.mTvSelectType = (TextView) convertView.findViewById(R.id.tvSelectType);
        }

        /**
         * An empty image address clears the image; an empty type clears the type text.
         */
        @Override
        public void initData(Object item, final int position) {
            final ShikanPicBean houseEditPicBean = (ShikanPicBean) item;
            String imgUrl = houseEditPicBean.url;
            // The remote url is preferred, and the local path is used when the url is empty.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = houseEditPicBean.localUrl;
            }
            ImageLoaderManager.LoadImg(mContext, imgUrl, mIvPicture, options, null);
            if (!TextUtils.isEmpty(houseEditPicBean.getRoomType())) {
                mTvSelectType.setText(houseEditPicBean.getRoomType());
            } else {
                mTvSelectType.setText("");
            }
            // The icon is set again on every bind, so recycled cells never keep an earlier item's
            // checked state.
            mIvCheck.setImageResource(houseEditPicBean.isChecked ? R.drawable.ic_prohibit_checked : R.drawable.ic_prohibit_unchecked);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag on the bean itself keeps the selection in the data list.
                    // notifyDataSetChanged then rebinds the rows so the icon matches the new
                    // value.
                    houseEditPicBean.isChecked = !houseEditPicBean.isChecked;
                    notifyDataSetChanged();
                }

            });

        }
    }
}
