/*
 * Supplies the lease chooser's list. It tells the ListViewHelper base which URL, method,
 * parameters and Gson type to use for the request, then renders each returned DescValue as a
 * one-line row. The O2O flag from BaseServiceUtil picks the host and the endpoint and also decides
 * whether a city is sent. A tap on a row ends ChooseLeaseActivity with that row's value.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.adapter.ViewHolderCommonChoose;
import com.valtavan.port.helper.ListViewHelper;
import com.valtavan.port.model.EnumsResult;
import com.valtavan.qservice.BaseServiceUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class LeaseListHelper extends ListViewHelper<EnumsResult.DescValue> {
    final ChooseLeaseActivity activity;

    LeaseListHelper(ChooseLeaseActivity chooseLeaseActivity, Context context, RequestQueue queue) {
        super(context, queue);
        this.activity = chooseLeaseActivity;
    }

    @Override
    public String getUrl() {
        // With the flag on, the URL is BaseActivity.ip plus the O2O path; otherwise it is portIp
        // plus the plain path.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            return BaseActivity.ip + PortUrls.get_lease_url_o2o;
        }
        return BaseActivity.portIp + PortUrls.get_lease_url;
    }

    @Override
    public int getMethod() {
        // 1 is the value of Volley's Request.Method.POST.
        return 1;
    }

    @Override
    public Map<String, String> getParam() {
        Map<String, String> map = new HashMap();
        // The city comes from the activity's loginData; with the flag off the map stays empty.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            map.put("city", ((ChooseLeaseActivity) this.activity).loginData.city);
        }
        return map;
    }

    @Override
    public Type getDefineType() {
        return new LeaseListTypeToken(this).getType();
    }

    @Override
    public void finishParse() {
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolderCommonChoose holder;
        if (convertView == null) {
            holder = new ViewHolderCommonChoose();
            convertView = LayoutInflater.from(this.activity.self).inflate(R.layout.common_item_choose, parent, false);
            holder.tvItemName = (TextView) convertView.findViewById(R.id.tvItemName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderCommonChoose) convertView.getTag();
        }
        EnumsResult.DescValue descVal = getItem(position);
        // A new listener is made on every bind because recycled rows show different items, and an
        // old listener would return the wrong value.
        convertView.setOnClickListener(new LeaseItemClickListener(this, descVal));
        holder.tvItemName.setText(descVal.value);
        return convertView;
    }
}
