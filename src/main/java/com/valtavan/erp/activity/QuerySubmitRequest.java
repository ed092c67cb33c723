/*
 * Wraps one submission as a request whose body is fixed in the constructor: the code, queryType
 * OBJECT, and the caller's map as JSON under params. Subclasses supply onSubmitted. The activity's
 * request dialog opens when the request is built and is closed on both success and error.
 */
package com.valtavan.erp.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交一条审批或申请：ip + query_uri，code 与 params（OBJECT）；提交中显示对话框，返回后关闭，成功后 onSubmitted
 */
abstract class QuerySubmitRequest extends QFBaseOkhttpRequest<String> {
    private final BaseActivity activity;
    private final Map<String, String> parms = new HashMap<String, String>();

    QuerySubmitRequest(BaseActivity activity, String code, Map<String, String> jsonParms) {
        super(activity, BaseActivity.ip + ERPUrls.query_uri, 0);
        this.activity = activity;
        parms.put("code", code);
        parms.put("queryType", CommonQueryType.OBJECT.name());
        // For example, a map holding houseId 12 becomes JSON such as {"houseId":"12"}.
        parms.put("params", new Gson().toJson(jsonParms));
        activity.showRequestDialog(R.string.submitting);
    }

    abstract void onSubmitted();

    @Override
    public Map<String, String> getParams() {
        return parms;
    }

    @Override
    public Type genParseType() {
        return new TypeToken<PortReturnResult<String>>() {
        }.getType();
    }

    @Override
    protected void onNormalResult(PortReturnResult<String> data) {
        // The dialog is closed before onSubmitted runs.
        activity.canceRequestDialog();
        onSubmitted();
    }

    @Override
    protected void showErrorReason(String reason) {
        activity.canceRequestDialog();
        super.showErrorReason(reason);
    }
}
