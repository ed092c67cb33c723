/*
 * Creates or edits a customer viewing appointment: a time picked from fixed slots plus a list of
 * houses, saved through the generic query endpoint. When an id is passed, loadLead fills in the
 * time, the houses and, if needed, the customer id from the server; otherwise the form starts
 * empty. Houses come back through EventBus from AppointmentHouseChooseActivity, which this screen
 * launches, and are wrapped into AppointmentLeadProperty rows in houseAdapter. save checks the
 * form, sends it, then broadcasts success and finishes. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.AppointListHouseAdapter;
import com.valtavan.erp.fragment.ApponitmentTimeFragment;
import com.valtavan.erp.model.BaseModel;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 约看/带看：Extras.STRING_KEY 为带看 id（修改，没有时为新增），"mainCustomerId" 为客户 id。
 * 选带看时间、添加房源（二手、租房、新房），保存后发 SaveAppointmentSeeSuccess。
 */
public class AppointmentSeeV4Activity extends TopBaseActivity implements View.OnClickListener,
        ApponitmentTimeFragment.OnBuildingClickLinstner {
    /**
     * Id of the appointment being edited, taken from the intent. It is null for a new appointment
     * and is sent as is by save.
     */
    private String leadId;
    /**
     * Customer id from the intent. It is filled from the loaded appointment only when the intent
     * gave none.
     */
    private String customerId;
    private TextView tvLeadTime;
    private AppointListHouseAdapter houseAdapter;
    /**
     * Slots offered by the time picker, filled once by initTimes. The picker reports its choice as
     * an index into this list.
     */
    private final ArrayList<BaseModel> times = new ArrayList<BaseModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_see_v4);
        leadId = getIntent().getStringExtra(Extras.STRING_KEY);
        customerId = getIntent().getStringExtra("mainCustomerId");
        tvLeadTime = (TextView) findViewById(R.id.tv_lead_time);
        tvLeadTime.setOnClickListener(this);
        findViewById(R.id.btn_add_house).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        RecyclerView rvHouse = (RecyclerView) findViewById(R.id.rv_house);
        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        houseAdapter = new AppointListHouseAdapter(this, true);
        rvHouse.setAdapter(houseAdapter);
        initTimes();
        // Needed so that onEventMainThread receives the houses picked in
        // AppointmentHouseChooseActivity. It is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(leadId)) {
            loadLead();
        }
    }

    @Override
    public String getTopTitle() {
        // Reads the intent directly rather than leadId. A missing or empty id selects the add
        // title.
        return getString(TextUtils.isEmpty(getIntent().getStringExtra(Extras.STRING_KEY))
                ? R.string.appointment_add_title : R.string.appointment_edit_title);
    }

    /**
     * The next seven days, each in the morning, afternoon and evening.
     */
    private void initTimes() {
        // Produces 21 entries, three a day for seven days starting today, each named like
        // "yyyy-MM-dd 10:00". The calendar advances one day after each day's three slots, and
        // Calendar handles month and year rollover.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int day = 0; day < 7; day++) {
            final String date = format.format(calendar.getTime());
            for (final String hour : new String[]{"10:00", "15:00", "19:00"}) {
                // An anonymous BaseModel subclass lets the instance initializer set name. date and
                // hour are final so that they can be captured.
                times.add(new BaseModel() {
                    {
                        name = date + " " + hour;
                    }
                });
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Every request to the query endpoint takes the same three form fields: the query code, the
     * OBJECT query type, and the payload serialized to JSON under params.
     */
    private Map<String, String> buildParms(String code, Object jsonParms) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("code", code);
        parms.put("queryType", CommonQueryType.OBJECT.name());
        parms.put("params", new Gson().toJson(jsonParms));
        return parms;
    }

    private void loadLead() {
        new QFBaseOkhttpRequest<ModelWrapper.AppointmentLeadInfo>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("id", leadId);
                return buildParms("customerLeadInfo", jsonParms);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.AppointmentLeadInfo>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.AppointmentLeadInfo> data) {
                // A null payload leaves the form unchanged. A customer id that came from the
                // intent wins over the loaded one.
                if (data.getData() != null) {
                    if (TextUtils.isEmpty(customerId)) {
                        customerId = data.getData().customerId;
                    }
                    tvLeadTime.setText(data.getData().leadTime);
                    if (data.getData().items != null) {
                        // The loaded items replace the adapter contents, and a null list keeps
                        // whatever is already shown.
                        houseAdapter.setmObjects(data.getData().items);
                    }
                }
            }
        }.execute();
    }

    /**
     * Runs on the main thread for each house list posted by AppointmentHouseChooseActivity. Each
     * house of the three known types is wrapped into an AppointmentLeadProperty and appended, and
     * items of any other type are dropped. Houses are appended without any check, so picking the
     * same house twice lists it twice.
     */
    public void onEventMainThread(EventMessage.ChooseAppointHouseEvent event) {
        for (IAppointmentHouse house : event.list) {
            if (house instanceof HouseBean) {
                houseAdapter.add(new ModelWrapper.AppointmentLeadProperty((HouseBean) house));
            } else if (house instanceof ModelWrapper.XFAppointHouseItem) {
                houseAdapter.add(new ModelWrapper.AppointmentLeadProperty((ModelWrapper.XFAppointHouseItem) house));
            } else if (house instanceof ModelWrapper.XFInputItem) {
                houseAdapter.add(new ModelWrapper.AppointmentLeadProperty((ModelWrapper.XFInputItem) house));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lead_time:
                // Each tap shows the container and replaces any earlier picker with a new one
                // built over times.
                findViewById(R.id.fl_wheel).setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_wheel, ApponitmentTimeFragment.newInstance(this, times)).commit();
                break;
            case R.id.btn_add_house:
                // The chosen houses come back through onEventMainThread, not through
                // onActivityResult.
                startActivity(new Intent(this, AppointmentHouseChooseActivity.class));
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    @Override
    public void onBuildingCanceClick() {
        findViewById(R.id.fl_wheel).setVisibility(View.GONE);
    }

    @Override
    public void onBuildingOkClick(int index) {
        // index points into times. For example, index 4 is the second day at 15:00, because 4 / 3
        // = 1 (the day) and 4 % 3 = 1 (the hour).
        tvLeadTime.setText(times.get(index).getName());
        findViewById(R.id.fl_wheel).setVisibility(View.GONE);
    }

    private void save() {
        // leadTime is read from the label, so a time loaded from the server is kept unless the
        // user picks another.
        final ModelWrapper.AppointmentLeadInfo info = new ModelWrapper.AppointmentLeadInfo();
        info.id = leadId;
        info.customerId = customerId;
        info.leadTime = tvLeadTime.getText().toString();
        info.items = houseAdapter.getmObjects();
        // An empty time or an empty house list shows a toast and sends nothing.
        if (TextUtils.isEmpty(info.leadTime)) {
            ToastSht(R.string.appointment_time_empty);
            return;
        }
        if (info.items == null || info.items.isEmpty()) {
            ToastSht(R.string.appointment_house_empty);
            return;
        }
        new QFBaseOkhttpRequest<Object>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                // The whole info object, including the adapter's item list and a null id for a new
                // appointment, is serialized to JSON as params.
                return buildParms("saveCustomerLead", info);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<Object>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<Object> data) {
                // Success is broadcast and the screen closed only from onNormalResult.
                EventBus.getDefault().post(new EventMessage.SaveAppointmentSeeSuccess());
                finish();
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
