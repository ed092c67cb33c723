/*
 * Loads a list of ChaoXiang options and shows each one as a tappable text row. A tap closes the
 * activity with that option as its result. Responses are parsed as EnumsResult, and nothing more
 * is done after parsing.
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

class ChaoXiangListHelper extends ListViewHelper<EnumsResult.DescValue> {
    final ChooseChaoXiangActivity this$0;

    ChaoXiangListHelper(ChooseChaoXiangActivity this$0, Context context, RequestQueue mQueue) {
        super(context, mQueue);
        this.this$0 = this$0;
    }

    @Override
    public String getUrl() {
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            return BaseActivity.ip + PortUrls.get_chaoxiang_url_o2o;
        }
        return BaseActivity.portIp + PortUrls.get_chaoxiang_url;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getParam() {
        Map<String, String> map = new HashMap<String, String>();
        // Only O2O mode sends the city; the other mode sends an empty map.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            map.put("city", this$0.loginData.city);
        }
        return map;
    }

    @Override
    public Type getDefineType() {
        return new ChaoXiangListTypeToken(this).getType();
    }

    @Override
    public void finishParse() {

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolderCommonChoose holder;
        // View-holder pattern: a new view stores its TextView in the tag, so recycled views skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolderCommonChoose();

            convertView = LayoutInflater.from(this$0.self).inflate(R.layout.common_item_choose, parent, false);
            holder.tvItemName = (TextView) convertView.findViewById(R.id.tvItemName);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolderCommonChoose) convertView.getTag();
        }
        final EnumsResult.DescValue descVal = getItem(position);
        // The listener is rebuilt on every bind because it captures the item itself. Keeping the
        // first one would return the item of whatever row the view showed first.
        convertView.setOnClickListener(new ChaoXiangItemClickListener(this, descVal));

        holder.tvItemName.setText(descVal.value);
        return convertView;
    }
}
