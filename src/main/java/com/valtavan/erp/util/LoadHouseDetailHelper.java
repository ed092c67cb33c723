/*
 * Fetches one house's detail from the server and hands the parsed HouseBean to a listener. The
 * constructor stores the activity, house id, dialog flag and listener. loadData then shows a
 * loading dialog if the flag is set, sends the id as a JSON params field, and routes the reply to
 * onSuccess or onEror. Callbacks act only while the activity is not finishing. In both result
 * paths, the dialog is dismissed before the listener is told.
 */
package com.valtavan.erp.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoadHouseDetailHelper {
private String houseId;
    private boolean showDialog;
    private LoadHousedetailListener listener;

    private BaseActivity context;
    public LoadHouseDetailHelper(BaseActivity context,String houseId, boolean showDialog, LoadHousedetailListener listener){
        this.context = context;
        this.houseId = houseId;
        this.showDialog = showDialog;
        this.listener = listener;
    }

    public interface  LoadHousedetailListener{
        void onSuccess(HouseBean houseBean);
        void  onEror(Exception ex);
    }

    public void loadData(){
        if (showDialog){
            context.showRequestDialog(R.string.loading);
        }
        // The URL is the shared server address in BaseActivity.ip followed by the house-detail
        // path.
        final String url = BaseActivity.ip
                + ERPUrls.GET_HOUSE_DETAIL;
        QFBaseOkhttpRequest<HouseBean> request = new QFBaseOkhttpRequest<HouseBean>(context,url,0) {
            @Override
            public Type genParseType() {
                // The anonymous TypeToken keeps the generic PortReturnResult<HouseBean> type at
                // runtime, so the base request can parse the data as a HouseBean.
                return new TypeToken<PortReturnResult<HouseBean>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // The request carries one field, params, whose value is JSON such as
                // {"houseId":"123"}.
                Map<String, String> params2 = new HashMap<String, String>();
                Map<String, String> jsonParms = new HashMap<>();
                jsonParms.put("houseId",houseId);
                final Gson gson = new Gson();
                String json = gson.toJson(jsonParms);
                params2.put("params", json);
                return params2;
            }

            @Override
            protected void onNormalResult(PortReturnResult<HouseBean> houseBeanPortReturnResult) {
                // Once the activity is finishing, the reply is dropped entirely, including the
                // dialog dismissal and the listener call.
                if (! context.isFinishing()){
                   if (showDialog){
                       context.canceRequestDialog();
                   }

                    if (listener!=null){
                        // A reply without data counts as an error and is reported as a
                        // ServerDataExcepton with the message "null".
                        if (houseBeanPortReturnResult.getData()!=null){
                            listener.onSuccess(houseBeanPortReturnResult.getData());
                        }
                        else {
                            listener.onEror(new ServerDataExcepton("null"));
                        }

                    }
                }
            }

            @Override
            protected void handleException(Exception ex) {
                if (! context.isFinishing()){
                    if (showDialog){
                        context.canceRequestDialog();
                    }
                    // The base class handling runs first, and then the listener receives the same
                    // exception.
                    super.handleException(ex);
                    if (listener!=null){
                        listener.onEror(ex);
                    }
                }
            }
        };
        request.execute();
    }
}
