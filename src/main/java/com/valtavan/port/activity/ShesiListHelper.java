/*
 * Loads the multi-choice list for ChooseShesiActivity and draws each item as a checkbox row.
 * Request setup follows the same O2O switch as the other choosers: the host, the endpoint and a
 * city parameter all depend on the flag. After parsing, it shows or hides the select-all row
 * depending on whether any data came back. While binding, it rebuilds each row's checked state
 * from chooseShesiValues and stores the position in the row's tag for ShesiItemClickListener.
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
import com.valtavan.port.model.EnumsResult;
import com.valtavan.qservice.BaseServiceUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShesiListHelper extends ListViewHelper<EnumsResult.DescValue> {
    final ChooseShesiActivity activity;

    ShesiListHelper(ChooseShesiActivity chooseShesiActivity, Context context, RequestQueue queue) {
        super(context, queue);
        this.activity = chooseShesiActivity;
    }

    @Override
    public String getUrl() {
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            // With the O2O flag on, the request uses BaseActivity.ip and the o2o path; otherwise
            // it uses portIp and the plain path.
            return BaseActivity.ip + PortUrls.get_shesi_url_o2o;
        }
        return BaseActivity.portIp + PortUrls.get_shesi_url;
    }

    @Override
    public int getMethod() {
        // 1 is Volley's Request.Method.POST.
        return 1;
    }

    @Override
    public Map<String, String> getParam() {
        Map<String, String> map = new HashMap();
        if (BaseServiceUtil.isO2OReleaseHouseEnabled()) {
            map.put("city", ((ChooseShesiActivity) this.activity).loginData.city);
        }
        return map;
    }

    @Override
    public Type getDefineType() {
        return new ShesiListTypeToken(this).getType();
    }

    @Override
    public void finishParse() {
        // handledResult is the parsed response from the base class. Its data list may be null,
        // which SelectAllRowUpdater treats as empty.
        List<EnumsResult.DescValue> data = (List) ((EnumsResult) this.handledResult).getData();
        // runOnUiThread keeps the visibility change on the main thread no matter which thread
        // calls finishParse.
        this.activity.runOnUiThread(new SelectAllRowUpdater(this, data));
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_checkbox_choose, parent, false);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.ckb_item);
            // The listener is attached once per inflated view. It reads the position from the tag,
            // so it does not go stale when the view is reused.
            convertView.setOnClickListener(new ShesiItemClickListener(this));
        }
        EnumsResult.DescValue labelItem = getItem(position);
        TextView tvLabel = (TextView) convertView.findViewById(R.id.txt);
        CheckBox ckb_item = (CheckBox) convertView.findViewById(R.id.ckb_item);
        ckb_item.setChecked(labelItem.checked);
        tvLabel.setText(labelItem.value);
        int index2 = position;
        // sync the checked state with the already chosen values
        for (EnumsResult.DescValue desc : this.activity.chooseShesiValues) {
            if (labelItem.name.equals(desc.name)) {
                ckb_item.setChecked(true);
                labelItem.checked = true;
                this.activity.mShesiList.set(index2, labelItem);
                break;
            }
            ckb_item.setChecked(false);
            labelItem.checked = false;
            this.activity.mShesiList.set(index2, labelItem);
        }
        // The position is set on every bind, so it is always the row's current index.
        convertView.setTag(Integer.valueOf(position));
        return convertView;
    }
}
