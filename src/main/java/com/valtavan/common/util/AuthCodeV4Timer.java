package com.valtavan.common.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * Resend countdown for a verification code. While it ticks, the button is hidden and the remaining
 * seconds are shown. On finish, the button returns.
 */
public class AuthCodeV4Timer extends CountDownTimer {

    private TextView authCodeText;
    private TextView leftTime;

    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive {@link #onTick(long)} callbacks.
     * @param leftTime
     * @param authCodeText
     */
    public AuthCodeV4Timer(long millisInFuture, long countDownInterval, TextView authCodeText, TextView leftTime) {
        super(millisInFuture, countDownInterval);
        this.authCodeText = authCodeText;
        this.leftTime = leftTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.authCodeText.setVisibility(View.GONE);
        this.leftTime.setVisibility(View.VISIBLE);
        // Integer division truncates, so 59,400 ms left shows as 59s.
        this.leftTime.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // Resets the label as well, since onTick never changed it.
        this.authCodeText.setText(R.string.get_validate_code);
        this.authCodeText.setVisibility(View.VISIBLE);
        this.leftTime.setVisibility(View.GONE);
    }

}
