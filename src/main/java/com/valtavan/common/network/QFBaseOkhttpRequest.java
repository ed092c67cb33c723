package com.valtavan.common.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/*
 * To use this strange convention creating mechanism, please see the examples.
 * Appends the session id with key "sessionId" when network type is 0, or "appsessionid" when it is 1.
 * new QFBaseOkhttpRequest(BaseActivity.this, url, -1) {
 *
 *      @Override
 *      public Map<String, String> getParams() {
 *          Map<String, String> params = new HashMap<String, String>();
 *          params.put("client", "android");
 *          String sessionId = "";
 *          if (!TextUtils.isEmpty(loginData.brokerInfo.brokerID)) {
 *              sessionId = loginData.brokerInfo.brokerID;
 *          }
 *
 *          params.put("brokerId", loginData.brokerInfo.brokerID);
 *          return params;
 *      }
 *
 *      @Override
 *      public Type genParseType() {
 *          return new TypeToken<PortReturnResult<HashMap<String,
 DemandListModel>>>(){}.getType();
 *      }
 *
 *      @Override
 *      protected void onResponseData(String item) {
 *          Gson gson = new GsonBuilder().create();
 *          PortReturnResult<HashMap<String, DemandListModel>> data = gson.fromJson(item, genParseType());
 *          Log.d("render view");
 *      }
 *
 *      @Override
 *      protected void onNormalResult(PortReturnResult<HashMap<String, DemandListModel>> data) {
 *
 *      }
 *
 *      @Override
 *      protected void onParseError() {
 *
 *      }
 *
 *      @Override
 *      protected void onHttpApiError() {
 *
 *      }
 *
 *      @Override
 *      protected void onNetUnavailable() {
 *
 *      }
 *  }.execute();
 */
public abstract class QFBaseOkhttpRequest<T> {
    private String url;
    BaseActivity context;
    private int networkType; // 0 default: sessionId; 1: appsessionid

    /**
     * Only 0 and 1 add a session key; any other value, such as -1 in the class example, sends the
     * request without one.
     */
    public QFBaseOkhttpRequest(BaseActivity context, String url, int networkType) {
        this.url = url;
        this.context = context;
        this.networkType = networkType;
    }

    /**
     * There is no genUrl fallback here: an empty url makes execute do nothing and call no hook.
     * The network check also guards the dummy-data path.
     */
    public void execute() {
        if (!TextUtils.isEmpty(url)) {
            if (!Utils.isNetworkAvailable(context)) {
                // Created without a message; onNetUnavailable supplies its own text from
                // resources.
                handleException(new NetworkUnavailableException());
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
                onResponseData(response);
            }

            @Override
            public void onResponse(boolean isFromCache, Object result, Request request, @Nullable Response response) {
                // A null result from an empty body reaches onParseComplete and is reported as a
                // server data error.
                onParseComplete((PortReturnResult) result);
            }


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // e may be null, in which case no error hook is called.
                handleException(e);
            }

            @Override
            public Type getParseType() {
                return genParseType();
            }
        });
    }

    /**
     * Builds a new map, so the one from getParams is never modified; null params yield an empty
     * map. An empty session id adds nothing.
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

    protected Map<String, String> getAdditionHeaders()  {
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
     * onParseComplete runs before onResponseData, unlike the network path. Exceptions thrown
     * inside the hooks are also reported as parse errors.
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
    public abstract Map<String, String> getParams();

    /*
    * Specific the generic parameter of the return result, please see the following example.
    * @Override
    * public Type genParseType() {
    *     return new TypeToken<PortReturnResult<List<DemandListModel>>>() {}.getType();
    * }
    */
    public abstract Type genParseType() ;

    /*
    * What to do when response arrived, will call this function first.
    */
    protected void onResponseData(String response) {

    }

    /*
     * After parseing the result data, what you can do further.
     */
    protected void onNormalResult(PortReturnResult<T> data) {

    }

    /**
     * Session-expiry codes show the server's description and call onSessionExpire; other failure
     * codes reach onServerDataError with that description.
     */
    protected void onParseComplete(PortReturnResult<T> data) {
        if (data == null) {
            handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
        } else if (!data.isSucceed()){
            String code = data.getCode();
            if ("4000".equals(code) || "6000".equals(code) || "5000".equals(code) || "C0001".equals(code)) {
                ToastHelper.ToastSht(data.getDesc(), context);
                data.onSessionExpire(context);
            } else {
                handleException(new ServerDataExcepton(data.getDesc()));
            }
        } else {
            onNormalResult(data);
        }
    }

    /**
     * Each exception type goes to its own overridable hook; null and other types are ignored.
     * There is no adapter to reset here.
     */
    protected void handleException(Exception ex) {
        if (ex instanceof NetworkUnavailableException) {
            onNetUnavailable();
        } else if (ex instanceof HttpParseException) {
            onParseError();
        } else if (ex instanceof IOException) {
            onHttpApiError();
        } else if (ex instanceof ServerDataExcepton) {
            onServerDataError(ex.getMessage());
        }
    }

    protected void onNetUnavailable() {
        showErrorReason(context.getString(R.string.network_error));
    }

    protected void onParseError() {
        showErrorReason(context.getString(R.string.parse_error));
    }

    protected void onHttpApiError() {
        showErrorReason(context.getString(R.string.server_error));
    }

    protected void onServerDataError(String error) {
        showErrorReason(error);
    }

    protected void showErrorReason(String reason) {
        ToastHelper.ToastSht(reason, context.getApplicationContext());
    }
}
