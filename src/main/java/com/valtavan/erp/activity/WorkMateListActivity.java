package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.constant.ImageOptionConstant;
import com.valtavan.erp.adatper.QFWorkMateAdapter;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录：同事列表（姓名、门店、职位、电话、短号），点一行看同事详情。
 */
public class WorkMateListActivity extends TopBaseActivity implements AdapterView.OnItemClickListener {
    private QFOkHttpXListView<WorkmateBean> xListViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workmate_list);
        XListView xListView = (XListView) findViewById(R.id.lvResult);
        xListView.setOnItemClickListener(this);
        xListViewHelper = new QFOkHttpXListView<WorkmateBean>(this, ip + ERPUrls.query_uri, 0, xListView, 1, 20) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.WorkMateList>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", "workMateList");
                params.put("queryType", CommonQueryType.PAGE.name());
                params.put("currentPage", String.valueOf(getPage()));
                params.put("pageSize", String.valueOf(getPageSize()));
                params.put("params", new Gson().toJson(new HashMap<String, String>()));
                return params;
            }

            @Override
            public CustomerListAdapter<WorkmateBean> genListViewAdapter() {
                return new QFWorkMateAdapter(WorkMateListActivity.this, R.layout.item_lv_workmate, showPicture,
                        imageLoader, ImageOptionConstant.houseItemOption);
            }
        };
        xListViewHelper.setListView();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.workmate_list_title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has one header row, so position 1 is the first workmate.
        WorkmateBean bean = xListViewHelper.getmAdapter().getItem(position - 1);
        Intent intent = new Intent(this, WorkmateDetailActivity.class);
        intent.putExtra(Extras.STRING_KEY, bean.getId());
        startActivity(intent);
    }
}
