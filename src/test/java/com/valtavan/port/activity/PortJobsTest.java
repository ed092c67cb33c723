package com.valtavan.port.activity;

import android.widget.CheckBox;

import com.valtavan.shell.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Portal publishing from the home grid's Q房网, driven as a user would, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PortJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
        host.tap("Q房网");
    }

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
        assertTrue(host.describe(), host.current() instanceof PublishedListActivity);
        host.tap("蔚蓝海岸");
        assertTrue(host.describe(), host.current() instanceof FangyuanDetailO2OActivity);
        assertEquals("蔚蓝海岸 精装两房", host.text("tv_house_title"));
        host.tap("btn_down");
        assertEquals("上架", host.text("btn_down"));
        host.back();
        assertFalse(host.describe(), shows("蔚蓝海岸"));
        host.tap("住宅出售");
        host.find("碧海花园");
    }

    @Test
    public void readyHouseFilledInWithPickersAndPicturesIsPublished() {
        host.tap("写字楼出售");
        host.find("没有在线写字楼出售房源");
        host.tap("btnFollow");
        assertTrue(host.describe(), host.current() instanceof PublishReadyListActivity);
        host.find("每天可发布 20 套房源，带室内图的房源排名靠前");
        host.tap("碧海花园");
        assertTrue(host.describe(), host.current() instanceof ReleaseHomesO2OMessageActivity);
        host.type("et_title", "碧海花园 新发三房");
        host.type("et_price", "560");
        host.type("et_area", "90");

        host.tap("tv_direction");
        host.tap("南北");
        assertEquals("南北", host.text("tv_direction"));

        host.tap("tv_label");
        assertEquals("0", host.text("tvLabelCount"));
        host.tap("tvGetlabel");
        assertEquals("3", host.text("tvLabelCount"));
        host.tap("满五唯一");
        host.tap("学区房");
        host.tap("btnConfirm");
        assertEquals("满五唯一、学区房", host.text("tv_label"));

        host.tap("tv_brightspot");
        host.tap("近地铁");
        host.tap("学校");
        host.tap("名校学区");
        host.tap("btnConfirm");
        assertEquals("近地铁、名校学区", host.text("tv_brightspot"));

        host.tap("btn_save");
        assertTrue(host.describe(), host.current() instanceof ReleaseHomesO2OPictureActivity);
        host.tap("发布");
        assertEquals("请至少添加一张室内图", ShadowToast.getTextOfLatestToast());
        host.tap("imgFangyuanPic");
        host.find("小区图库");
        host.tap("ckb_item");
        host.tap("确定");
        host.find("封面");
        host.tap("发布");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), host.current() instanceof PublishReadyListActivity);
        host.back();
        host.tap("住宅出售");
        host.find("560万元");
    }
}
