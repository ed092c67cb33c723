/*
 * Backs a chat conversation list: it holds IMConversation rows, orders them newest first, and
 * renders each row's title, relative time, unread badge, avatar and last-message preview. The
 * preview depends on the conversation type: types 2 to 8 get fixed icons and show the stored text,
 * while other types load an avatar from a URL and decode the recent message as JSON into an
 * IMMessage to choose a label. Callers fill the list through setList or addAll, then call one of
 * the sort methods, which also refresh the view. Rows are read back through getItem or getData.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.louxun.brokerNew.R;
import com.valtavan.common.util.DateTimeUtils;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.im.model.ChatPublicTypeEnum;
import com.valtavan.im.model.IMConversation;
import com.valtavan.im.model.IMMessage;
import com.valtavan.im.model.QChatPublic;
import com.valtavan.im.util.CCPUtil;
import com.valtavan.im.widget.CCPTextView;
import com.valtavan.xinpantong.constant.ImageLoaderConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 描述        消息列表适配器
 */
public class IMConvAdapter extends BaseAdapter {
    /**
     * mList starts as an empty list so getCount and the sorts work before setList; setList
     * replaces it with the caller's own list instance, so later changes through either reference
     * are shared.
     */
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private List<IMConversation> mList = new ArrayList<IMConversation>();

    public IMConvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Null or empty input is ignored and the current rows stay; nothing is refreshed here, so the
     * caller must sort or notify afterwards.
     */
    public void setList(List<IMConversation> list) {
        if (list != null && list.size() > 0) {
            this.mList = list;
        }
    }

