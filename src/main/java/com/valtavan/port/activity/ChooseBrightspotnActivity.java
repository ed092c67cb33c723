/*
 * Property-highlight picker with a type list on the left and a list of highlights on the right.
 * The selection arrives in the "chooseBrightspotnValues" extra, is kept in
 * chooseBrightspotnValues, and checkNum starts at its size. BrightspotTypeListHelper is bound to
 * the left list, and BrightspotListHelper is created and kept in listViewHelper2.
 * ConfirmBrightspotClickListener sends the list back under code 106.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.port.model.BrightspotnResult;
import com.valtavan.port.model.EnumsResult;

import java.util.ArrayList;

/**
 * 选择房源亮点：左边亮点类型，右边该类型的亮点（最多 4 个）；
 * extra "chooseBrightspotnValues" 为已选项，确定后以 code 返回
 */
public class ChooseBrightspotnActivity extends TopBaseActivity {
    public static int code = 106;
    MyLogger mylogger = MyLogger.getLogger();
    ArrayList<BrightspotnResult.Brightspotn> chooseBrightspotnValues;
    int checkNum;
    EnumsResult.DescValue currentBrightspotn;
    BrightspotnResult.Brightspotn currentChildBrightspotn;
    BrightspotListHelper listViewHelper2;
    ListView listView1;
    ListView listView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_two_lists);
        // The cast is unchecked. If the extra is absent the result is null, and it is replaced
        // below so that size() and the confirm handler never see null.
        chooseBrightspotnValues = (ArrayList<BrightspotnResult.Brightspotn>) getIntent().getSerializableExtra("chooseBrightspotnValues");
        if (chooseBrightspotnValues == null) {
            chooseBrightspotnValues = new ArrayList<BrightspotnResult.Brightspotn>();
        }
        // Counts the entries already selected, so a caller passing 2 items starts the screen with
        // checkNum 2.
        checkNum = chooseBrightspotnValues.size();
        listView1 = (ListView) findViewById(R.id.listView1);
        listView2 = (ListView) findViewById(R.id.listView2);
        findViewById(R.id.btnConfirm).setOnClickListener(new ConfirmBrightspotClickListener(this));
        // Created here but not bound to listView2 in this method.
        listViewHelper2 = new BrightspotListHelper(this, this, mQueue);
        new BrightspotTypeListHelper(this, this, mQueue).setListView(listView1);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_brightspotn_title);
    }
}
