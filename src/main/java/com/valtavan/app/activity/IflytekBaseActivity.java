// placeholder: owned by area houses
package com.valtavan.app.activity;

import android.view.View;
import android.widget.EditText;

import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.widget.IflytekVoiceView;

public class IflytekBaseActivity extends BaseActivity {
    protected View speechView;
    protected IflytekVoiceView voiceView;
    protected Recognizer mIat = new Recognizer();

    protected void showSpeechView() {
        speechView.setVisibility(View.VISIBLE);
    }

    protected void hideSpeechView(EditText editText) {
        speechView.setVisibility(View.GONE);
    }

    protected EditText getInputEdit() {
        return null;
    }

    public static class Recognizer {
        public void cancel() {
        }

        public void stopListening() {
        }
    }
}
