package com.valtavan.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.IMConvAdapter;
import com.valtavan.im.db.ConversationSqlManager;

/**
 * 消息：会话列表
 */
public class MessageFragment extends AnalyticsFragment {
    private IMConvAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_conversation);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new IMConvAdapter(getActivity());
        listView.setAdapter(adapter);
        refresh();
        return view;
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.setList(ConversationSqlManager.getConversations());
        adapter.sortByTimeExceptQChat();
        adapter.notifyDataSetChanged();
    }
}
