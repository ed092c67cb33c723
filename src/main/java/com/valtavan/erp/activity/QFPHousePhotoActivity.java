/*
 * Loads a house's images through LoadHouseImageHelper and then places one fragment in
 * fl_fragment_host. It uses the panorama viewer when a panorama was asked for and exists, and
 * otherwise the photo viewer at the requested type and index. When the load fails, the screen
 * shows server_error and closes.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.Extras;
import com.valtavan.erp.fragment.HousePanoramaFragment;
import com.valtavan.erp.fragment.HousePhotoFragment;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.qenum.PhotoTypeEnum;
import com.valtavan.erp.util.LoadHouseImageHelper;

/**
 * 房源相册：Extras.STRING_KEY 为房源 id，"currentIndex" 为起始图片，"photoType" 为 PhotoTypeEnum（缺省为室内图）。
 * 取到房源图片后显示 HousePhotoFragment，全景图显示 HousePanoramaFragment。
 */
public class QFPHousePhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // A fragment already in the host means the screen was recreated with that fragment
        // restored, so no second load or add takes place.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_host) != null) {
            return;
        }
        final String houseId = getIntent().getStringExtra(Extras.STRING_KEY);
        final int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        PhotoTypeEnum type = (PhotoTypeEnum) getIntent().getSerializableExtra("photoType");
        final PhotoTypeEnum photoType = type == null ? PhotoTypeEnum.ROOM : type;
        new LoadHouseImageHelper(this, houseId, new LoadHouseImageHelper.LoadHouseImageListener() {
            @Override
            public void onSuccess(Images2 images2) {
                // The load finishes asynchronously, so a screen that is already closing gets no
                // fragment.
                if (isFinishing()) {
                    return;
                }
                Fragment fragment;
                // A panorama request with no panorama images falls back to HousePhotoFragment,
                // with PANORAMA as its type.
                if (photoType == PhotoTypeEnum.PANORAMA && images2.panoramaImages != null
                        && !images2.panoramaImages.isEmpty()) {
                    fragment = HousePanoramaFragment.newInstance(images2.panoramaImages.get(0).url);
                } else {
                    fragment = HousePhotoFragment.newInstance(houseId, images2, photoType, currentIndex);
                }
                // commitAllowingStateLoss lets the add go through even if the callback arrives
                // after the state was saved.
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_host, fragment).commitAllowingStateLoss();
            }

            @Override
            public void onEror(Exception ex) {
                ToastHelper.ToastSht(getString(R.string.server_error), getApplicationContext());
                finish();
            }
        }).loadData();
    }
}
