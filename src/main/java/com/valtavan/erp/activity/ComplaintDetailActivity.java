package com.valtavan.erp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.util.ComplainAppealUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 投诉详情：Extras.STRING_KEY 为投诉单 id。投诉单列表同一地址按 OBJECT 查询单条，
 * 被投诉人且有罚单时可以申诉。
 */
public class ComplaintDetailActivity extends TopBaseActivity {
    private String complaintId;
    private LinearLayout llDetail;
    private Button btnAppeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_rows);
        complaintId = getIntent().getStringExtra(Extras.STRING_KEY);
        llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        btnAppeal = (Button) findViewById(R.id.btn_bottom);
        btnAppeal.setText(R.string.complain_appeal);
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.complain_detail_title);
    }

    private void loadData() {
        showRequestDialog(R.string.loading);
        new QFBaseOkhttpRequest<ModelWrapper.ComplainDetailModel>(this, BaseActivity.ip + ERPUrls.COMPLAIN_TBILL_LIST, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("queryType", CommonQueryType.OBJECT.name());
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("id", complaintId);
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.ComplainDetailModel>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.ComplainDetailModel> data) {
                canceRequestDialog();
                if (data.getData() != null) {
                    showDetail(data.getData());
                }
            }

            @Override
            protected void showErrorReason(String reason) {
                canceRequestDialog();
                super.showErrorReason(reason);
            }
        }.execute();
    }

    private void showDetail(final ModelWrapper.ComplainDetailModel model) {
        llDetail.removeAllViews();
        ViewUtils.addDetailRow(llDetail, R.string.complain_type, model.complaintTypeDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_sub_type, model.complaintSubTypeDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_status, model.complaintBillStatusDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_address, model.roomAddress);
        ViewUtils.addDetailRow(llDetail, R.string.complain_be_person, model.beComplaintPersonName);
        ViewUtils.addDetailRow(llDetail, R.string.complain_creator, model.creatorName);
        ViewUtils.addDetailRow(llDetail, R.string.complain_created_at, model.createdAt);
        ViewUtils.addDetailRow(llDetail, R.string.complain_process, model.processDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_appeal_state, model.appealStateDesc);
        ViewUtils.addDetailRow(llDetail, R.string.complain_punish_type, model.punishTypeDesc);
        if (model.rewardPunishMoney > 0) {
            ViewUtils.addDetailRow(llDetail, R.string.complain_money, String.valueOf(model.rewardPunishMoney));
        }
        ViewUtils.addDetailRow(llDetail, R.string.complain_remark, model.remark);
        if (model.isBeComplaint && !TextUtils.isEmpty(model.punishBillId)) {
            btnAppeal.setVisibility(View.VISIBLE);
            btnAppeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComplainAppealUtil.showComplainDialog(ComplaintDetailActivity.this, model.punishBillId,
                            new ComplainAppealUtil.AppealListener() {
                                @Override
                                public boolean postNotify() {
                                    return true;
                                }

                                @Override
                                public void onAppealSuccess() {
                                    loadData();
                                }
                            });
                }
            });
        } else {
            btnAppeal.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        ComplainAppealUtil.dismissComplainDialog();
        super.onDestroy();
    }
}
