/*
 * Lists the follow-up records of a complaint in a ListView, each row showing the person,
 * organisation, optional text and, when the record has an audio url, a voice clip with its
 * duration. Whether a clip may be played decides both its background and which of two shared click
 * listeners is attached. Both listeners forward to the ComplainFollowListener given at
 * construction. The row whose index equals currentPlayIndex shows a running play animation, so the
 * caller sets that field and redraws the list to mark the playing clip.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.util.ERPUtil;

import java.util.List;

public class ComplainFollowAdapter extends CustomerListAdapter<FollowBean> {
    private ComplainFollowNoPermission noPlayListener = new ComplainFollowNoPermission();
    /**
     * A value of -1 matches no row, so no clip shows as playing; a change only appears on rows
     * that are bound again.
     */
    public int currentPlayIndex = -1;
    private ComplainFollowPlayListener canPlayListener = new ComplainFollowPlayListener();
    private ComplainFollowListener listener;

    public ComplainFollowAdapter(Context context, List<FollowBean> list, ComplainFollowListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplainFollowHolder holder;
        // Views are looked up once per inflated row and cached in the holder tag, so reused rows
        // skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_complain_follow, null);
            holder = new ComplainFollowHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);

            holder.auidoParentView = convertView.findViewById(R.id.rl_audio);
            holder.auidoPlayView = convertView.findViewById(R.id.rl_audio_bg);
            holder.ivVoicePlay = (ImageView) convertView.findViewById(R.id.ic_audio_play);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);

            convertView.setTag(holder);
        } else {
            holder = (ComplainFollowHolder) convertView.getTag();
        }

        // Written on every bind, even for rows whose audio is hidden, so the play listener reads
        // the current position and not one left over from a recycled row.
        holder.auidoPlayView.setTag(position);
        FollowBean bean = getItem(position);

        holder.tvName.setText(bean.getPersonName());
        holder.tvOrgName.setVisibility(View.VISIBLE);
        holder.tvOrgName.setText(bean.getOrgName());

        // Empty or null content hides the text view so that no blank line remains.
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(bean.getContent());
        }

        if (TextUtils.isEmpty(bean.url)) {
            holder.auidoParentView.setVisibility(View.GONE);
        } else {
            holder.auidoParentView.setVisibility(View.VISIBLE);
            // prohibit is a Boolean; null counts as not prohibited, and only an explicit true sets
            // the flag.
            boolean prohibited = false;
            if (null != bean.prohibit && bean.prohibit) {
                prohibited = true;
            }
            displayAudio(holder.auidoPlayView, holder.ivVoicePlay, holder.tvDuration, bean.playTime, position, prohibited, bean.canViewAudio);
        }
        return convertView;
    }

    private void displayAudio(View audioPlayView, ImageView ivVoicePlay, TextView tvDuration, Integer duration, int position, boolean prohibited, boolean canViewAudio) {
        // A null duration leaves the label empty. Otherwise the seconds are formatted by
        // ERPUtil.hmsFromSeconds.
        if (duration == null) {
            tvDuration.setText("");
        } else {
            String playTime = ERPUtil.hmsFromSeconds((int) duration);
            tvDuration.setText(playTime);
        }

        // Every other row resets to the static icon, which also clears a playing animation left on
        // a recycled view.
        if (currentPlayIndex == position) {
            // 播放音频
            ivVoicePlay.setImageResource(R.drawable.audio_play_anim);
            AnimationDrawable anim = (AnimationDrawable) ivVoicePlay.getDrawable();
            anim.start();
        } else {
            ivVoicePlay.setImageResource(R.drawable.ic_audio_player3);
        }

        // Three cases: not prohibited, or prohibited but viewable, gets the normal background and
        // the play listener; prohibited and not viewable gets the grey background and the
        // no-permission listener.
        if (prohibited) {
            if (canViewAudio) {
                // 可以看音频
                audioPlayView.setBackgroundResource(R.drawable.shape_audio_bg);
                audioPlayView.setOnClickListener(canPlayListener);
            } else {
                // 不能看音频
                audioPlayView.setBackgroundResource(R.drawable.shape_audio_grey_bg);
                audioPlayView.setOnClickListener(noPlayListener);
            }
        } else {
            // 正常看音频
            audioPlayView.setBackgroundResource(R.drawable.shape_audio_bg);
            audioPlayView.setOnClickListener(canPlayListener);
        }
    }

    class ComplainFollowHolder {
        /*
        * 信息布局
        * */
        public TextView tvName = null;
        public TextView tvOrgName = null;
        public TextView tvContent = null;
        /*
        * 音频布局
        * */
        public View auidoParentView;
        public View auidoPlayView;
        public ImageView ivVoicePlay;
        public TextView tvDuration = null;

        ComplainFollowHolder() {
        }
    }

    public interface ComplainFollowListener{
        /**
         * 播放录音
         * @param followBean
         */
        void playAudio(FollowBean followBean,Integer index);

        /**
         * 不能看录音
         */
        void noPermissionPlay();
    }

    /**
     * 可以看的录音
     */
    class ComplainFollowPlayListener implements View.OnClickListener {

        ComplainFollowPlayListener() {
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // The tag set at bind time is the row position, used both to fetch the record and
                // as the index passed back.
                Integer index = (Integer) v.getTag();
                listener.playAudio(getItem(index) , index);
            }
        }
    }

    /**
     * 不可以看的录音
     */
    class ComplainFollowNoPermission implements View.OnClickListener {

        ComplainFollowNoPermission() {
        }

        @Override
        public void onClick(View v) {
            // Only notifies the listener; no record or position is passed.
            if(listener != null){
                listener.noPermissionPlay();
            }
        }
    }
}
