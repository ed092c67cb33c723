/*
 * Garden search screen that returns the chosen garden to its caller. search stores the keyword and
 * reloads the list helper, which posts to query_uri with buildParms, parses a PortReturnResult
 * list of GardenBean and fills the adapter. Tapping a live result or a saved history entry both go
 * through gotoPrev. gotoPrev saves the garden as JSON in the history table under the current
 * operate name and refreshes the history list. It then finishes with RESULT_OK, putting the bean
 * under Extras.OBJECT_KEY.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.adapter.SearchItemV4Adapter;
import com.valtavan.common.network.QFOkHttpListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.db.HistoryDao;
import com.valtavan.erp.model.GardenBean;
import com.valtavan.erp.model.HistoryBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：搜索小区Activity
 */
public class SearchGardenActivityV4 extends SearchListViewActivity
{
    /**
     * Last keyword given to search, read by buildParms when the helper builds its request; null
     * before the first search.
     */
    private String keyword;

    public SearchGardenActivityV4()
    {
    }

    @Override
    protected void performResultItemClick(int position)
    {
        // 搜索结果Item点击回调
        GardenBean gardenBean = (GardenBean) listViewHelper.getmAdapter().getmObjects().get(position);
        gotoPrev(gardenBean);

    }

    @Override
    protected void performHistoryItemClick(int position)
    {
        // 搜索历史Item点击回调
        HistoryBean historyBean = (HistoryBean) historyAdapter.getmObjects().get(position);
        // content is the JSON written by gotoPrev, so it parses straight back into a GardenBean.
        String jsonStr = historyBean.content;
        Gson gson = new Gson();
        Type type = new TypeToken<GardenBean>()
        {
        }.getType();
        GardenBean gardenBean = gson.fromJson(jsonStr, type);
        gotoPrev(gardenBean);
    }

    private void gotoPrev(GardenBean gardenBean)
    {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(gardenBean);
        // History rows are tagged with operate.name() so other search types sharing the table stay
        // separate; queryByType reloads only this type.
        HistoryDao.addHistory(getHelper(),
                new HistoryBean(gardenBean.getName(), operate.name(), gardenBean.getId(), jsonStr, System.currentTimeMillis()));
        historyAdapter.setmObjects(HistoryDao.queryByType(getHelper(), operate.name()));
        Intent intent = new Intent();
        intent.putExtra(Extras.OBJECT_KEY, gardenBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void search(String keyword)
    {
        // 按关键字重新加载列表
        this.keyword = keyword;
        // The keyword is stored first so the reload sends the new value.
        listViewHelper.setListView();

    }

    @Override
    protected boolean isShowVoiceBtn()
    {
        // 小区搜索不显示语音按钮
        return false;
    }

    @Override
    protected QFOkHttpListView generateXListHelper()
    {
        return new QFOkHttpListView(this, ip
                + ERPUrls.query_uri, 0, xListView)
        {
            @Override
            public Type genParseType()
            {
                return new TypeToken<PortReturnResult<List<GardenBean>>>()
                {
                }.getType();
            }

            @Override
            public Map<String, String> getParams()
            {
                return SearchGardenActivityV4.this.buildParms();
            }

            @Override
            public CustomerListAdapter genListViewAdapter()
            {
                return new SearchItemV4Adapter(SearchGardenActivityV4.this.getApplicationContext(), -1);
            }

            @Override
            protected void onLoadDataComplete(List newItems)
            {
                // Resetting first makes each response replace the list; a null or empty response
                // leaves it empty.
                mAdapter.reset();
                if (newItems != null && newItems.size() > 0)
                {
                    mAdapter.addAll(onFilterData(newItems));
                }
                // 根据搜索框是否为空切换显示
                if (TextUtils.isEmpty(SearchGardenActivityV4.this.etKeyword.getText().toString().trim()))
                {
                    SearchGardenActivityV4.this.showView(false);
                } else
                {
                    SearchGardenActivityV4.this.showView(true);
                }
            }

            //加载请求异常
            @Override
            protected void handleException(Exception e)
            {
                // A failed request clears stale rows and still shows the results area.
                getmAdapter().reset();
                SearchGardenActivityV4.this.showView(true);
            }

        };
    }

    /**
     * For keyword "abc" this yields code=getGardenInfoByKey, queryType=LIST and
     * params={"key":"abc"} as a JSON string.
     */
    protected Map<String, String> buildParms()
    {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("code", "getGardenInfoByKey");
        paramsMap.put("queryType", CommonQueryType.LIST.name());

        Map<String, String> params = new HashMap<String, String>();
        params.put("key", keyword);
        Gson gson = new Gson();
        paramsMap.put("params", gson.toJson(params));
        return paramsMap;
    }
}
