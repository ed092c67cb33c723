/*
 * Lists houses that match one customer's wishes. The wishes arrive as JSON in the "args" extra and
 * are parsed once. They choose between the rental and sale lists and are handed to a
 * QFHouseFragmentV4 that shows valid listings. Both kinds of tap open the house detail page with
 * the house id and the same state.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.IHouseListClick;
import com.valtavan.constant.Extras;
import com.valtavan.erp.fragment.QFHouseFragmentV4;
import com.valtavan.erp.qenum.HouseListCategoryEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.model.ModelWrapper;

/**
 * 匹配客户意向的房源："args" 为客户意向（价格、面积、户型、楼盘及租售类型）的 JSON，
 * 由 QFHouseFragmentV4 按意向查询有效盘；点条目进房源详情。
 */
public class ValtaVanMatchHouseListActivity extends TopBaseActivity implements IHouseListClick {
    private HouseState houseState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_fragment);
        String args = getIntent().getStringExtra("args");
        // A missing or empty extra gives a null intent, which is still passed on to the fragment.
        ModelWrapper.CustomerIntentHouse intentHouse = TextUtils.isEmpty(args) ? null
                : new Gson().fromJson(args, ModelWrapper.CustomerIntentHouse.class);
        // Only a type equal to the name RENT picks the rental list. A null intent or any other
        // type, e.g. "SALE" or "", falls back to SALE.
        houseState = intentHouse != null && HouseState.RENT.name().equals(intentHouse.type) ? HouseState.RENT : HouseState.SALE;
        // After recreation the fragment manager restores the old fragment, so adding again would
        // stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_host, QFHouseFragmentV4.newInstance(houseState,
                    HouseListCategoryEnum.YOUXIAO, 0, true, null, intentHouse, false)).commit();
        }
    }

    @Override
    public String getTopTitle() {
        return "匹配房源";
    }

    @Override
    public void imgeClick(String houseId) {
        detailClick(houseId);
    }

    @Override
    public void detailClick(String houseId) {
        Intent intent = new Intent(this, HouseDetailV421.class);
        intent.putExtra(Extras.STRING_KEY, houseId);
        // The same state that picked the list tells the detail page whether the house is for rent
        // or for sale.
        intent.putExtra(Extras.ENUM_KEY, houseState);
        startActivity(intent);
    }
}
