/*
 * Builds a complaint form, pre-fills it from the launching Intent, and keeps every choice in one
 * SubmitComplainDataModel that the submit button finally sends. Child screens return their data
 * through onActivityResult (follow-ups, pictures, evidence images). A chosen house comes back as
 * an EventBus event instead, accepted only while choosingHouse is set. Server lists arrive through
 * the inner request classes LoadPersons and TradeReportList. The chosen type decides which of the
 * follow-up, picture and trade-report rows are visible. A broadcast receiver and the EventBus
 * registration are set up in onCreate and released in onDestroy, so the two calls must stay
 * paired.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.model.UpLoadStatus;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.adatper.ComplainFollowAdapter;
import com.valtavan.erp.adatper.TradeReportSelectAdapter;
import com.valtavan.erp.biz.SensitiveFilterBiz;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.ComplainedBean;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.RoomImage;
import com.valtavan.erp.model.SubmitComplainDataModel;
import com.valtavan.erp.model.SubmitHouseBean;
import com.valtavan.erp.model.TradeReportModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.ComplaintCommData.ComplaintTypeEnum;
import com.valtavan.erp.qenum.ComplaintTypeSubEnum;
import com.valtavan.musicplayer.PlayCompleteReceiver;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 发起投诉：类型、原因、房源、被投诉人、被投诉跟进（ComplainFollowActivity 选择）、证据图片（选后即上传）、备注，
 * 备注先经 SensitiveFilterBiz 查敏感词，再由 SubmitComplainDataModel 校验并提交。入口传入的 COMPLAIN_TYPE、COMPLAIN_HOUSE、
 * COMPLAIN_INDOOR_PIC_LIST、COMPLAIN_LAYOUT_PIC_LIST、COMPLAIN_MAN_LIST 预先填好表单；没有 COMPLAIN_MAN_LIST 时
 * 列出房源的相关人员供勾选
 */
