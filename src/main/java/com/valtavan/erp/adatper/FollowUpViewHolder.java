/*
 * Holds the views of one follow-up row, looked up by id once when the holder is created, so
 * FollowUpAdapter can fill them through these public fields on every bind.
 */
package com.valtavan.erp.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.widget.MoreTextView;

class FollowUpViewHolder extends BaseViewHolder {
    public View view;
    public TextView tvName = null;
    public TextView tvOrgName = null;
    public TextView tvTime = null;
    public ImageView ivFollowUpTime = null;
    public MoreTextView tvContent = null;
    public View auidoView;
    public View auidoPlayView;
    public ImageView ivVoicePlay;
    public TextView tvDuration = null;

    FollowUpViewHolder(View view) {
        super(view);
        this.view = view;
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvOrgName = (TextView) view.findViewById(R.id.tvOrgName);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        ivFollowUpTime = (ImageView) view.findViewById(R.id.ivFollowUpTime);
        // The layout's tvContent must be a MoreTextView, or this cast fails.
        tvContent = (MoreTextView) view.findViewById(R.id.tvContent);
        // auidoView is the whole clip block that the adapter shows or hides; auidoPlayView is the
        // inner area that takes the tap.
        auidoView = view.findViewById(R.id.rl_audio);
        auidoPlayView = view.findViewById(R.id.rl_audio_bg);
        ivVoicePlay = (ImageView) view.findViewById(R.id.ic_audio_play);
        tvDuration = (TextView) view.findViewById(R.id.tvDuration);
    }
}
