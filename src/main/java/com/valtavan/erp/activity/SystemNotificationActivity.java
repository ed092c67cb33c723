/*
 * Loads the pending-approval list from the query endpoint into a ListView. An AutoLoading box
 * switches that view among loading, content, empty and error layouts. loadData is the only way in:
 * it shows the loading layout and fires LoadNotification. It runs in onCreate, on the error
 * layout's retry button, and when a screen started with request code 1 returns RESULT_OK. Each
 * successful reply builds a new adapter, so the list is replaced, not appended to. Network loss
 * and other errors get separate error layouts.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.adatper.NotificationAdapter;
import com.valtavan.erp.model.NotificationBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.MobileMessageTypeEnum;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 待办审批列表：ip + query_uri，code queryManagerApproverInfos；extra "messageType" 为
 * CUSTOMER_COOPERATION 时只列客户合作。点一行由 NotificationBean.skipToActivity 打开审批页，
 * 审批完成（请求码 1）后重新加载
 */
public class SystemNotificationActivity extends TopBaseActivity implements View.OnClickListener {
    private ListView lvNotification;
    private AutoLoading box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        lvNotification = (ListView) findViewById(R.id.lv_notification);
        lvNotification.setOnItemClickListener(new NotificationItemClickListener(this));
        // The box wraps the list, and its buttons report to this activity's onClick.
        box = new AutoLoading(this, lvNotification);
        box.setClickListener(this);
        loadData();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.system_notification_title);
    }

    private void loadData() {
        box.showLoadingLayout();
        new LoadNotification().execute();
    }

    @Override
    public void onClick(View v) {
        // Only the retry button of the exception layout reloads; any other click is ignored.
        if (v.getId() == R.id.exception_button) {
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled result, leave the current list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    class LoadNotification extends QFBaseOkhttpRequest<ArrayList<NotificationBean>> {
        LoadNotification() {
            super(SystemNotificationActivity.this, BaseActivity.ip + ERPUrls.query_uri, 0);
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<ArrayList<NotificationBean>>>() {
            }.getType();
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            // Without the cooperation filter the inner params encode to "{}", and the full
            // approval list is requested.
            params.put("code", "queryManagerApproverInfos");
            params.put("queryType", CommonQueryType.LIST.name());
            Map<String, Object> jsonParms = new HashMap<>();
            // A missing extra makes equals false, so no type filter is added.
            if (MobileMessageTypeEnum.CUSTOMER_COOPERATION.name().equals(getIntent().getStringExtra("messageType"))) {
                jsonParms.put("type", "TransCooperation");
            }
            params.put("params", new Gson().toJson(jsonParms));
            return params;
        }

        @Override
        protected void onNormalResult(PortReturnResult<ArrayList<NotificationBean>> result) {
            // A fresh adapter per load, so repeated reloads never stack the old rows.
            NotificationAdapter adapter = new NotificationAdapter(SystemNotificationActivity.this);
            adapter.addList(result.getData());
            lvNotification.setAdapter(adapter);
            // An empty reply shows the no-data layout with false as its last flag; the error case
            // below passes true.
            if (adapter.getCount() > 0) {
                box.hideAll();
            } else {
                box.setEmptyData(getString(R.string.nodata), R.drawable.im_no_data, false);
                box.showExceptionLayout();
            }
        }

        @Override
        protected void handleException(Exception ex) {
            // Lost network gets its own layout from ViewUtils. Other errors show the exception
            // message, or the server-error string when the message is null.
            if (ex instanceof NetworkUnavailableException) {
                ViewUtils.setLoadingNoNetwork(SystemNotificationActivity.this, box);
            } else {
                box.setEmptyData(ex.getMessage() != null ? ex.getMessage() : getString(R.string.server_error), R.drawable.im_no_data, true);
                box.showExceptionLayout();
            }
        }
    }
}