public class AddComplainActivity extends TopBaseActivity implements View.OnClickListener,
        ComplainFollowAdapter.ComplainFollowListener, SubmitComplainDataModel.SubmitListener, SensitiveFilterBiz.SensitiveListener {
    /**
     * onActivityResult tells the three child results apart only by these codes, so they must stay
     * distinct.
     */
    private static final int REQUEST_FOLLOW = 1;
    private static final int REQUEST_EVIDENCE = 2;
    private static final int REQUEST_PICTURE = 3;
    SubmitComplainDataModel model;
    private ComplainFollowAdapter followAdapter;
    private PlayCompleteReceiver playCompleteReceiver;
    /**
     * Reasons for the current type; setType rebuilds the list and the reason dialog's items are
     * built from it in the same order, which Choose(false) relies on when indexing by position.
     */
    private List<ComplaintTypeSubEnum> reasons = new ArrayList<>();
    /**
     * Set when the house row is tapped and cleared by the first event that arrives, so
     * house-choice events not started from this form are ignored.
     */
    private boolean choosingHouse;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complain);
        model = new SubmitComplainDataModel(this);
        Intent intent = getIntent();
        // May be null; the form then starts with no house, and no person list is loaded.
        model.currComplainHouse = (SubmitHouseBean) intent.getSerializableExtra("COMPLAIN_HOUSE");
        if (intent.hasExtra("COMPLAIN_INDOOR_PIC_LIST")) {
            // Wrapped in a new ArrayList so the model owns a list it can clear when the house
            // changes.
            model.indoorImages = new ArrayList<>((List<RoomImage>) intent.getSerializableExtra("COMPLAIN_INDOOR_PIC_LIST"));
        }
        if (intent.hasExtra("COMPLAIN_LAYOUT_PIC_LIST")) {
            model.layoutImages = new ArrayList<>((List<RoomImage>) intent.getSerializableExtra("COMPLAIN_LAYOUT_PIC_LIST"));
        }
        // A supplied person list takes priority; otherwise persons are fetched only when a house
        // is known, since LoadPersons reads its id.
        if (intent.hasExtra("COMPLAIN_MAN_LIST")) {
            showPersons((List<ComplainedBean>) intent.getSerializableExtra("COMPLAIN_MAN_LIST"));
        } else if (model.currComplainHouse != null) {
            new LoadPersons().execute();
        }
        showHouse();
        findViewById(R.id.tv_complain_house).setOnClickListener(this);
        findViewById(R.id.tv_complain_type).setOnClickListener(this);
        findViewById(R.id.tv_complain_reason).setOnClickListener(this);
        findViewById(R.id.tv_complain_follow).setOnClickListener(this);
        findViewById(R.id.tv_trade_report).setOnClickListener(this);
        findViewById(R.id.tv_evidence).setOnClickListener(this);
        findViewById(R.id.tv_complain_pic).setOnClickListener(this);
        // 证据图片列表的最后一项是“添加”格，不上传也不提交
        model.evidentList.add(new RoomImage());
        // The evidence total shown is the list size minus one, because of the placeholder added
        // just above.
        showEvidence();
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // The adapter is given model.trades itself, so the follow list updates by refilling that
        // list and calling notifyDataSetChanged.
        followAdapter = new ComplainFollowAdapter(this, model.trades, this);
        ((ListView) findViewById(R.id.lv_follows)).setAdapter(followAdapter);
        // Must come after the adapter is created, because setType calls showFollows, which
        // notifies followAdapter; a missing extra leaves the type unset and hides every
        // type-specific row.
        setType((ComplaintTypeEnum) intent.getSerializableExtra("COMPLAIN_TYPE"));
        playCompleteReceiver = new PlayCompleteReceiver(new ComplainPlayCompleteListener(this));
        // Unregistered in onDestroy together with the EventBus registration below.
        registerReceiver(playCompleteReceiver, new IntentFilter(PlayCompleteReceiver.ACTION_PLAY_COMPLETE));
        EventBus.getDefault().register(this);
    }

    private void showHouse() {
        SubmitHouseBean house = model.currComplainHouse;
        ((TextView) findViewById(R.id.tv_complain_house)).setText(getString(R.string.add_complain_house) + ": "
                + (house == null ? getString(R.string.please_choose) : house.getGardenName() + " " + house.getBuildingName() + " " + house.getRoomNumber()));
    }

    /**
     * 选房源页（约看的选房页）勾选的第一套二手房或租房为被投诉房源，如详情页进来一样带出它的相关人员；换房源时清掉上一套的人员、跟进和图片
     */
    public void onEventMainThread(EventMessage.ChooseAppointHouseEvent event) {
        // Without this flag, an event from a house choice made elsewhere would replace this form's
        // house.
        if (!choosingHouse) {
            return;
        }
        choosingHouse = false;
        // Only the first HouseBean in the list is used and other IAppointmentHouse kinds are
        // skipped; a list with no HouseBean leaves the form unchanged, although the flag is
        // already cleared.
        for (IAppointmentHouse chosen : event.list) {
            if (chosen instanceof HouseBean) {
                HouseBean houseBean = (HouseBean) chosen;
                // Only id, state, garden, building and room are carried over into the
                // SubmitHouseBean.
                SubmitHouseBean bean = new SubmitHouseBean();
                bean.setId(houseBean.getId());
                bean.houseState = houseBean.houseState;
                bean.setGardenName(houseBean.getGardenName());
                bean.setRoomNumber(houseBean.getRoomNumber());
                bean.setBuildingName(houseBean.getBuildingName());
                model.currComplainHouse = bean;
                // Persons, follow-ups and pictures all belonged to the previous house, so each is
                // cleared and its row redrawn before the new house's persons are loaded.
                model.currComplainManList.clear();
                ((LinearLayout) findViewById(R.id.ll_complain_persons)).removeAllViews();
                model.trades.clear();
                showFollows();
                model.indoorImages.clear();
                model.layoutImages.clear();
                showPictures();
                showHouse();
                new LoadPersons().execute();
                break;
            }
        }
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.add_complain_title);
    }

    /**
     * 可投诉的人员，勾选的为被投诉人
     */
    private void showPersons(List<ComplainedBean> persons) {
        LinearLayout llPersons = (LinearLayout) findViewById(R.id.ll_complain_persons);
        // Appends to the container without clearing it; onEventMainThread empties it first when
        // the house changes.
        for (ComplainedBean person : persons) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(person.getName() + (person.getRolesDescStr() == null ? "" : " " + person.getRolesDescStr()));
            // The listener is attached before setChecked, so a preselected person fires
            // onCheckedChanged and joins currComplainManList just as a tapped one would.
            checkBox.setOnCheckedChangeListener(new PersonChecked(person));
            llPersons.addView(checkBox);
            checkBox.setChecked(person.selected);
        }
    }

    /**
     * 选定投诉类型：原因取名称含该类型的 ComplaintTypeSubEnum，没有细分原因的类型以类型本身为原因
     */
    private void setType(ComplaintTypeEnum type) {
        // Stores the enum name, not its description; null clears the type and leaves the reason
        // list empty.
        model.currComplainType = type == null ? null : type.name();
        model.currComplainReason = null;
        reasons.clear();
        for (ComplaintTypeSubEnum sub : ComplaintTypeSubEnum.values()) {
            // Reasons are matched by name: any ComplaintTypeSubEnum whose name contains the type's
            // name as a substring counts as a reason for that type.
            if (type != null && sub.name().contains(type.name())) {
                reasons.add(sub);
            }
        }
        // A type without sub-reasons becomes its own reason, so the reason row needs no choice and
        // its dialog never opens, because onClick skips an empty list.
        if (type != null && reasons.isEmpty()) {
            model.currComplainReason = type.name();
        }
        ((TextView) findViewById(R.id.tv_complain_type)).setText(getString(R.string.complain_type) + ": "
                + (type == null ? getString(R.string.please_choose) : type.getDesc()));
        ((TextView) findViewById(R.id.tv_complain_reason)).setText(getString(R.string.complain_sub_type) + ": "
                + (model.currComplainReason == null ? getString(R.string.please_choose) : type.getDesc()));
        // Rows are hidden for other types, but their data is kept: follow-ups and pictures chosen
        // earlier stay in the model and are only redrawn.
        findViewById(R.id.tv_complain_follow).setVisibility(type == ComplaintTypeEnum.PHONY_FOLLOW ? View.VISIBLE : View.GONE);
        showFollows();
        findViewById(R.id.tv_complain_pic).setVisibility(type == ComplaintTypeEnum.PHONY_IMAGE ? View.VISIBLE : View.GONE);
        showPictures();
        // Unlike follow-ups and pictures, the chosen trade report is cleared on every type change.
        showTradeReport(null);
        findViewById(R.id.tv_trade_report).setVisibility(type == ComplaintTypeEnum.COOPERATION_DISPUTE ? View.VISIBLE : View.GONE);
    }

    /**
     * 实勘图片投诉所指的室内图、户型图张数
     */
    private void showPictures() {
        // Indoor and layout images are counted together; the row does not tell them apart.
        int count = model.indoorImages.size() + model.layoutImages.size();
        ((TextView) findViewById(R.id.tv_complain_pic)).setText(getString(R.string.complain_pictures) + ": "
                + (count == 0 ? getString(R.string.please_choose) : String.valueOf(count)));
    }

    /**
     * 合作纠纷投诉所选的成交报告
     */
    private void showTradeReport(TradeReportModel report) {
        // Null also clears the report id sent with the complaint.
        model.transactionReportId = report == null ? null : report.getId();
        ((TextView) findViewById(R.id.tv_trade_report)).setText(getString(R.string.add_complain_trade_report) + ": "
                + (report == null ? getString(R.string.please_choose) : report.getTenementDetail()));
    }

    private void showFollows() {
        ((TextView) findViewById(R.id.tv_complain_follow)).setText(getString(R.string.add_complain_follows) + ": "
                + (model.trades.isEmpty() ? getString(R.string.please_choose) : String.valueOf(model.trades.size())));
        followAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complain_house:
                // Set before launching so that only the event answering this tap is applied.
                choosingHouse = true;
                startActivity(new Intent(this, AppointmentHouseChooseActivity.class));
                break;
            case R.id.tv_complain_type:
                List<String> types = new ArrayList<>();
                for (ComplaintTypeEnum type : ComplaintTypeEnum.values()) {
                    // CUSTOMER_DEFINED is not offered as a type in the dialog.
                    if (type != ComplaintTypeEnum.CUSTOMER_DEFINED) {
                        types.add(type.getDesc());
                    }
                }
                new AlertDialog.Builder(this).setItems(types.toArray(new String[0]), new Choose(true)).show();
                break;
            case R.id.tv_complain_reason:
                // An empty list means either no type is chosen or the type is its own reason, so
                // the tap does nothing.
                if (!reasons.isEmpty()) {
                    String[] names = new String[reasons.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = reasons.get(i).getDesc();
                    }
                    new AlertDialog.Builder(this).setItems(names, new Choose(false)).show();
                }
                break;
            case R.id.tv_complain_follow:
                Intent intent = new Intent(this, ComplainFollowActivity.class);
                // The house id is null when no house is chosen; the current follow-ups are sent
                // under the same key that the result later comes back under.
                intent.putExtra("HOUSE_ID", model.currComplainHouse == null ? null : model.currComplainHouse.getId());
                intent.putExtra("COMPLAIN_FOLLOW", model.trades);
                startActivityForResult(intent, REQUEST_FOLLOW);
                break;
            case R.id.tv_complain_pic:
                Intent pictures = new Intent(this, IndoorAndLayoutPicActivity.class);
                pictures.putExtra(Extras.STRING_KEY, model.currComplainHouse == null ? null : model.currComplainHouse.getId());
                startActivityForResult(pictures, REQUEST_PICTURE);
                break;
            case R.id.tv_trade_report:
                XListView xlvReport = new XListView(this);
                // A new list and dialog are made on each tap; the dialog is kept on the loader so
                // detailClick can close it.
                TradeReportList reportList = new TradeReportList(xlvReport);
                reportList.dialog = new AlertDialog.Builder(this).setView(xlvReport).show();
                reportList.setListView();
                break;
            case R.id.tv_evidence:
                // Opens any image picker; the returned content Uri is handled in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_EVIDENCE);
                break;
            case R.id.btn_submit:
                // Submission is refused while the model reports evidence uploads as unfinished.
                if (!model.isUploadEnd()) {
                    ToastSht(R.string.evidence_uploading);
                    break;
                }
                model.remark = ((EditText) findViewById(R.id.et_remark)).getText().toString();
                // An empty remark skips the sensitive-word check and submits at once; otherwise
                // submission continues in onSensitive.
                if (TextUtils.isEmpty(model.remark)) {
                    model.submit(this);
                } else {
                    SensitiveFilterBiz.verfiySensitive(BaseActivity.ip + ERPUrls.SENSITIVE_FILTER, model.remark, this);
                }
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, so a cancelled child screen leaves the form as it was.
        if (requestCode == REQUEST_FOLLOW && resultCode == RESULT_OK) {
            model.trades.clear();
            // Refilled in place rather than replaced, because followAdapter holds this same list.
            model.trades.addAll((List<FollowBean>) data.getSerializableExtra("COMPLAIN_FOLLOW"));
            showFollows();
        } else if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            // Unlike follow-ups, the picture lists are replaced outright, since no adapter holds
            // them.
            model.indoorImages = new ArrayList<>((List<RoomImage>) data.getSerializableExtra("COMPLAIN_INDOOR_PIC_LIST"));
            model.layoutImages = new ArrayList<>((List<RoomImage>) data.getSerializableExtra("COMPLAIN_LAYOUT_PIC_LIST"));
            showPictures();
        } else if (requestCode == REQUEST_EVIDENCE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            RoomImage image = new RoomImage();
            try {
                // The picked Uri is copied into the app cache so the upload reads a plain file; if
                // the copy fails, the Uri's own path is used instead.
                image.path = copyToCache(data.getData());
            } catch (IOException e) {
                image.path = data.getData().getPath();
            }
            // Inserted just before the last element so the add placeholder stays at the end: with
            // [a, +], the new image b goes to index 1, giving [a, b, +].
            model.evidentList.add(model.evidentList.size() - 1, image);
            try {
                // A FileNotFoundException marks this image as failed at once, so the count below
                // already lists it among the failed.
                model.uploadEvidentPicture(new EvidenceUpload());
            } catch (FileNotFoundException e) {
                image.upLoadStatus = UpLoadStatus.FAIL;
            }
            showEvidence();
        }
    }

    private String copyToCache(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // openInputStream can return null; this turns that case into an IOException so the caller
        // falls back to the Uri path.
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The extension is taken from the MIME type; when none is known, the file gets no
        // extension.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "evidence_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        // The nested finally blocks close the output and then the input, even when a read or a
        // write throws.
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 证据图片张数及上传中、失败的张数
     */
    void showEvidence() {
        int uploading = 0;
        int failed = 0;
        for (RoomImage image : model.evidentList) {
            uploading += image.upLoadStatus == UpLoadStatus.UPLOADING ? 1 : 0;
            failed += image.upLoadStatus == UpLoadStatus.FAIL ? 1 : 0;
        }
        ((TextView) findViewById(R.id.tv_evidence)).setText(getString(R.string.evidence_state, model.evidentList.size() - 1, uploading, failed));
    }

    /**
     * 备注含敏感词时标红并提示，不提交
     */
    @Override
    public void onSensitive(List<String> keys) {
        // An empty list means the remark passed the check, so submission goes ahead here.
        if (keys.isEmpty()) {
            model.submit(this);
        } else {
            ((EditText) findViewById(R.id.et_remark)).setText(SensitiveFilterBiz.setSensitiveHighlight(model.remark, keys));
            // The sensitive words are joined with the ideographic comma.
            ToastSht(getString(R.string.sensitive_words, TextUtils.join("、", keys)));
        }
    }

    @Override
    public void onError(Exception e) {
        ToastSht(R.string.server_error);
    }

    @Override
    public void onSuccess() {
        ToastSht(R.string.save_success);
        // Posts AddComplainSuccess on the default bus before closing the form.
        EventBus.getDefault().post(new EventMessage.AddComplainSuccess());
        finish();
    }

    @Override
    public void onFail() {
    }

    @Override
    public void playAudio(FollowBean followBean, Integer index) {
        // Marks the row as playing in the adapter, then starts the player service inside this
        // package with the follow-up's audio URL as data.
        followAdapter.currentPlayIndex = index;
        followAdapter.notifyDataSetChanged();
        Intent intent = new Intent("com.louxun.brokerNew.musicplayer.action.PLAY");
        intent.setPackage(getPackageName());
        intent.setData(Uri.parse(followBean.url));
        startService(intent);
    }

    @Override
    public void noPermissionPlay() {
        ToastSht("语音已屏蔽");
    }

    void resetPlayView() {
        // -1 marks no row as playing.
        followAdapter.currentPlayIndex = -1;
        followAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases both registrations made in onCreate.
        unregisterReceiver(playCompleteReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class Choose implements DialogInterface.OnClickListener {
        /**
         * True for the type dialog, false for the reason dialog; which is the tapped position in
         * that dialog's items.
         */
        final boolean chooseType;

        Choose(boolean chooseType) {
            this.chooseType = chooseType;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (chooseType) {
                setType(ComplaintTypeEnum.values()[which]);
            } else {
                // Stores the enum name as the reason but shows its description.
                model.currComplainReason = reasons.get(which).name();
                ((TextView) findViewById(R.id.tv_complain_reason)).setText(getString(R.string.complain_sub_type) + ": " + reasons.get(which).getDesc());
            }
        }
    }

    class EvidenceUpload implements SubmitComplainDataModel.PicUploadListener {
        @Override
        public void onFailWithIndex(int index) {
            showEvidence();
        }

        @Override
        public void onSuccessWithIndex(int index) {
            showEvidence();
        }

        @Override
        public void onStart() {
        }
    }

    /**
     * 只带房源进来时，房源的相关人员：ip + query_uri，code queryComplainPersons
     */
    class LoadPersons extends QFBaseOkhttpRequest<ModelWrapper.ComplainList> {
        LoadPersons() {
            super(AddComplainActivity.this, BaseActivity.ip + ERPUrls.query_uri, 0);
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("code", "queryComplainPersons");
            parms.put("queryType", CommonQueryType.OBJECT.name());
            Map<String, String> jsonParms = new HashMap<String, String>();
            // Requires currComplainHouse to be set; both places that start this request make sure
            // it is.
            jsonParms.put("houseId", model.currComplainHouse.getId());
            // The query arguments are sent as one JSON string under "params", for example a map
            // holding just houseId.
            parms.put("params", new Gson().toJson(jsonParms));
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<ModelWrapper.ComplainList>>() {
            }.getType();
        }

        @Override
        protected void onNormalResult(PortReturnResult<ModelWrapper.ComplainList> data) {
            // A reply with no data or no items adds no persons.
            if (data.getData() != null && data.getData().items != null) {
                showPersons(data.getData().items);
            }
        }
    }

    /**
     * 合作纠纷投诉选成交报告：ip + trade_report（全部报告），点选一行即选定
     */
    class TradeReportList extends QFOkHttpXListView<TradeReportModel> implements TradeReportSelectAdapter.ItemClickCallback {
        AlertDialog dialog;

        TradeReportList(XListView listView) {
            super(AddComplainActivity.this, BaseActivity.ip + ERPUrls.trade_report, 0, listView, 1, 15);
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("queryType", CommonQueryType.PAGE.name());
            // Paging values come from the list loader, so every page it loads is requested through
            // this same method.
            parms.put("currentPage", String.valueOf(getPage()));
            parms.put("pageSize", String.valueOf(getPageSize()));
            Map<String, String> jsonParms = new HashMap<String, String>();
            jsonParms.put("earlyWarnerEnum", "");
            parms.put("params", new Gson().toJson(jsonParms));
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<List<TradeReportModel>>>() {
            }.getType();
        }

        @Override
        public CustomerListAdapter<TradeReportModel> genListViewAdapter() {
            return new TradeReportSelectAdapter(AddComplainActivity.this, this);
        }

        @Override
        public void detailClick(TradeReportModel tradeReportModel) {
            // Picking a report stores its id, updates the row and closes the dialog opened in
            // onClick.
            showTradeReport(tradeReportModel);
            dialog.dismiss();
        }
    }

    class PersonChecked implements CompoundButton.OnCheckedChangeListener {
        final ComplainedBean person;

        PersonChecked(ComplainedBean person) {
            this.person = person;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            person.selected = isChecked;
            // Removing before re-adding keeps repeated check events from adding the same entry
            // twice.
            model.currComplainManList.remove(person);
            if (isChecked) {
                model.currComplainManList.add(person);
            }
        }
    }
}
