/*
 * Base search screen that flips between stored history and live results. onCreate takes the
 * QuickOperate from the intent, loads that type's history rows from HistoryDao and watches the
 * keyword field: empty trimmed text shows history, anything else goes to the subclass's search.
 * Subclasses supply the result list helper, the search itself, both click handlers and whether the
 * voice button is shown.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.app.activity.IflytekBaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.adapter.SearchItemV4Adapter;
import com.valtavan.common.network.QFOkHttpListView;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.Extras;
import com.valtavan.db.HistoryDao;
import com.valtavan.erp.model.HistoryBean;
import com.valtavan.erp.qenum.QuickOperate;

/**
 * 带搜索历史的搜索页：输入框为空时显示本类（operate）的历史，输入后按关键字搜索并显示结果。
 * Extras.ENUM_KEY 可给出 QuickOperate（缺省为楼盘）。
 */
public abstract class SearchListViewActivity extends IflytekBaseActivity {
    /**
     * Built by generateXListHelper; its adapter's count bounds which result clicks are passed on.
     */
    protected QFOkHttpListView listViewHelper;
    protected CustomerListAdapter<HistoryBean> historyAdapter;
    protected QuickOperate operate;
    protected XListView xListView;
    protected EditText etKeyword;
    private ListView lvHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list_view);
        // A missing extra falls back to Garden, so history and subclasses always see a non-null
        // operate.
        operate = (QuickOperate) getIntent().getSerializableExtra(Extras.ENUM_KEY);
        if (operate == null) {
            operate = QuickOperate.Garden;
        }
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        lvHistory = (ListView) findViewById(R.id.lv_history);
        xListView = (XListView) findViewById(R.id.xListView);
        // Subclasses decide visibility; the click runs the base class's showSpeechView.
        findViewById(R.id.iv_voice).setVisibility(isShowVoiceBtn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeechView();
            }
        });
        findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        historyAdapter = new SearchItemV4Adapter(this, 0);
        // History is read once, filtered by operate.name(); it is not reloaded later in this
        // class.
        historyAdapter.setmObjects(HistoryDao.queryByType(getHelper(), operate.name()));
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                performHistoryItemClick(position);
            }
        });
        // Called after xListView and etKeyword are assigned, so a subclass can use them while
        // building its helper.
        listViewHelper = generateXListHelper();
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows shift positions. Example: with one header, position 1 is index 0;
                // headers and rows past the adapter's count are ignored.
                int index = position - xListView.getHeaderViewsCount();
                if (index >= 0 && index < listViewHelper.getmAdapter().getCount()) {
                    performResultItemClick(index);
                }
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces alone count as empty and bring history back. Every other edit
                // starts a new search.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showView(false);
                } else {
                    search(keyword);
                }
            }
        });
        // The screen opens on the history view.
        showView(false);
    }

    /**
     * true 显示搜索结果，false 显示搜索历史。
     */
    protected void showView(boolean showResult) {
        xListView.setVisibility(showResult ? View.VISIBLE : View.GONE);
        lvHistory.setVisibility(showResult ? View.GONE : View.VISIBLE);
    }

    @Override
    protected EditText getInputEdit() {
        // Hands the keyword field to IflytekBaseActivity.
        return etKeyword;
    }

    protected abstract void performResultItemClick(int position);

    protected abstract void performHistoryItemClick(int position);

    protected abstract void search(String keyword);

    protected abstract boolean isShowVoiceBtn();

    protected abstract QFOkHttpListView generateXListHelper();
}
