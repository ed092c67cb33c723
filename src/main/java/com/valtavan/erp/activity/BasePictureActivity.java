/*
 * Base screen for house photos: it binds six room-category sections, each a RecyclerView with its
 * LinearLayout, and reads the HouseBean from the launching intent. Its predicates classify a room
 * name by exact match against fixed literals, and the grouped ones merge several literals into one
 * section.
 */
package com.valtavan.erp.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.HouseBean;

public class BasePictureActivity extends BaseActivity {
    public HouseBean houseBean;
    public RecyclerView mRvRoom;
    public RecyclerView mRvSaloon;
    public RecyclerView mRvKitchen;
    public RecyclerView mRvToilet;
    public RecyclerView mRvOther;
    public RecyclerView mRvLayout;
    public LinearLayout mLlRoom;
    public LinearLayout mLlSaloon;
    public LinearLayout mLlKitchen;
    public LinearLayout mLlToilet;
    public LinearLayout mLlOther;
    public LinearLayout mLlLayout;

    public BasePictureActivity() {
    }

    /**
     * Must run after the content view is set; otherwise findViewById returns null and every field
     * stays null.
     */
    public void initView() {
        mRvRoom = (RecyclerView) findViewById(R.id.rv_room);
        mRvSaloon = (RecyclerView) findViewById(R.id.rv_saloon);
        mRvKitchen = (RecyclerView) findViewById(R.id.rv_kitchen);
        mRvToilet = (RecyclerView) findViewById(R.id.rv_toilet);
        mRvOther = (RecyclerView) findViewById(R.id.rv_other);
        mRvLayout = (RecyclerView) findViewById(R.id.rv_layout);
        mLlRoom = (LinearLayout) findViewById(R.id.ll_room);
        mLlSaloon = (LinearLayout) findViewById(R.id.ll_saloon);
        mLlKitchen = (LinearLayout) findViewById(R.id.ll_kitchen);
        mLlToilet = (LinearLayout) findViewById(R.id.ll_toilet);
        mLlOther = (LinearLayout) findViewById(R.id.ll_other);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
    }

    public void initData() {
        // Yields null when the intent carries no extra under Extras.OBJECT_KEY, so callers must
        // handle a missing house.
        houseBean = (HouseBean) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
    }

    /**
     * TextUtils.equals is null-safe, so a null name returns false here and in every predicate
     * below rather than throwing.
     */
    public boolean isBedRoom(String name) {
        return TextUtils.equals("卧室", name);
    }

    public boolean isBookRoom(String name) {
        return TextUtils.equals("书房", name);
    }

    public boolean isLivingRoom(String name) {
        return TextUtils.equals("客厅", name);
    }

    public boolean isDiningRoom(String name) {
        return TextUtils.equals("餐厅", name);
    }

    public boolean isKitchenRoom(String name) {
        return TextUtils.equals("厨房", name);
    }

    public boolean isToiletRoom(String name) {
        return TextUtils.equals("卫生间", name);
    }

    public boolean isBalconyRoom(String name) {
        return TextUtils.equals("阳台", name);
    }

    public boolean isStoreRoom(String name) {
        return TextUtils.equals("储物间", name);
    }

    public boolean isOtherRoom(String name) {
        return TextUtils.equals("其他", name);
    }

    public boolean isLayoutRoom(String name) {
        return TextUtils.equals("户型图", name);
    }

    /**
     * Matches the same two literals as isBedRoom and isBookRoom, so either name lands in this one
     * group.
     */
    public boolean isRoom(String name) {
        boolean flag = TextUtils.equals("卧室", name) || TextUtils.equals("书房", name);
        return flag;
    }

    /**
     * Combines the isLivingRoom and isDiningRoom literals into one group.
     */
    public boolean isHall(String name) {
        boolean flag = TextUtils.equals("客厅", name) || TextUtils.equals("餐厅", name);
        return flag;
    }
    /**
     * True for the balcony, storage and other literals; for example the name matched by
     * isStoreRoom passes here but fails isRoom and isHall.
     */
    public boolean isOthersRoom(String name) {
        boolean flag = TextUtils.equals("阳台", name) || TextUtils.equals("储物间", name) ||TextUtils.equals("其他", name) ;
        return flag;
    }
}
