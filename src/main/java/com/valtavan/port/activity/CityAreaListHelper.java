/*
 * Loads the areas of activity.city for the left column of ChooseArea4RegisterActivity. The
 * ListViewHelper base builds a POST request from getUrl and getParam and parses it into
 * AreaResult. It then renders each Area through getItemView. A tap makes that area current, clears
 * any chosen child area, redraws the highlight and points listViewHelper2 at the second list.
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
 * 选择区域 - 区域列表
 */
 class CityAreaListHelper extends ListViewHelper<AreaResult.Area> {

	final ChooseArea4RegisterActivity activity;

	 CityAreaListHelper (ChooseArea4RegisterActivity baseActivity, Context context, RequestQueue mQueue) {
		super(context, mQueue);
		activity = baseActivity;
	}

	@Override
	public String getUrl() {
		return BaseActivity.portIp + PortUrls.query_areas_url;
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Map<String, String> getParam() {
		Map<String, String> param = new HashMap<String, String>();
		// The city is read from the activity each time a request is built, so it must be set
		// before loading.
		param.put("city", activity.city);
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
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child choice is cleared because it belonged to the previously selected area.
                activity.currentArea = item;
                activity.currentChildArea = null;
                // Redraws this list so the highlight moves to the newly tapped row.
                notifyDataSetChanged();
                // Runs after currentArea is updated so that listViewHelper2 works with the newly
                // tapped area.
                activity.listViewHelper2.setListView(activity.listView2);
            }
        });
        // Rows are matched by name, not id, and currentArea must already be non-null when rows are
        // drawn. Two areas sharing a name would both show as selected.
        if (item.name.equals(activity.currentArea.name)) {
            convertView.setBackgroundResource(R.drawable.common_area_choose_selected);
        }else {
            convertView.setBackgroundResource(R.drawable.common_area_choose_normal);
        }
	    holder.tv_title.setText(item.name);
		return convertView;
	}
}
