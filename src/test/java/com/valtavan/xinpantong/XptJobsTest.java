/*
 * Drives the new-house screens end to end under Robolectric through AppHost. Each test starts from
 * setUp, which logs in, opens the new-house entry and hides its dialog; it then calls JS bridge
 * methods with host.js exactly as the JS side would, taps and types by id or text, and checks the
 * screen shown, view texts, toasts, or the events sent back to JS. Those events are read from the
 * ReactNativeJS log, whose last line lastJsEvent returns.
 */
package com.valtavan.xinpantong;

import android.content.Intent;
import android.widget.RadioButton;
import android.webkit.WebView;

import com.telmera.android_ui_16.ListDemoActivity;
import com.valtavan.xinpantong.ui.activity.LouPanWebActivity;

import com.valtavan.app.activity.AdvertiseDetailActivity;
import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.app.activity.EvaluationReactActivity;
import com.valtavan.app.activity.RAEnterActivity;
import com.valtavan.app.activity.XPTReactMainActivity;
import com.valtavan.app.base.MainActivity;
import com.valtavan.app.base.PKTLaucherActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.constant.Extras;
import com.valtavan.constant.PortUrls;
import com.valtavan.erp.activity.CustomerDetail;
import com.valtavan.erp.activity.PersonDataV4Activity;
import com.valtavan.erp.activity.ValtaVanMatchHouseListActivity;
import com.valtavan.shell.AppHost;
import com.valtavan.shell.PhoneBook;
import com.valtavan.xinpantong.ui.activity.SelectBaoBeiCustomeractivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The new-house jobs, from the home grid's 新房, with each JS call made as the bridge makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class XptJobsTest {
    private AppHost host;

    /**
     * JUnit runs this before every test, so each test begins logged in on the new-house screen
     * with a fresh host.
     */
    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
        host.tap("新房");
        host.js("QFReactHelper", "hideDialog", "[]");
    }

    /**
     * Returns an empty string when nothing has been logged yet, so the assertions fail on a
     * mismatch instead of throwing.
     */
    private String lastJsEvent() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReactNativeJS");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /**
     * Picking from the customer list sends addressEvent with that customer's phone and name, and
     * the picker closes back to the JS screen.
     */
    @Test
    public void myCustomerPickGoesToJs() {
        assertTrue(host.describe(), host.current() instanceof XPTReactMainActivity);
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ADDRESS\", {}]");
        assertTrue(host.describe(), host.current() instanceof SelectBaoBeiCustomeractivity);
        host.tap("我的客户");
        host.tap("王芳");
        assertEquals("RCTDeviceEventEmitter.emit [addressEvent, {phone=13912340001, name=王芳}]", lastJsEvent());
        assertTrue(host.describe(), host.current() instanceof XPTReactMainActivity);
    }

    /**
     * After the permission is granted, the contact added here appears first on the recent tab by
     * its number, and picking it on the phone-contacts tab sends it to JS.
     */
    @Test
    public void allowedPhoneBookFillsTheRecentAndPhoneContactTabs() {
        PhoneBook.add("陈静", "13712345678");
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ADDRESS\", {}]");
        host.allowPermissions();
        host.find("13712345678");
        host.tap("手机通讯录");
        host.tap("陈静");
        assertEquals("RCTDeviceEventEmitter.emit [addressEvent, {phone=13712345678, name=陈静}]", lastJsEvent());
    }

    /**
     * When the permission request is interrupted, the contact's number must not appear anywhere on
     * the screen.
     */
    @Test
    public void interruptedPhoneBookRequestReadsNoContacts() {
        PhoneBook.add("陈静", "13712345678");
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ADDRESS\", {}]");
        host.cancelPermissions();
        assertFalse(host.describe(), host.describe().contains("13712345678"));
    }

    /**
     * back leaves the new-house screen; from the second-hand list the appointment button opens
     * RAEnterActivity, whose DataCallback must return the house id and the APPOINTMENT scene.
     */
    @Test
    public void surveyAppointmentHandsItsHouseToDataCallback() {
        host.back();
        host.tap("二手房");
        host.tap("碧海花园");
        host.tap("预约实勘");
        assertTrue(host.describe(), host.current() instanceof RAEnterActivity);
        String data = host.js("DataCallback", "getData", "[\"callback\"]").toString();
        assertTrue(data, data.contains("houseId=H1") && data.contains("sceneType=APPOINTMENT"));
    }

    /**
     * One showPage call per page type: web, matching list, turn-private form, customer detail and
     * person info, with back between them.
     */
    @Test
    public void showPageOpensTheWebMatchingCustomerAndPersonScreens() {
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_WEBVIEW\", {\"canshare\": true, \"title\": \"开盘活动\", \"url\": \"http://127.0.0.1/activity\"}]");
        assertTrue(host.describe(), host.current() instanceof AdvertiseDetailActivity);
        host.back();
        JsonObject match = new JsonObject();
        // Written with single quotes, then turned into double quotes; addProperty stores it as a
        // string, so args reaches the bridge as JSON text inside the object.
        match.addProperty("args", "{'type':'SALE','attentionPrice':{'min':500,'max':600},'attentionBuildArea':{'min':-1,'max':-1},"
                + "'attentionGarden':[],'attentionPattern':[]}".replace('\'', '"'));
        host.js("QFReactHelper", "showPage", "[\"CHECK_MATHING_HOUSELIST\", " + match + "]");
        assertTrue(host.describe(), host.current() instanceof ValtaVanMatchHouseListActivity);
        host.find("碧海花园");
        // The price range 500 to 600 must leave out the other estate that the server also lists.
        assertFalse(host.describe(), host.describe().contains("阳光小区"));
        host.back();
        // The sale block fills the form: a sale checks rb_buy, the garden names go to tv_garden,
        // and the range and pattern names become "500-600万 3室".
        host.js("QFReactHelper", "showPage", "[\"CUSTOMER_TURN_PRIVATE\", {\"userInfo\": {\"cell\": \"13612340002\", \"regAt\": \"2026-12-10\", "
                + "\"activeAt\": \"\", \"lastBrowseAt\": \"\", \"isPrivate\": false, \"name\": \"赵敏\", \"beInviteId\": \"I1002\", \"deviceId\": \"D2\"}, "
                + "\"sale\": {\"attentionPrice\": {\"min\": 500, \"max\": 600}, \"attentionGarden\": [{\"id\": \"G1\", \"name\": \"碧海花园\"}], "
                + "\"attentionPattern\": [{\"id\": \"3\", \"name\": \"3室\"}]}}]");
        assertEquals("赵敏", host.text("et_name"));
        assertTrue(host.describe(), ((RadioButton) host.find("rb_buy")).isChecked());
        assertEquals("碧海花园", host.text("tv_garden"));
        assertEquals("500-600万 3室", host.text("et_need"));
        host.tap("btn_save");
        // Saving reports the customer back with isPrivate now true.
        assertTrue(lastJsEvent(), lastJsEvent().startsWith("RCTDeviceEventEmitter.emit [privateInfoChange, {")
                && lastJsEvent().contains("name=赵敏") && lastJsEvent().contains("isPrivate=true"));
        host.js("QFReactHelper", "showPage", "[\"CUSTOMER_DETAIL\", {\"customerId\": \"C3001\"}]");
        assertTrue(host.describe(), host.current() instanceof CustomerDetail);
        host.back();
        host.js("QFReactHelper", "showPage", "[\"PERSON_INFO\", {\"personId\": \"P1003\"}]");
        assertTrue(host.describe(), host.current() instanceof PersonDataV4Activity);
        host.find("李娜");
    }

    /**
     * The first search picks a customer; the second opening of the search already shows that
     * customer, proving the history was kept, and an unknown name shows the empty-data message.
     */
    @Test
    public void customerSearchPicksAndKeepsTheHistory() {
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ADDRESS\", {}]");
        host.tap("tv_search_customer");
        host.type("search_edittext", "李");
        host.tap("李强");
        assertEquals("RCTDeviceEventEmitter.emit [addressEvent, {phone=13912340002, name=李强}]", lastJsEvent());

        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ADDRESS\", {}]");
        host.tap("tv_search_customer");
        host.find("李强");
        host.type("search_edittext", "无此人");
        assertEquals("暂无数据", host.text("exception_message"));
    }

    /**
     * The asserted figures match 1,000,000 lent at 4.9%/12 per month over 360 months: equal
     * payments give 5307.27; equal principal gives 2777.78 principal plus 4083.33 interest in the
     * first month, 6861.11, falling by 2777.78 × 0.049/12, 11.34, each month, with total interest
     * 4083.33 × 361/2, 737041.67.
     */
    @Test
    public void calculatorGivesMonthlyPayment() {
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_CALC\", {}]");
        host.type("et_loan_amount", "100");
        host.type("et_loan_years", "30");
        host.type("et_loan_rate", "4.9");
        host.tap("btn_calc");
        assertEquals("月供：5307.27 元", host.text("tv_month_pay"));
        host.tap("等额本金");
        host.tap("btn_calc");
        assertEquals("首月月供：6861.11 元，每月递减 11.34 元", host.text("tv_month_pay"));
        assertEquals("利息总额：737041.67 元", host.text("tv_total_interest"));
    }

    /**
     * The title shows the group name and the position; tapping a group tab jumps to that group's
     * first photo, and an unknown expandId shows the not-found title.
     */
    @Test
    public void albumOpensAtTheAskedPhotoAndJumpsByGroup() {
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ALBUM\", {\"expandId\": 5001, \"type\": \"HXT\", \"index\": 0}]");
        assertEquals("户型图 3/3", host.text("titlebar_name"));
        host.tap("效果图(2)");
        assertEquals("效果图 1/3", host.text("titlebar_name"));

        host.back();
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ALBUM\", {\"expandId\": 9999}]");
        assertEquals("楼盘不存在", host.text("titlebar_name"));
    }

    /**
     * The point is shown latitude first with six decimals, and the distance line shows the failure
     * text because no location fix is available.
     */
    @Test
    public void mapShowsThePointAndNoFix() {
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_MAP\", {\"longitude\": 113.94, \"latitude\": 22.54, \"title\": \"科技园一号\"}]");
        assertEquals("科技园一号\n纬度 22.540000，经度 113.940000", host.text("tv_map_point"));
        assertEquals("定位失败", host.text("tv_map_distance"));
    }

    /**
     * Tapping the share target closes the sheet, and its failure must not surface as a toast.
     */
    @Test
    public void shareSheetClosesAndTheStandInsFailureIsOnlyLogged() {
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_SHARE\", {\"title\": \"楼盘\", \"content\": \"好房\", \"link\": \"http://127.0.0.1/lp\", \"imageUrl\": \"\"}]");
        host.tap("btn_weixin");
        assertFalse(host.describe(), host.describe().contains("btn_weixin"));
        assertFalse("分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * imageUrl is absent here, and the sheet must still open.
     */
    @Test
    public void shareWithoutAnImageUrlStillOpensTheSheet() {
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_SHARE\", {\"title\": \"楼盘\", \"content\": \"好房\", \"link\": \"http://127.0.0.1/lp\"}]");
        assertTrue(host.describe(), host.describe().contains("btn_weixin"));
    }

    /**
     * A second account, logged in after logout, reaches the same screen, and the bundle it
     * receives carries that broker's details in infoDetail.
     */
    @Test
    public void agentWithoutErpReachesTheNewHouseScreenWithItsBrokerInfo() {
        host.js("QFReactHelper", "logout", "[]");
        host.type("et_phone", "13800000005");
        host.type("et_password", "123456");
        host.tap("btn_login");
        host.tap("新房");
        assertTrue(host.describe(), host.current() instanceof XPTReactMainActivity);
        assertTrue(host.current().getIntent().getBundleExtra("map_data").getString("infoDetail").contains("孙丽"));
    }

    @Test
    public void logoutFromJsReturnsToLogin() {
        host.js("QFReactHelper", "logout", "[]");
        assertTrue(host.describe(), host.current() instanceof PKTLaucherActivity);
    }

    /**
     * Opens the web page directly with SystemUtil, then settles so it is shown before the bridge
     * call.
     */
    @Test
    public void houseEditPageOpensTheDescriptionEditorAndGetsItBack() {
        host.back();
        Map<String, Serializable> params = new HashMap<>();
        params.put(Extras.STRING_KEY, "http://" + PortUrls.BASE_URL + "/tools/houseEdit");
        SystemUtil.gotoActivity(host.current(), CommonWebActivity.class, false, params);
        host.settle();
        host.js("JSBridge", "openWin", "[\"HOUSE_DESC\", \"南北通透\", \"onDescSaved\"]");
        assertEquals("南北通透", host.text("et_content"));
        host.type("et_content", "南北通透，近地铁");
        host.tap("btn_save");
        WebView web = (WebView) host.find("web_view");
        // Saving hands the edited text back by loading a javascript: URL that calls the callback
        // named in openWin.
        assertEquals("javascript:onDescSaved(\"南北通透，近地铁\")", Shadows.shadowOf(web).getLastLoadedUrl());

        // An empty JSON object for TAXATION is rejected with a toast instead of opening a screen.
        host.js("JSBridge", "openWin", "[\"TAXATION\", \"{}\", \"onTax\"]");
        assertEquals("传递参数出错!!!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The evaluation screen runs on a host without the DataCallback module, so calling it must
     * throw IllegalArgumentException, while toasts and navPop still work.
     */
    @Test
    public void brokerHostRunsTheEvaluationScreenWithoutDataCallback() {
        host.back();
        host.tap("btnMyCenter");
        host.tap("ll_evaluation");
        assertTrue(host.describe(), host.current() instanceof EvaluationReactActivity);
        host.js("QFReactHelper", "show", "[\"评价已提交\", 0]");
        assertEquals("评价已提交", ShadowToast.getTextOfLatestToast());
        try {
            host.js("DataCallback", "getData", "[\"callback\"]");
            fail("the broker host has no DataCallback module");
        } catch (IllegalArgumentException expected) {
        }
        host.js("QFReactHelper", "navPop", "[]");
        assertTrue(host.describe(), host.current() instanceof MainActivity);
    }

    /**
     * Opens the demo list from the main screen; picking an item in the popup names both the item
     * and its row.
     */
    @Test
    public void popupListNamesThePickedItemAndRow() {
        host.back();
        host.current().startActivity(new Intent(host.current(), ListDemoActivity.class));
        host.settle();
        host.tap("Test 03");
        host.tap("grouddd2");
        assertEquals("grouddd2 item selected on row 2", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An HTML head marked showShare reveals the title bar's share icon; after the share data
     * arrives and the first sheet is closed, the icon opens the sheet again.
     */
    @Test
    public void specialTopicPageShowsShareAndOpensTheSheet() {
        host.back();
        Intent intent = new Intent(host.current(), LouPanWebActivity.class);
        intent.putExtra("webviewurl", "http://" + PortUrls.BASE_URL + "/newhouse-web/view/appviewdetail/5001");
        host.current().startActivity(intent);
        host.settle();
        host.js("JSObjectModel", "onGetHtmlContent", "[\"<head><body showShare></body></head>\"]");
        host.find("titlebar_right_imageview");
        host.js("JSObjectModel", "shareLPZT", "[\"科技园一号\", \"地铁口精装三房\", \"/lp/5001\", \"/static/lp.png\"]");
        host.tap("close_iv");
        host.tap("titlebar_right_imageview");
        host.find("weixin_tv");
        host.back();

        WebView web = (WebView) host.find("fenxiao_webview");
        // A load error is sent to the page's client; about:blank then changes the last loaded URL,
        // so the assertion proves that tapping retry reloads the page's own URL.
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", web.getUrl());
        web.loadUrl("about:blank");
        host.tap("页面加载失败，点击重试");
        assertEquals("http://" + PortUrls.BASE_URL + "/newhouse-web/view/appviewdetail/5001",
                Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
