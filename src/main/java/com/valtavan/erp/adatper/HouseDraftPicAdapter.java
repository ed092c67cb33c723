/*
 * Backs the picture grid on a listing's photo-edit page, where each cell shows an uploaded or
 * local photo, its room type, a review-rejection label and a delete button. Tapping the type area
 * opens a reusable dialog that lists the room types. Choosing a new type changes the picture item
 * in place and reports it through changePicType. Tapping the photo opens a full-screen viewer that
 * receives copies of every item, with blank types filled in. Deletion only asks for confirmation
 * and then calls handleEvent, so removing the item from the data is left to whoever owns the
 * callback.
 */
package com.valtavan.erp.adatper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.ShikanPicActivity;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.HousePicTypeBean;
import com.valtavan.erp.model.ShikanPicBean;
import com.valtavan.erp.util.ImageLoaderManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 租售盘编辑图片页适配器
 */
public class HouseDraftPicAdapter extends BaseHolderAdapter<ShikanPicBean> {

    /**
     * The dialog is created on the first call to showHouseEditPicTypeDialog and then reused,
     * together with its ListView.
     */
    private Dialog dialog;
    /**
     * This list holds the room-type options shown in the dialog. A null or empty list also turns
     * off the delete confirmation.
     */
    private List<HousePicTypeBean> mHousePicTypeList;
    private ListView lvHouseEditPicType;
    private boolean isLast;
    private HouseDraftPicAdapterCallback callback;

    public void setHouseBean(HouseBean houseBean) {
        this.houseBean = houseBean;
    }

    private HouseBean houseBean;

    /**
     * 设置布局id
     *
     * @param layoutId
     */
    @Override
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * 添加图片集合
     *
     * @param houseEditPicBeans
     */
    public void addEditPicBeans(List<ShikanPicBean> houseEditPicBeans) {
        addAll(houseEditPicBeans);
    }

    public HouseDraftPicAdapter(Context context, List<HousePicTypeBean> housePicTypeList, DisplayImageOptions options, HouseBean houseBean, HouseDraftPicAdapterCallback callback) {
        super(context, options);
        mHousePicTypeList = housePicTypeList;
        this.mInflater = LayoutInflater.from(context);
        this.options = options;
        this.callback = callback;
        this.houseBean = houseBean;
    }

    public void notifyShowDel(boolean possible) {
        isLast = possible;
    }

    private int getLayoutId() {
        return R.layout.item_houseedit_pic;
    }

