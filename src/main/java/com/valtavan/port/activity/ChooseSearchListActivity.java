/*
 * Base for the registration search screens. onCreate sets the shared layout, finds the keyword
 * box, the cancel view and the paged list, and builds a help popup whose text comes from
 * getHelpText. Subclasses must call super.onCreate before touching etKeyword or listView1, and
 * must assign helper before filterData runs. The chosen item is stored in chooseItem and returned
 * by finishWithResult under "result" with the subclass's getCode.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.widget.XListView;
import com.valtavan.port.helper.XListViewHelper;

import java.io.Serializable;

/**
 * 注册时按关键字搜索、点一项返回的列表（公司、分行）：搜索框、取消、“找不到？”的帮助弹窗和分页列表；
 * 点一项以 getCode() 返回 "result"
 */
abstract class ChooseSearchListActivity extends TopBaseActivity implements View.OnClickListener {
    String keyWord;
    EditText etKeyword;
    View tvCancel;
    int dedayRunCount;
    PopupWindow mPopupWindow;
    /**
     * Whatever is stored here is sent back unchanged as the "result" extra.
     */
    Serializable chooseItem;
    XListView listView1;
    XListViewHelper<?> helper;

    abstract int getCode();

    abstract int getHelpText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_search_list);
        etKeyword = (EditText) findViewById(R.id.etKeyword);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        listView1 = (XListView) findViewById(R.id.listView1);
        // Inflated with a null parent because it becomes a PopupWindow's content rather than a
        // child view.
        View help = LayoutInflater.from(this).inflate(R.layout.popup_choose_help, null);
        ((TextView) help.findViewById(R.id.tvHelp)).setText(getHelpText());
        // The last argument makes the popup focusable, so it takes key input, including back,
        // while it is shown.
        mPopupWindow = new PopupWindow(help, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A tap anywhere on the help content reaches onClick's else branch and dismisses the
        // popup.
        help.setOnClickListener(this);
    }

    /**
     * 关键字变了，从第一页重新搜索
     */
    void filterData(String keyWord) {
        this.keyWord = keyWord;
        // The same helper is bound again rather than replaced. keyWord is set first so that the
        // new load uses it.
        helper.setListView(listView1);
    }

    void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("result", chooseItem);
        // Uses the subclass code as the result code, for example 108 for companies and 109 for
        // branches.
        setResult(getCode(), intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only tvCancel and the help view register this listener here, so every other click is
        // treated as closing the popup.
        if (v == tvCancel) {
            finish();
        } else {
            mPopupWindow.dismiss();
        }
    }

    class ViewHolder {
        TextView tv_title;
    }
}
