/*
 * Fetches a house's image data from the server and passes the parsed Images2 to a listener. It
 * follows the same request pattern as the house-detail loader, sending JSON params holding the
 * house id and parsing a PortReturnResult<Images2>, but it shows no loading dialog. Results and
 * errors reach the listener only while the activity is not finishing.
 */
package com.valtavan.erp.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.model.Images2;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoadHouseImageHelper {


    private String houseId;
    private LoadHouseImageListener listener;

    private BaseActivity context;
    public LoadHouseImageHelper(BaseActivity context,String houseId, LoadHouseImageListener listener){
        this.context = context;
        this.houseId = houseId;
        this.listener = listener;
    }

    public interface LoadHouseImageListener{
        void onSuccess(Images2 houseBean);
        void  onEror(Exception ex);
    }

    public void loadData(){


        final String url = BaseActivity.ip
                + ERPUrls.GET_HOUSE_IMG;
        QFBaseOkhttpRequest<Images2> request = new QFBaseOkhttpRequest<Images2>(context,url,0) {
            @Override
            public Type genParseType() {
                // The TypeToken keeps the full PortReturnResult<Images2> type, so the data is
                // parsed as Images2.
                return new TypeToken<PortReturnResult<Images2>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // The single params field carries JSON such as {"houseId":"123"}.
                Map<String, String> params2 = new HashMap<String, String>();
                Map<String, String> jsonParms = new HashMap<>();
                jsonParms.put("houseId",houseId);
                final Gson gson = new Gson();
                String json = gson.toJson(jsonParms);
                params2.put("params", json);
                return params2;
            }

            @Override
            protected void onNormalResult(PortReturnResult<Images2> houseBeanPortReturnResult) {
                if (! context.isFinishing()){
                    if (listener!=null){
                        // Empty data is reported through onEror as a ServerDataExcepton with the
                        // message "null", not as a success.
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
                // Exceptions go only to the listener; this override does not call the base class
                // handleException.
                if (! context.isFinishing()){
                 if (listener!=null){
                        listener.onEror(ex);
                    }
                }
            }
        };
        request.execute();
    }
}
