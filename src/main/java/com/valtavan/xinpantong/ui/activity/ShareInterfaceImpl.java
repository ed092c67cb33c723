/*
 * Feeds share data from the web page into LouPanWebActivity: setShareContent builds a fresh
 * details object on the activity and logs an analytics event, and shareContent opens the
 * activity's share UI. Call setShareContent before shareContent so the UI has content to share.
 */
package com.valtavan.xinpantong.ui.activity;

import com.valtavan.xinpantong.pojo.LouPanDetailsInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class ShareInterfaceImpl implements LouPanWebActivity.ShareInterface {
    final LouPanWebActivity activity;

    ShareInterfaceImpl(LouPanWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setShareContent(final String title, final String content, final String link, final String shareLink) {
        activity.louPanDetailsInfo = new LouPanDetailsInfo();
        activity.louPanDetailsInfo.setShareUrl(link);
        // The short and long share URLs both get the same link value.
        activity.louPanDetailsInfo.setShareLongUrl(link);
        activity.louPanDetailsInfo.setName(title);
        activity.louPanDetailsInfo.setProjectProfile(content);
        MobclickAgent.onEvent(activity.getApplicationContext(), "newhouse_ztfy_loupanshare");
        List<String> picList = new ArrayList<>();
        // shareLink becomes the only entry in the picture list.
        picList.add(shareLink);
        activity.louPanDetailsInfo.setPicUrls(picList);
    }

    @Override
    public void shareContent() {
        activity.showShareUI();
    }
}
