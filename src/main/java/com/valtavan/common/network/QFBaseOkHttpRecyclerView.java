/*
 * Runs one POST request for a RecyclerView adapter and routes the parsed result or the failure to
 * overridable hooks. loadData resolves the url through genUrl when it is empty and checks the
 * network. It then either posts getParams with a session id via QFOkHttpClient or parses
 * genDummpyData locally. Both paths reach onParseComplete. On success it calls onNormalResult and
 * then onLoadDataComplete with getData as the list. Four failure codes count as session expiry,
 * and other failures go through handleException, which shows a message and resets the adapter.
 */
package com.valtavan.common.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.Utils;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/*
 * Appends the session id with key "sessionId" when network type is 0, or "appsessionid" when it is 1.
 */
public abstract class QFBaseOkHttpRecyclerView<ListViewType extends RecyclerView, T> {

    protected ListViewType mRecyclerView;
    protected String url;
    protected PortReturnResult resultData;
    protected RecyclerViewBaseAdapter<T> mAdapter;
    protected BaseActivity context;
    /**
     * Values other than 0 and 1 add no session parameter.
     */
    private int networkType; // 0 default: sessionId; 1: appsessionid

    public QFBaseOkHttpRecyclerView(BaseActivity context, String url, ListViewType mRecyclerView) {
        this(context, url, 0, mRecyclerView);
    }

    public QFBaseOkHttpRecyclerView(BaseActivity context, String url, int networkType, ListViewType mRecyclerView) {
        this.context = context;
        this.url = url;
        this.networkType = networkType;
        this.mRecyclerView = mRecyclerView;
        // The adapter is only created here; nothing in this class sets it on mRecyclerView.
        // genListViewAdapter runs before a subclass's field initializers.
        mAdapter = genListViewAdapter();
    }

    public void setListView() {

    }

    public RecyclerViewBaseAdapter<T> getmAdapter() {
        return mAdapter;
    }

    /**
     * Does nothing when url and genUrl are both empty; the network check precedes the debug check,
     * so dummy mode needs a network too.
     */
    public void loadData() {
        if (TextUtils.isEmpty(url)) {
            this.url = genUrl();
        }

        if (!TextUtils.isEmpty(url)) {
            if (!Utils.isNetworkAvailable(context)) {
                handleException(new NetworkUnavailableException(context.getString(R.string.net_work_error)));
            } else if (!isDebugRun()) {
                doExecute();
            } else {
                onDummpyParse(genDummpyData());
            }
        }
    }

    private void doExecute() {
        Map<String, String> params = getParams();
        Map<String, String> newParams = addSessionParams(params);
        QFOkHttpClient.postRequest(url, getAdditionHeaders(), newParams, new QFJsonCallback() {
            @Override
            public void onResponseJson(@NonNull String response) {
                // Receives the raw body before parsing, so it runs even when parsing then fails.
                QFBaseOkHttpRecyclerView.this.onResponseData(response);
            }

            @Override
            public void onResponse(boolean isFromCache, Object result, Request request, @Nullable Response response) {
                // Stored before onParseComplete so hooks can read it; the dummy path does not set
                // it.
                resultData = (PortReturnResult)result;
                onParseComplete((PortReturnResult) result);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // With a null e, handleException shows nothing but still resets the adapter.
                handleException(e);
            }

            @Override
            public Type getParseType() {
                return genParseType();
            }
        });
    }

    /**
     * Copies params into a new map, or starts an empty one for null, and adds the session id only
     * when it is non-empty. For example {page=1} with type 1 and id abc gives {page=1,
     * appsessionid=abc}.
     */
    public Map<String, String> addSessionParams(Map<String, String> params) {
        Map<String, String> retParms;
        if (params == null) {
            retParms = new HashMap<String, String>();
        } else {
            retParms = new HashMap<String, String>(params);
        }

        final String sessionId = PortUtil.getSessionId(((BaseActivity) context).loginData);
        if (!TextUtils.isEmpty(sessionId)) {
            if (networkType == 1) {
                retParms.put("appsessionid", sessionId);
            } else if (networkType == 0) {
                retParms.put("sessionId", sessionId);
            }
        }

        return retParms;
    }

