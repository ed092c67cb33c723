/*
 * Runs one POST request that fills a ListView adapter and routes the result or the failure to
 * overridable hooks. The constructor builds the adapter through genListViewAdapter and attaches
 * it. loadData then resolves the url, checks the network, and either posts getParams plus a
 * session id through QFOkHttpClient or parses genDummpyData locally. Both paths end in
 * onParseComplete. It sends failures to commonHandlerError or handleException, and sends successes
 * to onNormalResult and then to onLoadDataComplete with the list taken out of the result.
 */
package com.valtavan.common.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.Utils;
import com.valtavan.port.model.ModelWrapper;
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
public abstract class QFBaseOkHttpListView<ListViewType extends ListView, T> {

    protected ListViewType listView;
    protected String url;
    /**
     * Holds the last result received over the network, assigned just before onParseComplete runs;
     * the dummy path never sets it, so there it stays null or keeps an earlier value.
     */
    protected PortReturnResult resultData;
    protected CustomerListAdapter<T> mAdapter;
    protected BaseActivity context;
    /**
     * Any other value, such as -1, makes addSessionParams add no session parameter at all.
     */
    private int networkType; // 0 default: sessionId; 1: appsessionid

    /**
     * Uses network type 0, so the session id goes out under the key sessionId.
     */
    public QFBaseOkHttpListView(BaseActivity context, String url, ListViewType listView) {
        this(context, url, 0, listView);
    }

    public QFBaseOkHttpListView(BaseActivity context, String url, int networkType, ListViewType listView) {
        this.context = context;
        this.url = url;
        this.networkType = networkType;
        this.listView = listView;
        // genListViewAdapter runs inside this constructor, before a subclass's own field
        // initializers, so an override cannot rely on fields the subclass declares; the adapter is
        // attached at once, so listView must not be null.
        mAdapter = genListViewAdapter();
        listView.setAdapter(mAdapter);
    }

    public void setListView() {

    }

    public CustomerListAdapter<T> getmAdapter() {
        return mAdapter;
    }

    /**
     * Issues no request and calls no hook when both the url and genUrl are empty; the default
     * genUrl returns null, so a subclass passing no url must override it.
     */
    public void loadData() {
        if (TextUtils.isEmpty(url)) {
            // Once genUrl yields a non-empty value it is stored, so later calls reuse it and do
            // not call genUrl again.
            this.url = genUrl();
        }

        if (!TextUtils.isEmpty(url)) {
            // The network check comes before the debug check, so dummy data is also parsed only
            // while a network is available.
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
                // Receives the raw body before Gson parses it, so subclasses see the text even
                // when parsing then fails.
                QFBaseOkHttpListView.this.onResponseData(response);
            }

            @Override
            public void onResponse(boolean isFromCache, Object result, Request request, @Nullable Response response) {
                // Assigned before onParseComplete so that hooks called from it can read the same
                // object.
                resultData = (PortReturnResult)result;
                onParseComplete((PortReturnResult) result);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // e may be null; handleException then shows no message but still resets the
                // adapter.
                handleException(e);
            }

            @Override
            public Type getParseType() {
                return genParseType();
            }
        });
    }

    /**
     * Returns a new map and leaves the caller's map untouched; a null map yields one holding only
     * the session entry. For example {page=1} with network type 0 and session id abc gives
     * {page=1, sessionId=abc}, and an existing key of the same name is overwritten.
     */
    public Map<String, String> addSessionParams(Map<String, String> params) {
        Map<String, String> retParms;
        if (params == null) {
            retParms = new HashMap<String, String>();
        } else {
            retParms = new HashMap<String, String>(params);
        }

        final String sessionId = PortUtil.getSessionId(((BaseActivity) context).loginData);
        // An empty or null session id adds nothing, so the request goes out without any session
        // parameter.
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
     * Runs the same hooks as a network reply but in the other order, onParseComplete before
     * onResponseData. The default genDummpyData returns null, which Gson parses to a null result
     * and so to the server data message. Any exception, including one thrown by a subclass hook,
     * is reported as a parse error.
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

    public abstract CustomerListAdapter<T> genListViewAdapter();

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

            // Where the list lives is chosen by matching names in the text form of genParseType,
            // tested top to bottom so the first match wins. For example
            // PortReturnResult<ModelWrapper.CustomerList> contains CustomerList and passes its
            // data items on. SFRankList and ActInfoResult read getResult, the other wrappers read
            // getData, and a null field skips onLoadDataComplete.
            if(genParseType().toString().contains("SFRankList")){
                if (data != null && data.getResult() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.SFRankList)data.getResult()).rankList);
                }
            } else if(genParseType().toString().contains("HouseSourceList")){
                if (data != null && data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.HouseSourceList)data.getData()).items);
                }
            } else if(genParseType().toString().contains("WorkMateList")){
                if (data != null && data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.WorkMateList)data.getData()).items);
                }
            }else if(genParseType().toString().contains("FollowHouseList")){
                if (data != null && data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.FollowHouseList)data.getData()).items);
                }
            }else if(genParseType().toString().contains("CustomerList")){
                if (data != null && data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.CustomerList)data.getData()).items);
                }
            }else if(genParseType().toString().contains("ClinchRecordList")){
                if (data != null && data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.ClinchRecordList)data.getData()).items);
                }
            }else if(genParseType().toString().contains("CooperateObjectList")){
                if (data != null && data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.CooperateObjectList)data.getData()).items);
                }
            }else if(genParseType().toString().contains("AppointmentPeopleList")){
                if (data != null && data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.AppointmentPeopleList)data.getData()).items);
                }
            }else if(genParseType().toString().contains("ActInfoResult")){
                if (data != null && data.getResult() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.ActInfoResult)data.getResult()).items);
                }
            }else if(genParseType().toString().contains("DynamicInfo")){
                    // getData is passed straight through as the list, so onLoadDataComplete may
                    // receive null here.
                    onLoadDataComplete(((List)data.getData()));
            }else if(genParseType().toString().contains("ComplainList")){
                if (data.getData() != null) {
                    onLoadDataComplete((List<T>) ((ModelWrapper.ComplainList)data.getData()).items);
                }
            } else {
                // With no name matched, the result itself must be the list: getData when present,
                // otherwise getResult, which may also be null.
                if(data.getData()!=null)
                    onLoadDataComplete((List<T>)data.getData());
                else
                    onLoadDataComplete((List<T>)data.getResult());
            }
        }
    }

    /**
     * A session-expired result shows its description through the activity context and calls
     * onSessionExpire; this path never reaches handleException, so the adapter is not reset.
     */
    protected void commonHandlerError(PortReturnResult data) {
        if (data.isSessionExpire()) {
            ToastHelper.ToastSht(data.getDesc(), context);
            data.onSessionExpire(context);
        } else {
            handleException(new ServerDataExcepton(data.getDesc()));
        }
    }

    /**
     * Checks the types in order; an exception of none of these types, or null, shows nothing. The
     * adapter is reset in every case, after any message.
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
        // Shows the message through the application context; this method and showErrorReason can
        // be overridden to show errors in the view instead.
        ToastHelper.ToastSht(error, context.getApplicationContext());
    }

    protected void showErrorReason(String reason) {
        ToastHelper.ToastSht(reason, context.getApplicationContext());
    }
}
