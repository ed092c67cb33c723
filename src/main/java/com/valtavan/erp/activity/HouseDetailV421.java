package com.valtavan.erp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.LoadHouseDetailHelper;

/**
 * 房源详情：Extras.STRING_KEY 为房源 id，Extras.HOUSE_STATE / Extras.ENUM_KEY（HouseState）可选。
 * 通过 LoadHouseDetailHelper 取房源，按行显示主要信息。
 */
public class HouseDetailV421 extends TopBaseActivity {
    private String houseId;
    private HouseState houseState;
    private LinearLayout llDetail;
    private AutoLoading box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_rows);
        houseId = getIntent().getStringExtra(Extras.STRING_KEY);
        houseState = (HouseState) getIntent().getSerializableExtra(Extras.HOUSE_STATE);
        if (houseState == null) {
            houseState = (HouseState) getIntent().getSerializableExtra(Extras.ENUM_KEY);
        }
        llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        box = new AutoLoading(this, (View) llDetail.getParent(), true);
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.room_detail_title);
    }

    private void loadData() {
        box.showLoadingLayout();
        new LoadHouseDetailHelper(this, houseId, false, new LoadHouseDetailHelper.LoadHousedetailListener() {
            @Override
            public void onSuccess(HouseBean houseBean) {
                box.hideAll();
                showHouse(houseBean);
            }

            @Override
            public void onEror(Exception ex) {
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(HouseDetailV421.this, box);
                    return;
                }
                String reason = getString(R.string.server_error);
                if ((ex instanceof HttpParseException || ex instanceof ServerDataExcepton)
                        && !TextUtils.isEmpty(ex.getMessage()) && !"null".equals(ex.getMessage())) {
                    reason = ex.getMessage();
                }
                box.setEmptyData(reason, R.drawable.im_no_data, true);
                box.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                box.showExceptionLayout();
            }
        }).loadData();
    }

    private void showHouse(HouseBean house) {
        llDetail.removeAllViews();
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_garden, house.getGardenName());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_area_name, house.getGeographeAreaName());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_garden_area, house.gardenAreaName);
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_building, house.getBuildingName());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_room_number, house.getRoomNumber());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_pattern, house.getFormatHouse());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_build_area, house.getFormatArea());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_sale_price, house.getFormatSalePrice());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_rent_price, house.getFormatRentPrice());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_floor, house.getFormatFloor());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_toward, house.getFormatTowardname());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_fitment, house.getFormatFitmentStandard());
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_property_type, house.getFormatPropertyType());
        HouseState state = HouseState.getEnumById(house.houseState);
        if (state == null) {
            state = houseState;
        }
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_state, !TextUtils.isEmpty(house.houseStateDesc) ? house.houseStateDesc
                : (state != null ? state.getValue() : null));
        ViewUtils.addDetailRow(llDetail, R.string.house_detail_remark, house.remark);
    }

}
