/*
 * Runs the splash screen. onCreate reads a cached ad from the application's spCache. If the ad has
 * a picture URL, it is shown for AD_TIME with a skip button; otherwise the screen waits
 * SPLASH_TIME. The shared runnable next leads to gotoLaucher, and onDestroy cancels it so a
 * pending post does not fire after the activity is gone. Tapping an ad that has a URL cancels next
 * and sets leaving, so onRestart continues to the launcher when the user comes back.
 */
package com.valtavan.app.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.tinker.util.TinkerManager;
import com.valtavan.xinpantong.constant.UrlConstant;

/**
 * 启动页：有缓存的启动广告时先展示广告，然后进入 PKTLaucherActivity
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Milliseconds, as postDelayed takes them: 3 s when an ad shows, 1 s without.
     */
    private static final long AD_TIME = 3000;
    private static final long SPLASH_TIME = 1000;

    private Handler handler = new Handler();
    /**
     * Set only by the ad tap; onRestart reads it to continue after the ad page.
     */
    private boolean leaving;

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            gotoLaucher();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        final ModelWrapper.ADItem item = getCachedAd();
        ImageView ivAd = (ImageView) findViewById(R.id.iv_ad);
        if (item == null) {
            handler.postDelayed(next, SPLASH_TIME);
            return;
        }
        ivAd.setVisibility(View.VISIBLE);
        imageLoader.displayImage(item.PICURL, ivAd);
        // An ad without a URL is shown but cannot be tapped.
        if (!TextUtils.isEmpty(item.URL)) {
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling next first keeps the timer from opening the launcher while the ad
                    // page is in front.
                    handler.removeCallbacks(next);
                    leaving = true;
                    SystemUtil.gotoAdvertise(WelcomeActivity.this, item);
                }
            });
        }
        findViewById(R.id.tv_skip).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing next stops gotoLaucher from running a second time when the timer would
                // have fired.
                handler.removeCallbacks(next);
                gotoLaucher();
            }
        });
        handler.postDelayed(next, AD_TIME);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从广告页返回后继续进入应用
        if (leaving) {
            gotoLaucher();
        }
    }

    private ModelWrapper.ADItem getCachedAd() {
        SharedPreferences sp = ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache();
        String json = sp.getString(UrlConstant.AD_KEY, null);
        // Missing or empty JSON means there is no ad.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ModelWrapper.ADItem item = new Gson().fromJson(json, ModelWrapper.ADItem.class);
        // A null parse result or an item without PICURL counts as no ad, so onCreate never shows
        // an empty picture.
        if (item == null || TextUtils.isEmpty(item.PICURL)) {
            return null;
        }
        return item;
    }

    private void gotoLaucher() {
        SystemUtil.gotoLaunchUI(this, null);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
