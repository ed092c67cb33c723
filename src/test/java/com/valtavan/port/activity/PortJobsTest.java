/*
 * Drives the portal publishing screens as a logged-in agent against the stub server, checking
 * lists, forms, pickers, toasts and outgoing intents. setUp launches straight to the login form,
 * so tests either log in themselves or use openPortal, which also opens the portal list from the
 * home grid. tab switches the online list's tabs and returns their counts, so tests compare a
 * count before and after publishing or taking a house down. shows turns a failed find into false
 * for absence checks, and search submits the list's search box. Results depend on stub data per
 * account, such as remaining label uses and existing houses.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.activity.AddComplainActivity;
import com.valtavan.erp.activity.IndoorAndLayoutPicActivity;
import com.valtavan.shell.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Portal publishing from the home grid's Q房网, driven as a user would, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PortJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        // launch returns the host, so the field holds a host already showing the login form.
        host = new AppHost().launch();
    }

    /**
     * 13800000001 is the default portal agent; other accounts are used where the stub data must
     * differ.
     */
    private void login() {
        login("13800000001");
    }

    /**
     * Submits the form without checking where it lands; callers assert the next screen themselves.
     */
    private void login(String phone) {
        host.type("et_phone", phone);
        host.type("et_password", "123456");
        host.tap("btn_login");
    }

    /** Logs in as the portal agent and opens the home grid's Q房网. */
    private void openPortal() {
        login();
        host.tap("Q房网");
    }

    /** Taps the online list's tab of that title, shown as "title(count)", and returns the count that it shows then. */
    private int tab(String title) {
        // Tab texts look like "title(count)", so a tab is found by its title prefix rather than
        // its full text.
        TabLayout tabs = (TabLayout) host.find("tab_layout");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Matching title + "(" keeps a title from matching a longer title that merely starts
            // with it.
            if (String.valueOf(tabs.getTabAt(i).getText()).startsWith(title + "(")) {
                host.tap(String.valueOf(tabs.getTabAt(i).getText()));
                // The text is read again after the tap, so the count returned is the one shown
                // once the tab is selected.
                String text = String.valueOf(tabs.getTabAt(i).getText());
                // For "住宅出售(12)" the title is 4 characters, so substring(5, 7) cuts between the
                // parentheses and yields 12.
                return Integer.parseInt(text.substring(title.length() + 1, text.length() - 1));
            }
        }
        // An unknown title fails with the current screen in the message instead of returning a
        // made-up count.
        throw new IllegalArgumentException("no tab " + title + " on " + host.describe());
    }

    /**
     * Treats the IllegalArgumentException from find as absence, so assertFalse(shows(...)) can
     * check that a text is gone.
     */
    private boolean shows(String text) {
        try {
            host.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Test
    public void publishedHouseTakenOfflineLeavesTheOnlineList() {
        openPortal();
        assertTrue(host.describe(), host.current() instanceof PublishedListActivity);
        // The sale tab's count is taken first so the removal can be checked as exactly one less.
        int onSale = tab("住宅出售");
        host.tap("蔚蓝海岸");
        assertTrue(host.describe(), host.current() instanceof FangyuanDetailO2OActivity);
        assertEquals("蔚蓝海岸 精装两房", host.text("tv_house_title"));
        host.tap("btn_refresh");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The button toggles its label: the first tap takes the house down and offers relisting,
        // the second relists it, and the third takes it down for good.
        host.tap("btn_down");
        assertEquals("上架", host.text("btn_down"));
        host.tap("btn_down");
        assertEquals("下架", host.text("btn_down"));
        host.tap("btn_down");
        host.back();
        // After going back, the house is gone from the online list and the sale tab shows one
        // fewer.
        assertFalse(host.describe(), shows("蔚蓝海岸"));
        assertEquals(onSale - 1, tab("住宅出售"));
        host.find("碧海花园");
        // A garden-name search hides the other garden and an empty search brings it back; the two
        // filter chips then hide and show it by stub data.
        search("蔚蓝");
        assertFalse(host.describe(), shows("碧海花园"));
        search("");
        host.find("碧海花园");
        host.tap("推荐");
        assertFalse(host.describe(), shows("碧海花园"));
        host.tap("金牌");
        host.find("碧海花园");
    }

    /** Types the garden name into the online list's search box and presses the keyboard's search key. */
    private void search(String gardenName) {
        host.type("et_search", gardenName);
        ((TextView) host.find("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    @Test
    public void readyHouseFilledInWithPickersAndPicturesIsPublished() {
        openPortal();
        int onSale = tab("住宅出售");
        // The office-sale tab is empty, so its empty text and the follow button that leads to the
        // ready-to-publish list are shown.
        tab("写字楼出售");
        host.find("没有在线写字楼出售房源");
        host.tap("btnFollow");
        assertTrue(host.describe(), host.current() instanceof PublishReadyListActivity);
        // Tapping the daily-limit tip opens a prompt that btn_ok dismisses before the list can be
        // used.
        host.tap("每天可发布 20 套房源，带室内图的房源排名靠前");
        host.tap("btn_ok");
        host.find("3栋 1201室 3室2厅2卫 89.0m²");
        // The two-room filter hides the three-room garden; the no-limit filter clears it so that
        // garden can be picked.
        host.tap("二房");
        assertFalse(host.describe(), shows("碧海花园"));
        host.find("蔚蓝海岸");
        host.tap("不限");
        host.tap("碧海花园");
        assertTrue(host.describe(), host.current() instanceof ReleaseHomesO2OMessageActivity);
        host.type("et_title", "碧海花园 新发三房");
        host.type("et_price", "560");
        host.type("et_area", "90");

        host.tap("tv_direction");
        host.tap("南北");
        assertEquals("南北", host.text("tv_direction"));

        // Highlights come from several category tabs: one from the default tab and one from the
        // school tab, shown joined by "、" in the order picked.
        host.tap("tv_brightspot");
        host.tap("近地铁");
        host.tap("学校");
        host.tap("名校学区");
        host.tap("btnConfirm");
        assertEquals("近地铁、名校学区", host.text("tv_brightspot"));

        host.tap("btn_save");
        assertTrue(host.describe(), host.current() instanceof ReleaseHomesO2OPictureActivity);
        // Publishing without an indoor picture is refused with a toast before any picture is
        // added.
        host.tap("发布");
        assertEquals("请至少添加一张室内图", ShadowToast.getTextOfLatestToast());
        // A picture ticked in the garden library becomes the cover, and its type is then set to
        // bedroom before publishing.
        host.tap("imgFangyuanPic");
        host.find("小区图库");
        host.tap("ckb_item");
        host.tap("确定");
        host.find("封面");
        host.tap("picType");
        host.tap("卧室");
        host.find("卧室");
        host.tap("发布");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), host.current() instanceof PublishReadyListActivity);
        host.back();
        // Back on the online list, the sale count has grown by one and the new price is listed.
        assertEquals(onSale + 1, tab("住宅出售"));
        host.find("560万元");
    }

    @Test
    public void tickedLibraryPictureStaysTickedWhenItsCellIsShownAgain() {
        login();
        // The picture screen is opened directly with a sale type and garden id, skipping the form
        // that normally supplies them.
        Intent intent = new Intent(host.current(), ReleaseHomesO2OPictureActivity.class);
        intent.putExtra("bizType", "SALE");
        intent.putExtra("gardenId", "G100");
        host.current().startActivity(intent);
        host.settle();
        host.tap("imgFangyuanPic");
        host.tap("ckb_item");
        // The checkbox sits two levels below the library grid, so its grandparent is the GridView.
        GridView library = (GridView) host.find("ckb_item").getParent().getParent();
        // Asking the adapter for position 0 with no view to reuse builds a fresh cell, so the
        // ticked state must come from the adapter's data and not from the old view.
        View shownAgain = library.getAdapter().getView(0, null, library);
        assertTrue(((CheckBox) shownAgain.findViewById(R.id.ckb_item)).isChecked());
    }

    @Test
    public void pickersKeepTheirLimitsAndAnswerTheForm() {
        openPortal();
        tab("住宅出租");
        host.tap("碧海花园");
        host.tap("btn_edit");
        assertTrue(host.describe(), host.current() instanceof ReleaseHomesO2OMessageActivity);
        // Editing an existing rental pre-fills the form with its saved price and lease.
        assertEquals("4500", host.text("et_price"));
        assertEquals("一年", host.text("tv_lease"));

        // With no label uses left, picking a label only shows a toast; claiming labels then grants
        // 3 uses.
        host.tap("tv_label");
        host.tap("拎包入住");
        assertEquals("标签剩余使用次数为0", ShadowToast.getTextOfLatestToast());
        host.tap("tvGetlabel");
        assertEquals("3", host.text("tvLabelCount"));
        // Four labels are tapped against a limit of 3, so the fourth is refused and the first
        // three are kept.
        for (String label : new String[]{"拎包入住", "精装修", "近地铁", "随时看房"}) {
            host.tap(label);
        }
        assertEquals("特色标签不能超过3个", ShadowToast.getTextOfLatestToast());
        host.tap("btnConfirm");
        assertEquals("拎包入住、精装修、近地铁", host.text("tv_label"));
        host.tap("tv_label");
        // Claiming labels a second time on the same day is answered by a dialog; after confirming
        // it, back closes the label picker.
        host.tap("tvGetlabel");
        assertEquals("您今天已经领过标签。", ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString());
        host.tap("确定");
        host.back();

        host.tap("tv_brightspot");
        // Three highlights from the first tab plus one from the school tab reach the limit of 4,
        // so the fifth is refused.
        for (String point : new String[]{"近地铁", "公交便利", "近高速"}) {
            host.tap(point);
        }
        host.tap("学校");
        host.tap("名校学区");
        host.tap("近幼儿园");
        assertEquals("亮点不能超过4个", ShadowToast.getTextOfLatestToast());
        host.tap("btnConfirm");
        assertEquals("近地铁、公交便利、近高速、名校学区", host.text("tv_brightspot"));

        host.tap("tv_facility");
        // Select all ticks the four facilities offered for this rental.
        host.tap("全选");
        host.tap("btnConfirm");
        assertEquals("床、电视、冰箱、洗衣机", host.text("tv_facility"));
        host.tap("tv_rent_type");
        host.tap("合租");
        assertEquals("合租", host.text("tv_rent_type"));
        host.tap("tv_lease");
        host.tap("两年");
        assertEquals("两年", host.text("tv_lease"));
        host.tap("tv_direction");
        host.tap("东");
        // Clearing the price makes saving fail with a price prompt before the valid price is
        // entered.
        host.type("et_price", "");
        host.tap("btn_save");
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        host.type("et_price", "4600");
        host.tap("btn_save");
        host.tap("发布");
        // the edit form shows every choice that was saved, and keeps them when saved unchanged
        for (int i = 0; i < 2; i++) {
            // Running the edit twice checks that every saved choice is shown in the form and
            // survives an unchanged save.
            host.tap("btn_edit");
            assertEquals("4600 拎包入住、精装修、近地铁 近地铁、公交便利、近高速、名校学区 床、电视、冰箱、洗衣机 东 两年 合租",
                    String.join(" ", host.text("et_price"), host.text("tv_label"), host.text("tv_brightspot"), host.text("tv_facility"),
                            host.text("tv_direction"), host.text("tv_lease"), host.text("tv_rent_type")));
            host.tap("btn_save");
            host.tap("发布");
        }
    }

    @Test
    public void o2oAgentPublishesAHouseThroughTheO2OPathsAndTakesItDown() {
        // Account 13800000006 publishes through the O2O paths; the flow mirrors the ready-house
        // test, but with labels and a single highlight.
        login("13800000006");
        host.tap("Q房网");
        int onSale = tab("住宅出售");
        tab("写字楼出售");
        host.tap("btnFollow");
        host.tap("碧海花园");
        assertTrue(host.describe(), host.current() instanceof ReleaseHomesO2OMessageActivity);
        host.type("et_title", "碧海花园 南向两房");
        host.type("et_price", "480");
        host.type("et_area", "78");
        host.tap("tv_label");
        for (String label : new String[]{"满五唯一", "精装修", "学区房", "地铁房"}) {
            host.tap(label);
        }
        assertEquals("特色标签不能超过3个", ShadowToast.getTextOfLatestToast());
        host.tap("btnConfirm");
        assertEquals("满五唯一、精装修、学区房", host.text("tv_label"));
        host.tap("tv_brightspot");
        host.tap("近地铁");
        host.tap("btnConfirm");
        host.tap("tv_direction");
        host.tap("南");
        host.tap("btn_save");
        host.tap("imgFangyuanPic");
        host.tap("ckb_item");
        host.tap("确定");
        host.tap("picType");
        host.tap("卧室");
        host.tap("发布");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        host.back();
        assertEquals(onSale + 1, tab("住宅出售"));
        // The new house is opened from the list by its price text, then taken down, so the sale
        // count returns to its starting value.
        host.tap("480万元");
        assertEquals("碧海花园 南向两房", host.text("tv_house_title"));
        host.tap("btn_down");
        assertEquals("上架", host.text("btn_down"));
        host.back();
        assertEquals(onSale, tab("住宅出售"));
    }

    @Test
    public void detailSharesBySmsAndWeixinAndDeletes() {
        openPortal();
        tab("住宅出租");
        host.tap("蔚蓝海岸");
        host.tap("btn_share");
        // Sharing to Weixin is expected to fail here, leaving a failure toast.
        host.tap("微信");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        host.tap("btn_share");
        host.tap("短信");
        assertTrue(host.describe(), host.current() instanceof ChooseCustomerActivity);
        // Sending an SMS with no customer chosen only shows a prompt.
        host.tap("btnSendSms");
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        host.outside();
        host.tap("王芳");
        host.tap("btnSendSms");
        // After a customer is chosen, the outgoing intent must be SENDTO on an smsto: address,
        // with a body that starts with the house title and rent.
        Intent sms = host.outside().get(0);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getDataString(), sms.getDataString().startsWith("smsto:"));
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("蔚蓝海岸 海景三房 9800元/月"));
        host.back();
        // Deleting the house and confirming returns to the online list without it.
        host.tap("btn_delete");
        host.tap("确定");
        assertTrue(host.describe(), host.current() instanceof PublishedListActivity);
        assertFalse(host.describe(), shows("蔚蓝海岸"));
    }

    @Test
    public void registrationFromTheLoginFormPicksCompanyBranchAndArea() {
        host.tap("tv_register");
        assertTrue(host.describe(), host.current() instanceof RegisterActivity);
        // Registration enforces an order: a city before the company list opens, and a company
        // before the branch list.
        host.tap("tv_company");
        assertEquals("请输入城市", ShadowToast.getTextOfLatestToast());
        host.type("et_city", "shenzhen");
        host.tap("tv_branch");
        assertEquals("请先选择公司", ShadowToast.getTextOfLatestToast());
        host.tap("tv_company");
        // The company list holds only companies for the typed city, and the keyword field narrows
        // it further.
        host.find("瓦塔房产");
        assertFalse(host.describe(), shows("北城置业"));
        host.type("etKeyword", "南山");
        assertFalse(host.describe(), shows("瓦塔房产"));
        host.tap("南山地产");
        assertEquals("南山地产", host.text("tv_company"));

        host.tap("tv_branch");
        // Branches are limited to the chosen company.
        host.find("科技园店");
        assertFalse(host.describe(), shows("罗湖二店"));
        host.tap("科技园店");
        assertEquals("科技园店", host.text("tv_branch"));

        // The area is picked as a district and then one of its sub-areas, shown as "district
        // sub-area".
        host.tap("tv_area");
        host.tap("福田区");
        host.find("香蜜湖");
        assertFalse(host.describe(), shows("后海"));
        host.tap("香蜜湖");
        assertEquals("福田区 香蜜湖", host.text("tv_area"));
    }

    @Test
    public void complaintOnAHousePhotoPicksItsIndoorAndLayoutPictures() {
        login();
        host.tap("二手房");
        host.tap("im_house_image");
        host.tap("tvComplain");
        assertTrue(host.describe(), host.current() instanceof AddComplainActivity);
        // The complaint starts with the tapped photo selected, shown as a count of 1.
        assertEquals("投诉的图片: 1", host.text("tv_complain_pic"));
        host.tap("tv_complain_pic");
        assertTrue(host.describe(), host.current() instanceof IndoorAndLayoutPicActivity);
        // Saving the picture picker with nothing ticked clears the selection, and submitting is
        // then refused until a picture is ticked again.
        host.tap("保存");
        assertEquals("投诉的图片: 请选择", host.text("tv_complain_pic"));
        host.tap("tv_complain_reason");
        host.tap("非真实图片");
        host.tap("btn_submit");
        assertEquals("请选择被投诉的图片", ShadowToast.getTextOfLatestToast());
        host.tap("tv_complain_pic");
        host.tap("ivCheck");
        host.tap("保存");
        assertEquals("投诉的图片: 1", host.text("tv_complain_pic"));
    }

    @Test
    public void portalMessageNotificationIsListedWhenOpened() {
        login();
        // A JPush notification with an id, title, alert and a BROKER_JOIN extra is received first,
        // so the portal message list has an entry when the open broadcast arrives.
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        received.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "入驻审核");
        received.putExtra("cn.jpush.android.ALERT", "您的入驻申请已通过");
        received.putExtra("cn.jpush.android.EXTRA", "{\"baseType\":\"BROKER_JOIN\",\"mType\":\"AUDIT\"}");
        host.broadcast(received);
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"baseType\":\"BROKER_JOIN\"}");
        host.broadcast(opened);
        assertTrue(host.describe(), host.current() instanceof PortMessageListActivity);
        host.find("入驻审核");
        host.find("您的入驻申请已通过");
    }

    @Test
    public void houseLabelUncheckedWithNoUsesLeftStaysOffAndKeepsTheLimit() {
        login("13800000005");
        host.tap("Q房网");
        tab("住宅出售");
        host.tap("蔚蓝海岸");
        host.tap("btn_edit");
        // This account's house already carries one label and has no uses left.
        assertEquals("精装修", host.text("tv_label"));
        host.tap("tv_label");
        // Tapping the existing label turns it off despite the no-uses toast; after claiming uses,
        // three new labels fill the limit, so re-adding it as a fourth is refused.
        host.tap("精装修");
        assertEquals("标签剩余使用次数为0", ShadowToast.getTextOfLatestToast());
        host.tap("tvGetlabel");
        for (String label : new String[]{"满五唯一", "学区房", "地铁房", "精装修"}) {
            host.tap(label);
        }
        assertEquals("特色标签不能超过3个", ShadowToast.getTextOfLatestToast());
        host.tap("btnConfirm");
        assertEquals("满五唯一、学区房、地铁房", host.text("tv_label"));
    }

    @Test
    public void houseCardInAChatOpensTheSetMealPage() {
        login();
        // The share URL is built from the stub server address passed in as a system property.
        String url = "http://" + System.getProperty("valtavan.server") + "/share/R3001";
        host.receiveChat("rc2003", "{\"type\":2,\"house\":{\"type\":1,\"title\":\"蔚蓝海岸 精装两房\",\"url\":\"" + url + "\"}}");
        host.tap("btnNotification");
        // The conversation is opened from the list through its last-message line, and the card is
        // then tapped by its title.
        host.tap("im_last_msg");
        host.tap("蔚蓝海岸 精装两房");
        assertTrue(host.describe(), host.current() instanceof SetMealDetailActivity);
        assertEquals("蔚蓝海岸 精装两房", host.text("tvTopTitle"));
        String loaded = shadowOf((WebView) host.find("web_view")).getLastLoadedUrl();
        // Only the prefix is checked, so anything the page adds after the share URL is accepted.
        assertTrue(loaded, loaded.startsWith(url));
    }
}
