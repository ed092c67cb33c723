/*
 * Binds follow-up records to timeline rows in a RecyclerView, each showing the person's name and
 * organization, the time, optional text content and an optional voice clip. onCreateViewHolder
 * inflates the item layout into a FollowUpViewHolder, and onBindItemHolder fills it, handing rows
 * with a clip URL to displayAudio. Playback is not done here: a tap on a clip is passed to
 * FollowListener.playAudio. The adapter reflects playback only through currentPlayIndex, which
 * displayAudio compares with each bound position. resetValue puts it back to -1 so no row
 * animates.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.erp.model.FollowUpBean;
import com.valtavan.erp.qenum.FollowTypeEnum;
import com.valtavan.erp.util.ERPUtil;

/**
 * 跟进记录
 */

public class FollowUpAdapter extends RecyclerViewBaseAdapter<FollowUpBean> {

    private Context context;

    private FollowTypeEnum type;
    private FollowListener listener;
    /**
     * Index of the row whose clip is shown as playing; -1 means none. It is read only at bind
     * time, so a change shows only after the affected rows are bound again.
     */
    public int currentPlayIndex = -1;

    public FollowUpAdapter(Context context, FollowTypeEnum type, FollowListener listener) {
        super(context);
        this.context = context;
        this.type = type;
        this.listener = listener;

    }

    @Override
    public FollowUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_customer_follow_new, parent, false);
        FollowUpViewHolder holder = new FollowUpViewHolder(view);
        // Holders are marked non-recyclable, so RecyclerView does not pool them for reuse by
        // another item, and padding or margins set for one position are not carried to a different
        // row.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {

        FollowUpViewHolder followUpViewHolder = (FollowUpViewHolder) holder;
        final FollowUpBean bean = getItem(position);

        // The trailing dash joins the name to the organization text shown right after it, giving
        // for example "Name-" followed by "Org".
        followUpViewHolder.tvName.setText(bean.personName + "-");
        followUpViewHolder.tvOrgName.setVisibility(View.VISIBLE);
        followUpViewHolder.tvOrgName.setText(bean.personOrgName);
        followUpViewHolder.tvTime.setText(bean.time);
        // The first row gets 15dp of top padding and its own timeline marker icon; every other row
        // gets the other marker.
        if (position == 0) {
            followUpViewHolder.view.setPadding(0, DisplayUtil.dip2px(context, 15), 0, 0);
            followUpViewHolder.ivFollowUpTime.setImageResource(R.drawable.follow_up_time_first);
        } else {
            followUpViewHolder.ivFollowUpTime.setImageResource(R.drawable.follow_up_time_other);
        }

        // Null or empty content hides the text view entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(bean.content)) {
            followUpViewHolder.tvContent.setVisibility(View.GONE);
        } else {
            followUpViewHolder.tvContent.setVisibility(View.VISIBLE);
            followUpViewHolder.tvContent.setText(bean.content);
        }
        // Without a clip URL the audio block is hidden and the text view carries the 25dp bottom
        // spacing; with a clip the audio block gets 10dp above and 25dp below instead. Both casts
        // need the view's parent to be a LinearLayout.
        if (TextUtils.isEmpty(bean.url)) {
            followUpViewHolder.auidoView.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) followUpViewHolder.tvContent.getLayoutParams();
            lp.bottomMargin = DisplayUtil.dip2px(context, 25);
            followUpViewHolder.tvContent.setLayoutParams(lp);
        } else {
            //语音播放
            displayAudio(followUpViewHolder.auidoView, followUpViewHolder.auidoPlayView,
                    followUpViewHolder.ivVoicePlay, followUpViewHolder.tvDuration, bean.playTime, position);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) followUpViewHolder.auidoView.getLayoutParams();
            lp.topMargin = DisplayUtil.dip2px(context, 10);
            lp.bottomMargin = DisplayUtil.dip2px(context, 25);
            followUpViewHolder.auidoView.setLayoutParams(lp);
        }
    }

    public interface FollowListener {
        void playAudio(FollowUpBean item, int position);
    }

    public void resetValue() {
        currentPlayIndex = -1;
    }

    /**
     * Shows the audio block, fills its duration, picks a static or animated play icon and installs
     * the tap handler.
     */
    private void displayAudio(View auidoView, View audioPlayView, final ImageView ivVoicePlay, TextView tvDuration, String duration, final int position) {
        auidoView.setVisibility(View.VISIBLE);
        // A null playTime shows an empty duration. A value that is not whole seconds in
        // decimal also shows an empty duration.
        if (duration == null) {
            tvDuration.setText("");
        } else {
            try {
                // playTime is whole seconds, so "75" is parsed to 75 before ERPUtil.hmsFromSeconds
                // formats it.
                tvDuration.setText(ERPUtil.hmsFromSeconds(Integer.parseInt(duration)));
            } catch (NumberFormatException e) {
                tvDuration.setText("");
            }
        }
        // Only the row equal to currentPlayIndex gets the animation drawable, started at once.
        // With currentPlayIndex 3, row 3 animates and every other row shows the static icon. The
        // cast needs audio_play_anim to be an AnimationDrawable.
        if (currentPlayIndex == position) {
            ivVoicePlay.setImageResource(R.drawable.audio_play_anim);
            AnimationDrawable ad = (AnimationDrawable) ivVoicePlay.getDrawable();
            ad.start();
        } else {
            ivVoicePlay.setImageResource(R.drawable.ic_audio_player3);
        }
        audioPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and looks the item up again when the
                // tap happens.
                if (listener != null)
                    listener.playAudio(getItem(position), position);
            }
        });
    }


}
