/*
 * Fetches the highlight types for the logged-in user's city and shows them as single-choice rows.
 * After parsing, BrightspotTypesLoadedTask makes the first type current on the UI thread and
 * attaches the child list. Later taps change the selection through
 * BrightspotTypeItemClickListener. Both paths set currentBrightspotn before the child helper reads
 * it.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.helper.ListViewHelper;
import com.valtavan.port.model.EnumsResult;
import com.valtavan.qservice.BaseServiceUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the list of highlight types. Picking a row sets currentBrightspotn, which drives the
 * child list in BrightspotListHelper.
 */
class BrightspotTypeListHelper extends ListViewHelper<EnumsResult.DescValue> {
    final ChooseBrightspotnActivity this$0;

    BrightspotTypeListHelper(ChooseBrightspotnActivity this$0, Context context, RequestQueue mQueue) {
        super(context, mQueue);
        this.this$0 = this$0;
    }

    @Override
    public String getUrl() {
        // Only the endpoint differs between the two modes; getParam sends the city either way.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            return BaseActivity.ip + PortUrls.get_brightspotn_enum_url_o2o;
        }
        return BaseActivity.portIp + PortUrls.get_brightspotn_enum_url;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getParam() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("city", this$0.loginData.city);
        return map;
    }

    @Override
    public Type getDefineType() {
        return new BrightspotTypeListTypeToken(this).getType();
    }

    @Override
    public void finishParse() {
        // handledResult is the parsed response held by the base helper, typed as EnumsResult
        // through getDefineType.
        EnumsResult ret = (EnumsResult) handledResult;
        final List<EnumsResult.DescValue> data = (List<EnumsResult.DescValue>) ret.getData();
        // Views may only be touched on the UI thread, so setting the default type and attaching
        // the child list are posted there.
        this$0.runOnUiThread(new BrightspotTypesLoadedTask(this, data));
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this$0.getLayoutInflater().inflate(R.layout.item_common_area_choose, parent, false);
            // One listener per inflated view, which finds its row through the position tag set
            // below.
            convertView.setOnClickListener(new BrightspotTypeItemClickListener(this));

        }
        EnumsResult.DescValue item = getItem(position);
        TextView areaName = (TextView) convertView.findViewById(R.id.txt);
        areaName.setText(item.value);

        // currentBrightspotn must be set before rows bind, because its name is read without a null
        // check. The matching row gets the selected background and every other row gets the normal
        // one.
        if (this$0.currentBrightspotn.name.equals(item.name)) {
            convertView.setBackgroundResource(R.drawable.common_area_choose_selected);
        }
        else {
            convertView.setBackgroundResource(R.drawable.common_area_choose_normal);
        }

        // The position is stored rather than the item, and the click listener turns it back into
        // an item with getItem.
        convertView.setTag(position);
        return convertView;
    }
}
