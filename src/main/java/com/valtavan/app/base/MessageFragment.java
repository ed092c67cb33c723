/*
 * Shows the message tab as a list of conversation rows. refresh() builds the rows from a new-house
 * summary kept in shared preferences, added only when its text is non-empty, plus the
 * conversations from ConversationSqlManager, then hands them to the adapter and sorts them. A tap
 * passes the row's IMConversation to openConversation, which picks the next screen by the
 * conversation's type. refresh() is public and does nothing until onCreateView has created the
 * adapter.
 */
package com.valtavan.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.IMConvAdapter;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SystemNotificationActivity;
import com.valtavan.im.activity.IMChatActivity;
import com.valtavan.im.db.ConversationSqlManager;
import com.valtavan.im.model.IMConversation;
import com.valtavan.port.activity.PortMessageListActivity;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：会话列表，新房动态一行在前；点一行打开聊天或该类消息的列表
 */
public class MessageFragment extends AnalyticsFragment {
    /**
     * Created in onCreateView; refresh() and the click listener both use this one instance.
     */
    private IMConvAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_conversation);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new IMConvAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is cast to IMConversation and routed
                // by its type.
                openConversation((IMConversation) adapter.getItem(position));
            }
        });
        // Filling the list here means the first view already shows data; later refresh() calls
        // reuse the same adapter.
        refresh();
        return view;
    }

    public void refresh() {
        // Returns early when called before onCreateView, because the adapter only exists once the
        // view is built.
        if (adapter == null) {
            return;
        }
        List<IMConversation> list = new ArrayList<IMConversation>();
        // The empty default means no new-house row is added when nothing has been stored.
        String newHouseMsg = SharedPrefUtil.get(getActivity(), UrlConstant.NEW_HOUSE_MSG, "");
        if (!TextUtils.isEmpty(newHouseMsg)) {
            IMConversation newHouse = new IMConversation();
            // Type 2 marks this built-in row; openConversation checks the same value to route it.
            newHouse.setType(2);
            newHouse.setRecentMessage(newHouseMsg);
            newHouse.setDateCreated(SharedPrefUtil.get(getActivity(), "CREATE_TIME", ""));
            // The stored count defaults to 0 and is turned into a string, so a missing count gives
            // "0".
            newHouse.setUnReadNum(String.valueOf(SharedPrefUtil.get(getActivity(), UrlConstant.NEW_HOUSE_MSG_COUNT, 0)));
            list.add(newHouse);
        }
        // A null result is skipped, leaving the list with only the new-house row, or empty.
        List<IMConversation> conversations = ConversationSqlManager.getConversations();
        if (conversations != null) {
            list.addAll(conversations);
        }
        adapter.setList(list);
        // Sorting runs after both sources are merged, so where the new-house row ends up depends
        // on the adapter's sort, not on it being added first.
        adapter.sortByTimeExceptQChat();
        adapter.notifyDataSetChanged();
    }

    private void openConversation(IMConversation conversation) {
        // The cast assumes the host activity is a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        if (conversation.getType() == 2) {
            // Removing the count means the next refresh() builds this row with an unread number of
            // 0.
            SharedPrefUtil.remove(activity, UrlConstant.NEW_HOUSE_MSG_COUNT);
            SystemUtil.goToXPTMain(activity);
        } else if (conversation.getType() == 7) {
            startActivity(new Intent(activity, SystemNotificationActivity.class));
        } else if (conversation.getType() == 8) {
            startActivity(new Intent(activity, PortMessageListActivity.class));
        } else {
            // Any type other than 2, 7 or 8 is treated as a chat; the three extras carry the id,
            // contact and head URL to IMChatActivity.
            Intent intent = new Intent(activity, IMChatActivity.class);
            intent.putExtra(Extras.STRING_KEY, conversation.getId());
            intent.putExtra(Extras.STRING_KEY1, conversation.getContact());
            intent.putExtra(Extras.STRING_KEY2, conversation.getHeadUrl());
            startActivity(intent);
        }
    }
}
