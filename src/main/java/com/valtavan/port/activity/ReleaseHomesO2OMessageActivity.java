package com.valtavan.port.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;
import com.valtavan.port.helper.PortService;
import com.valtavan.port.model.PictureItem;
import com.valtavan.port.model.PortBaseResult;
import com.valtavan.port.model.RoomBean;
import com.valtavan.port.model.RoomDetail;

import java.util.List;

/**
 * 发布房源信息：extras "bizType"、"houseId"、"roomId"、"bedRoom"、"livingRoom"、"gardenId"、
 * Extras.STRING_KEY1(是否住宅)、"Edit"、"roomDetail"(编辑时)、Extras.BOOLEAN_KEY_FROM_JOIN。
 * 填写标题、价格、面积、楼层、描述后通过 PortService.saveRoomInfo 保存。
 */
public class ReleaseHomesO2OMessageActivity extends TopBaseActivity implements View.OnClickListener {
    private String bizType;
    private String houseId;
    private String roomId;
    private String gardenId;
    private int bedRoom;
    private int livingRoom;
    private boolean isEdit;
    private boolean isFromJoin;
    private RoomDetail roomDetail;

    private EditText etTitle;
    private EditText etPrice;
    private EditText etArea;
    private EditText etBathroom;
    private EditText etFloor;
    private EditText etTotalFloor;
    private EditText etDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_homes_o2o_message);
        bizType = getIntent().getStringExtra("bizType");
        houseId = getIntent().getStringExtra("houseId");
        roomId = getIntent().getStringExtra("roomId");
        gardenId = getIntent().getStringExtra("gardenId");
        bedRoom = getIntent().getIntExtra("bedRoom", 0);
        livingRoom = getIntent().getIntExtra("livingRoom", 0);
        isEdit = getIntent().getBooleanExtra("Edit", false);
        isFromJoin = getIntent().getBooleanExtra(Extras.BOOLEAN_KEY_FROM_JOIN, false);
        roomDetail = (RoomDetail) getIntent().getSerializableExtra("roomDetail");

        ((TextView) findViewById(R.id.tv_room_pattern)).setText(getString(R.string.room_pattern_format, bedRoom, livingRoom));
        etTitle = (EditText) findViewById(R.id.et_title);
        etPrice = (EditText) findViewById(R.id.et_price);
        etArea = (EditText) findViewById(R.id.et_area);
        etBathroom = (EditText) findViewById(R.id.et_bathroom);
        etFloor = (EditText) findViewById(R.id.et_floor);
        etTotalFloor = (EditText) findViewById(R.id.et_total_floor);
        etDesc = (EditText) findViewById(R.id.et_desc);
        etPrice.setHint("RENT".equalsIgnoreCase(bizType) ? R.string.release_rent_price_hint : R.string.release_price_hint);
        if (roomDetail != null) {
            etTitle.setText(roomDetail.roomTitle);
            etPrice.setText(roomDetail.roomPrice);
            etArea.setText(roomDetail.roomArea);
            etBathroom.setText(roomDetail.roomBathRoom);
            etFloor.setText(roomDetail.roomFloor);
            etTotalFloor.setText(roomDetail.roomTotalFloor);
            etDesc.setText(roomDetail.roomDescription);
        }
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(isEdit ? R.string.release_edit_title : R.string.release_title);
    }

    @Override
    public void onClick(View v) {
        fixRepeatSubmit(v);
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastSht(R.string.release_price_empty);
            return;
        }
        if (TextUtils.isEmpty(etArea.getText().toString().trim())) {
            ToastSht(R.string.release_area_empty);
            return;
        }
        RoomBean bean = new RoomBean();
        bean.roomCommentId = roomDetail == null ? null : roomDetail.roomCommentId;
        bean.houseId = houseId;
        bean.roomId = roomId;
        bean.gradenId = gardenId;
        bean.bizType = bizType;
        bean.city = loginData == null ? null : loginData.city;
        bean.roomBedRoom = String.valueOf(bedRoom);
        bean.roomLivingRoom = String.valueOf(livingRoom);
        bean.roomTitle = etTitle.getText().toString().trim();
        bean.roomPrice = etPrice.getText().toString().trim();
        bean.roomArea = etArea.getText().toString().trim();
        bean.roomBathRoom = etBathroom.getText().toString().trim();
        bean.roomFloor = etFloor.getText().toString().trim();
        bean.roomTotalFloor = etTotalFloor.getText().toString().trim();
        bean.roomDescription = etDesc.getText().toString().trim();
        hideInput();
        new SaveRoomTask(bean).executeOnExecutor(FULL_TASK_EXECUTOR);
    }

    class SaveRoomTask extends AsyncTask<Void, Void, PortBaseResult<List<PictureItem>>> {
        private RoomBean bean;

        SaveRoomTask(RoomBean bean) {
            this.bean = bean;
        }

        @Override
        protected void onPreExecute() {
            showRequestDialog(R.string.submitting);
        }

        @Override
        protected PortBaseResult<List<PictureItem>> doInBackground(Void... voids) {
            try {
                return new PortService().saveRoomInfo(isFromJoin, bean);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(PortBaseResult<List<PictureItem>> result) {
            canceRequestDialog();
            if (result != null && result.isSucceed()) {
                ToastSht(R.string.save_success);
                finish();
            } else {
                ToastSht(result == null || TextUtils.isEmpty(result.getDesc()) ? getString(R.string.server_error) : result.getDesc());
            }
        }
    }
}
