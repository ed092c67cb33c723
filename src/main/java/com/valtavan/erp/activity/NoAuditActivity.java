/*
 * Base class for the pending-approval pages: it reads the NotificationBean, fills four detail rows
 * and titles the page by message type, while subclasses wire the agree and refuse buttons. A
 * decision is sent by setting applyStatus and executing an Operate task. That task builds the JSON
 * fields in the background, lets putOperateParams add more, and then submits them as
 * operateManagerApproverInfo. On success onOperateSuccess runs; subclasses can extend it before
 * the page returns RESULT_OK and closes.
 */
package com.valtavan.erp.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.NotificationBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 待办审批的审批页：Extras.OBJECT_KEY 为 NotificationBean；同意、驳回按钮由各审批页设置，
 * Operate 以 applyStatus 提交审批结果，成功后 RESULT_OK 返回待办列表
 */
public abstract class NoAuditActivity extends TopBaseActivity {
    /**
     * Notification under review. onCreate reads it from the Intent before anything else uses it.
     */
    NotificationBean bean;
    /**
     * Decision to submit. It must be set before an Operate task runs, because doInBackground reads
     * it at that point.
     */
    String applyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_audit);
        bean = (NotificationBean) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        LinearLayout llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        ViewUtils.addDetailRow(llDetail, R.string.no_audit_content, bean.getTitle());
        ViewUtils.addDetailRow(llDetail, R.string.no_audit_applicant, bean.getApplyPeopleName());
        ViewUtils.addDetailRow(llDetail, R.string.no_audit_shop, bean.getShopName());
        ViewUtils.addDetailRow(llDetail, R.string.no_audit_time, bean.getCreateTime());
    }

    @Override
    public String getTopTitle() {
        return bean.getMessageType().getAlias();
    }

    /**
     * 审批结果之外要一并提交的字段
     */
    protected void putOperateParams(Map<String, String> jsonParms) {
    }

    /**
     * Shows the toast first, then sets RESULT_OK so the caller can refresh its list, then
     * finishes. Overrides should call super last so the activity is not finished before their own
     * work runs.
     */
    protected void onOperateSuccess() {
        ToastSht(R.string.operate_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 提交 applyStatus：ip + query_uri，code operateManagerApproverInfo
     */
    class Operate extends AsyncTask<Void, Void, Map<String, String>> {
        /**
         * Activity handed to QuerySubmitRequest as its context.
         */
        final NoAuditActivity activity;

        Operate(NoAuditActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Map<String, String> doInBackground(Void... voids) {
            // Always sends id and applyStatus. The hook runs afterwards, so it may add keys or
            // overwrite these two.
            Map<String, String> jsonParms = new HashMap<String, String>();
            jsonParms.put("id", bean.getId());
            jsonParms.put("applyStatus", applyStatus);
            putOperateParams(jsonParms);
            return jsonParms;
        }

        @Override
        protected void onPostExecute(Map<String, String> jsonParms) {
            // The request starts from onPostExecute on the UI thread, after the fields are built.
            // onSubmitted then calls the onOperateSuccess of whichever subclass is running.
            new QuerySubmitRequest(activity, "operateManagerApproverInfo", jsonParms) {
                @Override
                void onSubmitted() {
                    onOperateSuccess();
                }
            }.execute();
        }
    }
}
