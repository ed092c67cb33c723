/*
 * Shows the server's system notifications as a list, one row per entry with its title, a formatted
 * message count and its time. onCreate builds a row adapter over an empty list and attaches it to
 * the list view, which shows an empty-state view while it has no rows. It then calls
 * loadNotifications, which posts a getSystemNotification LIST query. When the response carries
 * data, the adapter's contents are replaced with it.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.model.SystemNotification;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ERP 系统消息：房源、客户、预约和400来电的推送消息，每类一行，带条数和最近时间
 */
public class ErpSystemNotificationActivity extends TopBaseActivity {
    /**
     * Created in onCreate before loadNotifications runs, so the response callback always finds it;
     * it starts empty, so the empty view shows until rows arrive.
     */
    private ArrayAdapter<SystemNotification> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ListView lvMessage = (ListView) findViewById(R.id.lv_message);
        lvMessage.setEmptyView(findViewById(R.id.tv_empty));
        // Resource id 0 is passed because getView is overridden and inflates item_message itself,
        // so the base adapter's own layout lookup is never used.
        adapter = new ArrayAdapter<SystemNotification>(this, 0, new ArrayList<SystemNotification>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the list offers one; a new row is inflated only
                // otherwise, and attachToRoot false leaves adding it to the ListView.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_message, parent, false);
                }
                SystemNotification item = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
                ((TextView) convertView.findViewById(R.id.tv_msg)).setText(getString(R.string.erp_notification_count, item.getMessageCount()));
                ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getApplyTime());
                return convertView;
            }
        };
        lvMessage.setAdapter(adapter);
        loadNotifications();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.erp_notification_title);
    }

    private void loadNotifications() {
        new QFBaseOkhttpRequest<List<SystemNotification>>(this, BaseActivity.ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "getSystemNotification");
                parms.put("queryType", CommonQueryType.LIST.name());
                // The query takes no filters, so an empty map is serialized to an empty JSON
                // object for the params field.
                parms.put("params", new Gson().toJson(new HashMap<String, String>()));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<SystemNotification>>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<List<SystemNotification>> data) {
                // A null payload leaves the current rows untouched; a non-null list, even an empty
                // one, clears the adapter and replaces every row.
                if (data.getData() != null) {
                    adapter.clear();
                    adapter.addAll(data.getData());
                }
            }
        }.execute();
    }
}
