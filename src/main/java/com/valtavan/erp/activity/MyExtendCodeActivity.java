/*
 * Shows the agent's name, branch and a QR code with a logo pointing at the card URL. A save or
 * share button hands generation of a shareable image to MyExtendCodeView. The URL is built from
 * the logged-in city and phone with genUrl and MiscroCard. The loading dialog opened in onClick is
 * closed by MyExtendCodeView after generation, except for an unmatched button id.
 */
package com.valtavan.erp.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.QRCode;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.erp.model.MiscroShopModel;
import com.valtavan.erp.util.MiscroShopUtil;

import java.io.File;

/**
 * 我的推广码：extras "headUrl"、"agentName"、"orgName"。二维码指向经纪人名片页，
 * 由 MyExtendCodeView 生成带头像、姓名、门店的分享图，保存到相册或分享到微信、朋友圈、QQ。
 */
public class MyExtendCodeActivity extends TopBaseActivity implements View.OnClickListener {
    private MyExtendCodeView extendCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_extend_code);
        String headUrl = getIntent().getStringExtra("headUrl");
        String agentName = getIntent().getStringExtra("agentName");
        String orgName = getIntent().getStringExtra("orgName");
        MiscroShopModel model = new MiscroShopModel();
        // Without login data the model keeps its default fields and the URL is generated from
        // them.
        if (loginData != null) {
            model.city = loginData.city;
            model.cell = loginData.cell;
        }
        String url = MiscroShopUtil.genUrl(model, MiscroShopUtil.MiscroType.MiscroCard);
        // getExternalFilesDir returns null when external storage is unavailable, so the image
        // directory falls back to internal files.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String parentPicPath = dir == null ? getFilesDir().getAbsolutePath() : dir.getAbsolutePath();
        // The same file name is passed to MyExtendCodeView every time the screen opens.
        String picPath = parentPicPath + File.separator + "my_extend_code.png";
        extendCodeView = new MyExtendCodeView(this, parentPicPath, picPath, headUrl, agentName, orgName, url);

        ((TextView) findViewById(R.id.tv_name)).setText(agentName);
        ((TextView) findViewById(R.id.tv_branch)).setText(orgName);
        ((ImageView) findViewById(R.id.iv_extend_code)).setImageBitmap(QRCode.createQRCodeWithLogo(url, 500,
                BitmapFactory.decodeResource(getResources(), R.drawable.my_extend_code_logo)));
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_weixin).setOnClickListener(this);
        findViewById(R.id.btn_weixin_circle).setOnClickListener(this);
        findViewById(R.id.btn_qq).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.extend_code_title);
    }

    @Override
    protected boolean hasUseUmengShare() {
        return true;
    }

    @Override
    public void onClick(View v) {
        fixRepeatSubmit(v);
        // MyExtendCodeView 生成完图片后关闭这个对话框
        showRequestDialog(R.string.extend_code_generating);
        switch (v.getId()) {
            case R.id.btn_save:
                // Saving logs its own Umeng event; all three share targets log one shared event.
                UmengAnalysisUtil.onEvent(this, UmengAnalysisUtil.QF_My_SaveShareQRCode);
                // The no-argument call is the save path; the share buttons pass a target name
                // instead.
                extendCodeView.alreadyToGenerateAndShare();
                break;
            case R.id.btn_weixin:
                UmengAnalysisUtil.onEvent(this, UmengAnalysisUtil.QF_My_ShareQRCode);
                extendCodeView.alreadyToGenerateAndShare("WEIXIN");
                break;
            case R.id.btn_weixin_circle:
                UmengAnalysisUtil.onEvent(this, UmengAnalysisUtil.QF_My_ShareQRCode);
                extendCodeView.alreadyToGenerateAndShare("CIRCLE");
                break;
            case R.id.btn_qq:
                UmengAnalysisUtil.onEvent(this, UmengAnalysisUtil.QF_My_ShareQRCode);
                extendCodeView.alreadyToGenerateAndShare("QQ");
                break;
            default:
                // No generation starts for this id, so the dialog is closed here instead of being
                // left open.
                canceRequestDialog();
                break;
        }
    }
}
