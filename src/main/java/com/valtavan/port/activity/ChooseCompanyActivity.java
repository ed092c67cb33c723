/*
 * Company search screen built on ChooseSearchListActivity. It resolves the city from the "city"
 * extra, using the login city when the extra is empty, then wires the keyword watcher, the clear
 * button and the help popup, and binds CompanyListHelper. The base class returns the tapped item
 * under "result" with code 108.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.louxun.brokerNew.R;

/**
 * 选择公司（注册时）：extra "city"，按关键字搜索，点一项以 code 返回 "result"
 */
public class ChooseCompanyActivity extends ChooseSearchListActivity {
    public static int code = 108;
    String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = getIntent().getStringExtra("city");
        // An empty or missing extra falls back to loginData.city. With no login either, city stays
        // null or empty.
        if (TextUtils.isEmpty(city) && loginData != null) {
            city = loginData.city;
        }
        etKeyword.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.ivClear).setOnClickListener(new ClearKeywordListener(this));
        findViewById(R.id.tvNotFound).setOnClickListener(new ShowPopupListener(this));
        // Assigned to the base helper field so that filterData can rebind it and reload after each
        // keyword change.
        helper = new CompanyListHelper(this, this, mQueue, 1);
        helper.setListView(listView1);
    }

    @Override
    int getCode() {
        return code;
    }

    @Override
    int getHelpText() {
        return R.string.choose_company_help;
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_company_title);
    }
}
