/*
 * Implements the house search screen on top of the shared search activity: a home list fragment,
 * either sale or rent, swaps with an association fragment as the user types or removes tags. Text
 * changes are debounced through the shared handler before a keyword search runs. House tags are
 * mirrored in houseList, and each deletion is passed on to whichever fragment is showing. Location
 * is requested through a permission prompt; once it is granted an AMap client reports positions to
 * a one-shot callback that resets on every resume.
 */
package com.valtavan.erp.activity;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.widget.EditTag.EditTag;
import com.valtavan.erp.fragment.SearchHouseListBaseFragment;
import com.valtavan.erp.fragment.SearchHouseListRentFragment;
import com.valtavan.erp.fragment.SearchHouseListSaleFragment;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.CommonSearchBean;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.util.List;

/*
* 房源搜索页 与搜索客源页面不同点
* 1、fragment 切换
* 2、搜索内容输入点改变
* */
public class SearchHouseListV4Activity extends SearchCommonV4Activity implements EasyPermissions.PermissionCallback {
    SearchHouseListBaseFragment houseListFragment;
    /**
     * Overwritten from the intent in initView; a missing "houseState" extra makes it null, and
     * every check below then takes the rent branch.
     */
    public String houseState = "sale";
    AssociateListBean associateListBean;
    public String searchHistory;

