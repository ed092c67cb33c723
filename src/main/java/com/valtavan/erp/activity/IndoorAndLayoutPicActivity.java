/*
 * Loads a house's images and shows indoor and layout pictures in two checkable grids. The
 * selectable images are held in two static lists, so getSelectImageSize can count checked ones
 * from other classes. The save button's listener is given this activity.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.CheckImage;
import com.valtavan.erp.model.Images2;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.erp.util.LoadHouseImageHelper;
import com.valtavan.port.adapter.PictureCheckedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择室内图和户型图（最多 10 张）：Extras.STRING_KEY 为房源 id；保存时把勾选的图片返回。
 */
public class IndoorAndLayoutPicActivity extends TopBaseActivity {
    /**
     * Static so the count works without an instance; the lists hold the images of the most
     * recently created screen.
     */
    static List<CheckImage> reqIndoorImg = new ArrayList<CheckImage>();
    static List<CheckImage> reqLayoutImg = new ArrayList<CheckImage>();

    /**
     * Counts checked images across both lists; e.g. 2 indoor and 1 layout image checked gives 3.
     */
    public static int getSelectImageSize() {
        int size = 0;
        for (CheckImage image : reqIndoorImg) {
            size += image.isChecked ? 1 : 0;
        }
        for (CheckImage image : reqLayoutImg) {
            size += image.isChecked ? 1 : 0;
        }
        return size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_layout_pic);
        // Fresh lists on each creation, so selections from an earlier screen are not counted.
        reqIndoorImg = new ArrayList<CheckImage>();
        reqLayoutImg = new ArrayList<CheckImage>();
        findViewById(R.id.btn_top_right).setOnClickListener(new SaveSelectedPicsClickListener(this));
        new LoadHouseImageHelper(this, getIntent().getStringExtra(Extras.STRING_KEY), new LoadHouseImageHelper.LoadHouseImageListener() {
            @Override
            public void onSuccess(Images2 images2) {
                // The indoor grid merges checked and other room images through AgentUtil before
                // display.
                show(R.id.gv_indoor, AgentUtil.getAllRoomImageList(images2.checkImageList, images2.otherImageList), reqIndoorImg);
                show(R.id.gv_layout, images2.layoutImages, reqLayoutImg);
            }

            @Override
            public void onEror(Exception ex) {
            }
        }).loadData();
    }

    private void show(int gridId, List<RoomImage> images, List<CheckImage> selectable) {
        // A null list shows an empty grid. The same objects go to the adapter and to the static
        // list, so a checked flag set on an image is seen by getSelectImageSize.
        List<RoomImage> list = images == null ? new ArrayList<RoomImage>() : images;
        selectable.addAll(list);
        ((GridView) findViewById(gridId)).setAdapter(new PictureCheckedAdapter(this, list, null));
    }

    @Override
    public String getTopTitle() {
        return "选择图片";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top-right button is made visible and relabelled 保存 on every resume.
        findViewById(R.id.btn_top_right).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.btn_top_right)).setText("保存");
    }
}
