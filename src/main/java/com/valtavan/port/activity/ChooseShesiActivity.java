/*
 * Multi-select facilities picker with a select-all row. The incoming "chooseShesiValues" selection
 * is kept in chooseShesiValues. ShesiListHelper shows the rows, and mShesiList holds the list
 * returned by its getItems. After a select-all toggle, checkAllDataChange rebuilds
 * chooseShesiValues from the checked flags, and ConfirmShesiClickListener returns that list with
 * code 105.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.port.model.EnumsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配套设施（多选，可全选）：extra "chooseShesiValues" 为已选项，确定后以 code 返回
 */
public class ChooseShesiActivity extends TopBaseActivity {
    public static int code = 105;
    MyLogger mylogger = MyLogger.getLogger();
    ArrayList<EnumsResult.DescValue> chooseShesiValues;
    CheckBox ckb_all;
    View llayCkeckAll;
    ShesiListHelper listViewHelper2;
    List<EnumsResult.DescValue> mShesiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_shesi);
        // A missing extra gives null. It is replaced with an empty list so that checkAllDataChange
        // and the confirm handler can use it directly.
        chooseShesiValues = (ArrayList<EnumsResult.DescValue>) getIntent().getSerializableExtra("chooseShesiValues");
        if (chooseShesiValues == null) {
            chooseShesiValues = new ArrayList<EnumsResult.DescValue>();
        }
        ckb_all = (CheckBox) findViewById(R.id.ckb_all);
        llayCkeckAll = findViewById(R.id.llayCkeckAll);
        llayCkeckAll.setOnClickListener(new SelectAllShesiClickListener(this));
        findViewById(R.id.btnConfirm).setOnClickListener(new ConfirmShesiClickListener(this));
        listViewHelper2 = new ShesiListHelper(this, this, mQueue);
        // Taken before the list is bound. checkAllDataChange iterates this reference.
        mShesiList = listViewHelper2.getItems();
        listViewHelper2.setListView((ListView) findViewById(R.id.listView));
    }

    /**
     * 全选或全不选之后，按各项的 checked 重建已选列表并刷新
     */
    void checkAllDataChange() {
        // Clearing and refilling keeps the selection free of duplicates and in list order. With
        // five rows of which rows 1 and 4 are checked, the list ends as exactly those two.
        chooseShesiValues.clear();
        for (EnumsResult.DescValue value : mShesiList) {
            if (value.checked) {
                chooseShesiValues.add(value);
            }
        }
        // Redraws the rows so their checkboxes match the flags that were just changed.
        listViewHelper2.notifyDataSetChanged();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_shesi_title);
    }
}
