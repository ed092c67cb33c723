/*
 * Shows one trade report as a column of label and value rows. onCreate reads "reportId". loadData
 * then shows a progress dialog and asks the trade_report endpoint for a single OBJECT with that
 * id. A non-null reply goes to showDetail, which clears the container and adds fifteen rows in a
 * fixed order through ViewUtils.addDetailRow. The dialog is closed both on a normal result and in
 * showErrorReason.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.model.TradeReportModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 成交报告详情："reportId" 为成交 id。成交报告列表同一地址按 OBJECT 查询单条。
 */
public class TradeReportDetailActivity extends TopBaseActivity {
    private String reportId;
    private LinearLayout llDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_rows);
        // Read once here; loadData's request reads it later through the field.
        reportId = getIntent().getStringExtra("reportId");
        llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.trade_report_detail_title);
    }

    private void loadData() {
        showRequestDialog(R.string.loading);
        new QFBaseOkhttpRequest<TradeReportModel>(this, BaseActivity.ip + ERPUrls.trade_report, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                // Only queryType and params are sent; there is no "code" key like the query_uri
                // requests in the other screens.
                parms.put("queryType", CommonQueryType.OBJECT.name());
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("id", reportId);
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<TradeReportModel>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<TradeReportModel> data) {
                canceRequestDialog();
                // With null data the dialog still closes, and the container stays empty.
                if (data.getData() != null) {
                    showDetail(data.getData());
                }
            }

            @Override
            protected void showErrorReason(String reason) {
                // Closes the dialog before the base class shows the reason, so the message is not
                // hidden behind it.
                canceRequestDialog();
                super.showErrorReason(reason);
            }
        }.execute();
    }

    private void showDetail(TradeReportModel model) {
        // Clears the container first, so a second call replaces the rows rather than adding
        // another fifteen.
        llDetail.removeAllViews();
        ViewUtils.addDetailRow(llDetail, R.string.trade_tenement, model.getTenementDetail());
        ViewUtils.addDetailRow(llDetail, R.string.trade_sale_status, model.getSaleStatusDesc());
        ViewUtils.addDetailRow(llDetail, R.string.trade_transaction_status, model.getTransactionStatusDesc());
        ViewUtils.addDetailRow(llDetail, R.string.trade_date, model.getTransactionDateStr());
        ViewUtils.addDetailRow(llDetail, R.string.trade_person, model.getPersonName());
        ViewUtils.addDetailRow(llDetail, R.string.trade_org, model.getOrgName());
        // Performance is the only value passed through String.valueOf; every other row takes the
        // model's value as returned.
        ViewUtils.addDetailRow(llDetail, R.string.trade_performance, String.valueOf(model.getPerformance()));
        ViewUtils.addDetailRow(llDetail, R.string.trade_total_price, model.getTotalPrice());
        ViewUtils.addDetailRow(llDetail, R.string.trade_owners, model.getOwners());
        ViewUtils.addDetailRow(llDetail, R.string.trade_transfer_status, model.getTransferStatusDesc());
        ViewUtils.addDetailRow(llDetail, R.string.trade_commission_status, model.getOnCommissionDesc());
        ViewUtils.addDetailRow(llDetail, R.string.trade_settle_status, model.getSettleAccountStatusDesc());
        ViewUtils.addDetailRow(llDetail, R.string.trade_actual_commission, model.getActualReceiptCommission());
        ViewUtils.addDetailRow(llDetail, R.string.trade_workflow, model.getWorkflowInfo());
        ViewUtils.addDetailRow(llDetail, R.string.trade_remark, model.getRemark());
    }

}
