/*
 * Searches gardens by keyword as the user types and lets the user toggle gardens in or out of a
 * selection that starts from the caller's extra. Each text change calls search, which asks the
 * server for getGardenInfoByKey. If the keyword is still current, the results are marked as
 * already chosen or not before they are shown. Adapter toggles go through onAaddDelete, which
 * updates houseList, the row mark and the summary line, and confirm returns houseList.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.adapter.CustomerSearchItemV4Adapter;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.SearchGardenBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户意向小区：按关键字搜小区，加入或移除（最多 5 个），确定后以 Extras.OBJECT_KEY 返回已选小区。
 */
public class CustomerSearchGardenActivityV4 extends TopBaseActivity implements
        CustomerSearchItemV4Adapter.IAddDeleteListener, View.OnClickListener {
    /**
     * The current selection, matched by garden id; this is what the screen returns.
     */
    public ArrayList<SearchGardenBean> houseList;
    private EditText etKeyword;
    private TextView tvSelected;
    private CustomerSearchItemV4Adapter<SearchGardenBean> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search_garden);
        houseList = (ArrayList<SearchGardenBean>) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        // Without the extra the selection starts empty.
        if (houseList == null) {
            houseList = new ArrayList<SearchGardenBean>();
        }
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        tvSelected = (TextView) findViewById(R.id.tv_selected);
        adapter = new CustomerSearchItemV4Adapter<SearchGardenBean>(this, -1);
        adapter.setIAddDeleteListener(this);
        ((ListView) findViewById(R.id.lv_garden)).setAdapter(adapter);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires its own request; stale replies are dropped when they arrive.
                search(s.toString().trim());
            }
        });
        // Shows the passed-in selection before any search runs.
        showSelected();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.customer_garden_title);
    }

    private void search(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword clears the results without a request.
            adapter.reset();
            return;
        }
        new QFBaseOkhttpRequest<List<SearchGardenBean>>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("key", keyword);
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "getGardenInfoByKey");
                parms.put("queryType", CommonQueryType.LIST.name());
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<SearchGardenBean>>>() {
                }.getType();
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onNormalResult(PortReturnResult<List<SearchGardenBean>> data) {
                // Replies can arrive out of order; one whose keyword no longer matches the box is
                // dropped so an older search cannot overwrite a newer one.
                if (!TextUtils.equals(keyword, etKeyword.getText().toString().trim()) || data.getData() == null) {
                    return;
                }
                for (SearchGardenBean bean : data.getData()) {
                    // Results are new objects, so isAdd is set by matching ids against houseList.
                    bean.isAdd = indexOf(bean.id) >= 0;
                }
                adapter.setmObjects(data.getData());
            }
        }.execute();
    }

    /**
     * Linear search by id, returning the position in houseList or -1.
     */
    private int indexOf(String id) {
        for (int i = 0; i < houseList.size(); i++) {
            if (TextUtils.equals(houseList.get(i).id, id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAaddDelete(IDisplay iDisplay) {
        SearchGardenBean bean = (SearchGardenBean) iDisplay;
        int index = indexOf(bean.id);
        // A garden already selected (matched by id) is removed; otherwise this bean itself is
        // added.
        if (index >= 0) {
            houseList.remove(index);
        } else {
            houseList.add(bean);
        }
        // isAdd becomes true only when the garden was not found before, i.e. it was just added.
        bean.isAdd = index < 0;
        adapter.notifyDataSetChanged();
        showSelected();
    }

    private void showSelected() {
        StringBuilder names = new StringBuilder();
        for (SearchGardenBean bean : houseList) {
            names.append(names.length() > 0 ? "，" : "").append(bean.getDisplayName());
        }
        tvSelected.setText(names);
    }

    @Override
    public void onClick(View v) {
        // Returns the list even when nothing changed, so the caller always gets the current
        // selection.
        setResult(RESULT_OK, new Intent().putExtra(Extras.OBJECT_KEY, houseList));
        finish();
    }
}
