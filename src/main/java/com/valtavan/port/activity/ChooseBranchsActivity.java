/*
 * Company-branch search screen built on ChooseSearchListActivity. It reads "companyId", wires the
 * keyword watcher, the clear button and the "not found" help popup, then binds BranchsListHelper
 * to the base list. The base class returns the tapped item under "result" with code 109.
 */
package com.valtavan.port.activity;

import android.os.Bundle;

import com.louxun.brokerNew.R;

/**
 * 选择分行（注册时）：extra "companyId"，按关键字搜索，点一项以 code 返回 "result"
 */
public class ChooseBranchsActivity extends ChooseSearchListActivity {
    public static int code = 109;
    String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the base onCreate finds etKeyword and listView1. Used
        // before that, both would still be null.
        companyId = getIntent().getStringExtra("companyId");
        etKeyword.addTextChangedListener(new BranchsSearchTextWatcher(this));
        findViewById(R.id.ivClear).setOnClickListener(new ClearKeywordClickListener(this));
        findViewById(R.id.tvNotFound).setOnClickListener(new ShowPopupClickListener(this));
        // Stored in the base helper field so that filterData can rebind it to listView1 when the
        // keyword changes.
        helper = new BranchsListHelper(this, this, mQueue, 1);
        helper.setListView(listView1);
    }

    @Override
    int getCode() {
        return code;
    }

    @Override
    int getHelpText() {
        return R.string.choose_branchs_help;
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_branchs_title);
    }
}
