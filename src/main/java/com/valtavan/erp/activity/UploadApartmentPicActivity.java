/*
 * Lets the user add room pictures to a house and view the ones it already has. onCreate sets up
 * views through the base class. When a house was passed, LoadHouseImageHelper fetches its images,
 * and showGroups splits them into a survey grid and six space groups, hiding the empty ones.
 * Photos picked or taken come back in onActivityResult. Each is wrapped by newItem and sent by
 * upload, which adds it to uploadLayout, posts the file with progress, and records the returned
 * url or reports failure at the item's index. Subclasses can change the title, image type, filter,
 * item and listener through the protected hooks.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.lzy.okhttputils.callback.AbsCallback;
import com.valtavan.callback.OnUploadListener;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.adatper.DraftV4PicAdapter;
import com.valtavan.erp.adatper.HouseUploadPicAdapter;
import com.valtavan.erp.model.CheckImage;
import com.valtavan.erp.model.DraftImageBean;
import com.valtavan.erp.model.HouseEditUploadPicBean;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.model.RoomTypeUploadItem;
import com.valtavan.erp.model.ShikanPicBean;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.erp.util.LoadHouseImageHelper;
import com.valtavan.erp.util.PhotoHelper;
import com.valtavan.erp.widget.ValtaVanUploadPicPhotoLayout;
import com.valtavan.photopicker.activity.PhotoPickerActivity;
import com.valtavan.port.model.PortReturnResult;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传房源室内图：Extras.OBJECT_KEY 为 HouseBean。按空间分组显示已有图片，从相册或拍照选图后逐张上传到
 * ERPUrls.UPLOAD_FILE，网格里显示每张的进度和结果。
 */
