/*
 * Shows one entrust-document photo in a pager, with its uploader and upload date below it. The
 * screen title is chosen from the "type" extra.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;

import java.util.Collections;

/**
 * 委托资料图片：“type” 为 fangchanzheng/weituoshu/shenfenzheng（房产证/委托书/身份证），
 * Extras.STRING_KEY 为图片地址，STRING_KEY1 为上传人，STRING_KEY2 为上传日期。
 */
public class HousePictureActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_pager);
        // An empty or missing address gives the pager an empty list, so it shows no page instead
        // of trying to load a blank URL.
        String url = getIntent().getStringExtra(Extras.STRING_KEY);
        ((ViewPager) findViewById(R.id.vp)).setAdapter(new PersonalPictures.ImagePagerAdapter(
                TextUtils.isEmpty(url) ? Collections.emptyList() : Collections.singletonList(url)));
        // A missing uploader or date each falls back to 未知 on its own; both are joined on two
        // lines in one text view.
        String uploader = getIntent().getStringExtra(Extras.STRING_KEY1);
        String date = getIntent().getStringExtra(Extras.STRING_KEY2);
        ((TextView) findViewById(R.id.tv_picture_desc)).setText(getString(R.string.photo_upload_person, TextUtils.isEmpty(uploader) ? "未知" : uploader)
                + "\n" + getString(R.string.photo_upload_time, TextUtils.isEmpty(date) ? "未知" : date));
    }

    @Override
    public String getTopTitle() {
        // Any type other than the two matched, including a missing one, is titled 身份证.
        String type = getIntent().getStringExtra("type");
        if ("fangchanzheng".equals(type)) {
            return "房产证";
        } else if ("weituoshu".equals(type)) {
            return "委托书";
        }
        return "身份证";
    }
}
