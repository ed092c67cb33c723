/*
 * Edits the text and choice fields of one house listing, saves them, then moves on to the picture
 * screen. Intent extras fix the house, room, garden, room pattern and sale or rent. When
 * "roomDetail" is present, LoadEditInfoTask fetches the saved form and showEditInfo fills the
 * fields and selection lists. Each choice row starts a picker through choose, and onActivityResult
 * stores the returned value by result code. The save button builds a RoomBean from the fields and
 * selections and hands it to SaveRoomTask; on success, ReleaseHomesO2OPictureActivity opens and
 * this screen closes.
 */
package com.valtavan.port.activity;

import android.content.Intent;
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
import com.valtavan.port.model.BrightspotnResult;
import com.valtavan.port.model.EnumsResult;
import com.valtavan.port.model.PictureItem;
import com.valtavan.port.model.PortBaseResult;
import com.valtavan.port.model.RoomBean;
import com.valtavan.port.model.RoomDetail;
import com.valtavan.port.model.RoomEditInfo;
import com.valtavan.port.model.RoomEditResult;
import com.valtavan.port.model.RoomLabel;
import com.valtavan.port.model.SellingPoint;
import com.valtavan.port.model.Shesi;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布房源信息：extras "bizType"、"houseId"、"roomId"、"bedRoom"、"livingRoom"、"gardenId"、
 * Extras.STRING_KEY1(是否住宅)、"Edit"、"roomDetail"(编辑时)、Extras.BOOLEAN_KEY_FROM_JOIN。
 * 编辑时表单取自 PortService.getRoomEditInfo。填写标题、价格、面积、楼层、描述，从选择页选标签、亮点、朝向、租期、出租方式、配套设施，
 * 通过 PortService.saveRoomInfo 保存后进入房源图片。
 */
