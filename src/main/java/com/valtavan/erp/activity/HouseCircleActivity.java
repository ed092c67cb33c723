/*
 * Hosts HouseCircleFragment below the shared top bar and turns the top-right button into a
 * shortcut that opens TodayHouseActivity.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.HouseCircleFragment;

/**
 * 房源动态（首页“房源动态”）：房源圈的跟进和操作两页，由 HouseCircleFragment 提供；右上角进入今日房源。
 */
public class HouseCircleActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_fragment);
        // The fragment is added only on first creation; after a recreate the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_host, HouseCircleFragment.newInstance()).commit();
        }
    }

    @Override
    public String getTopTitle() {
        return "房源动态";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set up on every resume; writing the same text, visibility and listener again changes
        // nothing.
        TextView today = (TextView) findViewById(R.id.btn_top_right);
        today.setText("今日房源");
        today.setVisibility(View.VISIBLE);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HouseCircleActivity.this, TodayHouseActivity.class));
            }
        });
    }
}
