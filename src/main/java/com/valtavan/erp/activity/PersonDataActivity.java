/*
 * Profile page that shows one of three kinds of person record passed in the Intent, checked in
 * order: the ERP WorkmateBean first, then the new-house user data, then the agent info. Each
 * branch fills detail rows and may set headUrl; the avatar loads headUrl, and tapping the avatar
 * passes it to HeadActivity. Only the ERP branch attaches the edit buttons; the other branches
 * hide them.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.port.model.AgentInfo2;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.xinpantong.constant.UrlConstant;

/**
 * 个人资料（MyCenterFragmentNew 的 rl_person_data）：按权限带来 "PersonalBean"(ERP, WorkmateBean)、
 * "XptPersonDataBean"(新房, ModelWrapper.XPTUserData) 或 "Agentinfo"(Q房网, AgentInfo2) 之一。
 * 点头像看大图（HeadActivity）；ERP 人员可编辑照片（MyCenterEdit）和签名（SignActivity）。
 */
public class PersonDataActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Set only when the ERP extra is present, and its presence decides which branch runs.
     */
    private WorkmateBean personalBean;
    /**
     * Avatar address. It stays null when the chosen record has no image or no extra matches, and
     * that null is what the image loader and HeadActivity receive.
     */
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        LinearLayout llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        personalBean = (WorkmateBean) getIntent().getSerializableExtra("PersonalBean");
        ModelWrapper.XPTUserData xptUserData = (ModelWrapper.XPTUserData) getIntent().getSerializableExtra("XptPersonDataBean");
        AgentInfo2 agentInfo = (AgentInfo2) getIntent().getSerializableExtra("Agentinfo");
        if (personalBean != null) {
            // Uses the first image in the list; a null or empty list leaves headUrl unset.
            if (personalBean.getPersonImages() != null && !personalBean.getPersonImages().isEmpty()) {
                headUrl = personalBean.getPersonImages().get(0).getUrl();
            }
            ViewUtils.addDetailRow(llDetail, R.string.person_name, personalBean.getName());
            ViewUtils.addDetailRow(llDetail, R.string.person_org, personalBean.getOrgName());
            ViewUtils.addDetailRow(llDetail, R.string.person_cell, personalBean.getCell());
            ViewUtils.addDetailRow(llDetail, R.string.person_sign, personalBean.getSign());
            findViewById(R.id.btn_edit_pictures).setOnClickListener(this);
            findViewById(R.id.btn_edit_sign).setOnClickListener(this);
        } else {
            // Records that are not ERP records cannot be edited here, so both edit buttons are
            // hidden and get no listener.
            findViewById(R.id.btn_edit_pictures).setVisibility(View.GONE);
            findViewById(R.id.btn_edit_sign).setVisibility(View.GONE);
            if (xptUserData != null) {
                // The icon URL contains a {size} placeholder, which is replaced with
                // UrlConstant.ImgSize_800_600 before loading.
                if (xptUserData.brokerIcon != null && xptUserData.brokerIcon.url != null) {
                    headUrl = xptUserData.brokerIcon.url.replace("{size}", UrlConstant.ImgSize_800_600);
                }
                ViewUtils.addDetailRow(llDetail, R.string.person_name, xptUserData.name);
                ViewUtils.addDetailRow(llDetail, R.string.person_cell, xptUserData.userName);
                ViewUtils.addDetailRow(llDetail, R.string.person_position, xptUserData.brokerPosition);
                // The organisation row joins the company and store names with one space. Java
                // string concatenation prints a null part as the text null.
                ViewUtils.addDetailRow(llDetail, R.string.person_org, xptUserData.txtCompanyName + " " + xptUserData.txtStoreName);
            } else if (agentInfo != null) {
                headUrl = agentInfo.getHeaderImage();
                ViewUtils.addDetailRow(llDetail, R.string.person_name, agentInfo.getName());
                ViewUtils.addDetailRow(llDetail, R.string.person_cell, agentInfo.getPhone());
                ViewUtils.addDetailRow(llDetail, R.string.person_org, agentInfo.getCompanyName());
            }
        }
        ImageView ivHead = (ImageView) findViewById(R.id.iv_head);
        // Runs for every branch, including when no extra matched and headUrl is null.
        imageLoader.displayImage(headUrl, ivHead);
        ivHead.setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.person_data_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                Intent head = new Intent(this, HeadActivity.class);
                head.putExtra(Extras.STRING_KEY, headUrl);
                startActivity(head);
                break;
            case R.id.btn_edit_pictures:
                startActivity(new Intent(this, MyCenterEdit.class));
                break;
            case R.id.btn_edit_sign:
                Intent sign = new Intent(this, SignActivity.class);
                // personalBean is non-null here, because this button only gets a listener in the
                // ERP branch.
                sign.putExtra(Extras.STRING_KEY, personalBean.getSign());
                startActivity(sign);
                break;
            default:
                break;
        }
    }
}