public class ReleaseHomesO2OMessageActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Compared case-insensitively with "RENT" and sent to pickers in lower case, but copied into
     * the RoomBean exactly as received.
     */
    private String bizType;
    private String houseId;
    private String roomId;
    private String gardenId;
    /**
     * Defaults to 0 when the extra is absent; both counts feed the pattern label and are sent in
     * the bean as strings.
     */
    private int bedRoom;
    private int livingRoom;
    /**
     * Only changes the screen title; whether the saved form is loaded depends on roomDetail
     * instead.
     */
    private boolean isEdit;
    private boolean isFromJoin;
    /**
     * Non-null only when editing; its roomCommentId drives the edit load and is sent in the bean
     * on save.
     */
    private RoomDetail roomDetail;

    private EditText etTitle;
    private EditText etPrice;
    private EditText etArea;
    private EditText etBathroom;
    private EditText etFloor;
    private EditText etTotalFloor;
    private EditText etDesc;
    private TextView tvLabel;
    private TextView tvBrightspot;
    private TextView tvDirection;
    private TextView tvLease;
    private TextView tvRentType;
    private TextView tvFacility;
    /**
     * Defaults to true when Extras.STRING_KEY1 is absent, and is passed to every picker.
     */
    private boolean isLivingRoom;

    /**
     * Multi-choice selections; each list is handed to its picker and replaced wholesale by the
     * picker's answer.
     */
    private ArrayList<EnumsResult.DescValue> chooseLabelValues = new ArrayList<EnumsResult.DescValue>();
    private ArrayList<BrightspotnResult.Brightspotn> chooseBrightspotnValues = new ArrayList<BrightspotnResult.Brightspotn>();
    private ArrayList<EnumsResult.DescValue> chooseShesiValues = new ArrayList<EnumsResult.DescValue>();
    /**
     * Single choices; each stays null until chosen or loaded, and a null one is sent as null in
     * the bean.
     */
    private EnumsResult.DescValue direction;
    private EnumsResult.DescValue lease;
    private EnumsResult.DescValue rentType;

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
        isLivingRoom = getIntent().getBooleanExtra(Extras.STRING_KEY1, true);
        roomDetail = (RoomDetail) getIntent().getSerializableExtra("roomDetail");

        ((TextView) findViewById(R.id.tv_room_pattern)).setText(getString(R.string.room_pattern_format, bedRoom, livingRoom));
        etTitle = (EditText) findViewById(R.id.et_title);
        etPrice = (EditText) findViewById(R.id.et_price);
        etArea = (EditText) findViewById(R.id.et_area);
        etBathroom = (EditText) findViewById(R.id.et_bathroom);
        etFloor = (EditText) findViewById(R.id.et_floor);
        etTotalFloor = (EditText) findViewById(R.id.et_total_floor);
        etDesc = (EditText) findViewById(R.id.et_desc);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvBrightspot = (TextView) findViewById(R.id.tv_brightspot);
        tvDirection = (TextView) findViewById(R.id.tv_direction);
        tvLease = (TextView) findViewById(R.id.tv_lease);
        tvRentType = (TextView) findViewById(R.id.tv_rent_type);
        tvFacility = (TextView) findViewById(R.id.tv_facility);
        for (TextView row : new TextView[]{tvLabel, tvBrightspot, tvDirection, tvLease, tvRentType, tvFacility}) {
            row.setOnClickListener(this);
        }
        // Lease, rent type and facilities apply only to rentals, so their rows are hidden for any
        // other bizType; values loaded from an edit are still sent on save.
        if (!isRent()) {
            tvLease.setVisibility(View.GONE);
            tvRentType.setVisibility(View.GONE);
            tvFacility.setVisibility(View.GONE);
        }
        etPrice.setHint("RENT".equalsIgnoreCase(bizType) ? R.string.release_rent_price_hint : R.string.release_price_hint);
        if (roomDetail != null) {
            // The fields stay empty until the task returns the saved form.
            new LoadEditInfoTask().executeOnExecutor(FULL_TASK_EXECUTOR);
        }
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    /**
     * 编辑：填入房源的文字、朝向、租期、出租方式和已选的标签、亮点、设施
     */
    private void showEditInfo(RoomEditInfo info) {
        etTitle.setText(info.roomTitle);
        etPrice.setText(info.roomPrice);
        etArea.setText(info.roomArea);
        etBathroom.setText(info.roomBathRoom);
        etFloor.setText(info.roomFloor);
        etTotalFloor.setText(info.roomTotalFloor);
        etDesc.setText(info.roomDescription);
        // A missing direction object leaves the current direction untouched.
        if (info.roomDirection != null) {
            direction = descValue(info.roomDirection.roomDirectionCode, info.roomDirection.roomDirectionName, tvDirection);
        }
        // descValue returns null for an empty id, so a listing without a lease sets lease to null
        // and leaves the row text as it was.
        lease = descValue(info.leaseId, info.leaseName, tvLease);
        rentType = descValue(info.rentTypeId, info.rentTypeName, tvRentType);
        if (info.roomLableDetialList != null) {
            // Each descValue call writes a single label into tvLabel; the join below then replaces
            // that text with the whole list.
            for (RoomLabel label : info.roomLableDetialList) {
                // Loaded entries are appended to the existing lists, which are still empty when
                // this runs once after onCreate.
                chooseLabelValues.add(descValue(label.roomLabelId, label.roomLabelName, tvLabel));
            }
            tvLabel.setText(join(chooseLabelValues, true));
        }
        if (info.sellingPointList != null) {
            for (SellingPoint point : info.sellingPointList) {
                chooseBrightspotnValues.add(new BrightspotnResult.Brightspotn(point.sellingPointId, point.sellingPointName));
            }
            showBrightspotn();
        }
        if (info.facilityList != null) {
            for (Shesi facility : info.facilityList) {
                chooseShesiValues.add(descValue(facility.facilityId, facility.facilityName, tvFacility));
            }
            tvFacility.setText(join(chooseShesiValues, true));
        }
    }

    private void showBrightspotn() {
        StringBuilder text = new StringBuilder();
        for (BrightspotnResult.Brightspotn item : chooseBrightspotnValues) {
            // Descriptions are joined with "、" and nothing goes before the first one, e.g. "A、B"
            // for two points.
            text.append(text.length() == 0 ? "" : "、").append(item.description);
        }
        tvBrightspot.setText(text);
    }

    @Override
    public String getTopTitle() {
        return getString(isEdit ? R.string.release_edit_title : R.string.release_title);
    }

    private boolean isRent() {
        return "RENT".equalsIgnoreCase(bizType);
    }

    private EnumsResult.DescValue descValue(String name, String value, TextView row) {
        // An empty id means no value: nothing is shown and null is returned. Otherwise name holds
        // the id and value the display text, the same split the pickers return.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        EnumsResult.DescValue descValue = new EnumsResult.DescValue();
        descValue.name = name;
        descValue.value = value;
        row.setText(value);
        return descValue;
    }

    private void choose(Class<?> cls, int code, String key, ArrayList<?> values) {
        Intent intent = new Intent(this, cls);
        // Pickers get the business type in lower case, e.g. "rent" for "RENT".
        intent.putExtra("bizType", bizType == null ? null : bizType.toLowerCase());
        intent.putExtra("isLivingRoom", isLivingRoom);
        // Single-choice pickers pass a null key and receive no current value.
        if (key != null) {
            intent.putExtra(key, values);
        }
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Results are told apart by resultCode, since each picker finishes with its own code; the
        // first matching branch handles the result.
        if (resultCode == ChooseLabelActivity.code) {
            // The picker's list replaces the current selection entirely, including any entries
            // loaded from the edit form.
            chooseLabelValues = (ArrayList<EnumsResult.DescValue>) data.getSerializableExtra("chooseLabelValues");
            tvLabel.setText(join(chooseLabelValues, true));
        } else if (resultCode == ChooseBrightspotnActivity.code) {
            chooseBrightspotnValues = (ArrayList<BrightspotnResult.Brightspotn>) data.getSerializableExtra("chooseBrightspotnValues");
            showBrightspotn();
        } else if (resultCode == ChooseShesiActivity.code) {
            chooseShesiValues = (ArrayList<EnumsResult.DescValue>) data.getSerializableExtra("chooseShesiValues");
            tvFacility.setText(join(chooseShesiValues, true));
        } else if (resultCode == ChooseChaoXiangActivity.code) {
            direction = (EnumsResult.DescValue) data.getSerializableExtra("result");
            tvDirection.setText(direction.value);
        } else if (resultCode == ChooseLeaseActivity.code) {
            lease = (EnumsResult.DescValue) data.getSerializableExtra("result");
            tvLease.setText(lease.value);
        } else if (resultCode == ChooseRentTypeActivity.code) {
            rentType = (EnumsResult.DescValue) data.getSerializableExtra("result");
            tvRentType.setText(rentType.value);
        }
    }

    /**
     * 多选项的显示文字（、分隔）或提交的 name（,分隔）
     */
    private static String join(List<EnumsResult.DescValue> values, boolean display) {
        // Example: values with names "a" and "b" and texts "X" and "Y" give "X、Y" for display and
        // "a,b" for submission; an empty list gives "".
        StringBuilder text = new StringBuilder();
        for (EnumsResult.DescValue value : values) {
            if (text.length() > 0) {
                text.append(display ? "、" : ",");
            }
            text.append(display ? value.value : value.name);
        }
        return text.toString();
    }

    @Override
    public void onClick(View v) {
        fixRepeatSubmit(v);
        // Picker rows return at once; only other clicks, here the save button, fall through to
        // validation and saving.
        switch (v.getId()) {
            case R.id.tv_label:
                choose(ChooseLabelActivity.class, ChooseLabelActivity.code, "chooseLabelValues", chooseLabelValues);
                return;
            case R.id.tv_brightspot:
                choose(ChooseBrightspotnActivity.class, ChooseBrightspotnActivity.code, "chooseBrightspotnValues", chooseBrightspotnValues);
                return;
            case R.id.tv_facility:
                choose(ChooseShesiActivity.class, ChooseShesiActivity.code, "chooseShesiValues", chooseShesiValues);
                return;
            case R.id.tv_direction:
                choose(ChooseChaoXiangActivity.class, ChooseChaoXiangActivity.code, null, null);
                return;
            case R.id.tv_lease:
                choose(ChooseLeaseActivity.class, ChooseLeaseActivity.code, null, null);
                return;
            case R.id.tv_rent_type:
                choose(ChooseRentTypeActivity.class, ChooseRentTypeActivity.code, null, null);
                return;
            default:
                break;
        }
        // Price and area are the only required fields; the other text fields may be sent as empty
        // strings.
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastSht(R.string.release_price_empty);
            return;
        }
        if (TextUtils.isEmpty(etArea.getText().toString().trim())) {
            ToastSht(R.string.release_area_empty);
            return;
        }
        RoomBean bean = new RoomBean();
        // Null for a new listing; when editing, it carries the loaded listing's id.
        bean.roomCommentId = roomDetail == null ? null : roomDetail.roomCommentId;
        bean.houseId = houseId;
        bean.roomId = roomId;
        bean.gradenId = gardenId;
        bean.bizType = bizType;
        // city stays null when loginData is null.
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
        bean.labelIds = join(chooseLabelValues, false);
        // Selling points carry pointId rather than a DescValue name, so they are joined separately
        // with ",".
        StringBuilder points = new StringBuilder();
        for (BrightspotnResult.Brightspotn item : chooseBrightspotnValues) {
            points.append(points.length() == 0 ? "" : ",").append(item.pointId);
        }
        bean.pointIds = points.toString();
        bean.facilityIds = join(chooseShesiValues, false);
        bean.roomDirection = direction == null ? null : direction.name;
        bean.leaseId = lease == null ? null : lease.name;
        bean.rentTypeId = rentType == null ? null : rentType.name;
        // The keyboard is hidden before the request dialog appears.
        hideInput();
        new SaveRoomTask(bean).executeOnExecutor(FULL_TASK_EXECUTOR);
    }

    class LoadEditInfoTask extends AsyncTask<Void, Void, RoomEditResult<RoomEditInfo>> {
        @Override
        protected void onPreExecute() {
            showRequestDialog(R.string.loading);
        }

        @Override
        protected RoomEditResult<RoomEditInfo> doInBackground(Void... voids) {
            // Any exception becomes null, which onPostExecute reports as a server error.
            try {
                return new PortService().getRoomEditInfo(roomDetail.roomCommentId);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(RoomEditResult<RoomEditInfo> result) {
            canceRequestDialog();
            // A successful reply without a roomComment is treated like a failure.
            if (result != null && result.isSucceed() && result.getRoomComment() != null) {
                showEditInfo(result.getRoomComment());
            } else {
                // The server's desc is shown when present; a null result or an empty desc falls
                // back to server_error.
                ToastSht(result == null || TextUtils.isEmpty(result.getDesc()) ? getString(R.string.server_error) : result.getDesc());
            }
        }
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
                Intent intent = new Intent(ReleaseHomesO2OMessageActivity.this, ReleaseHomesO2OPictureActivity.class);
                // The picture screen's "roomId" extra carries the listing's roomCommentId: the id
                // from this reply, or the one being edited when the reply has none.
                intent.putExtra("roomId", TextUtils.isEmpty(result.getRoomCommentID()) ? bean.roomCommentId : result.getRoomCommentID());
                intent.putExtra("bizType", bizType);
                intent.putExtra("gardenId", gardenId);
                if (result.getResult() != null) {
                    // List itself is not Serializable, so the pictures are copied into an
                    // ArrayList to use the Serializable putExtra.
                    intent.putExtra("pictures", new ArrayList<PictureItem>(result.getResult()));
                }
                startActivity(intent);
                // Finishing removes the form from the back stack, so pressing back on the picture
                // screen does not return here.
                finish();
            } else {
                ToastSht(result == null || TextUtils.isEmpty(result.getDesc()) ? getString(R.string.server_error) : result.getDesc());
            }
        }
    }
}
