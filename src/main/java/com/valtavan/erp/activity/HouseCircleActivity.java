package com.valtavan.erp.activity;

import android.os.Bundle;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.HouseCircleFragment;

/**
 * 房源动态（首页“房源动态”）：房源圈的跟进和操作两页，由 HouseCircleFragment 提供。
 */
public class HouseCircleActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_host, HouseCircleFragment.newInstance()).commit();
        }
    }

    @Override
    public String getTopTitle() {
        return "房源动态";
    }
}
