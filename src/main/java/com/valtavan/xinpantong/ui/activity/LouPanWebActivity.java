/*
 * Hosts a topic-project web page in ZTLPWebFragment and lets the user share it. The share icon in
 * the title bar is hidden until the page turns it on, and clicking it opens ShareFragment. The
 * platform picked there arrives back as a SHARE_MEDIA event on EventBus and is passed with the
 * project details to UmengShareFragmentManager.
 */
package com.valtavan.xinpantong.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.louxun.brokerNew.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valtavan.xinpantong.manager.UmengShareFragmentManager;
import com.valtavan.xinpantong.pojo.LouPanDetailsInfo;
import com.valtavan.xinpantong.ui.fragment.ShareFragment;
import com.valtavan.xinpantong.ui.fragment.ZTLPWebFragment;

import de.greenrobot.event.EventBus;

/**
 * 专题楼盘网页（extra "webviewurl"）。页面带分享标记时右上角显示分享，分享面板选的平台经 EventBus 传回。
 */
public class LouPanWebActivity extends BaseActivity {

    /**
     * Implemented by ShareInterfaceImpl and handed to the web fragment. Through it the page
     * supplies the share text and links and starts a share.
     */
    public interface ShareInterface {
        void setShareContent(String title, String content, String link, String shareLink);

        void shareContent();
    }

    LouPanDetailsInfo louPanDetailsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xpt_activity_loupan_web);
        setShowBack();
        setRightImageSrc(R.drawable.xpt_share);
        // The share icon is set here but hidden, so it appears only when the page turns on
        // sharing.
        hideRightImageView();
        ZTLPWebFragment fragment = (ZTLPWebFragment) getSupportFragmentManager().findFragmentById(R.id.fl_web_content);
        // After recreation the fragment manager has already restored the fragment. The share
        // listener is not restored with it, so it is attached again in both branches.
        if (fragment == null) {
            fragment = new ZTLPWebFragment();
            Bundle args = new Bundle();
            args.putString("webviewurl", getIntent().getStringExtra("webviewurl"));
            fragment.setArguments(args);
            fragment.setShareListener(new ShareInterfaceImpl(this));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_web_content, fragment).commit();
        } else {
            fragment.setShareListener(new ShareInterfaceImpl(this));
        }
        // Registered for the whole life of the activity so onEventMainThread receives the platform
        // chosen in the share panel. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRightTitleBarClick() {
        showShareUI();
    }

    void showShareUI() {
        // Posting to the UI thread lets callers on any thread open the panel. The fragment
        // transaction itself runs on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panel is only added once louPanDetailsInfo has been set. It goes on the back
                // stack so Back closes it.
                if (louPanDetailsInfo != null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_share, new ShareFragment())
                            .addToBackStack(null).commit();
                }
            }
        });
    }

    public void onEventMainThread(SHARE_MEDIA media) {
        // Shares the stored project details to the chosen platform, with "ztfyUmengShare" passed
        // as the second argument.
        new UmengShareFragmentManager(this).shareLouPan(louPanDetailsInfo, "ztfyUmengShare", media);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so a platform login or share done in another app
        // can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
