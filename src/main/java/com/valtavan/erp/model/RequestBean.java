/*
 * Gathers the parts of an API request (session id, interface code, paging, query type and
 * parameters) and flattens them into string maps for sending. toMap builds a full query request.
 * toMap4Edit sends only the session id and the JSON-encoded params. Params are turned into JSON
 * with Gson in both cases.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtavan.common.util.BeanUtil;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.qenum.CommonQueryType;

import java.util.HashMap;
import java.util.Map;

public class RequestBean {
    private String sessionId;//登录id
    private String code;//接口编码
    private int currentPage;
    private int pagesize;
    private CommonQueryType queryType;
    private Map<String, Object> params;
    private Map<String, String> paramsString;


    public void setCode(String code) {
        this.code = code;
    }

    public void setQueryType(CommonQueryType queryType) {
        this.queryType = queryType;
    }

    public void setPage(int page) {
        this.currentPage = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setParamsString(Map<String, String> paramsString) {
        this.paramsString = paramsString;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Adds sessionId and code only when they are non-empty. Paging values default to 0 when unset.
     * queryType must be set first, because name() is called on it unconditionally.
     */
    public Map<String, String> toMap() {
        Map<String, String> data = new HashMap<String, String>();
        if (!TextUtils.isEmpty(sessionId)) {
            data.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(code)) {
            data.put("code", code);
        }
        data.put("queryType", queryType.name());
        data.put("currentPage", String.valueOf(currentPage));
        // The key is "pageSize", spelled differently from the field name.
        data.put("pageSize", String.valueOf(pagesize));
        Gson gson = new Gson();
        // Gson writes a null params map as the string "null".
        data.put("params", gson.toJson(params));
        // 日志中不输出会话id
        Map<String, String> logData = new HashMap<String, String>(data);
        logData.remove("sessionId");
        MyLogger.getLogger().d("===================params ：： " + logData);
        return data;
    }

    /**
     * Omits code, queryType and paging, and sends only the session id, when non-empty, plus JSON
     * params.
     */
    public Map<String, String> toMap4Edit() {
        Map<String, String> data = new HashMap<String, String>();
        if (!TextUtils.isEmpty(sessionId)) {
            data.put("sessionId", sessionId);
        }
        Gson gson = new Gson();

        data.put("params", gson.toJson(params));

        return data;
    }

    @Override
    public String toString() {
        return BeanUtil.getString(this);
    }

}
