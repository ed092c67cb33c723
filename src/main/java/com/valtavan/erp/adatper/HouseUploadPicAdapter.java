/*
 * Displays up to four photo thumbnails for a property, each from a ShikanPicBean, with a label on
 * photos that failed review. The base holder adapter supplies the item list, context and image
 * options, and getHolder creates one Holder per row. The Holder's initView caches the row's views,
 * and its initData fills them for one bean. Tapping a thumbnail opens ShikanPicActivity with the
 * property, the whole item list and the tapped bean, so the viewer can start at that photo.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.ShikanPicActivity;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.ShikanPicBean;
import com.valtavan.erp.util.ImageLoaderManager;

import java.io.Serializable;

/**
 * 带审核状态的房源图片
 */
public class HouseUploadPicAdapter extends BaseHolderAdapter<ShikanPicBean> {
    /**
     * Property handed to the photo viewer on every thumbnail tap; it is not used to draw rows.
     */
    private HouseBean houseBean;

    public HouseUploadPicAdapter(Context mContext, DisplayImageOptions options, HouseBean bean) {
        super(mContext, options);
        houseBean = bean;
    }

    private int getLayoutId() {
        return layoutId;
    }

    @Override
    public MyHolder<ShikanPicBean> getHolder() {
        return new Holder();
    }


    @Override
    public int getCount() {
        if (mItems == null || mItems.isEmpty()) {
            return 0;
        }
        // Caps the row count at four: six photos show only the first four, three photos show all
        // three, and a null or empty list gives zero.
        return mItems.size() > 4 ? 4 : mItems.size();
    }

    class Holder extends MyHolder {
        ImageView mIvPicture;
        ImageView mIvCheck;
        TextView mTvSelectType;
        ImageView mIvDelete;
        View mSelectType;
        TextView tvLabel;
        LinearLayout mLlLoading;
        View convertView;


        @Override
        public void initView(View convertView) {
            this.convertView = convertView;
            mIvPicture = (ImageView) convertView.findViewById(R.id.ivPicture);
            mIvCheck = (ImageView) convertView.findViewById(R.id.ivChoose);
            mTvSelectType = (TextView) convertView.findViewById(R.id.tvSelectType);
            mIvDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            mSelectType = convertView.findViewById(R.id.rlSelectType);
            tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
            mLlLoading = (LinearLayout) convertView.findViewById(R.id.llLoading);
        }

        @Override
        public void initData(Object data, int position) {
            final ShikanPicBean houseEditPicBean = (ShikanPicBean) data;
            mIvDelete.setVisibility(View.GONE);

            // The image is loaded and the loading indicator hidden only when the bean has a url;
            // with no url the picture view and indicator are left unchanged.
            if (!TextUtils.isEmpty(houseEditPicBean.url)) {
                ImageLoaderManager.LoadImg(mContext, houseEditPicBean.url, mIvPicture, options, null);
                mLlLoading.setVisibility(View.GONE);
            }

            mIvPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ShikanPicActivity.class);
                    intent.putExtra(Extras.OBJECT_KEY, houseBean);
                    // The cast works only when the base adapter's list object is itself
                    // Serializable, such as an ArrayList. The whole list is sent, not just the
                    // four items shown.
                    intent.putExtra("SELECTED_PICTURE_LIST", (Serializable) mItems);
                    intent.putExtra("SELECTED_PICTURE", houseEditPicBean);
                    v.getContext().startActivity(intent);
                }

            });

            if (!TextUtils.isEmpty(houseEditPicBean.getRoomType())) {
                mTvSelectType.setText(houseEditPicBean.getRoomType());
            }
            //isView为3或审核状态为2时显示审核不通过标签
            if ("3".equals(houseEditPicBean.isView) || houseEditPicBean.checkStatus == 2) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("审核不通过");
            } else {
                tvLabel.setVisibility(View.GONE);
            }

            mIvDelete.setVisibility(View.GONE);
        }
    }

}
