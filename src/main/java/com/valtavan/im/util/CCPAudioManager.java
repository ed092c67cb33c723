/*
 * Switches voice playback between earpiece and loudspeaker through the system AudioManager, and
 * restores normal mode afterwards.
 */
package com.valtavan.im.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 语音播放时在扬声器与听筒间切换
 */
public class CCPAudioManager {

    private static CCPAudioManager instance;

    /**
     * Lazy singleton; it holds no state, so every caller shares the one instance.
     */
    public static synchronized CCPAudioManager getInstance() {
        if (instance == null) {
            instance = new CCPAudioManager();
        }
        return instance;
    }

    /**
     * @param earpiece true 用听筒，false 用扬声器
     */
    public void switchSpeakerEarpiece(Context context, boolean earpiece) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // Earpiece means communication mode with the speaker off; loudspeaker means normal mode
        // with the speaker on.
        audioManager.setMode(earpiece ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!earpiece);
    }

    /**
     * 播放结束后恢复默认的扬声器状态
     */
    public void resetSpeakerState(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Unlike switchSpeakerEarpiece(false), this leaves the speakerphone off.
        audioManager.setSpeakerphoneOn(false);
    }
}
