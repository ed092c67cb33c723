/*
 * Binds a list of house photos to rows that each show a thumbnail, an upload state, a review
 * label, a picture-type field and a delete button. Each row reads its HouseEditPicBean when it is
 * bound. Tapping the type field opens one shared dialog that lists HousePicTypeBean choices.
 * Tapping delete asks for confirmation first. Both actions report through
 * HouseEditPicAdapterCallback, and the adapter itself only writes a bean's roomType and desc.
 * setLayoutId, setNeedChoosePicType and notifyShowDel change how rows bound afterwards look and
 * behave.
 */
package com.valtavan.erp.adatper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.erp.model.HouseEditPicBean;
import com.valtavan.erp.model.HousePicTypeBean;
import com.valtavan.erp.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑图片的Adapter
 */
public class HouseEditPicAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private MyLogger mylogger = MyLogger.getLogger();
    /**
     * URLs copied from the beans once, in the constructor; beans added later through
     * addEditPicBeans are not reflected here.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    private List<HouseEditPicBean> mHouseEditPicList;
    private List<HousePicTypeBean> mHousePicTypeList;


    private HouseEditPicAdapterCallback callback;

    private DisplayImageOptions options;

    /**
     * Read each time a row is bound, and it overrides every earlier decision about the delete
     * button's visibility.
     */
    private boolean isLast;//true 显示删除按钮，false 不显示
    /**
     * Checked when the type field is tapped, so when it is false the row still renders but the
     * type dialog never opens.
     */
    private boolean needChoosePicType = true;

    /**
     * -1 means no custom layout; getView then falls back to item_houseedit_pic.
     */
    private int layoutId = -1;
    private Context mContext;
    /**
     * Created lazily on the first type selection and reused for every row afterwards.
     */
    private Dialog dialog;
    private ListView lvHouseEditPicType;

    public HouseEditPicAdapter(Context context, List<HouseEditPicBean> dragpics, List<HousePicTypeBean> housePicTypeList, DisplayImageOptions options, HouseEditPicAdapterCallback callback) {
        mContext = context;
        mHouseEditPicList = dragpics;
        this.mHousePicTypeList = housePicTypeList;
        mInflater = LayoutInflater.from(context);
        this.options = options;
        this.callback = callback;
        // A null list is kept as is, but getCount and getView dereference it, so callers must pass
        // a non-null list before the adapter is attached.
        if (mHouseEditPicList != null) {
            int count = mHouseEditPicList.size();
            for (int i = 0; i < count; i++) {
                String picurl = mHouseEditPicList.get(i).url;
                pics.add(picurl);
            }
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Appends to the shared list without calling notifyDataSetChanged, so the caller must refresh;
     * it does nothing when the list is null.
     */
    public void addEditPicBeans(List<HouseEditPicBean> list) {
        if (mHouseEditPicList != null) {
            mHouseEditPicList.addAll(list);
        }
    }

    public void setNeedChoosePicType(boolean needChoosePicType) {
        this.needChoosePicType = needChoosePicType;
    }

    public void notifyShowDel(boolean isLast) {
        this.isLast = isLast;
    }

    @Override
    public int getCount() {
        return mHouseEditPicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHouseEditPicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        final int tempPosition = position;
        int layoutId = getLayoutId();
        if (layoutId == -1) {
            layoutId = R.layout.item_houseedit_pic;
        }
        // A fresh view is inflated on every call and convertView is ignored, so no state leaks
        // between rows at the cost of an inflate per bind.
        View view = mInflater.inflate(layoutId, null);
        ImageView mIvPicture = (ImageView) view.findViewById(R.id.ivPicture);
        ImageView mIvDelete = (ImageView) view.findViewById(R.id.ivDelete);
        View mSelectType = view.findViewById(R.id.rlSelectType);
        TextView mTvSelectType = (TextView) view.findViewById(R.id.tvSelectType);
        // May be absent in a layout passed to setLayoutId, which is why it is null-checked below.
        TextView tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        LinearLayout mLlLoading = (LinearLayout) view.findViewById(R.id.llLoading);


		HouseEditPicBean houseEditPicBean = mHouseEditPicList.get(position);
		// Prefers the thumbnail URL; for example, smallUrl empty and url set means the full image
		// is loaded instead.
		String imgUrl = houseEditPicBean.smallUrl;
		if (TextUtils.isEmpty(houseEditPicBean.smallUrl) && !TextUtils.isEmpty(houseEditPicBean.url)) {
			imgUrl = houseEditPicBean.url;
		}
		// An uploaded bean with no usable URL shows the loading overlay and hides delete, while a
		// failed upload shows the failure picture.
		if (houseEditPicBean.isUploadSuccess) {
			if (!TextUtils.isEmpty(imgUrl)) {
				ImageLoaderManager.LoadImg(mContext, imgUrl, mIvPicture, options, null);
				mLlLoading.setVisibility(View.GONE);
				mIvDelete.setVisibility(View.VISIBLE);
			} else {
				mLlLoading.setVisibility(View.VISIBLE);
				mIvDelete.setVisibility(View.GONE);
			}
			// desc takes priority over roomType; if both are empty the text keeps whatever the
			// layout defines.
			if (!TextUtils.isEmpty(houseEditPicBean.desc)) {
				mTvSelectType.setText(houseEditPicBean.desc);
			} else if (!TextUtils.isEmpty(houseEditPicBean.getRoomType())) {
				mTvSelectType.setText(houseEditPicBean.getRoomType());
			}
		} else {
			mIvPicture.setImageResource(R.drawable.pic_upload_fail);

			mLlLoading.setVisibility(View.GONE);
			mIvDelete.setVisibility(View.VISIBLE);
		}
		// Applied last, so it decides the delete button's visibility regardless of upload state.
		if (isLast) {
			mIvDelete.setVisibility(View.VISIBLE);
		} else {
			mIvDelete.setVisibility(View.GONE);
		}

        if (tvLabel != null) {
            // The review-failed label wins when a bean reports both flags.
            if (houseEditPicBean.hasCheckNot()) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("审核未通过");
            } else if (houseEditPicBean.hasDelete()) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText("已删除");
            } else {
                tvLabel.setVisibility(View.GONE);
            }
        }

        mSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needChoosePicType) {
                    showHouseEditPicTypeDialog(tempPosition);
                }
            }
        });

        // Captured so the dialog's listener reports the position this row was bound for.
        final int index = position;
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does nothing at all while there is no picture-type list.
                if (mHousePicTypeList == null || mHousePicTypeList.isEmpty()) {
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确定删除吗？");
                // Confirmation is wired to the negative button and cancelling to the positive one;
                // the dialog cannot be dismissed by back or outside taps. After the callback runs,
                // the adapter refreshes itself.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.handleEvent(index);
                        }
                        notifyDataSetChanged();
                    }
                }).setPositiveButton("取消", null);
                builder.setCancelable(false);
                builder.create().show();
            }
        });


        // Tags the row with the URL actually chosen for display, which may be the full url rather
        // than smallUrl.
        view.setTag(imgUrl);
		return view;
    }

    /**
     * 返回选用的布局id
     */
    private int getLayoutId() {
        return layoutId;
    }

    /**
     * Requires mHousePicTypeList to be non-null, since the type adapter and the click handler both
     * index into it.
     */
    protected void showHouseEditPicTypeDialog(final int position) {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.custom_dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_house_edit_pic_type);
            lvHouseEditPicType = (ListView) dialog.findViewById(R.id.lvHouseEditPicType);
        }
        // A second tap while the dialog is open is ignored, which prevents stacking listeners or
        // dialogs.
        if (!dialog.isShowing()) {
            final HouseEditPicBean bean = mHouseEditPicList.get(position);
            // A new adapter is built on every open so the tick mark reflects this bean's current
            // roomType.
            HouseEditPicTypeAdapter houseEditPicTypeAdapter = new HouseEditPicTypeAdapter(mContext, mInflater, bean.roomType, mHousePicTypeList);
            lvHouseEditPicType.setAdapter(houseEditPicTypeAdapter);

            // Rebinding on each open makes the listener capture this bean and position, replacing
            // the previous row's.
            lvHouseEditPicType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    // Picking the type the bean already has shows a toast and leaves the dialog
                    // open.
                    if (bean.roomType != null && bean.roomType.equals(mHousePicTypeList.get(i).getRoomType())) {
                        ToastHelper.ToastSht("请选择别的类型", mContext);
                        return;
                    }
                    // The bean is updated in place before the callback, so the callback receives
                    // it with roomType and desc already changed.
                    bean.roomType = mHousePicTypeList.get(i).getRoomType();
                    bean.desc = mHousePicTypeList.get(i).getDesc();
                    // Unlike the delete path, callback is not null-checked here, so a callback
                    // must be supplied whenever type selection is enabled.
                    callback.changePicType(position, bean);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 回调事件
     *
     */
    public interface HouseEditPicAdapterCallback {
        /**
         * 执行处理方法
         */
        void handleEvent(int index);

        /**
         * Called after a different type was chosen and written into bean; position is the index
         * the row was bound with.
         */
        void changePicType(int position, HouseEditPicBean bean);
    }

}
