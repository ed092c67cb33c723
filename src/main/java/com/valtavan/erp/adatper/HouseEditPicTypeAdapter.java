/*
 * Lists the selectable photo types for the type-choice dialog, showing each type's description and
 * ticking the row whose roomType equals the key passed in. It reads from the caller's list and
 * never changes it.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.HousePicTypeBean;

import java.util.List;

public class HouseEditPicTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * roomType of the photo being edited; when it is null, no row is ticked.
     */
    private String mChooseKey;
    private List<HousePicTypeBean> mHousePicTypeList;
    private Context mContext;

    public HouseEditPicTypeAdapter(Context context, LayoutInflater inflate, String chooseKey, List<HousePicTypeBean> housePicTypeList) {
        mContext = context;
        // Uses the inflater the caller passes in rather than creating one from the context.
        mInflater = inflate;
        mChooseKey = chooseKey;
        mHousePicTypeList = housePicTypeList;
    }

    @Override
    public int getCount() {
        return mHousePicTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHousePicTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: child views are looked up once per inflated row and cached in its
        // tag.
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_house_edit_pic_type, null);
            holder = new Holder();
            holder.tvHouseComment = (TextView) convertView.findViewById(R.id.tvHouseEditPicType);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.ivSelect);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvHouseComment.setText(mHousePicTypeList.get(position).getDesc());
        // Both branches set visibility because a recycled row may still carry the tick from
        // another position.
        if (mChooseKey != null && mChooseKey.equals(mHousePicTypeList.get(position).getRoomType())) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Holder {
        TextView tvHouseComment;
        ImageView ivSelect;

        Holder() {
        }
    }

}
