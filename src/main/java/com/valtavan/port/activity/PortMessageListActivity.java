/*
 * Lists the current agent's port messages as stored on the device, read once when the screen is
 * created. The agent id from PortUtil keys both the load and the later PortMessageUtil.updateData
 * call, and the list is filled from the data as it stood before that update ran.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.port.model.ModelWrapper.MessageItem;
import com.valtavan.port.util.PortMessageUtil;
import com.valtavan.port.util.PortUtil;

/**
 * 网站消息列表：本机保存的当前经纪人的消息，打开后全部标为已读
 */
public class PortMessageListActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ListView lvMessage = (ListView) findViewById(R.id.lv_message);
        // The ListView shows tv_empty instead of rows whenever the adapter holds no messages.
        lvMessage.setEmptyView(findViewById(R.id.tv_empty));
        String personId = PortUtil.getAgentId(this);
        // The resource id 0 is never inflated, because getView is overridden and each row inflates
        // item_message itself.
        lvMessage.setAdapter(new ArrayAdapter<MessageItem>(this, 0, PortMessageUtil.loadData(getHelper(), personId)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, and only its three texts are rewritten.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_message, parent, false);
                }
                MessageItem item = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
                ((TextView) convertView.findViewById(R.id.tv_msg)).setText(item.msg);
                ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.time);
                return convertView;
            }
        });
        PortMessageUtil.updateData(getHelper(), personId);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.port_message_title);
    }
}
