/*
 * Feeds the rent-type chooser. It gives the ListViewHelper base the request settings, and the O2O
 * flag switches the host, the endpoint and whether the user's city is posted. Each parsed
 * DescValue is shown as one text row, and tapping a row closes ChooseRentTypeActivity with that
 * value as its result.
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

class RentTypeListHelper extends ListViewHelper<EnumsResult.DescValue> {
    final ChooseRentTypeActivity activity;

    RentTypeListHelper(ChooseRentTypeActivity chooseRentTypeActivity, Context context, RequestQueue queue) {
        super(context, queue);
        this.activity = chooseRentTypeActivity;
    }

    @Override
    public String getUrl() {
        // O2O mode uses BaseActivity.ip and the o2o endpoint; otherwise the request goes to portIp
        // with the plain rent-type endpoint.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            return BaseActivity.ip + PortUrls.get_renttype_url_o2o;
        }
        return BaseActivity.portIp + PortUrls.get_renttype_url;
    }

    @Override
    public int getMethod() {
        // 1 equals Volley's Request.Method.POST.
        return 1;
    }

    @Override
    public Map<String, String> getParam() {
        Map<String, String> map = new HashMap();
        // The city is read from the activity's loginData only in O2O mode; otherwise no parameters
        // are sent.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            map.put("city", ((ChooseRentTypeActivity) this.activity).loginData.city);
        }
        return map;
    }

    @Override
    public Type getDefineType() {
        // The token subclass carries EnumsResult as the type the response is parsed into.
        return new RentTypeListTypeToken(this).getType();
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
        // The listener is rebuilt on each bind so that a recycled row returns the item it now
        // displays.
        convertView.setOnClickListener(new RentTypeItemClickListener(this, descVal));
        holder.tvItemName.setText(descVal.value);
        return convertView;
    }
}