    protected void showHouseEditPicTypeDialog(final int position) {
        // The dialog is built only once. Later calls reuse the same dialog and list view and
        // replace their adapter and click listener.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_house_edit_pic_type);
            lvHouseEditPicType = (ListView) dialog.findViewById(R.id.lvHouseEditPicType);
        }
        // Nothing happens while the dialog is already open, so a second tap cannot replace its
        // contents mid-choice.
        if (!dialog.isShowing()) {
            final ShikanPicBean bean = (ShikanPicBean) getItem(position);
            // Each time the dialog opens it gets a new adapter, seeded with the picture's current
            // roomValue.
            HouseEditPicTypeAdapter houseEditPicTypeAdapter = new HouseEditPicTypeAdapter(mContext, mInflater, bean.roomValue, mHousePicTypeList);
            lvHouseEditPicType.setAdapter(houseEditPicTypeAdapter);
            lvHouseEditPicType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int photoType, long id) {
                    // When bean.roomType equals the entry's getDesc(), the choice is rejected
                    // with a toast and the dialog stays open. A null roomType never matches.
                    if (bean.roomType != null && bean.roomType.equals(mHousePicTypeList.get(photoType).getDesc())) {
                        ToastHelper.ToastSht("请选择别的类型", mContext);
                        return;
                    }
                    // The bean is changed in place: roomType takes the option's description and
                    // roomValue takes its type code. Only then is the owner told about the row's
                    // position and the new bean.
                    bean.roomType = mHousePicTypeList.get(photoType).getDesc();
                    bean.roomValue = mHousePicTypeList.get(photoType).getRoomType();
                    callback.changePicType(position, bean);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public MyHolder<ShikanPicBean> getHolder() {

        return new Holder();
    }

    class Holder extends MyHolder {

        View convertView;
        ImageView mIvCheck;
        ImageView mIvDelete;
        ImageView mIvPicture;
        TextView mTvSelectType;
        LinearLayout mLlLoading;
        View mSelectType;
        TextView tvLabel;

        Holder() {
            super();
        }

        @Override
        public void initView(View convertView) {
            this.mIvPicture = (ImageView) convertView.findViewById(R.id.ivPicture);
            this.mIvCheck = (ImageView) convertView.findViewById(R.id.ivChoose);
            this.mTvSelectType = (TextView) convertView.findViewById(R.id.tvSelectType);
            this.mIvDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            this.mSelectType = convertView.findViewById(R.id.rlSelectType);
            this.tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
            mLlLoading = (LinearLayout) convertView.findViewById(R.id.llLoading);
        }

        @Override
        public void initData(Object item, final int position) {
            ShikanPicBean houseEditPicBean = (ShikanPicBean) item;
            String imgUrl = houseEditPicBean.url;
            // The remote url is used when it is present. Otherwise the local file path is used.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = houseEditPicBean.localUrl;
            }
            mIvDelete.setVisibility(View.VISIBLE);
            // There are three display cases. A successful upload with an address loads the image
            // and hides the spinner. A successful upload with no address shows the default image
            // and keeps the spinner visible. A failed upload shows the failure image and hides the
            // spinner.
            if (houseEditPicBean.isUploadSuccess) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageLoaderManager.LoadImg(mContext, imgUrl, mIvPicture, options, null);
                    mLlLoading.setVisibility(View.GONE);
                } else {
                    mIvPicture.setImageResource(R.drawable.qf_default);
                    mLlLoading.setVisibility(View.VISIBLE);
                }
            } else {
                mIvPicture.setImageResource(R.drawable.pic_upload_fail);
                mLlLoading.setVisibility(View.GONE);
            }
            // When no room type is set, the cell shows a prompt asking the user to pick one.
            if (!TextUtils.isEmpty(houseEditPicBean.getRoomType())) {
                mTvSelectType.setText(houseEditPicBean.getRoomType());
            } else {
                mTvSelectType.setText("请选择类型");
            }
            mIvPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ShikanPicActivity.class);
                    intent.putExtra(Extras.OBJECT_KEY, houseBean);
                    // The viewer receives clones of all items, so filling in the blank types does
                    // not change the adapter's own data.
                    List<ShikanPicBean> tmp = getFullFieldData(mItems);
                    // A new bean built with the true flag goes to the viewer as the selected
                    // picture, with the same placeholder types as the list entries. It is not the
                    // tapped item.
                    ShikanPicBean bean = new ShikanPicBean(true);
                    if (TextUtils.isEmpty(bean.roomValue)) {
                        bean.roomValue = "未知类型";
                    }
                    if (TextUtils.isEmpty(bean.roomType)) {
                        bean.roomType = "未知类型";
                    }
                    // The cast chooses the Serializable overload of putExtra. The list passed is
                    // an ArrayList, which is serializable.
                    intent.putExtra("SELECTED_PICTURE_LIST", (Serializable) tmp);
                    intent.putExtra("SELECTED_PICTURE", bean);
                    v.getContext().startActivity(intent);
                }

                private List<ShikanPicBean> getFullFieldData(List<ShikanPicBean> mItems) {
                    List<ShikanPicBean> list = new ArrayList<ShikanPicBean>();
                    for (ShikanPicBean bean : mItems) {
                        try {
                            // When an item cannot be cloned, it is logged and left out. The list
                            // sent to the viewer can then be shorter than mItems, and its indices
                            // can shift.
                            ShikanPicBean newData = (ShikanPicBean) bean.clone();
                            if (TextUtils.isEmpty(newData.roomValue)) {
                                newData.roomValue = "未知类型";
                            }
                            if (TextUtils.isEmpty(newData.roomType)) {
                                newData.roomType = "未知类型";
                            }
                            list.add(newData);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                    return list;
                }
            });
            //处理照片审核拒绝的图片角标
            mIvDelete.setVisibility(View.VISIBLE);
            // The check for null covers item layouts without the label view. The label shows when
            // isView is "3" or checkStatus is 2.
            if (tvLabel != null) {
                if ("3".equals(houseEditPicBean.isView) || houseEditPicBean.checkStatus == 2) {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText("审核不通过");
                } else
                    tvLabel.setVisibility(View.GONE);
            }

            mSelectType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHouseEditPicTypeDialog(position);
                }

            });

            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHousePicTypeList != null && !mHousePicTypeList.isEmpty()) {
                        // The confirmation is shown only when room types are available. With no
                        // types, a tap on delete does nothing.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);  // 先得到构造器
                        builder.setTitle("提示"); // 设置标题
                        builder.setMessage("确定删除吗？"); // 设置内容

                        // The negative button carries the confirm text and makes the delete call.
                        // The positive button carries the cancel text and only closes the dialog.
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null)
                                    callback.handleEvent(position);
                                // The grid is redrawn after the callback runs, so any removal the
                                // owner makes appears at once.
                                notifyDataSetChanged();
                            }
                        }).setPositiveButton("取消", null);
                        // With setCancelable(false), the back key cannot close the dialog, and the
                        // user must pick one of the two buttons.
                        builder.setCancelable(false);
                        AlertDialog alertDialog = builder.create(); // 创建对话框
                        alertDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Both methods receive the adapter position of the row that was bound when the listener was
     * attached.
     */
    public interface HouseDraftPicAdapterCallback {
        void changePicType(int position, ShikanPicBean bean);

        void handleEvent(int position);
    }
}
