/*
 * Loads the highlights of the highlight type currently picked on the activity and shows them as
 * checkbox rows. Rows read chooseBrightspotnValues to show earlier choices, and
 * BrightspotItemClickListener writes to that list on each tap. The request is built from
 * currentBrightspotn, so a type must be set before this helper gets its list view.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.helper.ListViewHelper;
import com.valtavan.port.model.BrightspotnResult;
import com.valtavan.qservice.BaseServiceUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class BrightspotListHelper extends ListViewHelper<BrightspotnResult.Brightspotn> {
    final ChooseBrightspotnActivity this$0;
    BrightspotListHelper(ChooseBrightspotnActivity this$0, Context context, RequestQueue mQueue) {
        super(context, mQueue);
        this.this$0 = this$0;
    }

    @Override
    public String getUrl() {
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            // In O2O mode the type name becomes the last path segment. For example, type name "a"
            // gives ip + get_brightspotn_url_o2o + "/a". The other mode uses a fixed URL and sends
            // the type as a parameter instead.
            return BaseActivity.ip + PortUrls.get_brightspotn_url_o2o + "/" + this$0.currentBrightspotn.name;
        }
        return BaseActivity.portIp + PortUrls.get_brightspotn_url;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getParam() {
        Map<String, String> map = new HashMap<String, String>();
        // Mirrors getUrl: O2O sends only the city, since the type is already in the path, and the
        // other mode sends the type name as sellingPointType.
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            map.put("city", this$0.loginData.city);
        }
        else {
            map.put("sellingPointType", this$0.currentBrightspotn.name);
        }
        return map;
    }

    @Override
    public Type getDefineType() {
        // Parses the response as a BrightspotnResult.
        return new BrightspotListTypeToken(this).getType();
    }

    @Override
    public void finishParse() {
    }

    @Override
    @SuppressWarnings("unused")
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CheckBox ckb_item = null;
        if (convertView == null) {
            convertView = this$0.getLayoutInflater().inflate(R.layout.item_checkbox_choose, parent, false);
            ckb_item = (CheckBox) convertView.findViewById(R.id.ckb_item);
            // The listener is attached once per inflated view and finds its item through the tag
            // set below.
            convertView.setOnClickListener(new BrightspotItemClickListener(this));

        }
        BrightspotnResult.Brightspotn item = getItem(position);
        TextView brightSpotn = (TextView) convertView.findViewById(R.id.txt);
        CheckBox chk = (CheckBox) convertView.findViewById(R.id.ckb_item);
        brightSpotn.setText(item.description);
        //backfill
        for (BrightspotnResult.Brightspotn val : this$0.chooseBrightspotnValues) {
            // Chosen items are matched by pointId rather than by reference. The first match checks
            // the box and ends the loop, and each earlier mismatch unchecks it.
            if (item.pointId.equals(val.pointId)) {
                chk.setChecked(true);
                break;
            }
            chk.setChecked(false);
        }

        // This must be reset on every bind, because a recycled view still carries the tag of the
        // row it showed before.
        convertView.setTag(item);
        return convertView;
    }
}
