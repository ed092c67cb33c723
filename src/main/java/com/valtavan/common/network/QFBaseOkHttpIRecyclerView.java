/*
 * Drives one RecyclerView list from a POST request. A subclass supplies the URL or genUrl, the
 * params, the adapter and the Gson parse type, and receives the extracted list in
 * onLoadDataComplete. loadData checks the network, then either posts through QFOkHttpClient with a
 * session id added, or in debug mode parses genDummpyData locally. Both paths end in
 * onParseComplete, which picks the list field by matching the parse type's name, or in
 * handleException, which toasts and resets the adapter. The constructor creates the adapter, so a
 * subclass's genListViewAdapter runs before that subclass's own fields are initialised.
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
import com.valtavan.common.adapter.IRecyclerViewListAdapter;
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

public abstract class QFBaseOkHttpIRecyclerView<ListViewType extends RecyclerView, T> {


    protected BaseActivity context;
    protected String url;
    protected ListViewType iRecyclerView;
    protected IRecyclerViewListAdapter<T> mAdapter;

    /**
     * 当前网络请求的类型
     */
    private int networkType;

    /**
     * Defaults to AGENT, so the session id is sent as the sessionId parameter.
     */
    public QFBaseOkHttpIRecyclerView(BaseActivity context, String url, ListViewType iRecyclerView) {
        this(context, url, NetworkReqType.AGENT, iRecyclerView);
    }

    public QFBaseOkHttpIRecyclerView(BaseActivity context, String url, int networkType, ListViewType iRecyclerView) {
        this.context = context;
        this.url = url;
        this.networkType = networkType;
        this.iRecyclerView = iRecyclerView;
        mAdapter = genListViewAdapter();
    }

    public void setListView() {

    }

    public IRecyclerViewListAdapter<T> getmAdapter() {
        return mAdapter;
    }

    /**
     * A constructor URL wins, and genUrl is asked only when that is empty; its answer is stored in
     * url for later calls. With no URL from either source the call does nothing at all, not even
     * an adapter reset.
     */
    public void loadData() {
        if (TextUtils.isEmpty(url)) {
            url = genUrl();
        }

        if (!TextUtils.isEmpty(url)) {
            // When offline, no request is made; handleException toasts the network message and
            // resets the adapter.
            if (!Utils.isNetworkAvailable(context)) {
                handleException(new NetworkUnavailableException(context.getString(R.string.net_work_error)));
            } else if (!isDebugRun()) {
                doExecute();
            } else {
                onDummpyParse(genDummpyData());
            }
        }
    }

    /**
     * The callback sends raw JSON to onResponseData, the parsed object cast to PortReturnResult to
     * onParseComplete, and failures to handleException. Parsing uses genParseType.
     */
    private void doExecute() {
        Map<String, String> params = getParams();
        //添加session参数
        Map<String, String> newParams = addSessionParams(params);

        QFOkHttpClient.postRequest(url, getAdditionHeaders(), newParams, new QFJsonCallback() {
            @Override
            public void onResponseJson(@NonNull String json) {
                QFBaseOkHttpIRecyclerView.this.onResponseData(json);
            }

            @Override
            public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
                QFBaseOkHttpIRecyclerView.this.onParseComplete((PortReturnResult) o);
            }

            @Override
            public Type getParseType() {
                return QFBaseOkHttpIRecyclerView.this.genParseType();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The base callback's onError runs first, then this class's toast and adapter
                // reset.
                super.onError(isFromCache, call, response, e);
                QFBaseOkHttpIRecyclerView.this.handleException(e);
            }
        });
    }


    /**
     * 增加session参数
     *
     * @param params
     * @return
     */
    public Map<String, String> addSessionParams(Map<String, String> params) {
        // The id is added to a new HashMap, so the caller's map is not changed. Without a session
        // id, the original map, possibly null, is returned as is.
        Map<String, String> retParms = params;
        String sessionId = PortUtil.getSessionId(((BaseActivity) context).loginData);
        if (!TextUtils.isEmpty(sessionId)) {
            if (params == null) {
                retParms = new HashMap<String, String>();
            } else {
                retParms = new HashMap<String, String>(params);
            }
            // PORT sends the id as appsessionid and AGENT as sessionId; for XFANG the copy has no
            // session entry. Example: AGENT with params holding page=1 gives a copy holding page
            // and sessionId.
            if (networkType == NetworkReqType.PORT) {
                retParms.put("appsessionid", sessionId);
            } else if (networkType == NetworkReqType.AGENT) {
                retParms.put("sessionId", sessionId);
            }
        }
        return retParms;
    }

    protected Map<String, String> getAdditionHeaders() {
        return null;
    }

    /**
     * Read only when the constructor's url is empty; the null default makes loadData a no-op.
     */
    public String genUrl() {
        return null;
    }


    /**
     * Get the block http request parameters.
     * <p/>
     *
     * @return
     */
    public abstract Map<String, String> getParams();


    /**
     * generate listview Adapter here
     *
     * @return
     */
    public abstract IRecyclerViewListAdapter<T> genListViewAdapter();


    /**
     * Returning true makes loadData feed genDummpyData through onDummpyParse instead of posting,
     * but the network check still runs first.
     */
    protected boolean isDebugRun() {
        return false;
    }


    /**
     * generate mock data here
     */
    protected String genDummpyData() {
        return null;
    }

    /**
     * Unlike the network path, onParseComplete runs before onResponseData here. Anything thrown
     * inside, including by the list callbacks it triggers, is wrapped as HttpParseException and
     * toasted. With the default null dummy data, Gson returns null, so a server data error is
     * reported.
     */
    protected void onDummpyParse(String json) {
        Gson gson = new GsonBuilder().create();
        try {
            Type type = genParseType();
            PortReturnResult<T> result = gson.fromJson(json, type);
            onParseComplete(result);
            onResponseData(json);
        } catch (Exception ex) {
            HttpParseException exception = new HttpParseException(context.getString(R.string.parse_error), ex);
            handleException(exception);
        }
    }


    protected void onResponseData(String json) {

    }

    /**
     * 返回数据的解析类型
     *
     * @return
     */
    public abstract Type genParseType();


    /**
     * Called for every successful result before the list is taken out, so subclasses can read
     * other fields first.
     */
    protected void onNormalResult(PortReturnResult qfResult) {

    }


    /**
     * deal with the LoadMoreData
     *
     * @param result
     */
    protected void onLoadDataComplete(List<T> result) {

    }

    /**
     * 根据解析类型取出列表数据
     *
     * @param result
     */
    protected void onParseComplete(PortReturnResult result) {
        // A null parse result is treated as a server data error, so it is toasted and the adapter
        // is reset.
        if (result == null) {
            handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
        } else {
            if (result.isSucceed()) {
                onNormalResult(result);
                //楼盘排行
                if (genParseType().toString().contains(ModelWrapper.SFRankList.class.getSimpleName())) {
                    if (result != null && result.getResult() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.SFRankList) result.getResult()).rankList);
                    }
                } else if (genParseType().toString().contains(ModelWrapper.HouseSourceList.class.getSimpleName())) {
                    if (result != null && result.getData() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.HouseSourceList) result.getData()).items);
                    }

                } else if (genParseType().toString().contains(ModelWrapper.WorkMateList.class.getSimpleName())) {
                    if (result != null && result.getData() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.WorkMateList) result.getData()).items);
                    }

                } else if (genParseType().toString().contains(ModelWrapper.FollowHouseList.class.getSimpleName())) {
                    if (result != null && result.getData() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.FollowHouseList) result.getData()).items);
                    }

                } else if (genParseType().toString().contains(ModelWrapper.CustomerList.class.getSimpleName())) {
                    if (result != null && result.getData() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.CustomerList) result.getData()).items);
                    }

                } else if (genParseType().toString().contains(ModelWrapper.ClinchRecordList.class.getSimpleName())) {
                    if (result != null && result.getData() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.ClinchRecordList) result.getData()).items);
                    }

                } else if (genParseType().toString().contains(ModelWrapper.CooperateObjectList.class.getSimpleName())) {
                    if (result != null && result.getData() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.CooperateObjectList) result.getData()).items);
                    }

                } else if (genParseType().toString().contains(ModelWrapper.AppointmentPeopleList.class.getSimpleName())) {
                    if (result != null && result.getData() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.AppointmentPeopleList) result.getData()).items);
                    }
                } else if (genParseType().toString().contains(ModelWrapper.ActInfoResult.class.getSimpleName())) {
                    if (result != null && result.getResult() != null) {
                        onLoadDataComplete((List<T>) ((ModelWrapper.ActInfoResult) result.getResult()).items);
                    }
                } else if (genParseType().toString().contains("DynamicInfo")) {
                    onLoadDataComplete((List<T>) result.getData());
                } else {
                    // For any other type, getData is used when present, otherwise getResult.
                    if (result.getData() != null) {
                        onLoadDataComplete((List<T>) result.getData());

                    } else {
                        onLoadDataComplete((List<T>) result.getResult());
                    }
                }
            } else {
                commonHandlerError(result);
            }
        }
    }


    /**
     * 处理后台返回的错误信息，session过期时单独处理
     */
    protected void commonHandlerError(PortReturnResult result) {


        // On session expiry, the server's description is toasted and the result's onSessionExpire
        // takes the activity, with no adapter reset. Any other failure becomes a
        // ServerDataExcepton carrying that description.
        if (result.isSessionExpire()) {
            ToastHelper.ToastSht(result.getDesc(), context);
            result.onSessionExpire((BaseActivity) context);
        } else {
            handleException(new ServerDataExcepton(result.getDesc()));
        }
    }


    /**
     * 处理异常返回信息
     *
     * @param ex
     */
    protected void handleException(Exception ex) {
        // Only these four kinds show a message, checked in this order. Any other type, or a null
        // exception, shows nothing, but the adapter is still reset below.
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

    /**
     * Both helpers toast with the application context; subclasses can override them to present
     * messages differently.
     */
    protected void onNetUnavailable(String netErrorMsg) {
        ToastHelper.ToastSht(netErrorMsg, context.getApplicationContext());
    }

    protected void showErrorReason(String errorMsg) {
        ToastHelper.ToastSht(errorMsg, context.getApplicationContext());
    }


}
