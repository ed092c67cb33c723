/*
 * Shows a swipeable preview of survey pictures passed in the intent, opening at the selected one.
 * onCreate turns the list into one URL per page and finds the start index. A page-change listener
 * and one direct call keep the caption in step through showLabel, which writes the position and
 * room type.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.model.ShikanPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 实勘图预览："SELECTED_PICTURE_LIST" 为图片列表，从 "SELECTED_PICTURE" 那张开始，下方显示空间类型。
 */
public class ShikanPicActivity extends TopBaseActivity {
    private List<ShikanPicBean> pictures;
    private TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_pager);
        // A missing list becomes empty, so the loop, the pager and showLabel all work with zero
        // pages.
        pictures = (List<ShikanPicBean>) getIntent().getSerializableExtra("SELECTED_PICTURE_LIST");
        if (pictures == null) {
            pictures = new ArrayList<ShikanPicBean>();
        }
        ShikanPicBean selected = (ShikanPicBean) getIntent().getSerializableExtra("SELECTED_PICTURE");
        List<String> urls = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < pictures.size(); i++) {
            ShikanPicBean bean = pictures.get(i);
            // The remote url is preferred; the local path is used only when url is empty, so
            // local-only pictures still show.
            urls.add(TextUtils.isEmpty(bean.url) ? bean.localUrl : bean.url);
            // A match needs both url and localUrl equal. If several pictures match, the last one
            // wins; if none do, start stays 0.
            if (selected != null && TextUtils.equals(bean.url, selected.url) && TextUtils.equals(bean.localUrl, selected.localUrl)) {
                start = i;
            }
        }
        tvDesc = (TextView) findViewById(R.id.tv_picture_desc);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new PersonalPictures.ImagePagerAdapter(urls));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showLabel(position);
            }
        });
        // showLabel is also called directly because no page-selected event fires when the pager is
        // already on start, as with start 0.
        viewPager.setCurrentItem(start);
        showLabel(start);
    }

    private void showLabel(int position) {
        // Guards the empty list: with zero pictures, position 0 shows no caption.
        if (position < pictures.size()) {
            ShikanPicBean bean = pictures.get(position);
            // For the third of five pictures the caption is "3/5  " followed by roomValue. When
            // roomValue is empty it falls back to roomType, then to "".
            tvDesc.setText((position + 1) + "/" + pictures.size() + "  "
                    + (TextUtils.isEmpty(bean.roomValue) ? (bean.roomType == null ? "" : bean.roomType) : bean.roomValue));
        }
    }

    @Override
    public String getTopTitle() {
        return "实勘图";
    }
}
