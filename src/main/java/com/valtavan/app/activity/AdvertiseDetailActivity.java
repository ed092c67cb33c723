/*
 * Shows an advert's page in a WebView, built from the ModelWrapper.ADItem extra, and finishes at
 * once if that extra is missing. The title comes from the item, or from the page when the item's
 * TITLE is empty. The top-right button opens the share panel with the item's fields. Image bytes
 * handed over through mSaveShareListener are kept in mImageData. When a storage permission grant
 * arrives with RC_SAVE_IMG or RC_SHARE_IMG, the data is decoded and saved as a JPEG in the public
 * Pictures folder, and for a share it is also sent to WeChat.
 */
package com.valtavan.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.QFJavaScriptInterface;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.util.BitmapHelper2;
import com.valtavan.common.util.UMShareHelper;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.Extras;
import com.valtavan.port.model.ModelWrapper;

import java.io.File;
import java.util.List;

/**
 * 广告详情网页：Extras.OBJECT_KEY 为 ModelWrapper.ADItem。
 * 网页通过 window.native 控制分享按钮(shareButton)，保存或分享图片(saveImg/shareImg)。
 */
public class AdvertiseDetailActivity extends TopBaseActivity implements EasyPermissions.PermissionCallback {
    /**
     * These request codes tell onPermissionGranted whether to only save the image or to save it
     * and then share it.
     */
    private static final int RC_SAVE_IMG = 200;
    private static final int RC_SHARE_IMG = 201;

    /**
     * 网页传来的图片数据(base64，可带 data:image/...;base64, 前缀)，存储权限到手后保存或分享
     */
    public interface SaveShareListener {
        void saveSuccess(byte[] bitmapArray);

        void shareSuccess(byte[] bitmapArray);
    }

    /**
     * Both callbacks only keep the latest bytes. The actual save or share happens in
     * onPermissionGranted, which reads mImageData.
     */
    public SaveShareListener mSaveShareListener = new SaveShareListener() {
        @Override
        public void saveSuccess(byte[] bitmapArray) {
            mImageData = bitmapArray;
        }

        @Override
        public void shareSuccess(byte[] bitmapArray) {
            mImageData = bitmapArray;
        }
    };

    private ModelWrapper.ADItem mItem;
    private ViewGroup flWeb;
    private WebView mWebView;
    private View btnShare;
    private byte[] mImageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        mItem = (ModelWrapper.ADItem) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        // Without an item there is nothing to load. Returning here leaves mWebView null, which
        // onDestroy checks for.
        if (mItem == null) {
            finish();
            return;
        }
        flWeb = (ViewGroup) findViewById(R.id.fl_web);
        mWebView = (WebView) findViewById(R.id.web_view);
        btnShare = findViewById(R.id.btn_top_right);
        ((TextView) btnShare).setText(R.string.share);
        // The button starts visible only if the item allows sharing.
        showShareButton(mItem.canShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与网页 shareDlg 同一个分享面板，结果回调给网页的 void 运算符，不做处理
                new QFJavaScriptInterface(AdvertiseDetailActivity.this, mWebView)
                        .shareDlg(getTopTitle(), mItem.DESC, mItem.URL, mItem.PICURL, "void");
            }
        });
        ViewUtils.setWebViewProp(this, mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The item's own title wins; the page title fills the bar only when TITLE is
                // empty.
                if (TextUtils.isEmpty(mItem.TITLE) && tvTopTitle != null) {
                    tvTopTitle.setText(title);
                }
            }
        });
        ViewUtils.loadWebUrl(mWebView, mItem.URL);
    }

    @Override
    public String getTopTitle() {
        // Returns an empty title, rather than failing, when the activity was opened without an
        // item.
        return mItem == null ? "" : mItem.TITLE;
    }

    public void showShareButton(boolean show) {
        btnShare.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean hasUseUmengShare() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Ignores grants for other request codes, and grants that arrive before any image data has
        // been handed over.
        if ((requestCode != RC_SAVE_IMG && requestCode != RC_SHARE_IMG) || mImageData == null) {
            return;
        }
        Bitmap bitmap = decodeImage(mImageData);
        if (bitmap == null) {
            ToastSht(R.string.save_image_fail);
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other.
        String fileName = "ad_" + System.currentTimeMillis() + ".jpg";
        BitmapHelper2.saveImageToGallery(this, bitmap, dir, fileName, "jpeg");
        if (requestCode == RC_SHARE_IMG) {
            // Shares the file just written, rebuilding its path from the same directory and name.
            new UMShareHelper(this).shareToWeixin(new File(dir, fileName));
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Lets EasyPermissions show the file-permission rationale when the user has chosen never
        // to be asked again.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_file), perms);
    }

    private Bitmap decodeImage(byte[] data) {
        // Example: for "data:image/png;base64,<payload>" the first comma follows the prefix, so
        // only "<payload>" is decoded. Plain base64 that does not start with "data:" is decoded
        // whole.
        String content = new String(data);
        int comma = content.indexOf(',');
        if (content.startsWith("data:") && comma > 0) {
            content = content.substring(comma + 1);
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which becomes null
            // here. decodeByteArray also returns null when the bytes are not an image, so the
            // caller gets null in both cases.
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back through the page's own history first, and leaves the activity only when there
        // is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewUtils.destoryWebView(flWeb, mWebView);
        }
        super.onDestroy();
    }
}
