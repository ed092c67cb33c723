/*
 * Each test starts logged in as agent 13800000001 on the main screen. It drives the complaint,
 * appeal, approval and key-change screens by tapping views found by id or visible text, and checks
 * a toast for each validation message. Pictures are fed in by handing the picking activity a
 * result, as the system picker would, pointing at a small PNG in a temporary file or at a content
 * Uri backed by one. Approval tests open the pending list through a push notification broadcast.
 * Where a change must be seen from the other side, loginAs switches to agent 13800000003 and the
 * test checks the list there.
 */
package com.valtavan.erp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtavan.app.base.MainActivity;
import com.valtavan.shell.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Complaints and audits, driven as a user would from the start, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
        assertTrue(host.describe(), host.current() instanceof MainActivity);
    }

    /** Logs out from the settings and logs in as another agent (13800000003 confirms the device check). */
    private void loginAs(String phone) {
        // Starts from the main screen: going to my centre, then settings, then logout leaves the
        // login form ready for the new phone.
        host.tap("btnMyCenter");
        host.tap("rl_setting");
        host.tap("btn_logout");
        host.type("et_phone", phone);
        host.type("et_password", "123456");
        host.tap("btn_login");
        // Only accounts that trigger the device check show a dialog; for the others this step is
        // skipped.
        if (host.dialog() != null) {
            host.tap("btn_ok");
        }
        assertTrue(host.describe(), host.current() instanceof MainActivity);
    }

    @Test
    public void myComplaintsListAndOpenTheirDetail() {
        host.tap("举报投诉");
        assertTrue(host.describe(), host.current() instanceof ComplainAccusationActivity);
        host.find("虚假跟进");
        host.find("投诉有效");
        // Tapping a complaint's reason text opens its detail, where the complaint's description is
        // listed.
        host.tap("电话虚假/错误");
        assertTrue(host.describe(), host.current() instanceof ComplaintDetailActivity);
        host.find("业主电话打不通");
    }

    @Test
    public void complaintsAgainstMeShowFineAndPoints() {
        host.tap("举报投诉");
        host.tap("被投诉");
        host.find("罚款: 200.0元");
        host.find("扣星分: 25%(3分)");
    }

    @Test
    public void appealAgainstAFineNeedsATextThenShowsInTheList() {
        host.tap("举报投诉");
        host.tap("被投诉");
        host.tap("维护不及时，罚款");
        assertTrue(host.describe(), host.current() instanceof ComplaintDetailActivity);
        // The bottom button reveals the appeal form, and submitting it empty must be refused with
        // a toast before any text is typed.
        host.tap("btn_bottom");
        host.tap("btn_appeal");
        assertEquals("请输入申诉内容", ShadowToast.getTextOfLatestToast());
        host.type("et_appeal_content", "房源已按时维护");
        host.tap("btn_appeal");
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
        host.back();
        // Back on the list, the complaint now shows the pending-appeal state.
        host.find("申诉待受理");
    }

    @Test
    public void fileAFollowComplaintFromTheAddButtonWithAPickedHouseAndSeeItListed() throws Exception {
        host.tap("举报投诉");
        host.tap("btn_input_complain");
        assertTrue(host.describe(), host.current() instanceof AddComplainActivity);
        // Submitting after each step checks the order of validation: type, reason, house,
        // follow-up, complainee, then sensitive words.
        host.tap("btn_submit");
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        host.tap("tv_complain_type");
        host.tap("跟进");
        host.tap("btn_submit");
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        host.tap("tv_complain_reason");
        host.tap("虚假跟进");
        host.tap("btn_submit");
        assertEquals("请选择被投诉的房源", ShadowToast.getTextOfLatestToast());
        host.tap("tv_complain_house");
        assertTrue(host.describe(), host.current() instanceof AppointmentHouseChooseActivity);
        host.tap("碧海花园");
        // The picked house is written back into the field with its estate, building and room.
        host.tap("btn_confirm");
        assertEquals("被投诉房源: 碧海花园 1栋 1201", host.text("tv_complain_house"));
        host.tap("btn_submit");
        assertEquals("请选择被投诉的跟进", ShadowToast.getTextOfLatestToast());
        host.tap("tv_complain_follow");
        assertTrue(host.describe(), host.current() instanceof ComplainFollowActivity);
        // Selects a follow-up record and confirms it; the form then lists that follow-up's text.
        host.tap("ivSelect");
        host.tap("btnSubmit");
        assertTrue(host.describe(), host.current() instanceof AddComplainActivity);
        host.find("业主称已售出，仍在挂牌");
        host.tap("tv_evidence");
        // Hands the form the result a picker would return for a content request, here a file Uri
        // to a generated PNG.
        shadowOf(host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("evidence"))));
        host.settle();
        // One picture has been added, none is still uploading and none failed, so the upload
        // finished during settle.
        assertEquals("+ 证据图片：1张（上传中0，失败0）", host.text("tv_evidence"));
        host.type("et_remark", "跟进不实");
        host.tap("btn_submit");
        assertEquals("请选择被投诉人", ShadowToast.getTextOfLatestToast());
        // The complainee is picked by tapping that agent's row, and the remark is then changed to
        // one containing a banned word.
        host.tap("李娜 接盘人");
        host.type("et_remark", "对方是黑中介");
        host.tap("btn_submit");
        assertEquals("备注含有敏感词：黑中介", ShadowToast.getTextOfLatestToast());
        host.type("et_remark", "跟进不实");
        host.tap("btn_submit");
        assertTrue(host.describe(), host.current() instanceof ComplainAccusationActivity);
        host.find("碧海花园 1栋 1201");
        host.back();
        // The filed complaint must show up for the other agent as a pending complaint without a
        // fine row.
        loginAs("13800000003");
        host.tap("举报投诉");
        host.tap("被投诉");
        assertEquals("碧海花园 1栋 1201", host.text("tv_room_address"));
        assertEquals("投诉待受理", host.text("tv_appeal_state_name"));
        assertEquals(null, findOrNull("ll_money_desc"));
    }

    @Test
    public void fileACooperationDisputeWithATradeReportFromTheHouseDetail() {
        host.tap("二手房");
        host.tap("tv_house_title_image");
        // The form was started from the house detail, so a successful submit returns there.
        host.tap("举报投诉");
        assertTrue(host.describe(), host.current() instanceof AddComplainActivity);
        host.tap("tv_complain_type");
        host.tap("合作纠纷");
        host.tap("李娜 接盘人");
        host.tap("btn_submit");
        // A cooperation dispute needs a trade report instead of a house and a follow-up.
        assertEquals("请选择成交报告", ShadowToast.getTextOfLatestToast());
        host.tap("tv_trade_report");
        host.tap("桃源居 3栋 1201");
        assertEquals("成交报告: 桃源居 3栋 1201", host.text("tv_trade_report"));
        host.tap("btn_submit");
        assertTrue(host.describe(), host.current() instanceof HouseDetailV421);
        host.back();
        // Two back presses reach the main screen, where the complaint list now holds the dispute.
        host.back();
        host.tap("举报投诉");
        host.find("合作纠纷");
    }

    /** The pending-approval (BACKLOG) push opened from the notification bar. */
    private void openBacklogPush() {
        // The push extra carries a JSON payload whose type pair selects the pending-approval list.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"baseType\":\"BROKER\",\"mType\":\"BACKLOG\"}");
        host.broadcast(opened);
        assertTrue(host.describe(), host.current() instanceof SystemNotificationActivity);
    }

    @Test
    public void approveANewListingAndItLeavesThePendingList() {
        openBacklogPush();
        host.find("罗湖新村 8栋 602 改钥匙人");
        host.tap("南山花园 3栋 1201 新增盘源");
        assertTrue(host.describe(), host.current() instanceof NoAuditHouse);
        host.tap("btn_agree");
        // Agreeing asks for confirmation. After it, the app returns to the list, which must keep
        // the other item and drop the approved one.
        host.tap("确认");
        assertTrue(host.describe(), host.current() instanceof SystemNotificationActivity);
        host.find("罗湖新村 8栋 602 改钥匙人");
        assertEquals(null, findOrNull("南山花园 3栋 1201 新增盘源"));
    }

    @Test
    public void cooperationListOnlyShowsCooperationsAndRefusalRemovesIt() {
        host.tap("客户管理");
        // The view button under customer management opens the same notification screen limited to
        // cooperation requests, so the key-change item is absent.
        host.tap("btn_view");
        assertTrue(host.describe(), host.current() instanceof SystemNotificationActivity);
        assertEquals(null, findOrNull("罗湖新村 8栋 602 改钥匙人"));
        host.tap("客户王先生申请合作");
        assertTrue(host.describe(), host.current() instanceof NoAuditCooperation);
        host.tap("btn_refuse");
        host.tap("确认");
        assertTrue(host.describe(), host.current() instanceof SystemNotificationActivity);
        // Refusing the only request leaves the list empty, shown as the no-data text.
        host.find("暂无数据");
    }

    @Test
    public void applyToChangeTheKeyPersonWithAKeyNumberAndAReason() {
        host.tap("二手房");
        host.tap("tv_house_title_image");
        host.tap("改钥匙人");
        assertTrue(host.describe(), host.current() instanceof ProcessOperateActivity);
        host.tap("tv_key_number");
        assertTrue(host.describe(), host.current() instanceof SelectKey);
        // A tap on K-001 leaves the picker open; the field only changes once K-002 is tapped.
        host.tap("K-001");
        assertTrue(host.describe(), host.current() instanceof SelectKey);
        host.tap("K-002");
        assertEquals("钥匙编号: K-002", host.text("tv_key_number"));
        host.tap("btn_submit");
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        // Builds 141 copies of one character, one over the 140 limit, by replacing the NUL
        // characters of a new array.
        host.type("etContent", new String(new char[141]).replace('\0', '钥'));
        host.tap("btn_submit");
        assertEquals("原因不能超过140个字符", ShadowToast.getTextOfLatestToast());
        host.type("etContent", "原钥匙人离职");
        host.tap("btn_submit");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), host.current() instanceof HouseDetailV421);
        host.back();
        host.back();
        loginAs("13800000003");
        openBacklogPush();
        host.tap("原钥匙人离职");
        // The request detail must show today's date in the yyyy-MM-dd form that LocalDate.toString
        // gives.
        assertTrue(host.describe(), host.describe().contains(LocalDate.now().toString()));
        host.tap("btn_agree");
        host.tap("确认");
        host.back();
        host.tap("二手房");
        host.tap("tv_house_title_image");
        // After approval, the house detail shows the new key number with the applicant's store and
        // name.
        assertEquals("K-002  (南山一店  张伟)", host.text("tv_key"));
    }

    @Test
    public void appealWithPicturesUploadsThemThenSaves() throws Exception {
        host.tap("举报投诉");
        host.tap("被投诉");
        host.tap("扣星分");
        host.tap("图片申诉");
        assertTrue(host.describe(), host.current() instanceof ComplaintAppealActivity);
        host.tap("tv_add_photo");
        shadowOf(host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("appeal"))));
        host.settle();
        // The picked picture appears with its upload state and percentage.
        host.find("NORMAL 0%");
        host.tap("btn_appeal");
        assertEquals("请输入申诉内容", ShadowToast.getTextOfLatestToast());
        host.type("et_appeal_content", "黄线判定有误，附现场照片");
        host.tap("btn_appeal");
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(host.describe(), host.current() instanceof ComplaintDetailActivity);
        host.find("申诉待受理");
    }

    @Test
    public void evidencePickedFromTheGalleryUploads() throws Exception {
        host.tap("举报投诉");
        host.tap("btn_input_complain");
        assertTrue(host.describe(), host.current() instanceof AddComplainActivity);
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(host.current().getContentResolver()).registerInputStream(picked, new FileInputStream(photo("gallery")));
        host.tap("tv_evidence");
        shadowOf(host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(picked));
        host.settle();
        assertEquals("+ 证据图片：1张（上传中0，失败0）", host.text("tv_evidence"));
    }

    @Test
    public void changeHouseStatusNeedsAPriceThenLeavesTheList() {
        openBacklogPush();
        host.tap("南山花园 3栋 1201 改为租售");
        assertTrue(host.describe(), host.current() instanceof NoAuditRentSale);
        host.tap("tv_company");
        // Confirms the company picker without changing its choice, and the field then shows the
        // company.
        host.tap("btnOk");
        assertEquals("委托公司: 瓦塔房产", host.text("tv_company"));
        host.tap("btn_agree");
        host.tap("确认");
        // Approval without a rent or sale price is refused with a toast.
        assertEquals("请输入正确的租价或售价", ShadowToast.getTextOfLatestToast());
        // 320 is entered as the sale price, so the second approval succeeds and the item leaves
        // the list.
        host.type("etSalePrice", "320");
        host.tap("btn_agree");
        host.tap("确认");
        assertTrue(host.describe(), host.current() instanceof SystemNotificationActivity);
        assertEquals(null, findOrNull("南山花园 3栋 1201 改为租售"));
    }

    /** A picture file as the system picker hands it back. */
    private static File photo(String name) throws Exception {
        // Saves a blank 40 by 30 RGB image as a PNG in a temporary file, so decoders see a real
        // picture.
        File photo = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        return photo;
    }

    private android.view.View findOrNull(String text) {
        // host.find signals a missing view with IllegalArgumentException, which this turns into
        // null so that absence can be asserted.
        try {
            return host.find(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