public class UploadApartmentPicActivity extends BasePictureActivity implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera shot.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Holds one entry per upload in order; its current size becomes the next item's index.
     */
    protected ValtaVanUploadPicPhotoLayout uploadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pic);
        // The base class's setup runs before the views here are looked up.
        initView();
        initData();
        ((TextView) findViewById(R.id.tvTopTitle)).setText(getTitleText());
        findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
        findViewById(R.id.btnBack).setOnClickListener(this);
        uploadLayout = (ValtaVanUploadPicPhotoLayout) findViewById(R.id.upload_layout);
        findViewById(R.id.btn_pick_gallery).setOnClickListener(this);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_building_pic).setOnClickListener(this);
        // The building button is shown only on this exact class; any subclass hides it.
        findViewById(R.id.btn_building_pic).setVisibility(getClass() == UploadApartmentPicActivity.class ? View.VISIBLE : View.GONE);
        // With no house, nothing is loaded and the groups keep their layout defaults.
        if (houseBean != null) {
            new LoadHouseImageHelper(this, houseBean.getHouseId(), new LoadHouseImageHelper.LoadHouseImageListener() {
                @Override
                public void onSuccess(Images2 images2) {
                    showGroups(images2);
                }

                // A load failure is ignored, and the screen stays as laid out.
                @Override
                public void onEror(Exception ex) {
                }
            }).loadData();
        }
    }

    protected String getTitleText() {
        return "上传室内图";
    }

    /**
     * Sent as imageType with every upload from this screen.
     */
    protected String getImageType() {
        return "ROOM";
    }

    /** Whether this screen shows a picture of the type: the flat's pictures here, not its building's. */
    protected boolean shows(String type) {
        // Anything other than "BUILDING" is shown, including a null type.
        return !"BUILDING".equals(type);
    }

    /**
     * Hook for the item each picked path becomes before upload.
     */
    protected RoomTypeUploadItem newItem(String path) {
        return new RoomTypeUploadItem(path);
    }

    /**
     * Hook for the listener; upload asks for a new one for progress and for each error report.
     */
    protected OnUploadListener newUploadListener() {
        return new ApartmentPicUploadListener(this);
    }

    /**
     * 实勘图（带审核状态，最多显示 4 张，点开预览），已有图片按空间分组，空的组不显示。
     */
    private void showGroups(Images2 images2) {
        List<ShikanPicBean> shikanPics = new ArrayList<ShikanPicBean>();
        // A null survey list is treated as empty.
        for (CheckImage image : images2.checkImageList == null ? new ArrayList<CheckImage>() : images2.checkImageList) {
            if (!shows(image.type)) {
                continue;
            }
            ShikanPicBean bean = new ShikanPicBean(true);
            bean.id = image.id;
            bean.url = image.url;
            bean.roomType = image.roomPictureTypeName;
            bean.uploadPersonName = image.personName;
            bean.uploadTime = image.uploadTime;
            shikanPics.add(bean);
        }
        // The survey grid gets its own adapter, and its section is hidden when no survey picture
        // passes the filter.
        HouseUploadPicAdapter shikanAdapter = new HouseUploadPicAdapter(this, ImageOptionConstant.houseItemOption, houseBean);
        shikanAdapter.setLayoutId(R.layout.item_houseedit_pic);
        shikanAdapter.setmItems(shikanPics);
        ((GridView) findViewById(R.id.gv_shikan)).setAdapter(shikanAdapter);
        findViewById(R.id.ll_shikan).setVisibility(shikanPics.isEmpty() ? View.GONE : View.VISIBLE);
        // Survey and other images are merged by AgentUtil before being sorted by space name.
        List<RoomImage> all = AgentUtil.getAllRoomImageList(images2.checkImageList, images2.otherImageList);
        List<RoomImage> rooms = new ArrayList<RoomImage>(), saloons = new ArrayList<RoomImage>(), kitchens = new ArrayList<RoomImage>(),
                toilets = new ArrayList<RoomImage>(), others = new ArrayList<RoomImage>();
        for (RoomImage image : all) {
            // The checks run in order, so a name matching several tests goes to the first group
            // that matches. Names matching none go to others.
            if (isRoom(image.roomPictureTypeName)) {
                rooms.add(image);
            } else if (isHall(image.roomPictureTypeName)) {
                saloons.add(image);
            } else if (isKitchenRoom(image.roomPictureTypeName)) {
                kitchens.add(image);
            } else if (isToiletRoom(image.roomPictureTypeName)) {
                toilets.add(image);
            } else {
                others.add(image);
            }
        }
        showGroup(mLlRoom, mRvRoom, rooms);
        showGroup(mLlSaloon, mRvSaloon, saloons);
        showGroup(mLlKitchen, mRvKitchen, kitchens);
        showGroup(mLlToilet, mRvToilet, toilets);
        showGroup(mLlOther, mRvOther, others);
        // Layout images come straight from images2, not from the merged list; null becomes empty.
        showGroup(mLlLayout, mRvLayout, images2.layoutImages == null ? new ArrayList<RoomImage>() : images2.layoutImages);
    }

    private void showGroup(View group, RecyclerView recyclerView, List<RoomImage> images) {
        List<DraftImageBean> pictures = new ArrayList<DraftImageBean>();
        for (RoomImage image : images) {
            // The filter is applied again here, so a group whose images are all filtered out is
            // hidden even when the list was not empty.
            if (!shows(image.type)) {
                continue;
            }
            DraftImageBean picture = new DraftImageBean();
            picture.id = image.id;
            picture.url = image.url;
            picture.roomType = image.roomPictureTypeName;
            pictures.add(picture);
        }
        group.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        // Three columns; the layout manager and adapter are replaced on every call.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new DraftV4PicAdapter(pictures, this, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_pick_gallery:
                PhotoHelper.doPickPhotoFormGallery(this, REQUEST_GALLERY, 9);
                break;
            case R.id.btn_take_photo:
                PhotoHelper.doTakePhoto(this, REQUEST_CAMERA);
                break;
            case R.id.btn_building_pic:
                Intent intent = new Intent(this, UploadBuildingPicActivity.class);
                intent.putExtra(Extras.OBJECT_KEY, houseBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or shot adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<String> paths = new ArrayList<String>();
        // A gallery result with no data or no list yields no paths.
        if (requestCode == REQUEST_GALLERY && data != null) {
            List<String> selected = data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT);
            if (selected != null) {
                paths.addAll(selected);
            }
        } else if (requestCode == REQUEST_CAMERA && PhotoHelper.checkCameraPhoto(this)) {
            paths.add(PhotoHelper.tempPhoto.getAbsolutePath());
        }
        // Each path is uploaded separately, in the order returned.
        for (String path : paths) {
            upload(newItem(path));
        }
    }

    private void upload(final RoomTypeUploadItem item) {
        // The index is the layout's size before adding. With two items already there, the new one
        // gets 2, which later addresses its progress and errors.
        final int index = uploadLayout.getData().size();
        item.what = index;
        // Without a house, houseId is null, and that null goes into the params map as well.
        item.houseId = houseBean == null ? null : houseBean.getHouseId();
        item.imageType = getImageType();
        uploadLayout.addItems(Collections.singletonList(item));
        Map<String, String> params = new HashMap<String, String>();
        params.put("houseId", item.houseId);
        params.put("imageType", item.imageType);
        // gardenId is sent only when the item carries one.
        if (item.gardenId != null) {
            params.put("gardenId", item.gardenId);
        }
        // sessionId is inherited and goes with every file post.
        params.put("sessionId", sessionId);
        Map<String, File> files = new HashMap<String, File>();
        files.put("file", new File(item.path));
        AbsCallback<PortReturnResult<HouseEditUploadPicBean>> callback = new QFJsonCallback<PortReturnResult<HouseEditUploadPicBean>>() {
            @Override
            public Type getParseType() {
                return new TypeToken<PortReturnResult<HouseEditUploadPicBean>>() {
                }.getType();
            }

            @Override
            public void onResponse(boolean isFromCache, PortReturnResult<HouseEditUploadPicBean> result, Request request, Response response) {
                // Success needs a non-null result, isSucceed and non-null data. Only then is the
                // returned url stored on the item.
                if (result != null && result.isSucceed() && result.getData() != null) {
                    item.url = result.getData().url;
                } else {
                    // A reply without data is reported like an error, but with a null exception.
                    newUploadListener().onError(null, index, uploadLayout);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // Transport failures pass their exception to the same error path, at the same
                // index.
                newUploadListener().onError(e, index, uploadLayout);
            }
        };
        // The listener, index and layout let progress updates reach this item's cell while the
        // file is posted.
        QFOkHttpClient.postFileRequestWithProgress(ip + ERPUrls.UPLOAD_FILE, params, files, newUploadListener(), index, uploadLayout, callback);
    }
}
