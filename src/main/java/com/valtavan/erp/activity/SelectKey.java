/*
 * Picks a key number. The loader requests pages through query_uri using buildParms, onEmptyData
 * swaps the list for the exception layout, and its retry button runs the same
 * loading-then-setListView pair as onCreate. Tapping a key not in use returns it in
 * Extras.OBJECT_KEY with RESULT_OK; keys in use cannot be picked. buildParms and onEmptyData are
 * package-private, so KeyNumberListLoader in the same package can call them.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.KeyNumberBean;
import com.valtavan.erp.qenum.CommonQueryType;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择钥匙编号：ip + query_uri，code queryKeyNumbers 分页列出钥匙编号，点一个未使用的编号
 * 以 Extras.OBJECT_KEY 返回
 */
public class SelectKey extends TopBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /** KeyNumberListLoader 不是 BaseActivity 的子类，读不到 BaseActivity.self */
    BaseActivity self = this;
    /**
     * Row adapter for keys: rows in use are disabled and the row matching selected is highlighted.
     */
    SingAdapter adapter;
    AutoLoading box;
    KeyNumberListLoader xListViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_key);
        XListView xlv = (XListView) findViewById(R.id.xlv);
        xlv.setOnItemClickListener(this);
        // The loader gets this activity twice, the query URL, 0, the list view, 1 and 20.
        xListViewHelper = new KeyNumberListLoader(this, this, BaseActivity.ip + ERPUrls.query_uri, 0, xlv, 1, 20);
        box = new AutoLoading(this, xlv);
        box.setClickListener(this);
        // The loading layout is shown before the first load starts; onClick repeats the same two
        // steps on retry.
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.select_key_title);
    }

    /**
     * Example: page 2, size 20 gives code queryKeyNumbers, currentPage "2", pageSize "20",
     * queryType PAGE and params "{}" from an empty map.
     */
    Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("code", "queryKeyNumbers");
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));
        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("params", new Gson().toJson(new HashMap<String, Object>()));
        return parms;
    }

    /**
     * The click listener is set again before showing the layout, so the retry button keeps
     * reaching onClick.
     */
    void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setEmptyData(reason, imgResId, showRetry);
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    @Override
    public void onClick(View v) {
        // Only the exception layout's button reloads; other views routed here do nothing.
        if (v.getId() == R.id.exception_button) {
            box.showLoadingLayout();
            xListViewHelper.setListView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes through the list's own adapter, which accounts for header rows. A null
        // item or a key in use is ignored, and the screen stays open.
        KeyNumberBean bean = (KeyNumberBean) parent.getItemAtPosition(position);
        if (bean == null || bean.isUse()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Extras.OBJECT_KEY, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    class SingAdapter extends CustomerListAdapter<KeyNumberBean> {
        int selected;

        SingAdapter(SelectKey selectKey, int selected) {
            super(selectKey, R.layout.item_select_key);
            this.selected = selected;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows for keys in use report disabled, matching the check in onItemClick.
            return !getItem(position).isUse();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when there is no recycled view; every field is set on each
            // call, so a reused row shows no old values.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_key, parent, false);
            }
            KeyNumberBean bean = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_key_number)).setText(bean.getKeyNumber());
            ((TextView) convertView.findViewById(R.id.tv_room_address)).setText(bean.getRoomAddress());
            TextView tvState = (TextView) convertView.findViewById(R.id.tv_key_state);
            tvState.setText(bean.isUse() ? R.string.key_in_use : R.string.key_free);
            tvState.setTextColor(bean.isUse() ? Color.GRAY : getResources().getColor(R.color.qf_dark_green));
            // Only the row whose position equals selected gets the light blue background; every
            // other row is reset to white.
            convertView.setBackgroundColor(position == selected ? Color.parseColor("#e3f2fd") : Color.WHITE);
            return convertView;
        }
    }
}