    /*
     * Get additional headers.
     */
    protected Map<String, String> getAdditionHeaders()  {
        return null;
    }

    /*
    * Generate request associate url. By default, will use the specific url.
    */
    public String genUrl() {
        return null;
    }



    /*
     * When run in debug mode, will only parse the dummy json data and not run doExecute.
     */
    protected boolean isDebugRun() {
        return false;
    }

    protected String genDummpyData() {
        return null;
    }

    /**
     * Calls onParseComplete before onResponseData, the reverse of the network order. A null dummy
     * string parses to null and is reported as a server data error, and any exception in parsing
     * or in the hooks is reported as a parse error.
     */
    protected void onDummpyParse(String response) {
        Gson gson = new GsonBuilder().create();
        try {
            Type type = genParseType();
            PortReturnResult<T> data = gson.fromJson(response, type);
            onParseComplete(data);
            onResponseData(response);
        } catch (Exception e) {
            handleException(new HttpParseException(context.getString(R.string.parse_error), e));
        }
    }

    /*
    * Generate the request parameters.
    */
    public abstract Map<String, String> getParams() ;

    /*
    * Specific the generic parameter of the return result, please see the following example.
    * @Override
    * public Type genParseType() {
    *     return new TypeToken<PortReturnResult<List<DemandListModel>>>() {}.getType();
    * }
    */

    public abstract Type genParseType();

    public abstract RecyclerViewBaseAdapter<T> genListViewAdapter();

    /*
    * What to do when response arrived, will call this function first.
    */
    protected void onResponseData(String response) {

    }

    /*
     * After parseing the result data, what you can do further.
     */
    protected void onNormalResult(PortReturnResult data) {

    }

    /*
     * Called with the items of a successful result.
     */
    protected void onLoadDataComplete(List<T> data) {

    }

    protected void onParseComplete(PortReturnResult data) {
        if (data == null) {
            handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
        } else if (!data.isSucceed()){
            commonHandlerError(data);
        } else {
            onNormalResult(data);
            // The whole getData value is cast to the list with no unwrapping, so the parse type
            // must put a List there; a null field reaches onLoadDataComplete as null.
            onLoadDataComplete((List<T>)data.getData());

        }
    }

    protected void commonHandlerError(PortReturnResult data) {
        String code = data.getCode();
        // Only these four codes are treated as session expiry: the description is shown,
        // onSessionExpire runs, and the adapter is not reset. Any other failure code goes through
        // handleException.
        if ("4000".equals(code) || "6000".equals(code) || "5000".equals(code) || "C0001".equals(code)) {
            ToastHelper.ToastSht(data.getDesc(), context);
            data.onSessionExpire(context);
        } else {
            handleException(new ServerDataExcepton(data.getDesc()));
        }
    }

    /**
     * Unmatched or null exceptions show nothing; the adapter is reset every time.
     */
    protected void handleException(Exception ex) {
        if (ex instanceof NetworkUnavailableException) {
            onNetUnavailable(ex.getMessage());
        } else if (ex instanceof HttpParseException) {
            showErrorReason(ex.getMessage());
        } else if (ex instanceof ServerDataExcepton) {
            showErrorReason(ex.getMessage());
        } else if (ex instanceof IOException) {
            showErrorReason(context.getString(R.string.server_error));
        }
        getmAdapter().reset();
    }

    protected void onNetUnavailable(String error) {
        ToastHelper.ToastSht(error, context.getApplicationContext());
    }

    protected void showErrorReason(String reason) {
        ToastHelper.ToastSht(reason, context.getApplicationContext());
    }
}
