/*
 * Binds a list of draft pictures into RecyclerView rows, each showing the image, its room type, a
 * selection checkbox, an optional room-type picker and a delete button. The list comes from the
 * constructor or from setDatas, and getItemCount reports zero rows while it is null. Every tap is
 * passed to one of four optional listeners, and the adapter never adds or removes items itself.
 * The checkbox is redrawn from each bean's isSelect on every bind, so whoever handles the check
 * callback must keep that flag in step.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.erp.model.BrowseImageBean;
import com.valtavan.erp.model.DraftImageBean;
import com.valtavan.erp.util.ImageLoaderManager;

import java.util.List;

public class DraftV4PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Held by reference and replaced whole by setDatas; may be null, which getItemCount treats as
	 * an empty list.
	 */
	private List<DraftImageBean> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;
	private ClickListener mListener;
	private DisplayImageOptions mOptions;
	private CheckedChangeListener checkListener;
	private ClickedListener clickLlistener;
	private DeleteListener deleteLlistener;
	public void setCheckedListener(CheckedChangeListener listener){
		this.checkListener = listener;
	}
	public void setClickedListener(ClickedListener listener){
		this.clickLlistener = listener;
	}
	public void setDeleteListener(DeleteListener listener){
		this.deleteLlistener = listener;
	}
	/**
	 * Set once at construction, so every row takes the same branch of the editable-type check in
	 * onBindViewHolder.
	 */
	private boolean mCanEditType;

	public DraftV4PicAdapter(Context context, boolean canEditType) {
		// Starts with no data; rows appear only after setDatas.
		this(null, context, canEditType);
	}

	public DraftV4PicAdapter(List<DraftImageBean> datas, Context context, boolean canEditType) {
		this.mDatas = datas;
		this.mCanEditType = canEditType;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// Shared by every row: one placeholder drawable covers loading, empty URI and failure,
		// images are cached in memory and on disk, and RGB_565 decoding uses half the memory of
		// ARGB_8888.
		mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.qf_default) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.qf_default) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.qf_default) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
					.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
					.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build();
	}

	public void setDatas(List<DraftImageBean> datas) {
		this.mDatas = datas;
		// Redraws every row because the new list can differ in any position.
		this.notifyDataSetChanged();
	}

	public List<DraftImageBean> getDatas() {
		return mDatas;
	}

	public void setClickListener(ClickListener listener) {
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_draft_v4_pic, parent, false);

		return new PicViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final PicViewHolder picViewHolder = (PicViewHolder) holder;
		// Captured final so the listeners set below act on this row's bean; they are set again on
		// each bind, so a recycled holder does not keep an earlier bean.
		final DraftImageBean draftImageBean = mDatas.get(position);
		ImageLoaderManager.LoadImg(mContext, draftImageBean.url, picViewHolder.ivPicture, mOptions, null);
		picViewHolder.tvType.setText(draftImageBean.roomType);
		// Set on every bind because a recycled holder still shows the previous row's check state.
		if (draftImageBean.isSelect) {
			picViewHolder.cbSelect.setChecked(true);
		} else {
			picViewHolder.cbSelect.setChecked(false);
		}
		picViewHolder.flSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the view is toggled; the bean's isSelect is not written here, so the next
				// bind redraws the box from whatever the listener stored.
				picViewHolder.cbSelect.setChecked(!picViewHolder.cbSelect.isChecked());
				if(checkListener!=null){
					checkListener.onCheckedChangeListener(picViewHolder.cbSelect.isChecked(), draftImageBean);
				}
			}
		});
		
		// Editable rows get a grey background, a visible type arrow and a tap handler; the other
		// branch only changes the look and hides the arrow.
		if (mCanEditType) {
			picViewHolder.llSelectType.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F9));			
			picViewHolder.ivType.setVisibility(View.VISIBLE);
			picViewHolder.llSelectType.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(clickLlistener!=null){
						clickLlistener.onClickedListener(draftImageBean);
					}
					
				}
			});
		} else {
			picViewHolder.llSelectType.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			picViewHolder.ivType.setVisibility(View.GONE);
		}
		// Removing the item is left to the listener, which then has to update the list and notify
		// the adapter.
		picViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(deleteLlistener!=null){
					deleteLlistener.onDeleteListener(draftImageBean);
				}
				
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	/**
	 * Caches the row's child views once per inflated row; the picture tap is handled here, set
	 * once in the constructor rather than on each bind.
	 */
	public class PicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView ivPicture;
		private TextView tvType;
		private ImageView ivType;
		private ImageView ivDelete;
		private FrameLayout flSelect;
		private CheckBox cbSelect;
		private LinearLayout llSelectType;

		public PicViewHolder(View itemView) {
			super(itemView);
			ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
			tvType = (TextView) itemView.findViewById(R.id.tv_type);
			ivType = (ImageView) itemView.findViewById(R.id.iv_type);
			ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
			flSelect = (FrameLayout) itemView.findViewById(R.id.fl_select);
			cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
			llSelectType = (LinearLayout) itemView.findViewById(R.id.ll_select_type);
			ivPicture.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// Reads the live adapter position because the holder can be rebound or moved after
				// it was created.
				int position = getAdapterPosition();
				// NO_POSITION occurs while the row is being removed or the layout is pending, so
				// there is no item to report.
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				mListener.onClick(position,mDatas.get(position));
			}

		}
	}

	/**
	 * Receives the tapped row's position and its entry from the current list.
	 */
	public interface ClickListener {
		void onClick(int position,BrowseImageBean bean);
	}
	public interface DeleteListener {
		void onDeleteListener(DraftImageBean bean);
	}
	public interface CheckedChangeListener {
		void onCheckedChangeListener(boolean isChecked,DraftImageBean bean);
	}
	public interface ClickedListener {
		void onClickedListener(DraftImageBean bea);
	}
}
