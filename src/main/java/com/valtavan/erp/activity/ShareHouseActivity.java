/*
 * Collects a house, its sale or rent status, a share id and its images from the launching intent,
 * then offers four share actions. onCreate builds one UMShareHelper that reports results to a
 * ShareResultListener, and hands a fresh ShareContentListener bound to this activity to each
 * WeChat, Moments or QQ share. The fields and getShareImgUrl have package access, so those
 * same-package listeners can read them after construction. Every field is filled in onCreate
 * before any button can be clicked. The poster button passes the house, status and images on to
 * PosterActivity.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.UMShareHelper;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.HPPhoto;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.util.AgentUtil;

import java.util.List;

/**
 * 分享房源：Extras.OBJECT_KEY 为 HouseBean，Extras.STRING_KEY 为 "SALE"/"RENT"，Extras.STRING_KEY1 为分享 id，
 * Extras.LIST_KEY 为房源图片 Images2（取首张做分享图）。分享到微信好友、朋友圈或 QQ，或生成海报（PosterActivity）。
 */
public class ShareHouseActivity extends TopBaseActivity implements View.OnClickListener {
    HouseBean houseBean;
    String houseStatus;
    String shareId;
    private Images2 images2;
    private UMShareHelper umShareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_house);
        houseBean = (HouseBean) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        houseStatus = getIntent().getStringExtra(Extras.STRING_KEY);
        shareId = getIntent().getStringExtra(Extras.STRING_KEY1);
        images2 = (Images2) getIntent().getSerializableExtra(Extras.LIST_KEY);
        // Built once and reused by all three share buttons. The heading just below comes from a
        // throwaway ShareContentListener's getTitle.
        umShareHelper = new UMShareHelper(this, new ShareResultListener(this));
        ((TextView) findViewById(R.id.tv_share_title)).setText(new ShareContentListener(this).getTitle());
        // All four buttons go to onClick, which tells them apart by view id.
        findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_poster).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return "分享房源";
    }

    /**
     * 房源的第一张图，没有时为 null。
     */
    String getShareImgUrl() {
        // Takes the display images AgentUtil derives from images2, with null as its second
        // argument. An empty list gives null, so a share may carry no image.
        List<HPPhoto> photos = AgentUtil.getAllDisplayImages(images2, null);
        return photos.isEmpty() ? null : photos.get(0).url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_weixin:
                // A new content listener per click, so it reads the fields as they are at click
                // time.
                umShareHelper.shareToWeixin(new ShareContentListener(this));
                break;
            case R.id.tv_share_circle:
                umShareHelper.shareToCircle(new ShareContentListener(this));
                break;
            case R.id.tv_share_qq:
                umShareHelper.shareToQQ(new ShareContentListener(this));
                break;
            case R.id.tv_share_poster:
                // Only the house, status and images are forwarded; shareId is not put on this
                // intent.
                Intent intent = new Intent(this, PosterActivity.class);
                intent.putExtra(Extras.OBJECT_KEY, houseBean);
                intent.putExtra(Extras.STRING_KEY, houseStatus);
                intent.putExtra(Extras.LIST_KEY, images2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
