/*
 * Loads the sub-areas of the area the user selected into the second column of
 * ChooseArea4RegisterActivity. The base ListViewHelper sends a POST with the current area's id and
 * parses the AreaResult reply. Tapping a row stores it as the chosen child area and finishes the
 * activity with the result.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.helper.ListViewHelper;
import com.valtavan.port.model.AreaResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择区域 - 所选区域下的子区域列表
 */
 class ModuleListHelper extends ListViewHelper<AreaResult.Area> {

	final ChooseArea4RegisterActivity activity;

	 ModuleListHelper (ChooseArea4RegisterActivity baseActivity, Context context, RequestQueue mQueue) {
		super(context, mQueue);
		activity = baseActivity;
	}

	@Override
	public String getUrl() {
		return BaseActivity.portIp + PortUrls.query_modules_url;
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Map<String, String> getParam() {
		Map<String, String> param = new HashMap<String, String>();
		// currentArea must be set before a request is built; CityAreaListHelper sets it when an
		// area row is tapped.
		param.put("areaId", activity.currentArea.id);
		return param;
	}

	@Override
	public Type getDefineType() {
		return new TypeToken<AreaResult>() {
		}.getType();
	}

	@Override
	public void finishParse() {
	}


	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ChooseArea4RegisterActivity.ViewHolder holder = null;
        final AreaResult.Area item = getItem(position);
		if (convertView == null) {
			holder = activity.new ViewHolder();
			convertView = LayoutInflater.from(activity.self).inflate(R.layout.common_item_choose, parent, false);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tvItemName);
			convertView.setTag(holder);
		} else {
			holder = (ChooseArea4RegisterActivity.ViewHolder) convertView.getTag();
		}
        // Rebound for every call because recycled views may carry a listener for another item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored first because finish4Result reads it when closing.
                activity.currentChildArea = item;
                activity.finish4Result();
            }
        });
	    holder.tv_title.setText(item.name);
		return convertView;
	}
}
