/*
 * Lets the user tick private customers and send them the property text from the "smsContent" extra
 * by SMS. onCreate adds a header row, installs CustomerCheckedAdapter as both adapter and
 * item-click listener, hooks the send button, and starts LoadCustomerTask. The task posts one page
 * query in the background, parses the reply with Gson, and fills the adapter on the UI thread. A
 * failed request, a failed parse or a reply without items shows the server-error toast.
 */
package com.valtavan.port.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.lzy.okhttputils.OkHttpUtils;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.model.CustomerBean;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.adapter.CustomerCheckedAdapter;
import com.valtavan.port.model.ModelWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择私客，把房源（extra "smsContent"）用短信分享给他们
 */
public class ChooseCustomerActivity extends TopBaseActivity {
    /**
     * Not written by the code shown here.
     */
    List<CustomerBean> checkedList;
    CustomerCheckedAdapter customerAdapter;
    String smsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_customer);
        smsContent = getIntent().getStringExtra("smsContent");
        ListView listView = (ListView) findViewById(R.id.listView);
        // The header is added before setAdapter and is passed as not selectable. Because it takes
        // position 0, list positions run one ahead of the adapter's item indices.
        listView.addHeaderView(getLayoutInflater().inflate(R.layout.header_choose_customer, listView, false), null, false);
        customerAdapter = new CustomerCheckedAdapter(this);
        listView.setAdapter(customerAdapter);
        // The adapter handles row taps itself, toggling the customer's checked state.
        listView.setOnItemClickListener(customerAdapter);
        findViewById(R.id.btnSendSms).setOnClickListener(new ShareSmsClickListener(this));
        // Runs on FULL_TASK_EXECUTOR rather than AsyncTask's default serial executor.
        new LoadCustomerTask().executeOnExecutor(FULL_TASK_EXECUTOR);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_customer_title);
    }

    /**
     * 第一页私客（ERP 的 customerList 查询）
     */
    class LoadCustomerTask extends AsyncTask<Void, Void, ReturnResult<ModelWrapper.CustomerList>> {
        @Override
        protected ReturnResult<ModelWrapper.CustomerList> doInBackground(Void... voids) {
            try {
                // Asks only for page 1 with pageSize 50, so at most 50 private customers are
                // listed and no further pages are loaded. The params value is a JSON filter
                // string.
                String json = OkHttpUtils.post(ip + ERPUrls.query_uri)
                        .params("code", "customerList")
                        .params("queryType", CommonQueryType.PAGE.name())
                        .params("currentPage", "1")
                        .params("pageSize", "50")
                        .params("params", "{\"cooperationTransType\":\"PRIVATE\"}")
                        .params("sessionId", sessionId)
                        .execute().body().string();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // ReturnResult holding a ModelWrapper.CustomerList rather than raw maps.
                return new Gson().fromJson(json, new TypeToken<ReturnResult<ModelWrapper.CustomerList>>() {
                }.getType());
            } catch (Exception e) {
                // Any network or parse exception becomes null, which onPostExecute turns into the
                // server-error toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(ReturnResult<ModelWrapper.CustomerList> result) {
            // Each level is checked in turn, so a successful reply with null data or null items is
            // still treated as a failure.
            if (result != null && result.isSucceed() && result.getData() != null && result.getData().items != null) {
                // The items are wrapped in a new ArrayList before being handed to the adapter.
                customerAdapter.addList(new ArrayList<CustomerBean>(result.getData().items));
                customerAdapter.notifyDataSetChanged();
            } else {
                ToastSht(R.string.server_error);
            }
        }
    }
}
