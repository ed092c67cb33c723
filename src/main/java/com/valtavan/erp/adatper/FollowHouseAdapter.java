/*
 * Shows follow-up records as ListView rows: person name, organisation (hidden for customer
 * follow-ups), time, optional content and, for other types, an audio clip player. Each row stores
 * its position in view tags so that the two shared play listeners and the block button can find
 * their FollowBean through getItem. Play, block requests and refused playback are all passed to
 * FollowListener. Playback state lives in the public currentPlayIndex and the block button depends
 * on prohibitSwitch; neither setter refreshes the list, so the caller must redraw after changing
 * them.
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
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.qenum.FollowTypeEnum;
import com.valtavan.erp.util.ERPUtil;

/**
 * 房源详情跟进记录adapter
 */
public class FollowHouseAdapter extends CustomerListAdapter<FollowBean> {

    /**
     * Fixed at construction; CustomerFollow hides both the organisation name and the whole audio
     * block.
     */
    private FollowTypeEnum type;
    private FollowListener listener;
    /**
     * Position of the row whose clip is playing, or -1 for none; that row shows the animated icon.
     */
    public int currentPlayIndex = -1;
    /**
     * Defaults to false, which hides the block-request button on the user's own unblocked clips.
     */
    private boolean prohibitSwitch;

    /**
     * One instance of each listener is shared by all rows, which works because the row position is
     * read from the clicked view's tag.
     */
    private PermissionPlayAudio canPlayListener = new PermissionPlayAudio();
    private NoPermissionPlayAudio noPlayListener = new NoPermissionPlayAudio();


    public FollowHouseAdapter(Context context, int itemLayoutId, FollowTypeEnum type, FollowListener listener) {
        super(context, itemLayoutId);
        this.type = type;
        this.listener = listener;
    }

    /**
     * Only clears the index; the animation stops once the list is redrawn.
     */
    public void resetValue() {
        this.currentPlayIndex = -1;
    }

    public void setProhibitSwitch(boolean prohibitSwitch) {
        this.prohibitSwitch = prohibitSwitch;
    }

    class Holder {
        public View auidoParentView;
        public View auidoPlayView;
        public TextView tvName = null;
        public TextView tvOrgName = null;
        public TextView tvTime = null;
        public TextView tvContent = null;
        public TextView tvDuration = null;
        public TextView tvProhibit = null;
        public ImageView ivVoicePlay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // Standard holder reuse: child views are looked up once and kept in the row's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_follow, null);
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.auidoParentView = convertView.findViewById(R.id.rl_audio);
            holder.auidoPlayView = convertView.findViewById(R.id.rl_audio_bg);
            holder.ivVoicePlay = (ImageView) convertView.findViewById(R.id.ic_audio_play);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);
            holder.tvProhibit = (TextView) convertView.findViewById(R.id.tvProhibit);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Tags are set on every bind, for new and recycled rows alike, so the shared listeners
        // always read the row's current position.
        holder.auidoPlayView.setTag(position);
        holder.tvProhibit.setTag(position);

        FollowBean bean = getItem(position);
        if (FollowTypeEnum.CustomerFollow == type) {
            holder.tvName.setText(bean.getPersonName());
            holder.tvOrgName.setVisibility(View.GONE);
        } else {
            holder.tvName.setText(bean.getPersonName());
            holder.tvOrgName.setVisibility(View.VISIBLE);
            holder.tvOrgName.setText(bean.getOrgName());
        }
        holder.tvTime.setText(bean.getTime());

        if (TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(bean.getContent());
        }