    /*
    * 位置
    * */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A location is handled only once per resume and only when a callback is set; with no
            // callback the flag stays false, so a later update is tried again.
            if (amapLocation != null && !getLocationSuccess) {
                if (iLocationSuccess != null) {
                    // The flag is set before the callback runs, so the repeating 2-second updates
                    // cannot deliver a second result.
                    getLocationSuccess = true;
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    iLocationSuccess.onLocationSuccess(latitude, longitude);
                }
            }
        }
    };
    private ILocationSuccess iLocationSuccess;
    boolean getLocationSuccess;
    double latitude, longitude;


    @Override
    protected void initView() {
        super.initView();
        setHouseListEditChange(true);
        editTagKeyword.getEditText().setHint("输入小区名称、房源编号、钥匙号");
        rlConfirm.setVisibility(View.GONE);
        houseState = getIntent().getStringExtra("houseState");
    }

    @Override
    public void onEditTagDelete() {
        //删除EditTag 时，刷新数据。
        editTagKeyword.setHouseTagDeletedCallback(new EditTag.HouseTagDeletedCallback() {
            @Override
            public void onTagDelete(IDisplay bean) {
                if (!isHomePage) {

                    // Each tag is assumed to be a house bean; entries with the deleted tag's id
                    // are dropped from houseList before the fragment is told.
                    for (int i = 0; i < houseList.size(); i++) {//房源
                        CommonSearchBean.HouseListBean houseListBean = houseList.get(i);
                        if (TextUtils.equals(houseListBean.id, ((CommonSearchBean.HouseListBean) bean).id)) {
                            houseList.remove(houseListBean);
                        }
                    }
                    associateFragment.onTagDelete(commonSearchBean, (CommonSearchBean.HouseListBean) bean);


                } else {
                    //房源
                    for (int i = 0; i < houseList.size(); i++) {//房源
                        CommonSearchBean.HouseListBean houseListBean = houseList.get(i);
                        if (TextUtils.equals(houseListBean.id, ((CommonSearchBean.HouseListBean) bean).id)) {
                            houseList.remove(houseListBean);
                        }
                    }
                    houseListFragment.onTagDelete(houseList);
                }
                // When no tags and no typed text remain, the screen returns to the home fragment
                // with the updated list.
                if ((editTagKeyword.getTagList() == null || editTagKeyword.getTagList().size() <= 0)
                        && TextUtils.isEmpty(editTagKeyword.getEditText().getText())) {
                    replaceHomeFragment();
                    houseListFragment.onTagDelete(houseList);
                }
            }
        });
    }

    @Override
    public void editTagChange() {
        //EditText 内容改变时
        editTagKeyword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling the pending search on every keystroke restarts the wait; typing "a"
                // then "b" quickly leaves one search, 400 ms after "b".
                handler.removeCallbacks(delayInputRun);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as cleared unless a first tag has just been added, since
                // adding a tag can empty the field.
                if (TextUtils.isEmpty(s) && !isAddFirstTag) {
                    //已有房源标签时不切换界面
                    if (houseList != null && houseList.size() > 0) {
                        return;
                    }
                    isHomePageShow = true;
                    ivClear.setVisibility(View.GONE);
                    if (showHint && isKeyBoardShow)
                        findViewById(R.id.tv_remind).setVisibility(View.VISIBLE);
                    //切换为刚进入界面的加载界面
                    replaceHomeFragment();
                    houseListFragment.onTagDelete(houseList);

                } else {
                    //有输入内容或刚添加第一个 tag 时。
                    isHomePageShow = false;
                    ivClear.setVisibility(View.VISIBLE);//显示清除图标
                    //隐藏提示消息
                    if (showHint)
                        findViewById(R.id.tv_remind).setVisibility(View.GONE);
                    // The keyword is read here so the delayed search uses the text as it stood
                    // after this change.
                    keyword = editTagKeyword.getEditText().getText().toString();

                    handler.postDelayed(delayInputRun, 400L);
                }
                // isAddFirstTag holds for one text change only; it is cleared here after it has
                // kept the screen from switching.
                if (isAddFirstTag) {
                    isAddFirstTag = false;
                }
            }
        });

    }


    @Override
    public void clearClick() {
        // The list, tags and text are all cleared, then the fragment gets null instead of an empty
        // list.
        houseList.clear();
        editTagKeyword.removeAllTags();
        editTagKeyword.getEditText().getText().clear();
        editTagKeyword.getEditText().performClick();
        replaceHomeFragment();
        houseListFragment.onTagDelete(null);
        rlConfirm.setVisibility(View.GONE);
    }

    @Override
    public void replaceHomeFragment() {
        isHomePage = true;
        editTagKeyword.getEditText().setHint("输入小区名称、房号编码、钥匙号");
        // The cast relies on houseState having the same value it had when readLocalData created
        // the fragment; otherwise the cast fails.
        if ("sale".equals(houseState)) {
            ((SearchHouseListSaleFragment) houseListFragment).setAssociateListBean(associateListBean);
        } else {
            ((SearchHouseListRentFragment) houseListFragment).setAssociateListBean(associateListBean);
        }
        switchFragment(associateFragment, houseListFragment);


    }

    @Override
    public void replaceAssociateFragment() {
        switchFragment(houseListFragment, associateFragment);
    }

    @Override
    public void readLocalData() {
        // The history key is per person, so accounts on the same device keep separate histories.
        searchHistory = "search_history_" + loginData.personId;
        String associateListStr = SharedPrefUtil.get(self, searchHistory, "");
        // Missing or unparsable history leaves associateListBean null, and the fragment is then
        // created without history.
        if (!TextUtils.isEmpty(associateListStr)) {
            try {
                Gson gson = new Gson();
                associateListBean = gson.fromJson(associateListStr, AssociateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("sale".equals(houseState)) {
            houseListFragment = (SearchHouseListSaleFragment) SearchHouseListSaleFragment.newInstance(associateListBean);
        } else {
            houseListFragment = (SearchHouseListRentFragment) SearchHouseListRentFragment.newInstance(associateListBean);
        }
        // The home fragment is added into fm_content once; later screens are swapped by
        // switchFragment rather than added again.
        getSupportFragmentManager().beginTransaction().add(R.id.fm_content, houseListFragment).commit();


    }

    public void requestLocation() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 128 is matched in onPermissionGranted and onPermissionDenied to start
        // location or explain the denial.
        EasyPermissions.requestPermissions(this, 128, perms);
    }

    public void setILocationSuccess(ILocationSuccess iLocationSuccess) {
        this.iLocationSuccess = iLocationSuccess;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears the callback, so a callback set before the activity paused is dropped
        // and must be set again.
        getLocationSuccess = false;
        iLocationSuccess = null;

    }

    /**
     * Boxed Double parameters; the listener's primitive coordinates are auto-boxed when passed.
     */
    public interface ILocationSuccess {
        void onLocationSuccess(Double latitude, Double longitude);
    }

    private void initLocation() {
        // Destroying first keeps at most one client alive when permission is granted more than
        // once.
        destroyLocation();
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        // Updates keep coming every 2 seconds until the client is stopped or destroyed; the flag
        // above limits handling to one.
        mOption.setOnceLocation(false);//设置持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This setter is static, so the protocol is set for the whole class rather than stored in
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

    /**
     * Needs initLocation first; locationClient is null before it and after destroyLocation.
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();

    }

    /**
     * locationOption is nulled as well, and initLocation assigns a fresh one before use.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            //销毁定位客户端
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // Code 130 is requested elsewhere, and its grant is handled by onAfterGainPerms.
            case 130:
                onAfterGainPerms();
                break;
            case 128:
                initLocation();
                startLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 130:
                // Audio denial goes through the never-ask-again check, while location denial at
                // 128 uses the plain denied check.
                EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                        getString(R.string.rationale_audio),
                        perms);
                break;
            case 128:
                EasyPermissions.checkDeniedPermissions(this,
                        getString(R.string.search_location),
                        perms);
                break;
            default:
                break;
        }
    }

}
