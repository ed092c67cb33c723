/*
 * Each test logs in as agent 13800000001, opens my centre and drives a report, tool or centre row
 * through AppHost. It checks views, toasts and the intents the app sends outside itself. The loan
 * and tax tests subscribe this class to the default EventBus, keep the last save event in saved,
 * and then check the callback name and content the screens post; tearDown drops the subscription.
 * Media playback, the gallery pick and the web page's JavaScript bridges are driven through
 * Robolectric shadows and AppHost helpers instead of real components.
 */
package com.valtavan.erp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.app.activity.EvaluationReactActivity;
import com.valtavan.app.activity.RAEnterActivity;
import com.valtavan.app.activity.TaskListReactActivity;
import com.valtavan.app.base.MainActivity;
import com.valtavan.app.base.SmartIdeasActivity;
import com.valtavan.common.util.FileUtil;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.shell.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reports, tools and my centre, driven from my centre (or the tools' own starters) as a user
 * would, against the stub server over loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class CentreJobsTest {
    private AppHost host;
    /**
     * Holds the last SaveLoanSuccess or SaveTaxSuccess event delivered to this test, and is null
     * until one arrives.
     */
    private Object saved;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
        host.tap("btnMyCenter");
    }

    @After
    public void tearDown() {
        // saved is only set by the event methods, which need register(this), so a non-null value
        // marks a live subscription.
        if (saved != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This EventBus calls public methods named onEvent, choosing one by its parameter type; both
     * handlers store the event the same way.
     */
    public void onEvent(EventMessage.SaveLoanSuccess event) {
        saved = event;
    }

    public void onEvent(EventMessage.SaveTaxSuccess event) {
        saved = event;
    }

    @Test
    public void tradeReportsShowCountsAndOpenTheDetail() {
        host.tap("ll_trade_report");
        assertTrue(host.current() instanceof TradeReportActivity);
        // The tab labels carry counts in parentheses, one report in each of these two states.
        host.find("转交未接单(1)");
        host.find("逾期未接单(1)");
        host.tap("桃源居 3栋 1201");
        assertTrue(host.current() instanceof TradeReportDetailActivity);
        host.find("李强");
        host.find("财务审核中");
        host.back();
        // Leaving and reopening the list shows the report again.
        host.back();
        host.tap("ll_trade_report");
        host.find("桃源居 3栋 1201");
    }

    @Test
    public void fourHundredCallsShowTheTipPlayAndTurnPrivate() {
        host.tap("btnMain");
        host.tap("客户管理");
        host.tap("400");
        // Opened from customer management, the 400 call list shows the turn-private warning and
        // marks missed calls as unanswered.
        host.find("超过15天未转私将转为公司客户， 不允许再转私");
        host.find("(您未接听)");
        // Registers the recording's URL with a 135000 ms duration and no preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + System.getProperty("valtavan.server")
                + "/static/voice_4001.mp3"), new ShadowMediaPlayer.MediaInfo(135000, 0));
        host.tap("rl_audio_bg");
        // While the recording plays, the icon holds an animation; a second tap stops it and
        // restores a plain image.
        assertTrue(((ImageView) host.find("ic_audio_play")).getDrawable() instanceof AnimationDrawable);
        host.tap("rl_audio_bg");
        assertFalse(((ImageView) host.find("ic_audio_play")).getDrawable() instanceof AnimationDrawable);
        host.tap("btnCall");
        // The call needs the phone permission. Once it is granted, the last outside intent is the
        // dial of the customer's number.
        host.allowPermissions();
        List<Intent> outside = host.outside();
        Intent call = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13711112222", call.getDataString());
        host.tap("btnPrivate");
        assertTrue(host.current() instanceof CustomerEntryV4Activity);
    }

    @Test
    public void commissionSettlementListsAndPicksABank() {
        host.tap("rl_commission");
        assertTrue(host.current() instanceof AofActivity);
        host.find("财务已审核");
        host.find("已暂停");
        host.tap("tv_bank");
        host.tap("btn_bank_ok");
        // Confirming with no bank picked is refused; tapping a bank name then closes the picker
        // and fills the settlement line.
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        host.tap("招商银行");
        assertTrue(host.current() instanceof AofActivity);
        host.find("结算银行：招商银行");
    }

    @Test
    public void loanIsCalculatedWithPickedYearsAndSaved() {
        EventBus.getDefault().register(this);
        Map<String, Serializable> map = new HashMap<>();
        // totalMoney is in units of 10 000 yuan, so 100 shows as 100万, and the term picked later
        // overrides years 30.
        map.put("model", "{\"id\":\"H1001\",\"totalMoney\":\"100\",\"repayment\":\"EPD\",\"years\":\"30\"}");
        map.put("callBack", "loanBack");
        SystemUtil.gotoActivity(host.current(), ModifyLoanActivity.class, false, map);
        host.settle();
        host.tap("ll_years");
        // 25 years is 300 monthly periods, the n used in the instalment checked below.
        host.tap("25年 (300期)");
        // The down payment is given in tenths of the price: 3 of 10 leaves 70万 of the 100万 to
        // borrow.
        host.type("et_down_payments", "3");
        host.type("et_percentage", "4.9");
        host.type("et_multiple", "1");
        host.tap("tv_calculation");
        assertEquals("100万", host.text("tv_total_money"));
        assertEquals("25年", host.text("tv_years"));
        // 70 万 over 300 months at 4.9 % a year, equal instalments
        assertEquals("4051.45元", host.text("tv_month_supply"));
        host.tap("tv_confirm");
        // The screen posts the callBack from its start map and closes back to the main screen.
        assertEquals("loanBack", ((EventMessage.SaveLoanSuccess) saved).callBack);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void loanFormRefusesALonePointWithoutCrashing() {
        Map<String, Serializable> map = new HashMap<>();
        map.put("model", "{\"id\":\"H1001\",\"totalMoney\":\"100\",\"repayment\":\"EPD\",\"years\":\"30\"}");
        map.put("callBack", "loanBack");
        SystemUtil.gotoActivity(host.current(), ModifyLoanActivity.class, false, map);
        host.settle();
        host.type("et_multiple", "1");
        // A lone point as the rate shows 0.0 instead of failing to parse.
        host.type("et_percentage", ".");
        assertEquals("0.0", host.text("tv_rate"));
        host.type("et_percentage", "4.9");
        host.type("et_down_payments", ".");
        // A lone point as the down payment is refused on calculation with a toast, and the form
        // stays open.
        host.tap("tv_calculation");
        assertEquals("请输入正确的首付", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ModifyLoanActivity);
    }

    @Test
    public void taxIsEnteredByHandAndPosted() {
        EventBus.getDefault().register(this);
        ModelWrapper.TaxItem item = new ModelWrapper.TaxItem();
        // MANUAL opens the tax form for typed amounts rather than a calculation.
        item.saveType = "MANUAL";
        SystemUtil.goToShareHouseTaxCalc(host.current(), "taxBack", item);
        host.settle();
        host.type("et_deed_tax", "1.5");
        host.type("et_tax", "2");
        host.tap("btn_save");
        EventMessage.SaveTaxSuccess event = (EventMessage.SaveTaxSuccess) saved;
        assertEquals("taxBack", event.callBack);
        // The posted content is JSON holding the sum of the two taxes as a string: 1.5 + 2 gives
        // 3.5.
        assertTrue(event.content, event.content.contains("\"totalFree\":\"3.5\""));
    }

    @Test
    public void taxIsCalculatedFromTheWebPageAndHandedBack() {
        EventBus.getDefault().register(this);
        host.tap("btnMain");
        host.tap("房产工具");
        host.tap("我的微店");
        assertTrue(host.current() instanceof CommonWebActivity);
        // Calls the page's JSBridge.openWin as the page's script would, passing the screen name,
        // the house model as a JSON string and the callback name.
        host.js("JSBridge", "openWin", "[\"TAXATION\", \"{\\\"id\\\":\\\"H1001\\\",\\\"propertyType\\\":\\\"APARTMENT\\\",\\\"saveType\\\":\\\"CALC\\\"}\", \"taxBack\"]");
        assertTrue(host.current() instanceof AddTaxCalcActivity);
        host.tap("btn_next");
        // The first tap moves to the last step, where the button turns into save; the second tap
        // saves.
        assertEquals("保存", host.text("btn_next"));
        host.tap("btn_next");
        assertTrue(host.current() instanceof CommonWebActivity);
        EventMessage.SaveTaxSuccess event = (EventMessage.SaveTaxSuccess) saved;
        assertEquals("taxBack", event.callBack);
        assertTrue(event.content, event.content.contains("\"saveType\":\"CALC\""));
        // The result reaches the page through a loaded javascript: URL that calls the callback
        // name.
        assertTrue(Shadows.shadowOf((WebView) host.find("web_view")).getLastLoadedUrl().startsWith("javascript:taxBack("));
    }

    @Test
    public void linkToAnotherSiteOpensInTheBrowserNotInTheWebPage() {
        host.tap("btnMain");
        host.tap("房产工具");
        host.tap("我的微店");
        String page = "http://" + System.getProperty("valtavan.server") + "/static/share_RC8005.png";
        // follow returns the URL the web view ends on; a link to the app's own server loads in
        // place.
        assertEquals(page, host.follow(page));
        host.outside();
        // A link to another site leaves the page where it was and goes out as one view intent
        // carrying that URL.
        assertEquals(page, host.follow("http://example.com/page.html"));
        List<Intent> outside = host.outside();
        assertEquals(1, outside.size());
        assertEquals(Uri.parse("http://example.com/page.html"), outside.get(0).getData());
    }

    @Test
    public void myCentreRowsOpenTheirScreens() {
        host.tap("ll_my_performance");
        assertTrue(host.current() instanceof MeritActivity);
        host.find("当月");
        // The merit list holds two rows from the stub server.
        assertEquals(2, ((ListView) host.find("lv_merit")).getAdapter().getCount());
        host.back();
        host.tap("rl_sunpan");
        assertTrue(host.current() instanceof SunPanListActivity);
        host.back();
        host.tap("rl_browser_history");
        assertTrue(host.current() instanceof BrowserHistoryActivity);
        host.back();
        host.tap("rl_smart_idea");
        assertTrue(host.current() instanceof SmartIdeasActivity);
        assertEquals("智能建议", host.text("tvTopTitle"));
        host.back();
        host.tap("ll_evaluation");
        assertTrue(host.current() instanceof EvaluationReactActivity);
        host.back();
        host.tap("ll_my_mission");
        assertTrue(host.current() instanceof TaskListReactActivity);
        host.back();
        host.tap("rl_cameraman_appointment");
        assertTrue(host.current() instanceof RAEnterActivity);
        // The React screen asks for its data through DataCallback.getData, and the answer must
        // select the appointment list scene.
        assertTrue(host.js("DataCallback", "getData", "[\"callback\"]").toString().contains("sceneType=AppointmentList"));
        // Calls the bridge's hideDialog before leaving, as the page would.
        host.js("QFReactHelper", "hideDialog", "[]");
        host.back();
        host.tap("rl_my_extend_code");
        assertTrue(host.current() instanceof MyExtendCodeActivity);
        host.find("张伟");
        host.tap("btn_save");
        // Saving writes the code image to the app's external pictures directory.
        assertTrue(new File(host.current().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "my_extend_code.png").exists());
        host.back();
        host.tap("rl_person_data");
        assertTrue(host.current() instanceof PersonDataV4Activity);
        host.find("瓦塔房产南山一店");
    }

    @Test
    public void agentWithoutErpGetsTheOtherCentreAndItsProfile() {
        host.tap("rl_setting");
        // 13800000005 is an agent without the ERP centre, so its centre and profile use the other
        // layouts, with PersonDataActivity instead of PersonDataV4Activity.
        host.tap("btn_logout");
        host.type("et_phone", "13800000005");
        host.type("et_password", "123456");
        host.tap("btn_login");
        host.tap("btnMyCenter");
        assertEquals("孙丽", host.text("tv_my_center_name"));
        host.find("罗湖新房部");
        host.tap("rl_person_data");
        assertTrue(host.current() instanceof PersonDataActivity);
        host.find("新房顾问");
        host.tap("iv_head");
        assertTrue(host.current() instanceof HeadActivity);
    }

    @Test
    public void avatarOfTheOtherCentreOpensTheHeadViewer() {
        host.tap("rl_setting");
        host.tap("btn_logout");
        host.type("et_phone", "13800000005");
        host.type("et_password", "123456");
        host.tap("btn_login");
        host.tap("btnMyCenter");
        // In this centre the avatar, not a profile row, opens the head viewer.
        host.tap("iv_my_center_new_head_picture");
        assertTrue(host.describe(), host.current() instanceof HeadActivity);
    }

    @Test
    public void invitedCustomersAreFiltered() {
        host.tap("rl_my_invite_customer");
        host.find("13612340001");
        host.find("13612340002");
        host.tap("tv_filter");
        host.tap("只看未激活客户");
        // The list has headers or footers, so its adapter is wrapped; the inner adapter counts
        // only customer rows, which is one after the filter.
        assertEquals(1, ((HeaderViewListAdapter) ((ListView) host.find("xListView")).getAdapter()).getWrappedAdapter().getCount());
        host.find("13612340002");
    }

    @Test
    public void signatureIsEditedAndShown() {
        host.tap("rl_person_data");
        host.tap("btn_edit_sign");
        host.type("et_sign", "诚信为本");
        host.tap("btn_submit");
        assertTrue(host.current() instanceof PersonDataV4Activity);
        host.back();
        host.tap("rl_person_data");
        host.find("诚信为本");
    }

    @Test
    public void picturesAreEditedAndSaved() throws Exception {
        host.tap("rl_person_data");
        host.tap("btn_edit_pictures");
        assertTrue(host.current() instanceof MyCenterEdit);
        GridView grid = (GridView) host.find("dgv_pics");
        assertEquals(2, grid.getAdapter().getCount());
        // Clicks the second of the two cells, which asks the system for a picture through
        // ACTION_GET_CONTENT.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        host.settle();
        List<Intent> outside = host.outside();
        Intent pick = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(host.current().getCacheDir(), "picked.jpg");
        // Three bytes are written as the picked file, and the result handed back points at it with
        // a file Uri.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(host.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        host.settle();
        // The grid grows from 2 to 3 cells once the pick is handled.
        assertEquals(3, grid.getAdapter().getCount());
        // the temporary copy that was uploaded is deleted by DeleteFileService
        File[] temp = new File(FileUtil.getAppTempSDPath(host.current())).listFiles();
        // listFiles gives null when the temp directory does not exist, and that is counted here as
        // empty.
        assertEquals(0, temp == null ? 0 : temp.length);
        host.tap("btn_save");
        assertTrue(host.current() instanceof PersonDataV4Activity);
    }
}
