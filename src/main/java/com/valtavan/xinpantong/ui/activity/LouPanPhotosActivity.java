/*
 * Shows a building project's photo albums. It fetches the categories, flattens every category's
 * URLs into one paged list and adds one clickable header per category. It then opens at the
 * requested photo. onPageSelected maps the current page back to its category to set the title and
 * highlight the header. mGroupStarts holds the first flat index of each category and drives both
 * directions.
 */
package com.valtavan.xinpantong.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.xinpantong.adapter3.BasePhotoPagerAdapter;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.loader.HttpJsonLoader;
import com.valtavan.xinpantong.result.PhotoListResultV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 楼盘相册：extras expandId（楼盘）、type（先看的分类）、index（分类里第几张）。
 * 上方是各分类，下方左右翻看大图，点图片关闭。
 */
public class LouPanPhotosActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<PhotoListResultV2>,
        ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private LinearLayout mGroups;
    /**
     * mCategories and mGroupStarts run in parallel, and mGroups has one child per category in the
     * same order. mTotal is the flat photo count.
     */
    private final List<PhotoListResultV2.PhotoCategory> mCategories = new ArrayList<PhotoListResultV2.PhotoCategory>();
    private final List<Integer> mGroupStarts = new ArrayList<Integer>();
    private int mTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xpt_activity_loupan_photos);
        setShowBack();
        mGroups = (LinearLayout) findViewById(R.id.ll_photo_groups);
        mViewPager = (ViewPager) findViewById(R.id.vp_photos);
        mViewPager.addOnPageChangeListener(this);
        // Loader id 0 with no arguments. initLoader reuses an existing loader after a
        // configuration change instead of fetching again.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<PhotoListResultV2> onCreateLoader(int id, Bundle args) {
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        // Without login data an empty session id is sent. expandId falls back to 0 when the extra
        // is missing.
        String url = String.format(Locale.CHINA, UrlConstant.GET_LOUPAN_PHOTOS, loginData == null ? "" : loginData.sessionId,
                getIntent().getIntExtra("expandId", 0));
        return new HttpJsonLoader<PhotoListResultV2>(this, url) {
            @Override
            public PhotoListResultV2 loadInBackground() {
                return get(PhotoListResultV2.class);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<PhotoListResultV2> loader, PhotoListResultV2 data) {
        // On failure the title shows the reason: a network error text when nothing was parsed,
        // otherwise the server's failure description.
        if (data == null || !data.isSuccess() || data.result == null) {
            setTitleName(data == null ? getString(R.string.net_work_error) : data.getFailureDesc());
            return;
        }
        // Earlier state is cleared so a second delivery of the result does not duplicate headers
        // or offsets.
        mCategories.clear();
        mGroupStarts.clear();
        mGroups.removeAllViews();
        List<String> urls = new ArrayList<String>();
        int start = 0;
        String type = getIntent().getStringExtra("type");
        for (final PhotoListResultV2.PhotoCategory category : data.result) {
            // The start page is the category's flat offset plus the index extra. With categories A
            // (3 photos) then B (2) and type B with index 1, start = 3 + 1 = 4.
            if (type != null && type.equals(category.type)) {
                start = urls.size() + getIntent().getIntExtra("index", 0);
            }
            // groupStart is captured before this category's URLs are added, so it is the flat
            // index of its first photo. It is final so the header's click listener can jump there.
            final int groupStart = urls.size();
            mCategories.add(category);
            mGroupStarts.add(groupStart);
            for (PhotoListResultV2.PhotoItem item : category.urls) {
                urls.add(item.url);
            }
            TextView group = (TextView) getLayoutInflater().inflate(R.layout.xpt_item_fenxiao_tab, mGroups, false)
                    .findViewById(R.id.item_tab_title);
            ((View) group.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(groupStart);
                }
            });
            // The header reads as the category name followed by its photo count in brackets, for
            // example "B(2)".
            group.setText(category.typeStr + "(" + category.urls.size() + ")");
            mGroups.addView((View) group.getParent());
        }
        mTotal = urls.size();
        BasePhotoPagerAdapter adapter = new BasePhotoPagerAdapter(getSupportFragmentManager()) {
            @Override
            public void onClick(View v) {
                // Tapping any photo finishes this activity through FinishOnClickListener.
                new FinishOnClickListener(LouPanPhotosActivity.this).onClick(v);
            }
        };
        adapter.setUrls(urls);
        mViewPager.setAdapter(adapter);
        // The start is clamped into range. With 5 photos an index pointing to 13 becomes 4. With
        // no photos the maximum becomes 0.
        mViewPager.setCurrentItem(Math.min(start, Math.max(mTotal - 1, 0)));
        // Called directly because the pager raises no selection when it is already on the target
        // page, for example page 0. Without this call the title and header would stay unset.
        onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void onLoaderReset(Loader<PhotoListResultV2> loader) {
    }

    @Override
    public void onPageSelected(int position) {
        // Scans from the last category backward for the first start that is not above the
        // position. With starts [0, 3] and position 4, category 1 wins and the title reads "B
        // 5/5".
        for (int i = mCategories.size() - 1; i >= 0; i--) {
            if (position >= mGroupStarts.get(i)) {
                setTitleName(mCategories.get(i).typeStr + " " + (position + 1) + "/" + mTotal);
                for (int g = 0; g < mGroups.getChildCount(); g++) {
                    mGroups.getChildAt(g).setSelected(g == i);
                }
                return;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
