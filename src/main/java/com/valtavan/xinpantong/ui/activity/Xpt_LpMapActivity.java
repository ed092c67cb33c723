/*
 * Shows a project's name with its coordinates, or a no-position text when there are none. It then
 * starts BaiduManager locating and, on success or failure, shows the distance from the current
 * position to the project.
 */
package com.valtavan.xinpantong.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.xinpantong.manager.BaiduManager;

/**
 * 楼盘地图：extras longitude、latitude（没有坐标时不传）、fullname；下方显示与当前位置的距离
 */
public class Xpt_LpMapActivity extends BaseActivity implements BaiduManager.LocateResult {

    private TextView mDistance;
    private double longitude;
    /**
     * Both stay 0 when the longitude extra is missing. The distance is then computed against the
     * point (0, 0).
     */
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xpt_activity_lp_map);
        setShowBack();
        String fullname = getIntent().getStringExtra("fullname");
        setTitleName(fullname);
        TextView point = (TextView) findViewById(R.id.tv_map_point);
        mDistance = (TextView) findViewById(R.id.tv_map_distance);
        // The presence of the longitude extra decides whether coordinates exist, and latitude is
        // assumed to come with it.
        if (getIntent().hasExtra("longitude")) {
            longitude = getIntent().getDoubleExtra("longitude", 0);
            latitude = getIntent().getDoubleExtra("latitude", 0);
            point.setText(getString(R.string.xpt_map_point, fullname, latitude, longitude));
        } else {
            point.setText(getString(R.string.xpt_map_no_point, fullname));
        }
        // The listener is set before starting, so a location fix that arrives at once still
        // reaches this activity.
        BaiduManager.getInstance().setLocateResult(this);
        BaiduManager.getInstance().start();
    }

    @Override
    public void onSuccess() {
        BaiduManager.getInstance().displayPointDistance(mDistance, longitude, latitude);
    }

    @Override
    public void onFail() {
        // The distance display is called on failure too, in the same way as on success.
        // BaiduManager decides what the text shows when no fix is available.
        BaiduManager.getInstance().displayPointDistance(mDistance, longitude, latitude);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before stopping so no later result calls back into the destroyed
        // activity.
        BaiduManager.getInstance().setLocateResult(null);
        BaiduManager.getInstance().stop();
        super.onDestroy();
    }
}
