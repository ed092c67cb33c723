/*
 * Fills list rows for incoming calls with the caller number, call time, answered state, either a
 * status or action buttons, and an optional recording. getItemView reads each view from the
 * SimpleBaseAdapter holder, wires the buttons and hands rows that have a recording URL to
 * displayAudio. Dialing and playback go out through AudioListener, while the private button starts
 * CustomerEntryV4Activity itself. currentPlayIndex is compared with each bound position to decide
 * which row shows the animated playing icon.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.CustomerEntryV4Activity;
import com.valtavan.erp.model.FourHundredModel;

/**
 * 400提醒
 */

public class FourHundredAdapter extends SimpleBaseAdapter<FourHundredModel> {
    private AudioListener listener;
    /**
     * Colors are resolved once here rather than on every bind: black marks answered calls and red
     * marks missed ones.
     */
    int black;
    int red;

    public int currentPlayIndex = -1;

    public FourHundredAdapter(Context context, AudioListener listener) {
        super(context);
        this.listener = listener;
        black = context.getResources().getColor(R.color.black);
        red = context.getResources().getColor(R.color.red);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_lv_four_hundred;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        final FourHundredModel bean = (FourHundredModel) getItem(position);
        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
        TextView tvDate = (TextView) holder.getView(R.id.tvDate);
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
        TextView tvCallDuration = (TextView) holder.getView(R.id.tvCallDuration);
        View auidoView = holder.getView(R.id.rl_audio);
        View auidoPlayView = holder.getView(R.id.rl_audio_bg);
        final ImageView ivVoicePlay = (ImageView) holder.getView(R.id.ic_audio_play);
        // The row position is stored on the play area at each bind. The click handler reads it
        // back from the tag, so a reused row view reports the position it was last bound to.
        auidoPlayView.setTag(position);
        final Button btnCall = (Button) holder.getView(R.id.btnCall);
        Button btnPrivate = (Button) holder.getView(R.id.btnPrivate);
        //呼入名单 视图上的设置
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.callPhone(bean.getCallerNbr());
                }
            }
        });
        // Records an analytics event, then opens customer entry with the caller number in
        // STRING_KEY1 and the call's session id in STRING_KEY2.
        btnPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalysisUtil.onEvent(context, "customer_to_private_400");
                Intent intent = new Intent(context, CustomerEntryV4Activity.class);
                intent.putExtra(Extras.STRING_KEY1, bean.getCallerNbr());
                intent.putExtra(Extras.STRING_KEY2, bean.getSessionId());
                context.startActivity(intent);
            }
        });
        tvPhone.setText(bean.getCallerNbr());
        // Action buttons appear only while the call is neither expired nor already made private;
        // otherwise the status text takes their place.
        if (!bean.isExpire() && !bean.getIsPrivate()) {
            btnCall.setVisibility(View.VISIBLE);
            btnPrivate.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        } else {
            btnCall.setVisibility(View.GONE);
            btnPrivate.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            if (bean.isExpire())
                tvStatus.setText("已过期");
            // The private check runs second, so a call that is both expired and private shows
            // "已转私".
            if (bean.getIsPrivate())
                tvStatus.setText("已转私");
        }
        // An answered call shows its duration in parentheses in black; a missed call shows the
        // not-answered notice in red.
        if (bean.getIsPickUp()) {
            tvCallDuration.setText("(" + bean.getCallDuration() + ")");
            tvCallDuration.setTextColor(black);
        } else {
            tvCallDuration.setText("(您未接听)");
            tvCallDuration.setTextColor(red);
        }
        tvDate.setText(bean.getCallTime());

        //设置语音视图
        if (TextUtils.isEmpty(bean.getVoiceResourceUrl())) {
            // INVISIBLE rather than GONE keeps the audio area's space, so rows with and without a
            // recording keep the same height.
            auidoView.setVisibility(View.INVISIBLE);
        } else {
            //语音播放视图
            displayAudio(auidoView, auidoPlayView, ivVoicePlay, position);
        }
        return convertView;
    }


    private void displayAudio(View auidoView, View audioPlayView, final ImageView ivVoicePlay, final int position) {
        auidoView.setVisibility(View.VISIBLE);
        // Only the row equal to currentPlayIndex starts the animation drawable; with -1 every row
        // shows the static icon.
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
                if (listener != null) {
                    Integer index = (Integer) v.getTag();
                    listener.playAudio((FourHundredModel) getItem(index), index);
                }
            }
        });

    }

    /**
     * playAudio receives the model and position of the tapped recording; callPhone receives the
     * caller number to dial.
     */
    public interface AudioListener {
        void playAudio(FourHundredModel item, Integer index);

        void callPhone(String phone);
    }

}
