/*
 * Shows a person's monthly performance total and requests a per-month list from the query
 * endpoint, appending the reply to MeritAdapter. With no WorkmateBean passed, the total shows an
 * empty string and the request uses the logged-in person.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.MeritAdapter;
import com.valtavan.erp.model.MeritBean;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的业绩：Extras.OBJECT_KEY 为 WorkmateBean，显示本月业绩和按月的业绩列表
 */
public class MeritActivity extends TopBaseActivity {
    private WorkmateBean personalBean;
    private MeritAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merit);
        personalBean = (WorkmateBean) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        ((TextView) findViewById(R.id.tv_merit_total)).setText(getString(R.string.merit_month_total,
                personalBean == null ? "" : personalBean.getPerFormatformance()));
        adapter = new MeritAdapter(this, false);
        ((ListView) findViewById(R.id.lv_merit)).setAdapter(adapter);
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.merit_title);
    }

    private void loadData() {
        // The loading dialog is closed in both onNormalResult and showErrorReason.
        showRequestDialog(R.string.loading);
        new QFBaseOkhttpRequest<ArrayList<MeritBean>>(this, BaseActivity.ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                // The server selects the query by code. queryType LIST asks for rows, and the
                // person id travels as a JSON string under params.
                parms.put("code", "getPersonPerformance");
                parms.put("queryType", CommonQueryType.LIST.name());
                Map<String, String> jsonParms = new HashMap<String, String>();
                // Falls back to the logged-in person's id when no bean was passed.
                jsonParms.put("id", personalBean != null ? personalBean.getId() : loginData.personId);
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public Type genParseType() {
                // TypeToken keeps the generic type, so the data in PortReturnResult parses into a
                // list of MeritBean.
                return new TypeToken<PortReturnResult<ArrayList<MeritBean>>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<ArrayList<MeritBean>> data) {
                canceRequestDialog();
                // Rows are appended, not replaced, so every loadData call adds to what is shown.
                adapter.addList(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void showErrorReason(String reason) {
                canceRequestDialog();
                super.showErrorReason(reason);
            }
        }.execute();
    }
}
