/*
 * A BroadcastReceiver that calls its one listener on every broadcast it gets, without checking the
 * action. The intents that reach it depend on the filter it is registered with.
 */
package com.valtavan.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MusicService 播放完成时发出 ACTION_PLAY_COMPLETE 广播，由此通知界面
 */
public class PlayCompleteReceiver extends BroadcastReceiver {

    public static final String ACTION_PLAY_COMPLETE = "com.zbore.example.play_complete";

    private final PlayCompleteListener listener;

    public PlayCompleteReceiver(PlayCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener makes each broadcast do nothing.
        if (listener != null) {
            listener.onCompletion();
        }
    }

    public interface PlayCompleteListener {
        void onCompletion();
    }
}
