/*
 * Manages the agent's main gardens. loadData requests getMainGarden and replaces the list with the
 * returned garden names. The add button opens SearchGardenActivityV4 for a result. A chosen garden
 * is sent with saveMainGarden, and the list reloads only when the reply is SUCCESS; otherwise the
 * reply's desc is shown as a toast.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.GardenBean;
import com.valtavan.erp.model.MainGardenBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置主打楼盘：列出经纪人的主打楼盘（getMainGarden），“添加”从楼盘搜索选一个楼盘保存（saveMainGarden）。
 */
public class SetMainGarden extends TopBaseActivity {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_GARDEN = 1;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_main_garden);
        // The adapter starts empty; only loadData fills it.
        adapter = new ArrayAdapter<String>(this, R.layout.item_search_v4, R.id.tv_name, new ArrayList<String>());
        ((ListView) findViewById(R.id.lv_main_garden)).setAdapter(adapter);
        findViewById(R.id.btn_add_garden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SetMainGarden.this, SearchGardenActivityV4.class), REQUEST_GARDEN);
            }
        });
        loadData();
    }

    @Override
    public String getTopTitle() {
        return "设置主打楼盘";
    }

    private void loadData() {
        new QFBaseOkhttpRequest<List<MainGardenBean>>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<MainGardenBean>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "getMainGarden");
                parms.put("queryType", CommonQueryType.LIST.name());
                parms.put("params", "{}");
                return parms;
            }

            @Override
            protected void onNormalResult(PortReturnResult<List<MainGardenBean>> data) {
                // Cleared first so a reload after saving does not list names twice.
                adapter.clear();
                if (data.getData() != null) {
                    for (MainGardenBean bean : data.getData()) {
                        adapter.add(bean.getGardenName());
                    }
                }
                ((TextView) findViewById(R.id.tv_main_garden_empty)).setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled search and a missing intent all end here without a
        // request.
        if (requestCode != REQUEST_GARDEN || resultCode != RESULT_OK || data == null) {
            return;
        }
        final GardenBean gardenBean = (GardenBean) data.getSerializableExtra(Extras.OBJECT_KEY);
        new QFBaseOkhttpRequest<String>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<String>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "saveMainGarden");
                parms.put("queryType", CommonQueryType.OBJECT.name());
                Map<String, String> jsonParms = new HashMap<String, String>();
                // Sends both id and name as JSON, for example {"gardenId":"7","gardenName":"…"};
                // HashMap fixes no key order.
                jsonParms.put("gardenId", gardenBean.getId());
                jsonParms.put("gardenName", gardenBean.getName());
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            protected void onNormalResult(PortReturnResult<String> result) {
                // The reply's data string must equal "SUCCESS"; anything else, null included,
                // shows desc and leaves the list as it was.
                if (ModelWrapper.CommonStatus.SUCCESS.name().equals(result.getData())) {
                    loadData();
                } else {
                    ToastSht(result.getDesc());
                }
            }
        }.execute();
    }
}
