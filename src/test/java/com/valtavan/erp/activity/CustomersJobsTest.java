/*
 * Drives the customer and workmate screens end to end through AppHost, tapping, typing and reading
 * views by id or by visible text. Each test starts from a newly launched app that setUp has logged
 * in. Absence checks go through shows, which turns a failed host.find into false. Tests that need
 * device data either register DeviceContacts as the provider for both the call-log and contacts
 * authorities, or add a PhoneBook entry, before opening the contact picker.
 */
package com.valtavan.erp.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valtavan.erp.fragment.SearchAssociateFragmentFactory;
import com.valtavan.shell.AppHost;
import com.valtavan.shell.PhoneBook;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Customers and workmates from the home grid's 客户管理 and 通讯录, driven as a user would, against
 * the stub server (on a phone-sized screen, so that the seeded customers still show below those that
 * earlier tests add).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CustomersJobsTest {
    /**
     * Replaced with a newly launched host in every setUp; the tests and shows all act on it.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // Each test is a fresh start of the app: the search's tab cache, a static, goes with the
        // last test's screens, which no one destroyed.
        SearchAssociateFragmentFactory.mAssociateFragmentCaches.clear();
        // Runs before launch so the stub server is there when the login below is sent.
        AppHost.ensureServer();
        host = new AppHost().launch();
        // Logs in with the account most tests use; storeManagerSeesPendingCooperationsAndNoEntry
        // logs out and signs in with a different number.
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
    }

    /**
     * Only the IllegalArgumentException from host.find counts as "not shown", so any other failure
     * while searching still fails the test.
     */
    private boolean shows(String text) {
        try {
            host.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Choosing the rent intent in the filter screen and confirming goes back to the list, where
     * only the customer with that intent remains.
     */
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

    /**
     * After the filter screen is left with back, the list must still refresh on a pull; the three
     * events make one downward drag on lvResult, and settle lets the reload finish before tvName
     * is looked up.
     */
    @Test
    public void customerListPullsToRefreshAfterTheFilterIsLeft() {
        host.tap("客户管理");
        host.tap("ll_filter");
        assertTrue(host.describe(), host.current() instanceof CustomerFilterActivity);
        host.back();
        View list = host.find("lvResult");
        // The arguments are downTime, eventTime, action, x, y and metaState: the events share
        // downTime 0 so they read as one gesture at 0, 10 and 20 ms, moving from y 0 to y 600.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 600, 0));
        host.settle();
        host.find("tvName");
    }

    /**
     * Logs out through my center and settings and signs in with the third seeded number; the
     * dialog that may follow that login is dismissed only if it is present, so the test runs
     * either way.
     */
    @Test
    public void storeManagerSeesPendingCooperationsAndNoEntry() {
        host.tap("btnMyCenter");
        host.tap("rl_setting");
        host.tap("btn_logout");
        host.type("et_phone", "13800000003");
        host.type("et_password", "123456");
        host.tap("btn_login");
        if (host.dialog() != null) {
            host.tap("btn_ok");
        }
        host.tap("客户管理");
        host.find("赵敏");
        // This account must not be offered ll_entry; btn_view then opens the system notifications
        // that hold the pending cooperation request.
        assertFalse(host.describe(), shows("ll_entry"));
        host.tap("btn_view");
        assertTrue(host.describe(), host.current() instanceof SystemNotificationActivity);
        host.find("客户孙先生申请合作");
    }

    /**
     * Walks the detail tabs in order: follow-up text, viewing house line, cooperation, and
     * browsing record. The intent gardens first show joined by a comma, rbtn_right narrows them to
     * one, and tv_confirm takes that intent to the matching house list.
     */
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
        host.find("已生效");
        host.tap("浏览记录");
        assertEquals("碧海花园,阳光小区", host.text("tv_intent_garden"));
        host.tap("rbtn_right");
        assertEquals("碧海花园", host.text("tv_intent_garden"));
        host.tap("tv_confirm");
        assertTrue(host.describe(), host.current() instanceof ValtaVanMatchHouseListActivity);
        host.find("2栋 502室 2室1厅1卫 75.0m²");
    }

    @Test
    public void followUpVoicePlaysUntilTheMusicServiceCompletes() {
        // The URL host comes from the valtavan.server system property, so this must be the same
        // URL the follow-up record carries for its voice.
        Uri voice = Uri.parse("http://" + System.getProperty("valtavan.server") + "/static/voice_cf2.amr");
        // Without media info for this data source the shadow player cannot prepare it;
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), voice),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        host.tap("客户管理");
        host.tap("王芳");
        host.tap("rl_audio_bg");
        // Tapping rl_audio_bg starts playback, and while it plays the play icon holds an
        // AnimationDrawable.
        assertTrue(((ImageView) host.find("ic_audio_play")).getDrawable() instanceof AnimationDrawable);
        // The completion broadcast alone has to turn the animation off; nothing else has happened
        // to the player here.
        host.broadcast(new Intent("com.zbore.example.play_complete"));
        assertFalse(((ImageView) host.find("ic_audio_play")).getDrawable() instanceof AnimationDrawable);
    }

    /**
     * Saving an empty form must first toast the name prompt. Each wheel confirmed with btnOk keeps
     * its first entry, and the garden search adds the one match for the keyword. The saved
     * customer then appears in the list with its area joined by a hyphen, while the form shows a
     * space.
     */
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
        host.tap("tv_relation");
        host.tap("btnOk");
        assertEquals("本人", host.text("tv_relation"));
        host.tap("tv_area");
        host.tap("btnOk");
        assertEquals("南山 科技园", host.text("tv_area"));
        host.tap("tv_source");
        host.tap("btnOk");
        assertEquals("门店来访", host.text("tv_source"));
        host.tap("tv_garden");
        assertTrue(host.describe(), host.current() instanceof CustomerSearchGardenActivityV4);
        host.type("et_keyword", "小区");
        host.tap("iv_add_delete");
        host.tap("btn_confirm");
        assertEquals("阳光小区", host.text("tv_garden"));
        host.tap("btn_save");
        assertTrue(host.describe(), host.current() instanceof ErpCustomersActivity);
        host.find("吴刚");
        host.find("南山-科技园");
    }

    /**
     * A follow-up typed and saved with the 保存 button appears in the customer's detail.
     */
    @Test
    public void addedFollowUpAppearsInTheDetail() {
        host.tap("客户管理");
        host.tap("陈磊");
        host.tap("btn_add_follow");
        host.type("et_follow_content", "客户同意周六看房");
        host.tap("保存");
        host.find("客户同意周六看房");
    }

    /**
     * Saving without a time must toast. One second-hand garden, one new house picked from the list
     * and one typed new-house name give three houses. The edit then deletes one through rl_delete,
     * the count drops to two, and the second-hand house line is gone.
     */
    @Test
    public void bookedViewingAppearsInTheViewingsTabAndIsEdited() {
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
        host.tap("碧海花园");
        host.tap("新房");
        host.tap("科技园一号");
        host.type("et_new_house", "星河湾");
        host.tap("btn_confirm");
        host.find("碧海花园  1栋  1201室");
        host.tap("tv_add_intent");
        host.tap("有意向");
        host.tap("btn_save");
        assertTrue(host.describe(), host.current() instanceof CustomerDetail);
        assertEquals("共3套", host.text("tv_lead_house_count"));
        assertEquals("有意向", host.text("tv_desc"));
        assertTrue(host.describe(), host.describe().contains("星河湾"));
        assertTrue(host.describe(), host.describe().contains("科技园一号"));
        host.tap("tv_edit");
        host.tap("rl_delete");
        host.tap("btn_save");
        assertTrue(host.describe(), host.current() instanceof CustomerDetail);
        assertEquals("共2套", host.text("tv_lead_house_count"));
        assertFalse(host.describe(), shows("碧海花园  1栋1201  3室  89㎡  520.0万"));
    }

    /**
     * The older viewing's rating is shown first, then a new viewing is booked for one garden.
     */
    @Test
    public void newViewingDoesNotShowTheOlderViewingsRating() {
        host.tap("客户管理");
        host.tap("王芳");
        host.tap("带看");
        host.find("客户比较满意");
        host.tap("btn_appointment");
        host.tap("tv_lead_time");
        host.tap("btnOk");
        host.tap("btn_add_house");
        host.tap("碧海花园");
        host.tap("btn_confirm");
        host.tap("btn_save");
        host.find("科技园花园  A栋1201  3室  98㎡  650万");
        String screen = host.describe();
        // indexOf and lastIndexOf agree only when the text occurs at most once, so a rating copied
        // into the new viewing would fail here.
        assertEquals(screen, screen.indexOf("客户比较满意"), screen.lastIndexOf("客户比较满意"));
    }

    /**
     * btn_contact must show btn_sms, and btn_person_data opens the person data screen for the same
     * workmate.
     */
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

    /**
     * Registers DeviceContacts under both authorities so the picker's call-log and contacts
     * queries return the same two people. The one who is already a customer is marked as entered,
     * and tapping that person only toasts. In the contacts tab, searching by initials leaves only
     * the L entry, and tapping it fills the entry form with that name and number.
     */
    @Test
    public void contactPickerRefusesEnteredNumbersAndFillsTheForm() {
        Robolectric.setupContentProvider(DeviceContacts.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        host.tap("客户管理");
        host.tap("ll_entry");
        host.tap("iv_contacts");
        assertTrue(host.describe(), host.current() instanceof ContactsPickActivity);
        host.allowPermissions();
        host.find("已录入");
        host.tap("王芳");
        assertEquals("此联系人已添加私客，不能重复添加", ShadowToast.getTextOfLatestToast());
        host.tap("通讯录");
        host.find("W");
        host.type("et_search", "lx");
        host.find("L");
        assertFalse(host.describe(), shows("W"));
        host.tap("L");
        assertTrue(host.describe(), host.current() instanceof CustomerEntryV4Activity);
        assertEquals("林新", host.text("et_name"));
        assertEquals("13988880000", host.text("et_cell"));
    }

    @Test
    public void contactPickerFindsAPhoneContactByTheInitialsOfItsName() {
        // PhoneBook.add seeds the device phone book; typing the initials zm must find this entry,
        // and tapping its row fills et_cell.
        PhoneBook.add("赵敏", "13722223333");
        host.tap("客户管理");
        host.tap("ll_entry");
        host.tap("iv_contacts");
        host.allowPermissions();
        host.tap("通讯录");
        host.type("et_search", "zm");
        host.tap("赵敏 13722223333");
        assertEquals("13722223333", host.text("et_cell"));
    }

    @Test
    public void associateSearchShowsTheMatchesAfterAMiss() {
        host.tap("客户管理");
        host.tap("btn_top_right");
        host.type("et_edit_tag", "张");
        host.find("没有找到相关客户哦");
        host.type("et_edit_tag", "花园");
        host.tap("二手房 1");
        host.find("碧海花园");
        host.tap("新房 1");
        host.find("前海湾花园  (深圳)");
        host.type("et_edit_tag", "王");
        host.tap("王芳");
        assertTrue(host.describe(), host.current() instanceof CustomerDetail);
    }

    @Test
    public void customerSearchOpensTheCustomerAndKeepsIt() {
        host.tap("客户管理");
        host.tap("btn_top_right");
        assertTrue(host.describe(), host.current() instanceof SearchCustomerV4Activity);
        host.find("暂无搜索历史");
        host.type("et_edit_tag", "13911110002");
        host.tap("陈磊");
        assertEquals("13911110002", host.text("tv_customer_cell"));
        host.back();
        host.tap("btn_top_right");
        host.tap("陈磊");
        assertTrue(host.describe(), host.current() instanceof CustomerDetail);
    }

    @Test
    public void workmateSearchOpensThePerson() {
        host.tap("通讯录");
        host.tap("btn_top_right");
        assertTrue(host.describe(), host.current() instanceof SearchWorkmateV4Activity);
        host.type("et_edit_tag", "刘");
        host.tap("刘洋");
        assertTrue(host.describe(), host.current() instanceof PersonDataV4Activity);
        host.find("刘洋");
    }

    @Test
    public void customerSearchKeywordsAreKeptUntilCleared() {
        host.tap("客户管理");
        host.tap("btn_top_right");
        host.type("et_edit_tag", "陈");
        host.tap("陈磊");
        host.back();
        host.tap("btn_top_right");
        host.tap("陈");
        assertEquals("陈", host.text("et_edit_tag"));
        host.find("陈磊");
        host.tap("iv_clear");
        host.tap("iv_delete");
        host.find("暂无搜索历史");
        assertFalse(host.describe(), shows("陈") || shows("陈磊"));
    }

    /** The device's call log and phone book: 王芳 (already a private customer) and 林新. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, so Robolectric can serve queries from it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds each row to fit whatever projection the caller asks for. Selection, arguments and
         * sort order are not read, so every query returns both rows, in this order, for either
         * authority.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Decides only the fallback for columns not matched below: null for the call log, the
            // spelled-out name for contacts.
            boolean callLog = uri.getAuthority().equals(CallLog.AUTHORITY);
            Object[][] rows = {{"王芳", "13911110001", "WANG 王 FANG 芳"}, {"林新", "13988880000", "LIN 林 XIN 新"}};
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Name columns get row[0] and number columns get row[1]. The call type is
                    // always incoming and the call date is one fixed value. Any other column gets
                    // null or row[2], depending on the authority; for example, a contacts column
                    // the picker groups or searches by receives the spelled-out name.
                    values[i] = column.equals(CallLog.Calls.CACHED_NAME) || column.equals(ContactsContract.Contacts.DISPLAY_NAME) ? row[0]
                            : column.equals(CallLog.Calls.NUMBER) || column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1]
                            : column.equals(CallLog.Calls.TYPE) ? CallLog.Calls.INCOMING_TYPE
                            : column.equals(CallLog.Calls.DATE) ? 1765000000000L
                            : callLog ? null : row[2];
                }
                // Each row has exactly projection.length values, in the projection's order, as
                // MatrixCursor requires.
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The tests only read through this provider; the type, insert, delete and update
            // methods change nothing and report no result or zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
