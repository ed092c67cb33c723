/*
 * Gets the device position from the Baidu location client and keeps the last fix so distances to a
 * target can be shown. init must run once with a context before getInstance, which throws
 * otherwise. start then requests fixes every five seconds, and they arrive at MyLocationListener.
 * The first fix with nonzero coordinates is stored here and in the shared Constant fields, and
 * then the client is stopped, so a later fix needs another start.
 */
package com.valtavan.xinpantong.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.valtavan.common.util.MyLogger;
import com.valtavan.constant.Constant;
import com.valtavan.xinpantong.util.Utils;

public class BaiduManager {
    public static BaiduManager baiduManager;
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Device_Sensors;
    /**
     * 坐标系
     */
    private String tempcoor = "gcj02";
    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    /**
     * Only one callback is kept: a later setLocateResult call replaces it, and it is told after
     * every location callback.
     */
    private LocateResult result;

    private double currentLongitude;
    private double currentLatitude;
    private String cityCode;


    public interface LocateResult {
        public void onSuccess();

        public void onFail();
    }

    public void setLocateResult(LocateResult result) {
        this.result = result;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Returns null until a fix with both coordinates nonzero has been stored; LatLng takes
     * latitude first.
     */
    public LatLng getLocalLatLng() {
        if (currentLongitude != 0 && currentLatitude != 0) {
            LatLng latLon = new LatLng(currentLatitude, currentLongitude);
            return latLon;
        } else {
            return null;
        }

    }

    /**
     * Private so that the single instance comes from init. It asks for gcj02 coordinates at a 5000
     * ms interval, with full address data so the city fields get filled.
     */
    private BaiduManager(Context context) {
        mLocationClient = new LocationClient(context);     //声明LocationClient类
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(tempcoor);//设置返回经纬度坐标类型
        int span = 5000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setAddrType("all");
        mLocationClient.setLocOption(option);  //设置定位参数
    }

    public void start() {
        InitLocation();
    }

    public void stop() {
        mLocationClient.stop();
    }

    private void InitLocation() {
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    public static void init(Context context) {
        baiduManager = new BaiduManager(context);
    }


    public static synchronized BaiduManager getInstance() {
        if (baiduManager == null)
            throw new IllegalArgumentException("you mast init in application");
        return baiduManager;
    }

    /**
     * 显示两点之间的距离
     *
     * @param distance_tv
     * @param longitude   目标点经度
     * @param latitude    目标点纬度
     */
    public void displayDistance(TextView distance_tv, double longitude, double latitude) {
        if (currentLongitude != 0 && currentLatitude != 0) {
            double distance = Utils.getDistance(currentLatitude, currentLongitude, latitude, longitude);
            distance_tv.setText(distance + "km");
        }
    }

    /**
     * 获取两点之间的距离
     *
     * @param longitude   目标点经度
     * @param latitude    目标点纬度
     */
    public double getDistance(double longitude, double latitude) {
        if (currentLatitude != 0 && currentLongitude != 0) {
            return Utils.getDistance(currentLatitude, currentLongitude, latitude, longitude);
        } else {
            return 0.0_0;
        }
    }


    /**
     * 显示两点之间的距离
     */
    public void displayPointDistance(TextView distance_tv, double longitude, double latitude) {
        if (currentLongitude != 0 && currentLatitude != 0) {
            long distance = Utils.getPointDistance(currentLatitude , currentLongitude, latitude, longitude);

            if(distance <= 0){
                distance_tv.setText("定位失败");
            }else if (distance < 1000) {
                distance_tv.setText(String.format("%.0f m", distance * 1.0));
            } else {
                distance_tv.setText(String.format("%.1f km", distance / 1000.));
            }
        } else {
            distance_tv.setText("定位失败");
        }
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                if (result != null) {
                    result.onFail();
                }
            } else {

                if (!TextUtils.isEmpty(location.getCity())){
                    // Strips a trailing 市, so the shared city name is stored without that suffix.
                    Constant.locateCity = location.getCity().replaceAll("市$","");
                    MyLogger.getLogger().i("当前定位城市: " + Constant.locateCity);
                }

                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // City fields are taken from every callback, including callbacks whose coordinates
                // are rejected below.
                city = location.getCity();
                cityCode = location.getCityCode();
                // Zero in either coordinate counts as no fix. Stopping here ends the five-second
                // requests after the first usable result.
                if (longitude != 0 && latitude != 0) {
                    currentLongitude = longitude;
                    currentLatitude = latitude;
                    Constant.longitude = String.valueOf(longitude);
                    Constant.latitude = String.valueOf(latitude);
                    stop();
                }
                if (result != null) {
                    result.onSuccess();
                }
            }
        }


    }
}
