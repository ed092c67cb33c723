/*
 * Shows a paged list of commission settlement records and lets the user pick a settlement bank.
 * AofListHelper fetches pages from query_uri using the parameters from buildParms. After each load
 * it either hides box or calls onEmptyData. The bank row opens BankActvity for a result, and the
 * returned string is shown in tvBank.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.AofModel;
import com.valtavan.erp.qenum.CommonQueryType;

import java.util.HashMap;
import java.util.Map;

/**
 * 佣金结算（我的页面 rl_commission）：按页列出结算记录；结算银行一行打开 BankActvity 选择银行。
 */
public class AofActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks to recognise the bank pick.
     */
    static final int REQUEST_BANK = 101;

    /**
     * Loading and empty-state overlay. It is rebuilt on every loadData, and the helper reads it
     * from this activity after each load or error.
     */
    AutoLoading box;
    BaseActivity self;
    QFOkHttpXListView<AofModel> xListViewHelper;
    private XListView xListView;
    private TextView tvBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.activity_aof);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        tvBank.setOnClickListener(this);
        xListView = (XListView) findViewById(R.id.xListView);
        // The helper starts from page 1 with a page size of 15 and calls back into this activity
        // for parameters and empty states.
        xListViewHelper = new AofListHelper(this, this, BaseActivity.ip + ERPUrls.query_uri, 0, xListView, 1, 15);
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.aof_title);
    }

    private void loadData() {
        // Old rows are cleared before refetching, so a retry after an error starts from an empty
        // list.
        xListViewHelper.getmAdapter().reset();
        box = new AutoLoading(this, xListView);
        box.setClickListener(this);
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    /**
     * For page 2 and size 15 this gives code queryCommissionSettlement, queryType PAGE,
     * currentPage "2", pageSize "15", and params holding personId as JSON. With no login data,
     * Gson leaves out the null value and params is "{}".
     */
    Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("code", "queryCommissionSettlement");
        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));
        Map<String, String> jsonParms = new HashMap<String, String>();
        jsonParms.put("personId", loginData == null ? null : loginData.personId);
        parms.put("params", new Gson().toJson(jsonParms));
        return parms;
    }

    void onEmptyData(String reason, int imgResId, boolean showRetry) {
        // The listener is set again so the overlay's retry button reaches onClick.
        box.setClickListener(this);
        box.setEmptyData(reason, imgResId, showRetry);
        box.showExceptionLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry button inside the error layout. It reloads the list from the first page.
            case R.id.exception_button:
                loadData();
                break;
            case R.id.tv_bank:
                startActivityForResult(new Intent(this, BankActvity.class), REQUEST_BANK);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current bank text as it is.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK && data != null) {
            // The chosen bank name is put into the aof_bank format string.
            tvBank.setText(getString(R.string.aof_bank, data.getStringExtra(Extras.STRING_KEY)));
        }
    }
}
