/*
 * Creates an iFlytek SpeechRecognizer in onCreate and destroys it in onDestroy, so speech input
 * works only between those two calls. System permission results are passed to EasyPermissions,
 * which calls back onPermissionGranted. Only request code 130 leads on to listening; a denial does
 * nothing.
 */
package com.valtavan.app.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.widget.IflytekVoiceView;

import java.util.List;

/**
 * 带语音输入的页面：showSpeechView 先要录音权限（请求码 130），得到后显示语音面板并开始听写，
 * 听写结果追加到 getInputEdit() 的输入框；hideSpeechView 收起面板。子类在布局里提供 speechView 和 voiceView。
 */
public abstract class IflytekBaseActivity extends BaseActivity implements EasyPermissions.PermissionCallback {
    /**
     * Created in onCreate with no init listener, so subclasses may use it only between onCreate
     * and onDestroy.
     */
    protected SpeechRecognizer mIat;
    protected View speechView;
    protected IflytekVoiceView voiceView;

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // Resets the voice meter to zero at the start of each utterance. The view is optional,
            // so it is null-checked.
            if (voiceView != null) {
                voiceView.setScale(0);
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            EditText editText = getInputEdit();
            // Empty result chunks are skipped. Each non-empty chunk is appended rather than
            // replacing the text, and the cursor moves to the end so the next chunk lands after
            // it.
            if (editText != null && result.getResultString().length() > 0) {
                editText.append(result.getResultString());
                editText.setSelection(editText.getText().length());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIat = SpeechRecognizer.createRecognizer(this, null);
    }

    protected abstract EditText getInputEdit();

    /**
     * 要录音权限，得到后进入 onAfterGainPerms。
     */
    protected void showSpeechView() {
        // This code must match the one checked in onPermissionGranted, which is the only route
        // from here to onAfterGainPerms.
        EasyPermissions.requestPermissions(this, 130, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 显示语音面板并开始听写。
     */
    public void onAfterGainPerms() {
        hideInput();
        if (speechView != null) {
            speechView.setVisibility(View.VISIBLE);
        }
        // Listening starts even when the layout has no speech panel.
        mIat.startListening(recognizerListener);
    }

    protected void hideSpeechView(EditText editText) {
        if (speechView != null) {
            speechView.setVisibility(View.GONE);
        }
        if (editText != null) {
            editText.requestFocus();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Permission requests made with other codes are ignored here.
        if (requestCode == 130) {
            onAfterGainPerms();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        mIat.destroy();
        super.onDestroy();
    }
}
