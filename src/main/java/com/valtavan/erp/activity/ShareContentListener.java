/*
 * Supplies the title, description, link and image for sharing a house, all read from the owning
 * ShareHouseActivity when the share helper asks for them. The house bean and status fields must be
 * set on that activity before sharing starts.
 */
package com.valtavan.erp.activity;

import android.text.TextUtils;

import com.louxun.brokerNew.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.valtavan.callback.UMShareContentListener;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;

class ShareContentListener implements UMShareContentListener {
    final ShareHouseActivity shareHouseActivity;

    ShareContentListener(ShareHouseActivity shareHouseActivity) {
        this.shareHouseActivity = shareHouseActivity;
    }

    @Override
    public String getTitle() {
        // Only the exact text "SALE" prices the house as a sale; any other status, including null,
        // prices it as a rent.
        String price = AgentUtil.formatHousePrice(shareHouseActivity.houseBean, TextUtils.equals(shareHouseActivity.houseStatus,"SALE")? HouseState.SALE :HouseState.RENT,null);
        // Name, price and build area with "m²" are joined with two spaces between them.
        return AgentUtil.joinStr("  ", shareHouseActivity.houseBean.getGardenName(), price, shareHouseActivity.houseBean.getRawBuildArea()+"m²");
    }

    @Override
    public String getDesc() {
        // Apartments show the formatted house layout without balcony; other houses show their
        // property type.
        return shareHouseActivity.houseBean.isAparment()?AgentUtil.joinStr("  ", shareHouseActivity.houseBean.getFormatHouseNoBalcony()):shareHouseActivity.houseBean.getFormatPropertyType();
    }

    @Override
    public String getUrl() {
        // shareId fills the first placeholder and houseStatus the second.
        return String.format("http://share.example/agent-management/mobile/broker-app-h5/pages/share/share.html?id=%1$s&houseStatus=%2$s", shareHouseActivity.shareId, shareHouseActivity.houseStatus);
    }

    @Override
    public String getImage() {
        String shareImgUrl = shareHouseActivity.getShareImgUrl();
        if(TextUtils.isEmpty(shareImgUrl)){
            // With no image URL, a drawable-scheme URI holding the default icon's resource id is
            // used instead.
            shareImgUrl = ImageDownloader.Scheme.DRAWABLE.wrap(R.drawable.ic_default_round_icon+"");
        }
        return shareImgUrl;
    }
}
