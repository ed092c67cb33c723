/*
 * Reuses the apartment picture upload screen for building pictures. It changes the two heading
 * texts and tags each upload with the type BUILDING. It lists only items of that type, gives every
 * new upload item the current house's garden id, and hands uploads to a BuildingPicUploadListener.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.callback.OnUploadListener;
import com.valtavan.erp.model.RoomTypeUploadItem;

/**
 * 上传楼栋图：与室内图相同的选图和逐张上传，图片类型为楼栋。
 */
public class UploadBuildingPicActivity extends UploadApartmentPicActivity {

    /**
     * 楼栋图的上传项，记下所属楼盘。
     */
    static class RoomTypeUploadItemExtend extends RoomTypeUploadItem {
        /**
         * Keeps the picture path as the base item does and adds the garden id, which may be null.
         */
        RoomTypeUploadItemExtend(String path, String gardenId) {
            super(path);
            this.gardenId = gardenId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first, and only then is the title view looked up and relabelled.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_other_title)).setText("楼栋图");
    }

    @Override
    protected String getTitleText() {
        return "上传楼栋图";
    }

    @Override
    protected String getImageType() {
        return "BUILDING";
    }

    @Override
    protected boolean shows(String type) {
        // This must match getImageType, so the screen shows exactly the pictures it uploads.
        return "BUILDING".equals(type);
    }

    @Override
    protected RoomTypeUploadItem newItem(String path) {
        // When houseBean is not set, the item gets a null garden id instead of failing.
        return new RoomTypeUploadItemExtend(path, houseBean == null ? null : houseBean.getGardenId());
    }

    @Override
    protected OnUploadListener newUploadListener() {
        return new BuildingPicUploadListener(this);
    }
}
