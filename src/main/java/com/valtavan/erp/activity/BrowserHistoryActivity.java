/*
 * Shows a paged list of the houses that the logged-in person has browsed. QFOkHttpLRecyclerView
 * drives the paging. It asks this subclass for the layout manager, the request params, the parse
 * type and the adapter. Each loaded page passes through onLoadDataComplete, where AgentUtil sorts
 * the items by day before the base class takes them. A tap on an image and a tap on a row both
 * open HouseDetailV421 with the house id. getQueryCode and getListType are protected, so a
 * subclass can reuse the screen with another query and grouping.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.HouseListProvider;
import com.valtavan.callback.IHouseListClick;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.network.QFOkHttpLRecyclerView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.QFHouseRecylerAdatpterV4;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseListTypeEnumV4;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortImageLoader;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我浏览过的房源（我的页面 rl_browser_history），按页加载。
 * 条目按 HouseListTypeEnumV4.BROWSER_HISTORY 显示今日/最近分组，点击进入房源详情。
 */
public class BrowserHistoryActivity extends TopBaseActivity implements IHouseListClick {
    /**
     * Owns the request, the paging and the adapter for the list.
     */
    private QFOkHttpLRecyclerView<HouseListProvider> listHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list_v4);
        LRecyclerView recyclerView = (LRecyclerView) findViewById(R.id.recycler_house);
        PortImageLoader.setRecyclerViewScrollListener(recyclerView);
        listHelper = new QFOkHttpLRecyclerView<HouseListProvider>(this, BaseActivity.ip + ERPUrls.query_uri, 0, recyclerView, 1, 20) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(BrowserHistoryActivity.this);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<ModelWrapper.HouseListBase>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // The page number and page size are read from the helper on every call, so each
                // page request carries the current page. Filters go JSON-encoded under params.
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", getQueryCode());
                parms.put("queryType", CommonQueryType.PAGE.name());
                parms.put("currentPage", String.valueOf(getPage()));
                parms.put("pageSize", String.valueOf(getPageSize()));
                Map<String, String> jsonParms = new HashMap<String, String>();
                // When there is no login data, personId is null.
                jsonParms.put("personId", loginData == null ? null : loginData.personId);
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public RecyclerViewBaseAdapter<HouseListProvider> genListViewAdapter() {
                // The list type lets the adapter render the day grouping, and this activity
                // receives its click callbacks.
                return new QFHouseRecylerAdatpterV4(getApplicationContext(), getListType(), BrowserHistoryActivity.this, null);
            }

            @Override
            protected void onLoadDataComplete(List<HouseListProvider> newItems) {
                // Sorting comes before super, so the base class receives the page already ordered
                // by day category.
                AgentUtil.sortCategoryByDayDiff(newItems, getListType());
                super.onLoadDataComplete(newItems);
            }
        };
        listHelper.setListView();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.browser_history_title);
    }

    @Override
    public void imgeClick(String houseId) {
        // Image taps behave exactly like row taps.
        detailClick(houseId);
    }

    @Override
    public void detailClick(String houseId) {
        Intent intent = new Intent(this, HouseDetailV421.class);
        intent.putExtra(Extras.STRING_KEY, houseId);
        startActivity(intent);
    }

    /**
     * Sent as code in every page request. Override it to list other houses.
     */
    protected String getQueryCode() {
        return "queryBrowseHistoryHouse";
    }

    /**
     * The same value is given to the adapter and to the day sort, so both use the same grouping.
     */
    protected HouseListTypeEnumV4 getListType() {
        return HouseListTypeEnumV4.BROWSER_HISTORY;
    }
}
