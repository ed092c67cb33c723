/*
 * Person profile page that loads one person's details and the first page of their closed deals
 * from the ERP query endpoint. Both requests start in onCreate, run independently, and share
 * buildParms, which puts the code, the query type and a Gson JSON of the request's own fields into
 * the form. The details sit in a list header above the deal records, so one ListView scrolls both.
 * The signature is cached when the details arrive; editing it opens SignActivity, and a RESULT_OK
 * return reloads the details.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.QFClichRecordAdapter;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 人员资料：Extras.STRING_KEY 为人员 id，没有时为当前登录人。显示资料和成交记录。
 */
public class PersonDataV4Activity extends TopBaseActivity {
    /**
     * Only one page of this size is ever requested, so a person with more records shows just the
     * first 20.
     */
    private static final int CLINCH_PAGE_SIZE = 20;
    /**
     * Request code matched in onActivityResult to reload after the signature editor returns.
     */
    private static final int REQUEST_SIGN = 1;

    /**
     * Id sent with both requests. It comes from the Intent, or is the logged-in person's id when
     * the extra is empty.
     */
    private String personId;
    private LinearLayout llDetail;
    /**
     * Last signature loaded. It is null until loadPerson returns and is passed to SignActivity as
     * the starting text.
     */
    private String sign;
    private QFClichRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data_v4);
        personId = getIntent().getStringExtra(Extras.STRING_KEY);
        // Falls back to the login data only when the extra is null or empty and login data exists;
        // otherwise personId stays as given, possibly null.
        if (TextUtils.isEmpty(personId) && loginData != null) {
            personId = loginData.personId;
        }
        ListView listView = (ListView) findViewById(R.id.lv_clinch_record);
        // Inflated with the list as parent but not attached, so addHeaderView can add it with the
        // list's layout params.
        View header = getLayoutInflater().inflate(R.layout.header_person_data, listView, false);
        llDetail = (LinearLayout) header.findViewById(R.id.ll_detail);
        // Added before setAdapter, which older Android versions require for header views. It is
        // added as non-selectable, so taps on the details are not treated as item clicks.
        listView.addHeaderView(header, null, false);
        header.findViewById(R.id.btn_edit_pictures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonDataV4Activity.this, MyCenterEdit.class));
            }
        });
        header.findViewById(R.id.btn_edit_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonDataV4Activity.this, SignActivity.class);
                intent.putExtra(Extras.STRING_KEY, sign);
                // Started for a result so onActivityResult can refresh the details after a save.
                startActivityForResult(intent, REQUEST_SIGN);
            }
        });
        adapter = new QFClichRecordAdapter(this, R.layout.item_lv_clinch_record);
        listView.setAdapter(adapter);
        loadPerson();
        loadClinchRecord();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.person_data_title);
    }

    /**
     * For example, getPersonBaseInfo with OBJECT and a map of id and pageType HOME gives the form
     * fields code, queryType=OBJECT, and params holding that map as JSON.
     */
    private Map<String, String> buildParms(String code, CommonQueryType queryType, Map<String, String> jsonParms) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("code", code);
        parms.put("queryType", queryType.name());
        parms.put("params", new Gson().toJson(jsonParms));
        return parms;
    }

    private void loadPerson() {
        new QFBaseOkhttpRequest<WorkmateBean>(this, BaseActivity.ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("id", personId);
                jsonParms.put("pageType", "HOME");
                return buildParms("getPersonBaseInfo", CommonQueryType.OBJECT, jsonParms);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<WorkmateBean>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<WorkmateBean> data) {
                // A response with no data leaves the current rows as they are.
                if (data.getData() != null) {
                    showPerson(data.getData());
                }
            }
        }.execute();
    }

    private void loadClinchRecord() {
        new QFBaseOkhttpRequest<ModelWrapper.ClinchRecordList>(this, BaseActivity.ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("personId", personId);
                // Paging fields are added after buildParms because only this request is paged, and
                // it always asks for page 1.
                Map<String, String> parms = buildParms("getClinchRecordList", CommonQueryType.PAGE, jsonParms);
                parms.put("currentPage", "1");
                parms.put("pageSize", String.valueOf(CLINCH_PAGE_SIZE));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.ClinchRecordList>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.ClinchRecordList> data) {
                // Replaces the adapter's rows only when the item list is present; a missing list
                // leaves the earlier rows shown.
                if (data.getData() != null && data.getData().items != null) {
                    adapter.reload(data.getData().items);
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the signature editor triggers a reload, and the deal list
        // is not fetched again.
        if (requestCode == REQUEST_SIGN && resultCode == RESULT_OK) {
            loadPerson();
        }
    }

    private void showPerson(WorkmateBean person) {
        // Cached for the edit-sign button, which passes it to SignActivity.
        sign = person.getSign();
        // Clears the old rows first, so a reload after editing the signature does not append a
        // second set.
        llDetail.removeAllViews();
        ViewUtils.addDetailRow(llDetail, R.string.person_name, person.getName());
        ViewUtils.addDetailRow(llDetail, R.string.person_position, person.getPositionName());
        ViewUtils.addDetailRow(llDetail, R.string.person_number, person.getNumber());
        ViewUtils.addDetailRow(llDetail, R.string.person_org, person.getOrgName());
        ViewUtils.addDetailRow(llDetail, R.string.person_cell, person.getCell());
        ViewUtils.addDetailRow(llDetail, R.string.person_performance, person.getPerFormatformance());
        ViewUtils.addDetailRow(llDetail, R.string.person_sum_amount, person.getFormaSumAmount());
        ViewUtils.addDetailRow(llDetail, R.string.person_sum_bill, person.getFormatSumBill());
        ViewUtils.addDetailRow(llDetail, R.string.person_work_year, person.getFormatWorkYear());
        ViewUtils.addDetailRow(llDetail, R.string.person_village, person.getVillageName());
        ViewUtils.addDetailRow(llDetail, R.string.person_sign, person.getSign());
    }

}
