package com.valtavan.common.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.valtavan.callback.UMShareContentListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class UMShareHelper {

    /**
     * Shared by every Umeng share call. onError and onCancel only log, so the result callback is
     * only ever called with isSucc true.
     */
    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyLogger.getLogger().d(" 分享成功");
            // umShareResult is null when the one-argument constructor was used.
            if (umShareResult != null) {
                umShareResult.afterShare(share_media.toString(), true);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyLogger.getLogger().d(" 分享失败 错误信息 : " + Log.getStackTraceString(throwable));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MyLogger.getLogger().d(" 分享取消 ");
        }
    };

    public UMShareHelper(Activity mContext) {
        this(mContext, null);
    }

    /**
     * An Activity is needed because ShareAction and startActivityForResult both take one.
     * umShareResult may be null.
     */
    public UMShareHelper(Activity mContext, IUmengShareResultListener umShareResult) {
        this.mContext = mContext;
        this.umShareResult = umShareResult;
    }

    public void shareToWeixin(UMShareContentListener contentListener) {
        // A null content source makes the call a no-op; no share starts and no callback fires.
        if (contentListener != null) {
            shareToWeixin(contentListener.getTitle(), contentListener.getDesc(), contentListener.getUrl(), contentListener.getImage());
        }
    }

    public void shareToWeixin(String title, String content, String url, String imageUrl) {
        // A null or empty imageUrl makes getUMImage return null, so the link is shared without a
        // thumbnail object.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        web.setThumb(getUMImage(imageUrl));  //缩略图
        // The outcome is reported through umShareListener, not through a return value.
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public void shareToCircle(UMShareContentListener contentListener) {
        if (contentListener != null) {
            shareToCircle(contentListener.getTitle(), contentListener.getDesc(), contentListener.getUrl(), contentListener.getImage());
        }
    }

    public void shareToCircle(String title, String content, String url, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        web.setThumb(getUMImage(imageUrl));  //缩略图
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }


    public void shareToQQ(UMShareContentListener contentListener) {
        if (contentListener != null) {
            shareToQQ(contentListener.getTitle(), contentListener.getDesc(), contentListener.getUrl(), contentListener.getImage());
        }
    }

    public void shareToQQ(String title, String content, String url, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        web.setThumb(getUMImage(imageUrl));  //缩略图
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Goes through Umeng's SMS platform, so umShareListener hears the result, unlike shareSms.
     */
    public void shareToSms(String smsContent) {
        new ShareAction(mContext).withText(smsContent).setPlatform(SHARE_MEDIA.SMS)
                .setCallback(umShareListener).share();
    }

    public void shareSms(String msgText) {
        // Opens the system messaging screen with the text in sms_body. Umeng and its listener are
        // not involved, and any result comes back to the Activity with request code 1002.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", msgText);
        intent.setType("vnd.android-dir/mms-sms");
        mContext.startActivityForResult(intent, 1002);
    }

    /**
     * Tries lossless PNG first. While the output is larger than maxkb * 1024 bytes, it re-encodes
     * as JPEG at quality 100, 90, and so on down to 20. The loop ends when options reaches 10, so
     * quality 10 is never tried and the result can still be over the limit. With maxkb 32, the
     * target is 32768 bytes.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > maxkb * 1024 && options != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }


        return baos.toByteArray();
    }

    private UMImage getUMImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        UMImage umImage = null;
        if (ImageDownloader.Scheme.DRAWABLE == ImageDownloader.Scheme.ofUri(imageUrl)) {
            int resId = Integer.parseInt(ImageDownloader.Scheme.DRAWABLE.crop(imageUrl));
            umImage = new UMImage(mContext, resId);
        } else if (ImageDownloader.Scheme.FILE == ImageDownloader.Scheme.ofUri(imageUrl)) {
            File imageFile = new File(ImageDownloader.Scheme.FILE.crop(imageUrl));
            umImage = new UMImage(mContext, imageFile);
        } else {
            umImage = new UMImage(mContext, imageUrl);
        }
        return umImage;
    }

    public void share(String shareType, String title, String content, String url, String imageUrl) {
        // Unmatched types map to UNKNOWN. WEIBO, QZONE and UNKNOWN have no case here, so those
        // calls do nothing.
        switch (ShareType.ofType(shareType)) {
            case WECHAT:
                shareToWeixin(title, content, url, imageUrl);
                break;
            case TIMELINE:
                shareToCircle(title, content, url, imageUrl);
                break;
            case QQ:
                shareToQQ(title, content, url, imageUrl);
                break;
            case MESSAGE:
                // SMS gets only the content, a newline, the 点击： label and the url; the title and
                // image are dropped.
                shareToSms(content+"\n点击："+url);
                break;
        }
    }

    private Activity mContext;
    private IUmengShareResultListener umShareResult;

    public enum ShareType {
        WECHAT("wechat"),
        TIMELINE("timeline"),
        QQ("qq"),
        WEIBO("weibo"),
        MESSAGE("message"),
        QZONE("qzone"),
        UNKNOWN("");
        private String shareType;

        ShareType(String shareType) {
            this.shareType = shareType;
        }

        /**
         * Compares exactly and case-sensitively against each constant's string. Null or unmatched
         * input returns UNKNOWN.
         */
        public static ShareType ofType(String type) {
            if (type != null) {
                for (ShareType shareType : ShareType.values()) {
                    if (TextUtils.equals(type, shareType.shareType)) {
                        return shareType;
                    }
                }
            }
            return UNKNOWN;
        }

        public String getShareType() {
            return shareType;
        }
    }

    public interface IUmengShareResultListener {
        void afterShare(String type, boolean isSucc);
    }

    //分享到微信
    public void shareToWeixin(String image) {
        // Shares the image on its own with no link. The string goes through the same
        // drawable/file/URL handling as the link thumbnails.
        UMImage umImage = getUMImage(image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    //分享到朋友圈
    public void shareToCircle(String image) {

        UMImage umImage = getUMImage(image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    //分享到qq
    public void shareToQQ(String image) {
        UMImage umImage = getUMImage(image);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }


    public void shareToQQ(File file) {
        // Wraps the File directly, so getUMImage's scheme parsing and empty check are skipped.
        UMImage umImage = new UMImage(mContext, file);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    public void shareToWeixin(File file) {
        UMImage umImage = new UMImage(mContext, file);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    public void shareToCircle(File file) {
        UMImage umImage = new UMImage(mContext, file);
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }
}
