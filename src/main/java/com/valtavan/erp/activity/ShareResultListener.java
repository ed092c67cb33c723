/*
 * Records one analytics event after each share, whatever the share type and whether or not the
 * share succeeded.
 */
package com.valtavan.erp.activity;

import com.valtavan.common.util.UMShareHelper;
import com.valtavan.common.util.UmengAnalysisUtil;

class ShareResultListener implements UMShareHelper.IUmengShareResultListener {
    final ShareHouseActivity shareHouseActivity;

    ShareResultListener(ShareHouseActivity shareHouseActivity) {
        this.shareHouseActivity = shareHouseActivity;
    }

    @Override
    public void afterShare(String shareType, boolean result) {
        UmengAnalysisUtil.onEvent(shareHouseActivity.getApplicationContext(), "QF_HouseDetail_Share");
    }
}
