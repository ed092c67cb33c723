/*
 * Builds a house poster and shares it. onCreate turns the images in the intent into checkable
 * SharePosterPic items for a grid and shows the room layout from the HouseBean. Tapping the layout
 * opens PosterFormatFragment in fl_format, and its OK callback writes the new counts back into
 * houseBean. Each share button collects the checked pictures and hands them to ShareView together
 * with houseBean, images2 and a cache-file path, so any edit made before sharing reaches the
 * poster. getFilePathByContentResolver is a standalone helper that maps a media content Uri to a
 * file path.
 */
package com.valtavan.erp.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.adatper.PosterShareCheckAdapter;
import com.valtavan.erp.fragment.PosterFormatFragment;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.model.SharePosterPic;
import com.valtavan.erp.util.AgentUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源海报：Extras.OBJECT_KEY 为 HouseBean，Extras.STRING_KEY 为 "SALE"/"RENT"，Extras.LIST_KEY 为房源图片 Images2。
 * 可改海报上的房型（PosterFormatFragment），勾选海报用图（非实勘房源用勾选的图），再由 ShareView 画成海报分享。
 */
public class PosterActivity extends TopBaseActivity implements PosterFormatFragment.OnRoomFormatClickLinstner, View.OnClickListener {
    /**
     * Comes from the intent and is dereferenced without a check, so the extra must be present.
     */
    private HouseBean houseBean;
    private String houseStatus;
    private Images2 images2;
    private PosterShareCheckAdapter picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        houseBean = (HouseBean) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        houseStatus = getIntent().getStringExtra(Extras.STRING_KEY);
        images2 = (Images2) getIntent().getSerializableExtra(Extras.LIST_KEY);
        List<SharePosterPic> pictures = new ArrayList<SharePosterPic>();
        if (images2 != null) {
            // Without images2 the list stays empty and the grid shows no pictures. Otherwise each
            // RoomImage becomes one item with its room type name and url.
            for (RoomImage image : AgentUtil.getAllRoomImageList(images2.checkImageList, images2.otherImageList)) {
                pictures.add(new SharePosterPic(image.roomPictureTypeName, image.url));
            }
        }
        picAdapter = new PosterShareCheckAdapter(this, ImageOptionConstant.houseItemOption, null);
        picAdapter.setLayoutId(R.layout.item_houseedit_pic);
        picAdapter.setmItems(pictures);
        ((GridView) findViewById(R.id.gv_poster_pics)).setAdapter(picAdapter);
        TextView tvRoomFormat = (TextView) findViewById(R.id.tv_room_format);
        // For 3 bedrooms, 2 living rooms and 1 bathroom the text is "3室2厅1卫", placed into
        // poster_room_format.
        tvRoomFormat.setText(getString(R.string.poster_room_format, houseBean.getBedRoom() + "室" + houseBean.getLivingRoom() + "厅"
                + houseBean.getBathRoom() + "卫"));
        tvRoomFormat.setOnClickListener(this);
        findViewById(R.id.tv_poster_weixin).setOnClickListener(this);
        findViewById(R.id.tv_poster_circle).setOnClickListener(this);
        findViewById(R.id.tv_poster_qq).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.poster_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_room_format:
                // commitNow adds the picker synchronously. It starts from the current counts in
                // houseBean, which include any earlier OK.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_format, PosterFormatFragment.newInstance(this,
                        houseBean.getBedRoom(), houseBean.getLivingRoom(), houseBean.getBathRoom())).commitNow();
                findViewById(R.id.fl_format).setVisibility(View.VISIBLE);
                break;
            case R.id.tv_poster_weixin:
                share("weixin");
                break;
            case R.id.tv_poster_circle:
                share("circle");
                break;
            case R.id.tv_poster_qq:
                share("qq");
                break;
            default:
                break;
        }
    }

    /** The poster file of the house, written by ShareView before it is shared. */
    File getPosterFile() {
        // Named by house id inside the app cache, e.g. id 1024 gives poster_1024.png, so the same
        // house always maps to the same file.
        return new File(getCacheDir(), "poster_" + houseBean.getHouseId() + ".png");
    }

    private void share(String type) {
        ArrayList<SharePosterPic> checked = new ArrayList<SharePosterPic>();
        for (SharePosterPic picture : picAdapter.getDatas()) {
            if (picture.isChecked) {
                checked.add(picture);
            }
        }
        // Only the exact text "RENT" selects rent; any other value, null included, is shared as a
        // sale.
        boolean isRent = "RENT".equals(houseStatus);
        new ShareView(this, isRent ? "rent" : "sale", houseBean, images2, null, checked, getPosterFile().getAbsolutePath())
                .alreadyToGenerateAndShare(type, isRent ? "分享租房" : "分享二手房", loginData);
    }

    @Override
    public void onPosterFormatOkClick(String room, int bedRoom, int livingRoom, int bathRoom) {
        // Stored in houseBean so the next share and the next picker both start from the chosen
        // counts.
        houseBean.setRoomFormat(bedRoom, livingRoom, bathRoom);
        ((TextView) findViewById(R.id.tv_room_format)).setText(getString(R.string.poster_room_format, room));
        onRoomFormatCanceClick();
    }

    @Override
    public void onRoomFormatCanceClick() {
        findViewById(R.id.fl_format).setVisibility(View.GONE);
    }

    /**
     * 查询媒体库中 uri 对应文件的真实路径，查不到时返回 null
     */
    public static String getFilePathByContentResolver(Context context, Uri uri) {
        // Returns null for a null uri, for a null cursor, or for any result that is not exactly
        // one row.
        if (uri == null) {
            return null;
        }
        Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String filePath = null;
        if (c == null) {
            return null;
        }
        try {
            if (c.getCount() == 1 && c.moveToFirst()) {
                // getColumnIndexOrThrow throws if the DATA column is absent; the finally block
                // still closes the cursor.
                filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }
}
