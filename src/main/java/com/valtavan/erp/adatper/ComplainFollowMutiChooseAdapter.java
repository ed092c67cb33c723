/*
 * Adapter for a list of follow-up records in which each row shows a person, an organisation,
 * optional text, an optional audio clip and a checkbox. Tapping the checkbox flips the bean's
 * isSelect flag, unless fullNumber items are already selected and this one is not. The host
 * listener is then told the new selected count. All rows share two click listeners for the audio
 * area: one finds its row from the position stored in the view's tag and asks the host to play
 * that bean, and the other only reports that playback is not allowed. The public currentPlayIndex,
 * which this class never changes, decides which row shows the animated play icon.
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
import com.valtavan.common.util.ToastHelper;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.util.ERPUtil;

import java.util.List;

/**
 * 投诉跟进多选适配器:可以播放跟进录音
 */

public class ComplainFollowMutiChooseAdapter extends CustomerListAdapter<FollowBean> {

    private ComplainFollowListener listener;
    /**
     * Upper limit on selected items, checked with >=. With 3, a third item can still be selected
     * but a fourth is refused; with 0 or less, no unselected row can be selected.
     */
    private int fullNumber;

    public ComplainFollowMutiChooseAdapter(Context context, List<FollowBean> mObjects, ComplainFollowListener listener, int fullNumber) {
        super(context, mObjects);
        this.listener = listener;
        this.fullNumber = fullNumber;
    }


    /**
     * A single instance serves every row, so it relies on the position tag set on the play view
     * during binding to know which bean was tapped.
     */
    private ComplainFollowPlayListener canPlayListener = new ComplainFollowPlayListener();
    private ComplainFollowNoPermission noPlayListener = new ComplainFollowNoPermission();


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplainFollowHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the item layout's root are
            // not applied.
            convertView = mInflater.inflate(R.layout.item_complain_follow_muti_choose, null);
            holder = new ComplainFollowHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);

            holder.auidoParentView = convertView.findViewById(R.id.rl_audio);
            holder.auidoPlayView = convertView.findViewById(R.id.rl_audio_bg);
            holder.ivVoicePlay = (ImageView) convertView.findViewById(R.id.ic_audio_play);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);

            holder.ivSelect = (ImageView) convertView.findViewById(R.id.ivSelect);

            convertView.setTag(holder);
        } else {
            holder = (ComplainFollowHolder) convertView.getTag();
        }

        // Reset on every bind because a recycled row view may still carry the position of the row
        // it showed before.
        holder.auidoPlayView.setTag(position);

        final FollowBean bean = getItem(position);

        holder.tvName.setText(bean.getPersonName());
        holder.tvOrgName.setVisibility(View.VISIBLE);
        holder.tvOrgName.setText(bean.getOrgName());
        holder.ivSelect.setImageResource(bean.isSelect ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselecting is always allowed; selecting is refused only when the limit is
                // reached. With fullNumber 2 and two rows ticked, tapping a ticked row drops the
                // count to 1, while tapping an unticked row shows the toast.
                if (!(isSelectFull()  &&  !bean.isSelect)) {
                    bean.isSelect = !bean.isSelect;
                    // Redraws every checkbox image. The count passed to the listener is then found
                    // by scanning all items again.
                    notifyDataSetChanged();
                    if (listener != null){
                        listener.onSelectListener(getSelectNumber());
                    }
                }else {
                    ToastHelper.ToastSht("最多能选:"+fullNumber+"个",context);
                }
            }
        });
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(bean.getContent());
        }

        if (TextUtils.isEmpty(bean.url)) { //如果音频为空则隐藏音频
            holder.auidoParentView.setVisibility(View.GONE);
        } else {
            holder.auidoParentView.setVisibility(View.VISIBLE);
            // prohibit is a Boolean object, so null counts as not prohibited.
            boolean prohibited = false;
            if (bean.prohibit != null && bean.prohibit) {
                prohibited = true;
            }
            displayAudio(holder.auidoPlayView, holder.ivVoicePlay, holder.tvDuration, bean.playTime, position, prohibited, bean.canViewAudio);
        }

        return convertView;
    }


    private boolean isOwnAuido(String personId) {
        // Casts context to BaseActivity, so this works only when the adapter was created with such
        // an activity.
        return TextUtils.equals(personId, ((BaseActivity) context).loginData.personId);
    }


    /**
     * Callbacks to the host: a play request with bean and position, a denied-playback notice, and
     * the selected count after each toggle.
     */
    public interface ComplainFollowListener {
        void playAudio(FollowBean bean, Integer position);

        void noPermissionPlay();

        void onSelectListener(int number);
    }

    class ComplainFollowPlayListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                Integer index = (Integer) v.getTag();
                FollowBean bean = getItem(index);
                listener.playAudio(bean, index);
            }
        }
    }

    class ComplainFollowNoPermission implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.noPermissionPlay();
            }
        }
    }

    //显示音频信息
    private void displayAudio(View audioPlayView, ImageView ivVoicePlay, TextView tvDuration, Integer duration, int position, boolean prohibited, boolean canViewAudio) {
        if (duration == null) {
            tvDuration.setText("");
        } else {
            tvDuration.setText(ERPUtil.hmsFromSeconds(duration));
        }

        // Only the row equal to currentPlayIndex gets the animation drawable and starts it. Every
        // other row, including a recycled one that was animating, falls back to the static icon.
        if (currentPlayIndex == position) {
            ivVoicePlay.setImageResource(R.drawable.audio_play_anim);
            ((AnimationDrawable) (ivVoicePlay.getDrawable())).start();
        } else {
            ivVoicePlay.setImageResource(R.drawable.ic_audio_player3);
        }

        // Having the view-audio permission overrides the ban. The grey background and the
        // no-permission callback apply only when the clip is prohibited and canViewAudio is false.
        if (prohibited) {//禁播
            if (canViewAudio) {  // 有查看录音权限，仍可播放
                audioPlayView.setBackgroundResource(R.drawable.shape_audio_bg);
                audioPlayView.setOnClickListener(canPlayListener);
            } else {
                audioPlayView.setBackgroundResource(R.drawable.shape_audio_grey_bg);
                audioPlayView.setOnClickListener(noPlayListener);
            }
        } else {//可以播放
            audioPlayView.setBackgroundResource(R.drawable.shape_audio_bg);
            audioPlayView.setOnClickListener(canPlayListener);
        }
    }

    /**
     * -1 means no row is playing. It is compared with the row position in displayAudio, so a
     * change shows only after the list is redrawn.
     */
    public int currentPlayIndex = -1;

    class ComplainFollowHolder {
        public TextView tvName = null;
        public TextView tvOrgName = null;
        public TextView tvContent = null;
        public TextView tvDuration = null;

        public View auidoParentView;
        public View auidoPlayView;
        public ImageView ivVoicePlay;
        public ImageView ivSelect;
    }


    /**
     * Counts selected items with a full pass over the adapter's items, so each call costs one step
     * per item.
     */
    private int getSelectNumber() {
        int selectNumber = 0;
        for (int i = 0; i < getCount(); i++) {
            FollowBean followBean = getItem(i);
            if (followBean.isSelect) {
                selectNumber = selectNumber + 1;
            }
        }
        return selectNumber;
    }

    private boolean isSelectFull() {
        int selectNumber = 0;
        for (int i = 0; i < getCount(); i++) {
            FollowBean followBean = getItem(i);
            if (followBean.isSelect) {
                selectNumber = selectNumber + 1;
            }
        }
        // Same scan as getSelectNumber, reduced to whether the count has reached fullNumber.
        return selectNumber >= fullNumber;
    }
}
