/*
 * Bridges React Native screens to native Android features under the JS name QFReactHelper: logout,
 * closing the React screen, toasts, analytics and opening native screens. Most entry points read
 * the current activity and do nothing when there is none. showPage dispatches on a screen name to
 * branches and helpers that build Intents on the UI thread, copying ReadableMap data into
 * serializable beans. Sharing runs through shareDlg, which builds a bottom sheet kept in the
 * bottomView field, then share, which reports the result as a toast via show. The constructor also
 * publishes the context to RNEventListener.
 */
package com.valtavan.app.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.louxun.brokerNew.R;
import com.valtavan.app.react.RnCustomerDetailHouse.AttentionBuildAreaBean;
import com.valtavan.app.react.RnCustomerDetailHouse.AttentionGardenBean;
import com.valtavan.app.react.RnCustomerDetailHouse.AttentionPatternBean;
import com.valtavan.app.react.RnCustomerDetailHouse.AttentionPriceBean;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.UMShareHelper;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.widget.BottomView;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.CalcActivity;
import com.valtavan.erp.activity.CustomerDetail;
import com.valtavan.erp.activity.CustomerEntryV4Activity;
import com.valtavan.erp.activity.HouseDetailV421;
import com.valtavan.erp.activity.PersonDataV4Activity;
import com.valtavan.erp.activity.ValtaVanMatchHouseListActivity;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.tinker.util.TinkerManager;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.ui.activity.LouPanPhotosActivity;
import com.valtavan.xinpantong.ui.activity.SelectBaoBeiCustomeractivity;
import com.valtavan.xinpantong.ui.activity.XPTReactFragmentActivity;
import com.valtavan.xinpantong.ui.activity.Xpt_LpMapActivity;
import com.valtavan.xinpantong.util.SharedPrefUtil;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QFReactHelperModule extends ReactContextBaseJavaModule {

    /**
     * Constant names exported by getConstants; JS reads the SHORT and LONG values from this module
     * and passes one back as the duration argument of show.
     */
    private static final String DURATION_SHORT_KEY = "SHORT";
    private static final String DURATION_LONG_KEY = "LONG";

    public QFReactHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Publishes the context into RNEventListener's static field, which its sendEvent needs for
        // every native-to-JS event, so no event can reach JS before this module has been
        // constructed.
        RNEventListener.reactContext = reactContext;

    }

    /**
     * @return the name of this module. This will be the name used to {@code require()} this module
     * from javascript.
     */
    @Override
    public String getName() {
        return "QFReactHelper";
    }

    @Override
    public Map<String, Object> getConstants() {
        // The values are the platform Toast duration constants, so show can hand them straight to
        // Toast.makeText without any mapping.
        final Map<String, Object> constants = new HashMap<>();
        constants.put(DURATION_SHORT_KEY, Toast.LENGTH_SHORT);
        constants.put(DURATION_LONG_KEY, Toast.LENGTH_LONG);
        return constants;
    }

    @ReactMethod
    public void logout() {
        // Without a current activity the whole logout is skipped, including the Rong IM logout and
        // the clearing of the stored new-house message count.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            PortUtil.exitToLogin(activity.getApplicationContext());
            RongIMClient.getInstance().logout();
            // 清空新房消息数量
            SharedPrefUtil.remove(activity, UrlConstant.NEW_HOUSE_MSG_COUNT);
            Map<String, Serializable> parameters = new HashMap<>();
            // The launch UI is opened last, after the session, the IM connection and the stored
            // count have been cleared, with needManualLogin set to true in its parameters.
            parameters.put("needManualLogin", true);
            SystemUtil.gotoLaunchUI(activity, parameters);
        }
    }

    @ReactMethod
    public void navPop() {
        // Clears RNSplashScreen's static activity and dialog references so they no longer point at
        // the activity about to be finished.
        RNSplashScreen.mActivity = null;
        RNSplashScreen.mSplashDialog = null;
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // finish is posted to the UI thread because React methods are invoked on the
            // native-modules thread, not the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }

        // The broadcast is sent even when there is no current activity, so receivers of this
        // action are notified on every pop from JS.
        Context context = getReactApplicationContext();
        Intent intent = new Intent("com.louxun.brokerNew.ra_enter");
        context.sendBroadcast(intent);

    }

    @ReactMethod
    public void show(String message, int duration) {
        // Uses the application context, so a toast can be shown even when no activity is in the
        // foreground.
        Toast.makeText(getReactApplicationContext(), message, duration).show();
    }

    @ReactMethod
    public void goHouseDetail(String houseId) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity,
                    HouseDetailV421.class);
            // The house id travels under the shared Extras.STRING_KEY key, the same key used for
            // the customer and person ids further down.
            intent.putExtra(Extras.STRING_KEY, houseId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        }
    }


    @ReactMethod
    public void statistical(String eventType, String eventName) {
        // eventType selects the analytics call: start and end bracket a page view and should be
        // sent in pairs with the same eventName; any other value, including null, records
        // eventName as a single event.
        if ("start".equals(eventType)) {
            MobclickAgent.onPageStart(eventName);
        } else if ("end".equals(eventType)) {
            MobclickAgent.onPageEnd(eventName);
        } else {
            MobclickAgent.onEvent(getReactApplicationContext(), eventName);
        }
    }


    @ReactMethod
    public void hideDialog() {
        // getCurrentActivity may return null here, and that value is passed straight to
        // RNSplashScreen.hide.
        RNSplashScreen.hide(getCurrentActivity());
    }

    @ReactMethod
    public void showMainTabbar(boolean show) {
        // Only an XPTReactFragmentActivity host has showTabBar; with any other activity, or none,
        // the call is ignored.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof XPTReactFragmentActivity)
            ((XPTReactFragmentActivity) getCurrentActivity()).showTabBar(show);
    }

    @ReactMethod
    public void showPage(String toActivityName, final ReadableMap map) {
        // Dispatches on toActivityName; an unrecognised name, or no current activity, makes the
        // call a no-op. Each branch reads only the keys it needs from map, which JS shapes per
        // screen.
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            // Opens CalcActivity and then logs the XF-FDCalculate event against the application
            // obtained from TinkerManager.
            if (TextUtils.equals("NEWHOUSE_CALC", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, CalcActivity.class);
                        activity.startActivity(intent);
                        UmengAnalysisUtil.onEvent(TinkerManager.getTinkerApplicationLike().getApplication(), "XF-FDCalculate");

                    }
                });
            } else if (TextUtils.equals("NEWHOUSE_SHARE", toActivityName)) {
                // Not wrapped in runOnUiThread because shareDlg posts its own UI work. A missing
                // or empty imageUrl falls back to a drawable URI, so the share is given an image
                // either way.
                if(map.hasKey("imageUrl") && !TextUtils.isEmpty(map.getString("imageUrl"))){
                    shareDlg(activity, map.getString("title"), map.getString("content"), map.getString("link"), map.getString("imageUrl"));
                }else{
                    String defaultImage = "drawable://2130838956";
                    shareDlg(activity, map.getString("title"), map.getString("content"), map.getString("link"),defaultImage);
                }

            } else if (TextUtils.equals("NEWHOUSE_ADDRESS", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, SelectBaoBeiCustomeractivity.class);
                        // Started for result with request code 1, so the selection comes back to
                        // the hosting activity's onActivityResult, not to this module.
                        activity.startActivityForResult(intent, 1);
                    }
                });


            } else if (TextUtils.equals("NEWHOUSE_ALBUM", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, LouPanPhotosActivity.class);
                        // Each of expandId, type and index is forwarded only when JS supplied it,
                        // so the album screen sees absent extras rather than zero or null
                        // defaults.
                        if (map.hasKey("expandId")) {
                            intent.putExtra("expandId", map.getInt("expandId"));
                        }
                        if (map.hasKey("type")) {
                            intent.putExtra("type", map.getString("type"));
                        }

                        if (map.hasKey("index")) {
                            intent.putExtra("index", map.getInt("index"));
                        }

                        activity.startActivity(intent);
                    }
                });


            } else if (TextUtils.equals("NEWHOUSE_MAP", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, Xpt_LpMapActivity.class);
                        double longitude = map.getDouble("longitude");
                        double latitude = map.getDouble("latitude");
                        // A longitude of exactly 0 means no coordinates: neither longitude nor
                        // latitude is put, even if latitude is nonzero. For {longitude: 0,
                        // latitude: 31.2, title: "A"} only fullname "A" is sent.
                        if (longitude != 0) {
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("latitude", latitude);
                        }
                        intent.putExtra("fullname", map.getString("title"));
                        activity.startActivity(intent);
                    }
                });


            } else if (TextUtils.equals("NEWHOUSE_WEBVIEW", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The web page opens through the advertisement screen: canshare, title and
                        // url from JS fill the ADItem's canShare, TITLE and URL fields.
                        ModelWrapper.ADItem item = new ModelWrapper.ADItem();
                        item.canShare = map.getBoolean("canshare");
                        item.TITLE = map.getString("title");
                        item.URL = map.getString("url");
                        SystemUtil.gotoAdvertise(activity, item);
                    }
                });
            } else if (TextUtils.equals("CHECK_MATHING_HOUSELIST", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, ValtaVanMatchHouseListActivity.class);
                        // args is forwarded as an opaque string; when JS omits it the list screen
                        // gets no extra at all.
                        if(map.hasKey("args")){
                            intent.putExtra("args",map.getString("args"));
                        }
                        activity.startActivity(intent);
                    }
                });
            } else if (TextUtils.equals("CUSTOMER_TURN_PRIVATE", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The customer and person branches delegate to helpers that run on the UI
                        // thread and unpack the map there.
                        gotoCustomerEntryActivity(activity, map);
                    }
                });
            }else if (TextUtils.equals("CUSTOMER_DETAIL", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gotoCustomerDetailActivity(activity, map);
                    }
                });
            }else if (TextUtils.equals("PERSON_INFO", toActivityName)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gotoPersonDataV4Activity(activity, map);
                    }
                });
            }
        }
    }
    /**
     * Opens the customer entry screen pre-filled from the RN customer detail: userInfo is copied
     * field by field into a RnCustomerDetailUserInfo, rent and sale are each converted by
     * putHouseParam when present, and isFromRnDetail is set to true on every call.
     */
    private void gotoCustomerEntryActivity(Activity activity, ReadableMap map){
        Intent intent = new Intent(activity, CustomerEntryV4Activity.class);
        if(map.hasKey("userInfo")){
            // Unlike the outer userInfo, rent and sale keys, the eight fields inside userInfo are
            // read without hasKey checks, so JS is expected to supply all of them.
            ReadableMap userInfoMap = map.getMap("userInfo");
            RnCustomerDetailUserInfo userInfo = new RnCustomerDetailUserInfo();
            userInfo.cell = userInfoMap.getString("cell");
            userInfo.regAt = userInfoMap.getString("regAt");
            userInfo.activeAt = userInfoMap.getString("activeAt");
            userInfo.lastBrowseAt = userInfoMap.getString("lastBrowseAt");
            userInfo.isPrivate = userInfoMap.getBoolean("isPrivate");
            userInfo.name = userInfoMap.getString("name");
            userInfo.beInviteId = userInfoMap.getString("beInviteId");
            userInfo.deviceId = userInfoMap.getString("deviceId");
            intent.putExtra("userInfo",userInfo);
        }

        if(map.hasKey("rent")){
           putHouseParam("rent",map,intent);
        }
        if(map.hasKey("sale")){
          putHouseParam("sale",map,intent);
        }
        intent.putExtra("isFromRnDetail",true);
        activity.startActivity(intent);
    }
    private void gotoCustomerDetailActivity(Activity activity, ReadableMap map){
        // customerId stays null when JS omits it, and that null is then put under
        // Extras.STRING_KEY.
        String customerId = null;
        String beInviteId = null;
        if(map.hasKey("customerId")){
            customerId = map.getString("customerId");
        }
        if(map.hasKey("beInviteId")){
            beInviteId = map.getString("beInviteId");
        }
        Intent intent = new Intent(activity, CustomerDetail.class);
        intent.putExtra(Extras.STRING_KEY,customerId);
        activity.startActivity(intent);
    }

    private void gotoPersonDataV4Activity(Activity activity, ReadableMap map){
        // personId likewise falls back to null when absent and is passed to the person screen as
        // is.
        String peronId = null;
        if(map.hasKey("personId")){
            peronId = map.getString("personId");
        }
        Intent intent = new Intent(activity, PersonDataV4Activity.class);
        intent.putExtra(Extras.STRING_KEY, peronId);
        activity.startActivity(intent);
    }
    /**
     * Converts map.rent or map.sale into a RnCustomerDetailHouse stored under the same key. Only
     * the exact key "rent" takes the rent path; any other value reads and writes "sale". Nested
     * blocks are optional: {attentionStat:{count:3}, attentionPrice:{min:100}} gives attentionStat
     * 3, price.min 100, price.max and both area bounds at bean defaults, and empty garden and
     * pattern lists.
     */
    private void putHouseParam(String key,ReadableMap map,Intent intent){
        ReadableMap houseMap = null;
        if(TextUtils.equals("rent",key)){
            houseMap = map.getMap("rent");
        }else{
            houseMap = map.getMap("sale");
        }
        // attentionStat is flattened from the nested object's count to a plain int, staying 0 when
        // either the block or its count is missing.
        int attentionStat = 0;
        if(houseMap.hasKey("attentionStat")){
            ReadableMap attentionStatMap = houseMap.getMap("attentionStat");
            if(attentionStatMap.hasKey("count")){
                attentionStat = attentionStatMap.getInt("count");
            }
        }
        AttentionPriceBean price = new AttentionPriceBean();
        if(houseMap.hasKey("attentionPrice")){
            ReadableMap priceMap = houseMap.getMap("attentionPrice");
            if(priceMap.hasKey("min")){
                price.min = priceMap.getInt("min");
            }
            if(priceMap.hasKey("max")){
                price.max = priceMap.getInt("max");
            }
        }
        AttentionBuildAreaBean area = new AttentionBuildAreaBean();
        if(houseMap.hasKey("attentionBuildArea")){
            ReadableMap areaMap = houseMap.getMap("attentionBuildArea");
            if(areaMap.hasKey("min")){
                area.min = areaMap.getInt("min");
            }
            if(areaMap.hasKey("max")){
                area.max = areaMap.getInt("max");
            }
        }
        List<AttentionGardenBean> garden = new ArrayList<>();
        if(houseMap.hasKey("attentionGarden")){
            ReadableArray gardenArr = houseMap.getArray("attentionGarden");
            // Entries are appended in array order, and an entry lacking id or name is still added
            // with that field left unset.
            for(int i = 0;i < gardenArr.size(); i++){
                ReadableMap map1 = gardenArr.getMap(i);
                AttentionGardenBean bean = new AttentionGardenBean();
                if(map1.hasKey("id")){
                    bean.id = map1.getString("id");
                }
                if(map1.hasKey("name")){
                    bean.name = map1.getString("name");
                }
                garden.add(bean);
            }
        }
        List<AttentionPatternBean> pattern = new ArrayList<>();
        if(houseMap.hasKey("attentionPattern")){
            ReadableArray patternArr = houseMap.getArray("attentionPattern");
            // Same rules as the garden list: array order is kept and partial entries are kept.
            for(int i = 0;i < patternArr.size(); i++){
                ReadableMap map1 = patternArr.getMap(i);
                AttentionPatternBean bean = new AttentionPatternBean();
                if(map1.hasKey("id")){
                    bean.id = map1.getString("id");
                }
                if(map1.hasKey("name")){
                    bean.name = map1.getString("name");
                }
                pattern.add(bean);
            }
        }
        RnCustomerDetailHouse house = new RnCustomerDetailHouse();
        house.attentionStat = attentionStat;
        house.attentionPrice = price;
        house.attentionBuildArea = area;
        house.attentionGarden = garden;
        house.attentionPattern = pattern;
        // The bean is written back under the key it came from, so rent and sale never overwrite
        // each other on the intent.
        if(TextUtils.equals("rent",key)){
            intent.putExtra("rent",house);
        }else{
            intent.putExtra("sale",house);
        }

    }
    /**
     * Holds the most recently built share sheet; each shareDlg call replaces it, and
     * disMissShareDlg acts only on that latest instance.
     */
    BottomView bottomView;
    /**
     * Does nothing before the first shareDlg call, while the field is still null.
     */
    private void disMissShareDlg() {
        if (bottomView != null) {
            bottomView.dismissBottomView();
        }
    }
    /**
     * Builds and shows the share bottom sheet on the activity's UI thread, so callers on the React
     * thread can invoke it directly. A single click listener serves every button, switching on the
     * view id.
     */
    public void shareDlg(final Activity mContext, final String title, final String desc,
                         final String url, final String imgUrl) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bottomView = new BottomView(mContext, R.style.BottomViewTheme_Defalut,
                            R.layout.include_common_share);
                    View.OnClickListener shareClick = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Each share button dismisses the sheet first, logs its own analytics
                            // event, then calls share with the matching UMShareHelper type; the
                            // close button only dismisses.
                            switch (v.getId()) {
                                case R.id.btn_close:
                                    disMissShareDlg();
                                    break;
                                case R.id.btn_weixin: // 分享给微信好友
                                    disMissShareDlg();
                                    UmengAnalysisUtil.onEvent(TinkerManager.getTinkerApplicationLike().getApplication(), "XF-ShareFriend");
                                    share(mContext, UMShareHelper.ShareType.WECHAT.getShareType(),title, desc, url, imgUrl);
                                    break;
                                case R.id.btn_weixin_circle:
                                    disMissShareDlg();

                                    UmengAnalysisUtil.onEvent(TinkerManager.getTinkerApplicationLike().getApplication(), "XF-ShareTimeline");
                                    share(mContext, UMShareHelper.ShareType.TIMELINE.getShareType(),title, desc, url, imgUrl);
                                    break;
                                case R.id.btn_qq:
                                    disMissShareDlg();
                                    UmengAnalysisUtil.onEvent(TinkerManager.getTinkerApplicationLike().getApplication(), "XF-ShareQQ");
                                    share(mContext, UMShareHelper.ShareType.QQ.getShareType(),title, desc, url, imgUrl);
                                    break;
                                case R.id.btn_sms:

                                    disMissShareDlg();

                                    UmengAnalysisUtil.onEvent(TinkerManager.getTinkerApplicationLike().getApplication(), "XF-ShareMessage");
                                    share(mContext, UMShareHelper.ShareType.MESSAGE.getShareType(),title, desc, url, imgUrl);

                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    bottomView.getView().findViewById(R.id.btn_close).setOnClickListener(shareClick);
                    bottomView.getView().findViewById(R.id.btn_weixin).setOnClickListener(shareClick);
                    bottomView.getView().findViewById(R.id.btn_weixin_circle).setOnClickListener(shareClick);
                    bottomView.getView().findViewById(R.id.btn_qq).setOnClickListener(shareClick);
                    bottomView.getView().findViewById(R.id.btn_sms).setOnClickListener(shareClick);
                    //不显示QQ
                    bottomView.getView().findViewById(R.id.btn_qq).setVisibility(View.GONE);
                    bottomView.showBottomView(false);
                }
            });
    }
    /**
     * Starts a share through UMShareHelper; the result callback ignores platformName and posts a
     * long toast to the activity's UI thread, reading 分享成功 (share succeeded) when success is true
     * and 分享失败 (share failed) otherwise.
     */
    public void share(final Activity mContext, final String shareType, String title, String desc, String url, final String imgUrl) {
        UMShareHelper shareHelper = new UMShareHelper(mContext, new UMShareHelper.IUmengShareResultListener() {
            @Override
            public void afterShare(String platformName, final boolean success) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(success ? "分享成功" : "分享失败", Toast.LENGTH_LONG);
                    }
                });
            }
        });
        shareHelper.share(shareType, title, desc, url, imgUrl);
    }


}
