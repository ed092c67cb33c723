/*
 * Plays one voice clip at a time: each playVoice stops and releases the previous player first.
 * When playback ends, the player is released and the single registered listener is told.
 */
package com.valtavan.im.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放聊天语音，同一时间只播放一条
 */
public class MediaPlayTools {

    private static MediaPlayTools instance;

    private MediaPlayer mediaPlayer;
    /**
     * One listener at a time; a later setter call replaces it.
     */
    private OnVoicePlayCompletionListener completionListener;

    public static synchronized MediaPlayTools getInstance() {
        if (instance == null) {
            instance = new MediaPlayTools();
        }
        return instance;
    }

    /**
     * @param speaker true 用扬声器播放，false 用听筒
     */
    public boolean playVoice(String path, boolean speaker) {
        // Releasing any current player first keeps at most one clip playing.
        stop();
        mediaPlayer = new MediaPlayer();
        // STREAM_MUSIC plays through the loudspeaker and STREAM_VOICE_CALL through the earpiece.
        mediaPlayer.setAudioStreamType(speaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released before the listener runs, so the listener sees no active
                // player.
                stop();
                if (completionListener != null) {
                    completionListener.OnVoicePlayCompletion();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // prepare() is synchronous, so the file is read before this returns.
            mediaPlayer.prepare();
            mediaPlayer.start();
            return true;
        } catch (Exception e) {
            LogUtil.e("playVoice error " + path, e);
            // On failure the player is released and false returned; the completion listener is not
            // called.
            stop();
            return false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // stop() throws IllegalStateException when the player was never started; it is ignored
            // so release() still runs.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setOnVoicePlayCompletionListener(OnVoicePlayCompletionListener listener) {
        completionListener = listener;
    }

    public interface OnVoicePlayCompletionListener {
        void OnVoicePlayCompletion();
    }
}
