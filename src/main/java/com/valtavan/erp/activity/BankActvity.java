/*
 * Lets the user choose a bank name and returns it to the caller as the activity result. The names
 * are loaded once from the query endpoint into a ListView. Tapping a row stores that name in bank
 * and calls backBankData, which packs the name into the result and finishes.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.BaseModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择银行：点列表中的银行，或在 etBank 输入银行名称后确定；结果 Extras.STRING_KEY 为银行名称。
 */
public class BankActvity extends TopBaseActivity {
    /**
     * The chosen name, set by the click listeners before backBankData runs. If it was never set,
     * the result extra is null.
     */
    String bank;
    /**
     * Package-private so that BankItemClickListener can read the adapter's items.
     */
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        listView = (ListView) findViewById(R.id.lv_bank);
        listView.setOnItemClickListener(new BankItemClickListener(this));
        findViewById(R.id.btn_bank_ok).setOnClickListener(new ConfirmBankInputClickListener(this));
        loadBanks();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.bank_title);
    }

    private void loadBanks() {
        // Runs once per onCreate. The list stays empty until the response arrives, and a null
        // payload leaves it empty.
        new BankListRequest().execute();
    }

    /**
     * 银行列表：/erp/query code getBankList，LIST
     */
    class BankListRequest extends QFBaseOkhttpRequest<ArrayList<BaseModel>> {
        BankListRequest() {
            super(BankActvity.this, BaseActivity.ip + ERPUrls.query_uri, 0);
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("code", "getBankList");
            parms.put("queryType", CommonQueryType.LIST.name());
            // The LIST query takes no filters, so params is an empty JSON object.
            parms.put("params", new Gson().toJson(new HashMap<String, String>()));
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<ArrayList<BaseModel>>>() {
            }.getType();
        }

        @Override
        protected void onNormalResult(PortReturnResult<ArrayList<BaseModel>> data) {
            if (data.getData() != null) {
                // Each response installs a new adapter instead of adding to the old one.
                listView.setAdapter(new BankAdapter(data.getData()));
            }
        }
    }

    class BankAdapter extends ArrayAdapter<BaseModel> {
        BankAdapter(List<BaseModel> banks) {
            super(BankActvity.this, R.layout.item_lv_bank, banks);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The root view of item_lv_bank must be a TextView, or this cast fails. super fills it
            // with the item's toString, and the next line replaces that text with the model's
            // name.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getName());
            return view;
        }
    }

    void backBankData() {
        // Returns RESULT_OK with the name under Extras.STRING_KEY, then closes.
        Intent intent = new Intent();
        intent.putExtra(Extras.STRING_KEY, bank);
        setResult(RESULT_OK, intent);
        finish();
    }
}
