package com.valtavan.port.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.widget.XListView;
import com.valtavan.port.model.BranchsListResult;

/**
 * 选择分行（注册时）：extra "companyId"，按关键字搜索，点一项以 code 返回 "result"
 */
public class ChooseBranchsActivity extends TopBaseActivity implements View.OnClickListener {
    public static int code = 109;
    String companyId;
    String keyWord;
    EditText etKeyword;
    View tvCancel;
    int dedayRunCount;
    PopupWindow mPopupWindow;
    BranchsListResult.BranchsBean.NormalItem chooseItem;
    XListView listView1;
    BranchsListHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_search_list);
        companyId = getIntent().getStringExtra("companyId");
        etKeyword = (EditText) findViewById(R.id.etKeyword);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        listView1 = (XListView) findViewById(R.id.listView1);
        etKeyword.addTextChangedListener(new BranchsSearchTextWatcher(this));
        findViewById(R.id.ivClear).setOnClickListener(new ClearKeywordClickListener(this));
        View help = LayoutInflater.from(this).inflate(R.layout.popup_choose_help, null);
        ((TextView) help.findViewById(R.id.tvHelp)).setText(R.string.choose_branchs_help);
        mPopupWindow = new PopupWindow(help, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        help.setOnClickListener(this);
        findViewById(R.id.tvNotFound).setOnClickListener(new ShowPopupClickListener(this));
        helper = new BranchsListHelper(this, this, mQueue, 1);
        helper.setListView(listView1);
    }

    /**
     * 关键字变了，从第一页重新搜索
     */
    void filterData(String keyWord) {
        this.keyWord = keyWord;
        helper.setListView(listView1);
    }

    void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("result", chooseItem);
        setResult(code, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            finish();
        } else {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_branchs_title);
    }

    class ViewHolder {
        TextView tv_title;
    }
}
