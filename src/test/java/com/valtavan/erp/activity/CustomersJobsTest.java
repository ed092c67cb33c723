package com.valtavan.erp.activity;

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
 * Customers and workmates from the home grid's 客户管理 and 通讯录, driven as a user would, against
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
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
    public void customerListFiltersByIntent() {
        host.tap("客户管理");
        assertTrue(host.describe(), host.current() instanceof ErpCustomersActivity);
        host.find("王芳");
        host.find("陈磊");
        host.tap("ll_filter");
        assertTrue(host.describe(), host.current() instanceof CustomerFilterActivity);
        host.tap("租房");
        host.tap("btn_confirm");
        host.find("陈磊");
        assertFalse(host.describe(), shows("王芳"));
    }

    @Test
    public void customerDetailShowsItsRecords() {
        host.tap("客户管理");
        host.tap("王芳");
        assertTrue(host.describe(), host.current() instanceof CustomerDetail);
        assertEquals("13911110001", host.text("tv_customer_cell"));
        host.find("电话沟通，约看科技园两套");
        host.tap("带看");
        host.find("科技园花园  A栋1201  3室  98㎡  650万");
        host.tap("合作");
        host.find("刘洋");
    }

    @Test
    public void addedCustomerAppearsInTheList() {
        host.tap("客户管理");
        host.tap("ll_entry");
        assertTrue(host.describe(), host.current() instanceof CustomerEntryV4Activity);
        host.tap("btn_save");
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        host.type("et_name", "吴刚");
        host.type("et_cell", "13922220001");
        host.tap("rb_buy");
        host.tap("btn_save");
        assertTrue(host.describe(), host.current() instanceof ErpCustomersActivity);
        host.find("吴刚");
    }

    @Test
    public void addedFollowUpAppearsInTheDetail() {
        host.tap("客户管理");
        host.tap("陈磊");
        host.tap("btn_add_follow");
        host.type("et_follow_content", "客户同意周六看房");
        host.tap("保存");
        host.find("客户同意周六看房");
    }

    @Test
    public void bookedViewingAppearsInTheViewingsTab() {
        host.tap("客户管理");
        host.tap("陈磊");
        host.tap("btn_appointment");
        assertTrue(host.describe(), host.current() instanceof AppointmentSeeV4Activity);
        host.tap("btn_save");
        assertEquals("请选择带看时间", ShadowToast.getTextOfLatestToast());
        host.tap("tv_lead_time");
        host.tap("btnOk");
        host.tap("btn_add_house");
        assertTrue(host.describe(), host.current() instanceof AppointmentHouseChooseActivity);
        host.type("et_new_house", "星河湾");
        host.tap("btn_confirm");
        assertTrue(host.describe(), host.describe().contains("星河湾"));
        host.tap("btn_save");
        assertTrue(host.describe(), host.current() instanceof CustomerDetail);
        assertTrue(host.describe(), host.describe().contains("星河湾"));
    }

    @Test
    public void workmateListOpensTheWorkmateAndTheirData() {
        host.tap("通讯录");
        assertTrue(host.describe(), host.current() instanceof WorkMateListActivity);
        host.find("黄静");
        host.tap("刘洋");
        assertTrue(host.describe(), host.current() instanceof WorkmateDetailActivity);
        assertEquals("13700000001", host.text("tv_cell"));
        host.tap("btn_contact");
        host.find("btn_sms");
        host.tap("btn_person_data");
        assertTrue(host.describe(), host.current() instanceof PersonDataV4Activity);
        host.find("刘洋");
    }
}
