/*
 * A Button that checks the RECORD_AUDIO permission at the start of each press, before normal touch
 * handling runs.
 */
package com.valtavan.im.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 按住说话的按钮。没有录音权限时按下只通知 AudioPermissionListener，不交给触摸监听
 */
public class ValtavanAudioRecordBtn extends Button {

    private AudioPermissionListener mAudioPermsListener;

    public ValtavanAudioRecordBtn(Context context) {
        super(context);
    }

    public ValtavanAudioRecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioPermsListener(AudioPermissionListener listener) {
        mAudioPermsListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. Returning true without calling super consumes the down
        // event, so the touch and click handling of this button never see the press start.
        if (event.getAction() == MotionEvent.ACTION_DOWN && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // With no listener set, the press is still swallowed, just silently.
            if (mAudioPermsListener != null) {
                mAudioPermsListener.hasNoPermission();
            }
            return true;
        }
        // Once the permission is granted, every event takes the normal path.
        return super.dispatchTouchEvent(event);
    }

    public interface AudioPermissionListener {
        void hasNoPermission();
    }
}
