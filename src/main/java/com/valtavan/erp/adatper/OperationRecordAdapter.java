/*
 * Lists operation records for houses, each row combining a house summary (image, formatted title
 * and detail), role tags, a nested list of formatted operation lines, the operator name and the
 * date. Rows are recycled through a Holder that is also the click listener for the house area.
 * getView stores the current position in that Holder, so a click opens HouseDetailV421 for the
 * house of the item now bound to the row. The operation lines are shown through the inner
 * OperationRecrodDescAdapter, rebuilt on each bind from AgentUtil.formatOperationData.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.LinearLayoutAdapter;
import com.valtavan.common.widget.LinearLayoutListView;
import com.valtavan.common.widget.TagCloudView;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.activity.HouseDetailV421;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.ModelWrapper;

import java.util.List;

/**
 * 房源操作记录
 */
public class OperationRecordAdapter extends CustomerListAdapter<ModelWrapper.OperationRecordBean>{

    /**
     * itemLayoutId goes to the superclass, while getView itself inflates item_operation_record.
     */
    public OperationRecordAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_operation_record, null);
            holder=new Holder();
            holder.houseView = convertView.findViewById(R.id.rl_house);
            holder.houseImg = (ImageView) convertView.findViewById(R.id.im_house);
            holder.houseTitle = (TextView) convertView.findViewById(R.id.tv_house_title);
            holder.houseDesc = (TextView) convertView.findViewById(R.id.tv_house_desc);
            holder.llListView = (LinearLayoutListView)convertView.findViewById(R.id.llListView);
            holder.tagCloudView = (TagCloudView)convertView.findViewById(R.id.tagCloudView);
            holder.personName = (TextView) convertView.findViewById(R.id.tv_person_name);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date_name);
            // The listener is registered once at inflation; because the same Holder is reused, its
            // position field must be refreshed on every bind.
            holder.houseView.setOnClickListener(holder);
            convertView.setTag(holder);
        }else {
            holder=(Holder)convertView.getTag();
        }
        // Must run on every bind; a stale position would make a click open the house of the item
        // this row showed before.
        holder.setPosition(position);

        // bean.house is dereferenced below without a null check, so every record must carry a
        // house; person may be null and then gives an empty name.
        ModelWrapper.OperationRecordBean bean = getItem(position);

        //房源图片
        ImageLoader.getInstance().displayImage(bean.house.path,holder.houseImg, ImageOptionConstant.houseItemOption);
        //房源名称
        holder.houseTitle.setText(AgentUtil.formatHouseTitle(bean.house));
        //房源描述
        holder.houseDesc.setText(AgentUtil.formatHouseDetail(bean.house));

        //标签
        ViewUtils.fillTagCloudViewValues(holder.tagCloudView, AgentUtil.formatRoles(bean.roles));

        //操作数据，格式化格式不固定，需要格式化填充 item
        OperationRecrodDescAdapter madpter = new OperationRecrodDescAdapter(context,R.layout.item_operation_record_info, AgentUtil.formatOperationData(bean.items));
        // A new adapter per bind replaces whatever lines the recycled row showed before.
        holder.llListView.setmAdapter(madpter);

        //操作人
        holder.personName.setText(bean.person != null ? bean.person.personName : "");
        //日期
        holder.dateText.setText(TextUtils.isEmpty(bean.createdAt) ? "" : bean.createdAt );
        return convertView;
    }

    class Holder implements View.OnClickListener{
        View houseView;
        ImageView houseImg;
        TextView houseTitle;
        TextView houseDesc;
        LinearLayoutListView llListView;
        TagCloudView tagCloudView;
        TextView personName;
        TextView dateText;
        /**
         * Holds -1 until the first bind.
         */
        int position =-1;

        public void setPosition(int pos){
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_house:
                    //房源详情页
                    Intent intent = new Intent(context, HouseDetailV421.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the context given to the
                    // adapter is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Looks up the item in the superclass's object list by the stored position and
                    // passes its house id under Extras.STRING_KEY.
                    intent.putExtra(Extras.STRING_KEY, getmObjects().get(position).house.houseId);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Fills each line of the nested layout from one formatted string.
     */
    class OperationRecrodDescAdapter extends LinearLayoutAdapter<String>{
        public OperationRecrodDescAdapter(Context context, int itemLayoutId,
                List<String> mObjects) {
            super(context, itemLayoutId, mObjects);
        }

        @Override
        protected void render(String data, int position, View convertView) {
            TextView tvName = (TextView)convertView.findViewById(R.id.tv_desc);
            // Only non-empty strings are written to tv_desc.
            if (!TextUtils.isEmpty(data)) {
                tvName.setText(data);
            }
        }
    }
}
