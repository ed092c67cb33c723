/*
 * Backs a grid of property pictures in which, after addList or deleteList, the shared placeholder
 * entry sits first and the supplied pictures follow in reverse order. Each cell is sized to a
 * quarter of the screen width less a margin, and loads its image through Universal Image Loader
 * from a local URI or a server path. A delete button on each cell asks for confirmation and then
 * passes the parent and cell positions to ExpandOperateAdapter.removeChild. The operate row is
 * shown only when the adapter was built with a parent position of zero or more.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.erp.model.PictureBean;
import com.valtavan.erp.util.ERPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产盘房产图片
 */
@SuppressWarnings("unused")
public class SolePicturesAdapter  extends BaseAdapter {
    ExpandOperateAdapter adpater;
	private Context mContext = null;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * LayoutInflater
	 */
	private LayoutInflater mInflater = null;
	/**
	 * Empty until addList or deleteList runs; after either call, index 0 always holds the
	 * placeholder bean.
	 */
	private List<PictureBean> mlist = new ArrayList<PictureBean>();
	/**
	 * One placeholder instance, created in the constructor and re-added on every reset, so the
	 * same object is shared across resets.
	 */
	private PictureBean bean;
	/**
	 * Holds the full screen width in pixels; the cell size is derived from it in getView.
	 */
	private int singleWidth;
	String IP;
	/**
	 * Row of the owning ExpandOperateAdapter group; -1 from the short constructor means no delete
	 * or operate controls.
	 */
	int parentPosition;
	/**
	 * Use this form when cells must be deletable; removal is delegated to the given adapter with
	 * parentPosition.
	 */
	public SolePicturesAdapter(int parentPosition,ExpandOperateAdapter adpater,Context mContext, ImageLoader imageLoader, DisplayImageOptions options) {
		this.parentPosition = parentPosition;
		this.adpater = adpater;
		this.imageLoader = imageLoader;
		this.options = options;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		bean = new PictureBean();
		singleWidth = ERPUtil.getScreenWidth(mContext);
	}
	/**
	 * Display-only form: no owning adapter is stored and parentPosition is -1, so getView hides
	 * the operate row.
	 */
	public SolePicturesAdapter(Context mContext, ImageLoader imageLoader, DisplayImageOptions options) {
		this.parentPosition = -1;
		this.imageLoader = imageLoader;
		this.options = options;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		bean = new PictureBean();
		singleWidth = ERPUtil.getScreenWidth(mContext);
	}
	public void notifa(){
		notifyDataSetChanged();
	}
	/**
	 * Replaces the whole content rather than appending, because it resets the list first.
	 */
	public void addList(List<PictureBean> list){
		deleteList();
		// A null list leaves only the placeholder.
		if(list!=null)
		for(int i=list.size()-1;i>=0;i--){
			// Walks from the last index down, so the input [a, b, c] becomes [placeholder, c, b,
			// a].
			mlist.add(list.get(i));
		}
		notifyDataSetChanged();
	}
	/**
	 * Swaps in a new list instead of clearing the old one, then puts the placeholder back as its
	 * only entry.
	 */
	public void deleteList(){
		mlist = new ArrayList<PictureBean>();
		mlist.add(bean);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return (mlist != null) ? mlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mlist != null) ? mlist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so no state carries
		// over between cells.
		final View view = mInflater.inflate(R.layout.item_gv_sole_picture, null);
		final Holder holder = new Holder();
		holder.img = (ImageView) view.findViewById(R.id.iv);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Four square cells share the width after 40 px of spacing; on a 1080 px screen each side
		// is (1080 - 40) / 4 = 260 px.
		lp.width  = (singleWidth-40)/4;
		lp.height  = (singleWidth-40)/4;
		holder.img.setLayoutParams(lp);

        holder.btnDel =(ImageButton) view.findViewById(R.id.iBtnDel);
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("删除提示");
                builder.setMessage("确定删除吗");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the cell's index in this grid, including the placeholder at
                        // index 0.
                        adpater.removeChild(parentPosition,position);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        holder.llOperate = (LinearLayout) view.findViewById(R.id.llOperate);
        // Controls are shown only for a real parent group; -1 hides them.
        if(parentPosition < 0){
            holder.llOperate.setVisibility(View.GONE);
        }else {
            holder.llOperate.setVisibility(View.VISIBLE);
        }
		view.setTag(holder);
		if (mlist != null) {
			// This local bean shadows the placeholder field.
			PictureBean bean = mlist.get(position);
			// The add cell shows a fixed icon and never shows the operate row, even when
			// parentPosition is valid.
			if(bean.isDefaultAddImage()){
				holder.img.setImageResource(R.drawable.icon_add);
                holder.llOperate.setVisibility(View.GONE);
			}else {
				if(!TextUtils.isEmpty(bean.getFilePath())){
					imageLoader.displayImage(bean.getUriPath(), holder.img, options);
				}
				// When both paths are set, the server image is requested second for the same
				// ImageView, so it is the one that ends up displayed.
				if(!TextUtils.isEmpty(bean.getServerPath())){
					imageLoader.displayImage(IP+bean.getServerPath(), holder.img, options);
				}
			}
		}
		return view;
	}

	class Holder {
		ImageView img = null;
        ImageButton btnDel;
        LinearLayout llOperate;
	}

}
