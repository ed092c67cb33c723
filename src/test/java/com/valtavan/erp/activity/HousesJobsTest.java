/*
 * Drives the house screens end to end through AppHost after setUp logs in: the sale and rent
 * lists, garden and building searches, house detail actions, photo and poster flows, and a
 * push-opened audit. Most checks are substring tests on host.describe() through assertShows, plus
 * the count toast the list shows after each load. openSaleHouseDetail and searchSaleGarden replay
 * the navigation several tests share. One test writes a real image to PhotoHelper.tempPhoto before
 * answering the capture intent, and another drives the React bridge through host.js.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.valtavan.erp.util.PhotoHelper;
import com.valtavan.shell.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The houses area's jobs, from the home tab, against the stub server over loopback (on a phone-sized
 * screen, so that the whole home grid shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HousesJobsTest {
    /**
     * Replaced with a newly launched, logged-in host before every test.
     */
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
    }

    /**
     * Matching is by substring over the whole screen dump, so a text passes even inside a longer
     * string; the failure message carries the dump.
     */
    private void assertShows(String... texts) {
        String screen = host.describe();
        for (String text : texts) {
            assertTrue(text + " not on " + screen, screen.contains(text));
        }
    }

    /**
     * Asserts the detail class on arrival, so a test that goes wrong during navigation fails here
     * rather than at a later tap.
     */
    private void openSaleHouseDetail() {
        host.tap("二手房");
        host.tap("tv_house_title_image");
        assertTrue(host.describe(), host.current() instanceof HouseDetailV421);
    }

    /**
     * The list toasts the count of two sale houses. On the detail, 58101元/m² is consistent with
     * 520万 over the 89.5m² that the share title shows: 5,200,000 / 89.5 ≈ 58100.6, rounded to
     * 58101.
     */
    @Test
    public void saleListShowsSaleHousesAndOpensTheDetail() {
        host.tap("二手房");
        assertTrue(host.describe(), host.current() instanceof QFHouseListActivityV4);
        assertEquals("共找到2套房源", ShadowToast.getTextOfLatestToast());
        assertShows("碧海花园", "520");
        host.tap("tv_house_title_image");
        assertTrue(host.describe(), host.current() instanceof HouseDetailV421);
        assertShows("碧海花园 1栋 1201", "520万  58101元/m²", "招商银行", "南北通透，采光好", "业主H1");
    }

    @Test
    public void rentListShowsOnlyRentHouses() {
        host.tap("租房");
        assertEquals("共找到2套房源", ShadowToast.getTextOfLatestToast());
        assertShows("6800", "元/月");
    }

    @Test
    public void keywordSearchNarrowsTheListToTheChosenGarden() {
        host.tap("二手房");
        host.tap("tv_search");
        assertTrue(host.describe(), host.current() instanceof SearchHouseListV4Activity);
        host.type("et_edit_tag", "阳光");
        assertShows("二手房 1", "共1套");
        host.tap("阳光小区");
        host.tap("tv_confirm");
        assertTrue(host.describe(), host.current() instanceof QFHouseListActivityV4);
        assertEquals("共找到1套房源", ShadowToast.getTextOfLatestToast());
        assertShows("阳光小区", "360");
    }

    @Test
    public void twoPickedGardensListBothGardensHouses() {
        host.tap("二手房");
        host.tap("tv_search");
        host.type("et_edit_tag", "小区");
        host.tap("阳光小区");
        host.type("et_edit_tag", "海花");
        host.tap("碧海花园");
        host.tap("tv_confirm");
        assertEquals("共找到2套房源", ShadowToast.getTextOfLatestToast());
        assertShows("阳光小区", "碧海花园");
    }

    @Test
    public void lastThreeDaysListsOnlyNewHouses() {
        host.tap("二手房");
        host.tap("tv_search");
        host.tap("最近三天新盘");
        assertEquals("共找到1套房源", ShadowToast.getTextOfLatestToast());
        assertShows("碧海花园");
        assertFalse(host.describe(), host.describe().contains("阳光小区"));
    }

    @Test
    public void myExclusiveAndEntrustListsFollowTheirPersons() {
        host.tap("二手房");
        host.tap("tv_my_pan");
        host.tap("我的独家/签赔盘");
        assertShows("碧海花园");
        assertFalse(host.describe(), host.describe().contains("阳光小区"));
        host.tap("tv_my_pan");
        host.tap("我的委托盘");
        assertShows("阳光小区");
        assertFalse(host.describe(), host.describe().contains("碧海花园"));
    }

    /**
     * The garden text must appear among the keyword's results, because it is tapped by its visible
     * text.
     */
    private void searchSaleGarden(String keyword, String garden) {
        host.tap("二手房");
        host.tap("tv_search");
        host.type("et_edit_tag", keyword);
        host.tap(garden);
        host.tap("tv_confirm");
    }

    @Test
    public void buildingAndRoomNumberNarrowTheGardenList() {
        searchSaleGarden("碧海", "碧海花园");
        host.tap("tv_build_search");
        assertTrue(host.describe(), host.current() instanceof SearchBuildActivity);
        host.tap("1栋");
        host.type("et_room_no", "1201");
        host.tap("btn_confirm");
        assertShows("1栋 1201", "碧海花园", "520");
        host.tap("tv_build_search");
        assertShows("历史楼栋", "历史房号");
        host.tap("btn_clear");
        assertShows("楼栋/房号", "碧海花园", "520");
        host.tap("tv_build_search");
        host.type("et_build", "2栋");
        host.tap("btn_confirm");
        assertShows("2栋", "暂无数据");
        host.tap("tv_build_search");
        host.type("et_build", "");
        host.type("et_room_no", "502");
        int toasts = ShadowToast.shownToastCount();
        host.tap("btn_confirm");
        assertShows("502", "暂无数据");
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void gardenHousesFilterByBuildingAndRoomPattern() {
        searchSaleGarden("碧海", "碧海花园");
        host.tap("tv_garden_houses");
        assertTrue(host.describe(), host.current() instanceof GardenHouseListActivity);
        assertShows("1201室/");
        host.tap("tv_filter_build");
        host.tap("2栋");
        assertShows("没有符合条件的房源");
        host.tap("tv_filter_build");
        host.tap("1栋");
        host.tap("tv_filter_huxin");
        host.tap("三房");
        assertShows("1201室/", "三房");
        host.tap("tv_filter_mine");
        host.tap("我的关注盘");
        assertShows("没有符合条件的房源");
        host.tap("tv_filter_mine");
        host.tap("我的接盘");
        assertShows("1201室/");
        host.tap("tv_filter_more");
        host.tap("cb_tag_5");
        host.tap("btn_ok");
        assertShows("没有符合条件的房源");
    }

    @Test
    public void homeSearchFindsWorkmatesAndGardens() {
        host.tap("tv_home_search");
        assertTrue(host.describe(), host.current() instanceof SearchHomePageV4Activity);
        host.type("et_edit_tag", "张伟");
        assertShows("同事 1", "二手房 0", "(经纪人)");
        host.type("et_edit_tag", "碧海");
        assertShows("二手房 1", "出租房 1");
        host.tap("碧海花园");
        host.tap("tv_confirm");
        assertTrue(host.describe(), host.current() instanceof QFHouseListActivityV4);
        assertShows("碧海花园", "520");
    }

    @Test
    public void houseImageOpensThePhotos() {
        host.tap("二手房");
        host.tap("im_house_image");
        assertTrue(host.describe(), host.current() instanceof QFPHousePhotoActivity);
        assertShows("房源相册", "上传人：张伟");
    }

    @Test
    public void propertyCertificateOpensFromTheEntrustSection() {
        openSaleHouseDetail();
        assertShows("FY1");
        host.tap("ivPropertyImg");
        assertTrue(host.describe(), host.current() instanceof HousePictureActivity);
        assertShows("房产证", "上传人：张伟");
    }

    @Test
    public void followUpsOfAHouseCanBeBlocked() {
        openSaleHouseDetail();
        host.tap("btn_follow");
        assertTrue(host.describe(), host.current() instanceof FollowHouseActivity);
        assertShows("业主同意周末看房", "价格可小幅议价");
    }

    @Test
    public void blockingARecordingNeedsAReason() {
        openSaleHouseDetail();
        host.tap("btn_follow");
        host.tap("申请屏蔽");
        host.tap("btn_ok");
        assertEquals("请选择屏蔽原因", ShadowToast.getTextOfLatestToast());
        host.tap("cb_detail");
        host.tap("btn_ok");
        assertShows("已屏蔽");
    }

    @Test
    public void houseCircleListsFollowedHousesAndGoesToTheirFollowUps() {
        host.tap("房源动态");
        assertTrue(host.describe(), host.current() instanceof HouseCircleActivity);
        assertShows("碧海花园  1栋  1201", "业主同意周末看房");
        host.tap("去跟进");
        assertTrue(host.describe(), host.current() instanceof FollowHouseActivity);
        assertShows("业主同意周末看房");
    }

    @Test
    public void mainGardenIsPickedFromTheGardenSearch() {
        host.tap("房源动态");
        host.tap("今日房源");
        assertTrue(host.describe(), host.current() instanceof TodayHouseActivity);
        // The header is expected to carry today's date in yyyy-MM-dd format in the JVM's default
        // time zone, followed by the agent and action, and then the counts 1套 and 0套.
        assertShows(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 张伟 接盘", "1套", "0套");
        host.tap("主打");
        host.tap("btn_set_main");
        assertTrue(host.describe(), host.current() instanceof SetMainGarden);
        assertShows("碧海花园");
        // Adding a garden goes through the keyword search; tapping a result returns straight to
        // SetMainGarden, which then lists both gardens.
        host.tap("btn_add_garden");
        host.type("et_keyword", "阳光");
        host.tap("阳光小区");
        assertTrue(host.describe(), host.current() instanceof SetMainGarden);
        assertShows("碧海花园", "阳光小区");
    }

    @Test
    public void customerIntentListsMatchingHouses() {
        host.tap("客户管理");
        host.tap("王芳");
        host.tap("浏览记录");
        host.tap("tv_confirm");
        assertTrue(host.describe(), host.current() instanceof ValtaVanMatchHouseListActivity);
        assertShows("碧海花园", "520");
        assertFalse(host.describe(), host.describe().contains("阳光小区"));
    }

    @Test
    public void twoRoomMatchListsOnlyTwoRoomHouses() {
        host.tap("新房");
        // The dialog the new-house page opens is hidden through the bridge first, so that showPage
        // acts on the page.
        host.js("QFReactHelper", "hideDialog", "[]");
        JsonObject match = new JsonObject();
        match.addProperty("args", "{'type':'SALE','attentionPrice':{'min':-1,'max':-1},'attentionBuildArea':{'min':-1,'max':-1},"
                + "'attentionGarden':[],'attentionPattern':[{'id':'2','name':'两室'}]}".replace('\'', '"'));
        // The bridge arguments are a JSON array holding the page name and the JsonObject's text;
        // the pattern with id 2 must leave only the two-room house.
        host.js("QFReactHelper", "showPage", "[\"CHECK_MATHING_HOUSELIST\", " + match + "]");
        assertTrue(host.describe(), host.current() instanceof ValtaVanMatchHouseListActivity);
        assertShows("阳光小区", "360");
        assertFalse(host.describe(), host.describe().contains("碧海花园"));
    }

    @Test
    public void stateChangeIsSavedAndShownOnTheDetail() {
        openSaleHouseDetail();
        host.tap("改盘源状态");
        host.tap("租售");
        host.tap("btn_ok");
        assertEquals("房源状态已改为租售", ShadowToast.getTextOfLatestToast());
        assertShows("租售");
        host.tap("改盘源状态");
        host.tap("售");
        host.tap("btn_ok");
        assertEquals("房源状态已改为售", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareShowsTheHouseTitle() {
        openSaleHouseDetail();
        host.tap("分享");
        assertTrue(host.describe(), host.current() instanceof ShareHouseActivity);
        assertShows("碧海花园  520万  89.5m²", "微信好友");
    }

    @Test
    public void uploadScreenShowsThePicturesByRoomAndOpensTheBuildingUpload() {
        openSaleHouseDetail();
        host.tap("上传图片");
        assertTrue(host.describe(), host.current() instanceof UploadApartmentPicActivity);
        assertShows("卧室/书房", "客厅/餐厅", "户型图");
        host.tap("btn_building_pic");
        assertTrue(host.describe(), host.current() instanceof UploadBuildingPicActivity);
        assertShows("上传楼栋图", "楼栋图");
        assertFalse(host.describe(), host.describe().contains("卧室/书房"));
    }

    @Test
    public void takenLandscapePhotoIsUploadedAndShownOnReopening() throws Exception {
        openSaleHouseDetail();
        host.tap("上传图片");
        assertFalse(host.describe(), host.describe().contains("阳台/储物间/其他"));
        host.tap("btn_take_photo");
        ImageIO.write(new BufferedImage(1000, 700, BufferedImage.TYPE_INT_RGB), "png", PhotoHelper.tempPhoto);
        host.answer(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new Intent());
        assertShows("上传成功");
        host.back();
        host.tap("上传图片");
        assertShows("阳台/储物间/其他");
    }

    @Test
    public void surveyPictureOpensThePreview() {
        openSaleHouseDetail();
        host.tap("上传图片");
        host.tap("ivPicture");
        assertTrue(host.describe(), host.current() instanceof ShikanPicActivity);
        assertShows("1/1  卧室");
    }

    @Test
    public void posterIsDrawnWithTheChosenRoomFormat() {
        openSaleHouseDetail();
        host.tap("分享");
        host.tap("生成海报");
        assertTrue(host.describe(), host.current() instanceof PosterActivity);
        host.tap("tv_room_format");
        ((kankan.wheel.widget.WheelView) host.find("bedRoom")).setCurrentItem(3);
        host.tap("btnOk");
        assertShows("房型：4室2厅2卫");
        java.io.File poster = ((PosterActivity) host.current()).getPosterFile();
        host.tap("tv_poster_weixin");
        host.settle();
        assertTrue(poster + " not drawn", poster.length() > 0);
    }

    @Test
    public void editRestrictedHouseShowsTheAlarm() {
        searchSaleGarden("阳光", "阳光小区");
        host.tap("tv_house_title_image");
        host.tap("上传图片");
        assertTrue(host.describe(), host.current() instanceof HouseDetailV421);
        assertShows("这套房源暂不能编辑", "请联系接盘人或店长解除编辑限制");
    }

    @Test
    public void auditPickersSetTheStatusAndTheEquity() {
        // Broadcasting the notification-opened action with this JSON extra brings up the broker's
        // backlog, whose item is then tapped by its text.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"baseType\":\"BROKER\",\"mType\":\"BACKLOG\"}");
        host.broadcast(opened);
        host.tap("南山花园 3栋 1201 改为租售");
        host.tap("tv_house_status");
        ((kankan.wheel.widget.WheelView) host.find("wv")).setCurrentItem(3);
        host.tap("btnOk");
        host.tap("tv_property_status");
        ((kankan.wheel.widget.WheelView) host.find("wv")).setCurrentItem(2);
        host.tap("btnOk");
        assertShows(": 资料", ": 查封");
    }

    @Test
    public void houseToolsOpenTheMicroShop() {
        host.tap("房产工具");
        host.tap("我的微店");
        assertTrue(host.describe(), host.current() instanceof com.valtavan.app.activity.CommonWebActivity);
    }
}
