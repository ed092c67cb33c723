/*
 * Builds a share for a property listing and sends it either to the SMS composer or through a Umeng
 * ShareAction to the chosen platform, acting as that action's callback. The user info is read once
 * at construction and supplies the agent name and phone in the text. The promotion string of the
 * latest share is kept in a static field, so onResult can decide which analytics event to log.
 */
package com.valtavan.xinpantong.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.pojo.LouPanDetailsInfo;
import com.valtavan.xinpantong.pojo.UserInfo;
import com.valtavan.xinpantong.util.ArrayUtils;
import com.valtavan.xinpantong.util.TextHelper;
import com.valtavan.xinpantong.util.UmengUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.List;

public class UmengShareFragmentManager implements UMShareListener {
    private Activity context;
    private UserInfo userinfo;
    /**
     * Static, so it is shared by all instances and holds whatever the most recent shareLouPan call
     * passed.
     */
    private static String ztfyUmengShare;

    public UmengShareFragmentManager(Activity context) {
        this.context = context;
        userinfo = UserManager.getInstance().getUserInfo(context);

    }

    public void onDistory() {

    }


    /**
     *
     * @param louPan
     * @param promotesStr
     * @param shareType 分享平台
     */
    public void shareLouPan(LouPanDetailsInfo louPan,
                            String promotesStr,SHARE_MEDIA shareType) {

         ztfyUmengShare = promotesStr;

        String title = louPan.getName();
        String TargetUrl = louPan.getShareLongUrl();
        List<String> urls = louPan.getPicUrls();
        String imgUrl = null;
        if (!ArrayUtils.isEmpty(urls)) {
            // The first picture URL has its {size} placeholder filled with ImgSize_180_135; with
            // no pictures, the app icon becomes the thumbnail.
            imgUrl = urls.get(0).replace("{size}", UrlConstant.ImgSize_180_135);
        }
        String shareContent = louPan.getProjectProfile();

        String url = louPan.getShareUrl();

        if (TextUtils.isEmpty(url)) {
            url = louPan.getShareLongUrl();
        }


        if (louPan.getAvgPrice() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("楼盘:")
                    .append(title)
                    .append("\n")
                    .append("均价:")
                    .append(TextHelper.formatPriceForInt(louPan.getAvgPrice() + "", "元/㎡"))
                    .append("\n")
                    .append("经纪人:")
                    .append(userinfo.getBrokerName())
                    .append("\n")
                    .append("手机:")
                    .append(TextHelper.replaceNullTOEmpty(userinfo.getBrokerPhone()))
                    .append("\n")
                    .append(promotesStr)
                    .append("查看更多详情请点击")
                    .append(url);

            shareContent = sb.toString();
        }
        UMImage urlImage;
        if (imgUrl != null) {
            urlImage = new UMImage(context, imgUrl);
        } else {
            urlImage = new UMImage(context, R.drawable.xpt_icon_96);//缩略图
        }
        // SMS goes through the system composer with request code 1002, so its result returns to
        // the activity and not to this listener.
        if (SHARE_MEDIA.SMS == shareType) {//短信
            Uri smsToUri = Uri.parse("smsto:");
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
            sendIntent.putExtra("sms_body", shareContent);
            sendIntent.setType("vnd.android-dir/mms-sms");
            context.startActivityForResult(sendIntent, 1002);
        } else {
            getUMImage(imgUrl);

            UMWeb web = new UMWeb(TargetUrl);
            web.setTitle(title);//标题
            web.setThumb(urlImage);  //缩略图
            web.setDescription(shareContent);//描述

            new ShareAction(context)
                    .setPlatform(shareType)
                    .withMedia(web)
                    .setCallback(this)
                    .share();

        }

    }


    /**
     * Picks the UMImage constructor by URI scheme. A drawable URI becomes a resource id parsed
     * from the rest of the string, a file URI becomes a File, and anything else is passed as a
     * URL. Empty input returns null.
     */
    private UMImage getUMImage(String res) {

        if (TextUtils.isEmpty(res)) {
            return null;
        } else {
            if (ImageDownloader.Scheme.DRAWABLE == ImageDownloader.Scheme.ofUri(res)) {
                return new UMImage(context, Integer.parseInt(ImageDownloader.Scheme.DRAWABLE.crop(res)));
            } else if (ImageDownloader.Scheme.FILE == ImageDownloader.Scheme.ofUri(res)) {
                return new UMImage(context, new File(ImageDownloader.Scheme.FILE.crop(res)));
            } else {
                return new UMImage(context, res);
            }
        }
    }




    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN) {
            if("ztfyUmengShare".equals(ztfyUmengShare)){
                UmengUtil.onEvent(context, "newhouse_ztfy_wechatshare");
            }
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if("ztfyUmengShare".equals(ztfyUmengShare)){
                UmengUtil.onEvent(context, "newhouse_ztfy_circleshare");
            }
        } else if (share_media == SHARE_MEDIA.SMS) {
            UmengUtil.onEvent(context, UmengUtil.share_sms);
        }else if(share_media == SHARE_MEDIA.QQ){
            UmengUtil.onEvent(context, "newhouse_ztfy_qqshareok");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
