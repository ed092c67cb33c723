package com.valtavan.erp.activity;

import com.valtavan.shell.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The houses area's jobs, from the home tab, against the stub server over loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class HousesJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
    }

    private void assertShows(String... texts) {
        String screen = host.describe();
        for (String text : texts) {
            assertTrue(text + " not on " + screen, screen.contains(text));
        }
    }

    private void openSaleHouseDetail() {
        host.tap("二手房");
        host.tap("tv_house_title_image");
        assertTrue(host.describe(), host.current() instanceof HouseDetailV421);
    }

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
    public void houseImageOpensThePhotos() {
        host.tap("二手房");
        host.tap("im_house_image");
        assertTrue(host.describe(), host.current() instanceof QFPHousePhotoActivity);
        assertShows("房源相册", "上传人：张伟");
    }

    @Test
    public void followUpsOfAHouseCanBeBlocked() {
        openSaleHouseDetail();
        host.tap("btn_follow");
        assertTrue(host.describe(), host.current() instanceof FollowHouseActivity);
        assertShows("业主同意周末看房", "价格可小幅议价");
    }

    @Test
    public void houseCircleListsFollowedHouses() {
        host.tap("房源动态");
        assertTrue(host.describe(), host.current() instanceof HouseCircleActivity);
        System.out.println(host.describe());
    }
}