    /**
     * Removes by equals and refreshes the list view at once.
     */
    public void remove(IMConversation item) {
        mList.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Bubble sort, newest first: each pass compares neighbouring creation strings and swaps when
     * the left one sorts lower, so the oldest row sinks to the end. String order matches time
     * order only while every value has the fixed-width "yyyy-MM-dd HH:mm:ss" shape, and a null
     * creation string throws. With three rows the outer loop runs twice, making 2 and then 1
     * comparisons.
     */
    public void sortByTime() {
        for (int i = 0; i < mList.size() - 1; i++) {
            for (int j = 0; j < mList.size() - i - 1; j++) {
                String strDate1 = mList.get(j).getDateCreated();
                String strDate2 = mList.get(j + 1).getDateCreated();
                int result = strDate1.compareTo(strDate2);
                if (result < 0) {
                    IMConversation temp = mList.get(j);
                    mList.set(j, mList.get(j + 1));
                    mList.set(j + 1, temp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 青房消息排列在下方
     */
    public void sortByTimeExceptQChat() {
        // Type 1 rows are pulled out first, through the iterator so removing during the walk does
        // not throw ConcurrentModificationException, and are appended after the sort in their
        // original relative order.
        List<IMConversation> qChatImconversionList = new ArrayList<>();
        Iterator<IMConversation> iterator = mList.iterator();
        while (iterator.hasNext()){
            IMConversation imConversation = iterator.next();
            if (1 == imConversation.getType()){
                qChatImconversionList.add(imConversation);
                iterator.remove();
            }
        }
        // The comparator compares the second argument's date with the first's, so the order is
        // descending, newest first, whatever the parameter names suggest.
        Collections.sort(mList, new Comparator<IMConversation>() {
            @Override
            public int compare(IMConversation rhs, IMConversation lhs) {
                return lhs.getDateCreated().compareTo(rhs.getDateCreated());
            }
        });

        if (qChatImconversionList != null && qChatImconversionList.size() > 0){
            mList.addAll(qChatImconversionList);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; a position past the end of a non-empty list throws.
        return mList.size() > 0?mList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMConvHolder holder = null;
        // A new row and holder are built when there is no view to reuse or the reused view has no
        // holder in its tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.im_chat_list_item, null);
            holder = new IMConvHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
            holder.iLastMessage = (CCPTextView) convertView.findViewById(R.id.im_last_msg);
            holder.newCountLy = (LinearLayout) convertView.findViewById(R.id.unread_count_ly);
            holder.tvRightUnreadCount = (TextView) convertView.findViewById(R.id.im_unread_count);
        } else {
            holder = (IMConvHolder) convertView.getTag();
        }
        // Type 2 gets a fixed title. Every other type shows the contact name, except that a
        // public-account contact shows the valtavan_public string instead.
        IMConversation iSession = mList.get(position);
        // A null entry leaves the row's views untouched.
        if(iSession != null) {
            if(iSession.getType() == 2) {//新房动态通知
                holder.name.setText("新房动态");
                // The creation string is parsed with the same pattern the sort relies on, then
                // turned into interval text by DateTimeUtils.
                String date = DateTimeUtils
                        .getInterval(DateTimeUtils.covertStr2Date(iSession
                                .getDateCreated(), "yyyy-MM-dd HH:mm:ss",false));
                holder.updateTime.setText(date);
                ViewUtils.setUnRead(holder.tvRightUnreadCount, iSession.getUnReadNum());
                holder.avatar.setImageResource(R.drawable.newhouse_notify);
                holder.iLastMessage.setText(iSession.getRecentMessage());
            } else {
                holder.name.setText(CCPUtil.isQChatPublic(iSession.getContact()) ?mContext.getString(R.string.valtavan_public) : iSession.getContact());

                // Type 8 parses the date through the two-argument overload; every other type here
                // passes true as the third argument.
                if (iSession.getType() == 8) {
                    holder.updateTime.setText(DateTimeUtils
                            .getInterval(DateTimeUtils.covertStr2Date(iSession
                                    .getDateCreated(), "yyyy-MM-dd HH:mm:ss")));
                } else {
                    holder.updateTime.setText(DateTimeUtils
                            .getInterval(DateTimeUtils.covertStr2Date(iSession
                                    .getDateCreated(), "yyyy-MM-dd HH:mm:ss", true)));
                }
                ViewUtils.setUnRead(holder.tvRightUnreadCount, iSession.getUnReadNum());
                // Types 3 through 8 each get a fixed drawable and show the recent message as emoji
                // text without decoding it.
                if(3 == iSession.getType()){
                    holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                    holder.avatar.setImageResource(R.drawable.online_appointment);
                }else if(4 == iSession.getType()){
                    holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                    holder.avatar.setImageResource(R.drawable.customer_trends);
                }else if(5 == iSession.getType()){
                    holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                    holder.avatar.setImageResource(R.drawable.house_trends);
                }else if(6 == iSession.getType()){
                    holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                    holder.avatar.setImageResource(R.drawable.house_report);
                }else if(7 == iSession.getType()){
                    holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                    holder.avatar.setImageResource(R.drawable.todo_matter);
                }else if(8 == iSession.getType()){
                    holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                    holder.avatar.setImageResource(R.drawable.port_message);
                } else {
                    // Other types load headUrl through the shared image loader with the circular
                    // list option, or show the default head image when it is null or empty.
                    String headUrl = iSession.getHeadUrl();
                    if (!TextUtils.isEmpty(headUrl)) {
                        ImageLoaderConstant.imageLoader.displayImage(headUrl, holder.avatar, ImageOptionConstant.circleListOption);
                    } else {
                        holder.avatar.setImageResource(R.drawable.ic_default_head_new);
                    }
                    // The two bracketed placeholders for an image and a voice message are shown as
                    // they are instead of being parsed as JSON.
                    if("[图片]".equals(iSession.getRecentMessage()) || "[语音]".equals(iSession.getRecentMessage())) {
                        holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                    } else {
                        try {
                            Gson gson = new Gson();
                            // Gson returns null for empty input, which falls through to showing
                            // the raw text. Text that fails to parse as JSON is logged and shown
                            // as it is.
                            IMMessage imMessage = gson.fromJson(iSession.getRecentMessage(), IMMessage.class);
                            if(imMessage != null){
                                // Message type 1 shows the message body, type 4 builds a
                                // public-account label, type 2 shows a fixed listing label, and
                                // any other type shows a label built from the app name.
                                if(imMessage.getType() == 1){
                                    holder.iLastMessage.setEmojiText(imMessage.getMessage());
                                } else if(imMessage.getType() == 4){
                                    // The default label is built from the public-account name; AD
                                    // and PICTURE_TEXT replace it with a non-empty title, TEXT
                                    // with non-empty content, and other enum values keep it.
                                    String name = "[" + mContext.getString(R.string.valtavan_public) + "信息]";
                                    if (imMessage.getChatPublic() != null) {
                                        QChatPublic chatPublic = imMessage.getChatPublic();
                                        // valueOf throws IllegalArgumentException for a name the
                                        // enum lacks; that lands in the generic catch below, which
                                        // only logs.
                                        ChatPublicTypeEnum type = ChatPublicTypeEnum.valueOf(chatPublic.type);
                                        switch (type) {
                                            case AD:
                                            case PICTURE_TEXT:
                                                if(!TextUtils.isEmpty(chatPublic.title)) {
                                                    name = chatPublic.title;
                                                }
                                                break;
                                            case TEXT:
                                                if(!TextUtils.isEmpty(chatPublic.content))
                                                    name = chatPublic.content;
                                                break;
                                        }
                                    }
                                    holder.iLastMessage.setEmojiText(name);
                                } else if(imMessage.getType() == 2) {
                                    holder.iLastMessage.setEmojiText("[房源信息]");
                                } else {
                                    holder.iLastMessage.setEmojiText("["+mContext.getString(R.string.app_name)+"信息]");
                                }
                            } else {
                                holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                            }
                        } catch (JsonSyntaxException ex) {
                            MyLogger.getLogger().e(ex.toString());
                            holder.iLastMessage.setEmojiText(iSession.getRecentMessage());
                        } catch (Exception ex) {
                            MyLogger.getLogger().e(ex.toString());
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Clears without notifying, so the caller must refresh the list view; a null or empty list
     * returns early.
     */
    public void clear() {
        if (mList == null || mList.isEmpty()){
            return;
        }
        mList.clear();
    }

    /**
     * Appends the whole batch unless every element is already present, so a batch that overlaps
     * only in part is added in full, duplicates included. An empty batch returns early because
     * containsAll of an empty collection is true. No refresh is made here.
     */
    public void addAll(List<IMConversation> result) {
        if (mList == null || mList.containsAll(result)){
            return;
        }
        mList.addAll(result);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<IMConversation> getData() {
        return mList;
    }

    class IMConvHolder {
        ImageView avatar;
        TextView name;
        TextView updateTime;
        CCPTextView iLastMessage;
        LinearLayout newCountLy;
        TextView tvRightUnreadCount;
    }
}
