/*
 * Detail screen for one online listing. onCreate reads the listing id, the sale or rent state and
 * the purpose, wires five buttons and a three-entry share popup, then starts LoadRoomTask.
 * showRoom fills the views and stores roomDetail, which edit and share depend on. OperateTask runs
 * refresh, take-down, put-up or delete through PortService. Delete then closes the screen; the
 * others reload the details so the status and the down/up button label follow the server.
 */
package com.valtavan.port.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.widget.MyAutoFitGridView;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.adapter.FangyuanDetailPicAdapter;
import com.valtavan.port.helper.PortService;
import com.valtavan.port.model.PictureItem;
import com.valtavan.port.model.PortBaseResult;
import com.valtavan.port.model.PopShareActionItem;
import com.valtavan.port.model.RoomDetail;
import com.valtavan.port.widget.MySharePopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线房源详情：extras "roomCommentId"、"bizType"(HouseState)、"roomType"(HousePurposeEnum)。
 * 显示房源信息和图片，可刷新、编辑、上架或下架、删除，分享到微信、朋友圈或用短信发给私客。
 */
public class FangyuanDetailO2OActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Operation codes passed to OperateTask. Any code other than the first three runs delete.
     */
    private static final int OP_REFRESH = 1;
    private static final int OP_DOWN = 2;
    private static final int OP_DELETE = 3;
    private static final int OP_UP = 4;
    /**
     * Compared with roomDetail.roomStatus to tell whether the listing is currently live.
     */
    private static final String STATUS_ENABLED = "ENABLED";

    private String roomCommentId;
    private HouseState bizType;
    private HousePurposeEnum roomType;
    private RoomDetail roomDetail;
    private MySharePopup sharePopup;
    private Button btnDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangyuan_detail_o2o);
        roomCommentId = getIntent().getStringExtra("roomCommentId");
        // If the extra is missing, bizType is null. bizType.name() inside the tasks then throws,
        // is caught, and ends as the failure toast.
        bizType = (HouseState) getIntent().getSerializableExtra("bizType");
        roomType = (HousePurposeEnum) getIntent().getSerializableExtra("roomType");
        findViewById(R.id.btn_refresh).setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.btn_down).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        btnDown = (Button) findViewById(R.id.btn_down);
        // The order of addShareAction matters. share() maps position 0 to WEIXIN, 1 to
        // WEIXIN_CIRCLE and 2 to the SMS customer picker.
        sharePopup = new MySharePopup(this, null);
        sharePopup.addShareAction(new PopShareActionItem(getString(R.string.share_weixin), R.drawable.share_weixin));
        sharePopup.addShareAction(new PopShareActionItem(getString(R.string.share_circle), R.drawable.share_circle));
        sharePopup.addShareAction(new PopShareActionItem(getString(R.string.share_sms), R.drawable.share_sms));
        sharePopup.showShareView(true);
        sharePopup.setShareItemOnClickListener(new MySharePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(PopShareActionItem item, int position) {
                share(position);
            }
        });
        new LoadRoomTask().executeOnExecutor(FULL_TASK_EXECUTOR);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.room_detail_title);
    }

    private String getCity() {
        // Null when there is no login, and passed to PortService as the city in that case.
        return loginData == null ? null : loginData.city;
    }

    private void showRoom(RoomDetail room) {
        roomDetail = room;
        // A live listing shows the take-down label and any other status shows the put-up label,
        // which matches how onClick chooses OP_DOWN or OP_UP.
        btnDown.setText(STATUS_ENABLED.equals(room.roomStatus) ? R.string.room_down : R.string.room_up);
        ((TextView) findViewById(R.id.tv_house_title)).setText(TextUtils.isEmpty(room.roomTitle) ? room.gradenName : room.roomTitle);
        ((TextView) findViewById(R.id.tv_price)).setText(room.roomPrice
                + getString(bizType == HouseState.RENT ? R.string.unit_rent_price : R.string.unit_sale_price));
        ((TextView) findViewById(R.id.tv_house_info)).setText(getString(R.string.room_info_format,
                room.roomBedRoom, room.roomLivingRoom, room.roomArea, room.roomFloor, room.roomTotalFloor));
        ((TextView) findViewById(R.id.tv_address)).setText(room.address);
        ((TextView) findViewById(R.id.tv_house_desc)).setText(room.roomDescription);
        // Indoor, layout and garden pictures are shown in that order. Null lists are skipped, so a
        // listing without layout pictures shows indoor then garden.
        List<PictureItem> pictures = new ArrayList<>();
        if (room.indoorPictures != null) {
            pictures.addAll(room.indoorPictures);
        }
        if (room.layoutPictures != null) {
            pictures.addAll(room.layoutPictures);
        }
        if (room.gardenPictures != null) {
            pictures.addAll(room.gardenPictures);
        }
        MyAutoFitGridView gvPics = (MyAutoFitGridView) findViewById(R.id.gv_pics);
        gvPics.setAdapter(new FangyuanDetailPicAdapter(this, gvPics, pictures));
    }

    @Override
    public void onClick(View v) {
        fixRepeatSubmit(v);
        switch (v.getId()) {
            case R.id.btn_refresh:
                new OperateTask(OP_REFRESH).executeOnExecutor(FULL_TASK_EXECUTOR);
                break;
            case R.id.btn_down:
                // Before the details have loaded, roomDetail is null and the button is treated as
                // online, so it sends a take-down.
                boolean online = roomDetail == null || STATUS_ENABLED.equals(roomDetail.roomStatus);
                new OperateTask(online ? OP_DOWN : OP_UP).executeOnExecutor(FULL_TASK_EXECUTOR);
                break;
            case R.id.btn_share:
                // Share needs roomDetail, because share() reads its title, price and URL, so it
                // does nothing until loading succeeds.
                if (roomDetail != null) {
                    sharePopup.showAtBottom(v);
                }
                break;
            case R.id.btn_delete:
                // Delete runs only after the positive button. Cancel just closes the dialog.
                new AlertDialog.Builder(this).setMessage(R.string.room_delete_confirm)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new OperateTask(OP_DELETE).executeOnExecutor(FULL_TASK_EXECUTOR);
                            }
                        }).show();
                break;
            case R.id.btn_edit:
                // Edit also waits for loaded details, because every argument below comes from
                // roomDetail.
                if (roomDetail != null) {
                    // The room counts arrive as strings. parseInt turns bad or missing values into
                    // 0.
                    int bedRoom = parseInt(roomDetail.roomBedRoom);
                    int livingRoom = parseInt(roomDetail.roomLivingRoom);
                    // The BUILDING flag is true only when the roomType extra is
                    // HousePurposeEnum.BUILDING.
                    SystemUtil.gotoO2OReleaseMessage(this, roomDetail.houseId, roomDetail.roomId, bedRoom, livingRoom,
                            roomDetail.gradenId, bizType.name(), roomDetail, true, roomType == HousePurposeEnum.BUILDING, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 0 微信、1 朋友圈：分享房源链接；2 短信：选私客发送
     */
    private void share(int position) {
        // Falls back to the estate name when the listing has no title, the same rule showRoom
        // uses.
        String title = TextUtils.isEmpty(roomDetail.roomTitle) ? roomDetail.gradenName : roomDetail.roomTitle;
        if (position == 2) {
            Intent intent = new Intent(this, ChooseCustomerActivity.class);
            // The SMS text is title, a space, the price, the rent or sale unit, and the share URL
            // after a space when there is one. For example "Sunny flat 3000" plus the rent unit,
            // with no URL part if shareUrl is empty.
            intent.putExtra("smsContent", title + " " + roomDetail.roomPrice
                    + getString(bizType == HouseState.RENT ? R.string.unit_rent_price : R.string.unit_sale_price)
                    + (TextUtils.isEmpty(roomDetail.shareUrl) ? "" : " " + roomDetail.shareUrl));
            startActivity(intent);
            return;
        }
        // Both share positions use the same link, title and description. Only the platform
        // differs.
        UMWeb web = new UMWeb(roomDetail.shareUrl);
        web.setTitle(title);
        web.setDescription(roomDetail.roomDescription);
        new ShareAction(this).setPlatform(position == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // onResult reports success and onError shows the failure toast. Start and
                        // cancel give no feedback.
                        ToastSht(R.string.share_success);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastSht(R.string.share_failed);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).share();
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text, so "3" gives 3
     * while null, "" or "3.5" give 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showFailure(PortBaseResult<?> result) {
        // Prefers the server's desc. A null result or an empty desc shows the generic server
        // error.
        ToastSht(result == null || TextUtils.isEmpty(result.getDesc()) ? getString(R.string.server_error) : result.getDesc());
    }

    class LoadRoomTask extends AsyncTask<Void, Void, PortBaseResult<RoomDetail>> {
        @Override
        protected void onPreExecute() {
            showRequestDialog(R.string.loading);
        }

        @Override
        protected PortBaseResult<RoomDetail> doInBackground(Void... voids) {
            try {
                // The catch covers network errors and a null bizType. Both return null and lead to
                // showFailure.
                return new PortService().getRoomInfo(bizType.name(), roomCommentId, getCity());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortBaseResult<RoomDetail> result) {
            canceRequestDialog();
            // A successful reply without a result body is treated as a failure instead of reaching
            // showRoom with null.
            if (result != null && result.isSucceed() && result.getResult() != null) {
                showRoom(result.getResult());
            } else {
                showFailure(result);
            }
        }
    }

    class OperateTask extends AsyncTask<Void, Void, PortBaseResult<?>> {
        /**
         * One of the OP_ codes, fixed at construction and read in both background and UI
         * callbacks.
         */
        private int operate;

        OperateTask(int operate) {
            this.operate = operate;
        }

        @Override
        protected void onPreExecute() {
            showRequestDialog(R.string.submitting);
        }

        @Override
        protected PortBaseResult<?> doInBackground(Void... voids) {
            PortService service = new PortService();
            try {
                // Checked in order. Any value that is not refresh, down or up falls through to
                // delRoom.
                if (operate == OP_REFRESH) {
                    return service.refreshRoom(roomCommentId, bizType.name());
                } else if (operate == OP_DOWN) {
                    return service.downRoom(roomCommentId, bizType.name(), getCity());
                } else if (operate == OP_UP) {
                    return service.upRoom(roomCommentId, bizType.name(), getCity());
                }
                return service.delRoom(roomCommentId, bizType.name(), getCity());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortBaseResult<?> result) {
            canceRequestDialog();
            if (result != null && result.isSucceed()) {
                ToastSht(R.string.operate_success);
                // After a delete there is nothing left to show, so the screen closes. Other
                // operations reload so the status and button label are up to date.
                if (operate == OP_DELETE) {
                    finish();
                } else {
                    new LoadRoomTask().executeOnExecutor(FULL_TASK_EXECUTOR);
                }
            } else {
                showFailure(result);
            }
        }
    }
}
