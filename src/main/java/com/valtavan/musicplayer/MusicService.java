/*
 * A started, unbound Service that plays one audio URI at a time through a single MediaPlayer,
 * driven by the action of each start intent. A play request with data releases any current player
 * and prepares a new one asynchronously, and onPrepared starts it. mPaused records a pause made by
 * ACTION_PAUSE, so a later play request without data resumes only in that case. Completion, a
 * player error or a setup failure all release the player and send the play-complete broadcast.
 */
package com.valtavan.musicplayer;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import com.valtavan.common.util.MyLogger;

/**
 * 播放录音：ACTION_PLAY 带 data 时从头播放该地址，不带 data 时继续播放暂停的录音；
 * ACTION_PAUSE 暂停；ACTION_STOP 停止并结束服务。播放完成时发出 PlayCompleteReceiver.ACTION_PLAY_COMPLETE 广播
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String ACTION_PLAY = "com.louxun.brokerNew.musicplayer.action.PLAY";
    public static final String ACTION_PAUSE = "com.louxun.brokerNew.musicplayer.action.PAUSE";
    public static final String ACTION_STOP = "com.louxun.brokerNew.musicplayer.action.STOP";

    private MediaPlayer mPlayer;
    /**
     * True only from a pause until the next resume, start or release. releasePlayer resets it.
     */
    private boolean mPaused = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches no branch.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            if (intent.getData() != null) {
                playUri(intent.getData());
            } else if (mPlayer != null && mPaused) {
                mPlayer.start();
                mPaused = false;
            }
        } else if (ACTION_PAUSE.equals(action)) {
            // A player that is still preparing is not playing, so the pause is ignored and mPaused
            // stays false.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                mPaused = true;
            }
        } else if (ACTION_STOP.equals(action)) {
            releasePlayer();
            // Only ACTION_STOP stops the service. Completion releases the player but leaves the
            // service running.
            stopSelf();
        }
        // START_NOT_STICKY: the system does not recreate the service if its process is killed.
        return START_NOT_STICKY;
    }

    private void playUri(Uri uri) {
        // Releasing first ensures that one player at most exists.
        releasePlayer();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(getApplicationContext(), uri);
            // Playback starts later in onPrepared.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            MyLogger.getLogger().e("play " + uri + " error: " + e);
            // A setup failure is reported like a completion, so listeners still learn that
            // playback ended.
            onCompletion(mPlayer);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mPaused = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        releasePlayer();
        sendBroadcast(new Intent(PlayCompleteReceiver.ACTION_PLAY_COMPLETE));
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MyLogger.getLogger().e("MusicService play error what: " + what + " , extra: " + extra);
        onCompletion(mp);
        // Returning true marks the error handled, so MediaPlayer does not call onCompletion a
        // second time.
        return true;
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPaused = false;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