        if (type == FollowTypeEnum.CustomerFollow) {
            holder.auidoParentView.setVisibility(View.GONE);
        } else {
            // A record without a URL hides the whole audio block, including the block button.
            if (TextUtils.isEmpty(bean.url)) {
                holder.auidoParentView.setVisibility(View.GONE);
            } else {
                holder.auidoParentView.setVisibility(View.VISIBLE);
                // A null prohibit flag counts as not blocked.
                boolean prohibited = bean.prohibit == null ? false : bean.prohibit;
                holder.tvProhibit.setText(prohibited ? "已屏蔽" : "申请屏蔽");

                // The block button appears only on the logged-in user's own recordings; other
                // users' clips hide it.
                if (isOwnAuido(bean.personId)) {
                    setProhibitListener(holder.tvProhibit, prohibited);
                } else {
                    holder.tvProhibit.setVisibility(View.GONE);
                }

                displayAudio(holder.auidoPlayView, holder.ivVoicePlay, holder.tvDuration, bean.playTime, position, prohibited, bean.canViewAudio);
            }
        }
        return convertView;
    }

    /**
     * Sets the duration text, the play icon, the background and the click handler for one row's
     * audio block; these are set again on every bind because the views are recycled.
     */
    private void displayAudio(View audioPlayView, ImageView ivVoicePlay,
                              TextView tvDuration, Integer playTime, int position,
                              boolean prohibited, boolean canViewAudio) {
        if (playTime == null) {
            tvDuration.setText("");
        } else {
            // playTime is in seconds and is formatted by ERPUtil.hmsFromSeconds; a null value
            // leaves the duration blank.
            tvDuration.setText(ERPUtil.hmsFromSeconds(playTime));
        }
        if (currentPlayIndex == position) {
            ivVoicePlay.setImageResource(R.drawable.audio_play_anim);
            // The cast depends on audio_play_anim being an animation-list drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivVoicePlay.getDrawable();
            animationDrawable.start();
        } else {
            ivVoicePlay.setImageResource(R.drawable.ic_audio_player3);
        }
        // Unblocked clips are always playable; blocked clips play only when canViewAudio is true,
        // and otherwise get the grey background and the no-permission handler.
        if (prohibited) {
            if (canViewAudio) {
                audioPlayView.setBackgroundResource(R.drawable.shape_audio_bg);
                audioPlayView.setOnClickListener(canPlayListener);
            } else {
                audioPlayView.setBackgroundResource(R.drawable.shape_audio_grey_bg);
                audioPlayView.setOnClickListener(noPlayListener);
            }
        } else {
            audioPlayView.setBackgroundResource(R.drawable.shape_audio_bg);
            audioPlayView.setOnClickListener(canPlayListener);
        }
    }

    /**
     * Requires the adapter's context to be a BaseActivity; TextUtils.equals also treats two null
     * ids as a match.
     */
    private boolean isOwnAuido(String personId) {
        return TextUtils.equals(personId, ((BaseActivity) context).loginData.personId);
    }


    /**
     * A blocked clip shows the button as a blocked marker with no click handler; an unblocked clip
     * shows the request button only when prohibitSwitch is on.
     */
    private void setProhibitListener(View prohibit, boolean prohibited) {
        if (prohibited) {
            prohibit.setVisibility(View.VISIBLE);
            prohibit.setBackgroundResource(R.drawable.btn_dial_prohibited_selector);
            prohibit.setOnClickListener(null);
        } else {
            if (!prohibitSwitch) {
                prohibit.setVisibility(View.GONE);
            } else {
                prohibit.setVisibility(View.VISIBLE);
                prohibit.setBackgroundResource(R.drawable.btn_dial_prohibit_selector);
                prohibit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Position set on the button by getView for this row.
                            Integer index = (Integer) (v.getTag());
                            FollowBean bean = getItem(index);
                            // Asks for the opposite of the bean's current prohibit value (null counts
                            // as not blocked). This adapter never changes the value itself.
                            listener.toogleProhibit(bean.id, !Boolean.TRUE.equals(bean.prohibit));
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes the row's bean and position to the listener, which can then set currentPlayIndex.
     */
    class PermissionPlayAudio implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                Integer index = (Integer) v.getTag();
                listener.playAudio(getItem(index), index);
            }
        }
    }

    /**
     * Used for blocked clips the user may not hear; only tells the listener and plays nothing.
     */
    class NoPermissionPlayAudio implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.noPermissionPlay();
            }
        }
    }


    /**
     * Receives every row action; the adapter changes no data itself, so the caller updates the
     * beans and redraws the list.
     */
    public interface FollowListener {
        void playAudio(FollowBean bean, Integer position);

        void toogleProhibit(String id, Boolean prohibited);

        void noPermissionPlay();
    }
}
