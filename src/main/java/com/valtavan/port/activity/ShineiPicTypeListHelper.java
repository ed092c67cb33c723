/*
 * Fetches the choices for ChooseShineiPicLeiXingActivity and draws them as single-line rows that
 * end the activity when tapped. Unlike the other choosers in this package, its O2O request puts
 * the activity's bizType into the URL path and sends no city parameter.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.Map;

class ShineiPicTypeListHelper extends ListViewHelper<EnumsResult.DescValue> {
    final ChooseShineiPicLeiXingActivity activity;

    ShineiPicTypeListHelper(ChooseShineiPicLeiXingActivity chooseShineiPicLeiXingActivity, Context context, RequestQueue queue) {
        super(context, queue);
        this.activity = chooseShineiPicLeiXingActivity;
    }

    @Override
    public String getUrl() {
        // There are three outcomes. With the flag off, the URL is portIp plus the plain path. With
        // the flag on and an empty or null bizType, it falls back to "/sale". Otherwise bizType is
        // lower-cased, so "Rent" gives ".../rent".
        if (!BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            return BaseActivity.portIp + PortUrls.get_shinei_pic_type_url;
        }
        if (TextUtils.isEmpty(this.activity.bizType)) {
            return BaseActivity.ip + PortUrls.get_shinei_pic_type_url_o2o + "/" + "sale";
        }
        return BaseActivity.ip + PortUrls.get_shinei_pic_type_url_o2o + "/" + this.activity.bizType.toLowerCase();
    }

    @Override
    public int getMethod() {
        // 1 equals Volley's Request.Method.POST.
        return 1;
    }

    @Override
    public Map<String, String> getParam() {
        // No parameters are supplied in either mode; in O2O mode the path alone carries the
        // business type.
        return null;
    }

    @Override
    public Type getDefineType() {
        // The token subclass lets Gson recover EnumsResult as the response type.
        return new ShineiPicTypeListTypeToken(this).getType();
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
        // The listener is rebuilt on each bind so a recycled row returns the item it currently
        // shows.
        convertView.setOnClickListener(new ShineiPicTypeItemClickListener(this, descVal));
        holder.tvItemName.setText(descVal.value);
        return convertView;
    }
}
