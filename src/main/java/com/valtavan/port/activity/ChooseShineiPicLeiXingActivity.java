/*
 * Indoor-picture type picker. It keeps the "bizType" and "picIndex" extras on the activity and
 * binds ShineiPicTypeListHelper to the only list. A row tap returns the chosen type together with
 * picIndex under code 104, so the caller knows which picture slot it applies to.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

/**
 * 选择室内图类型：extras "bizType"、"picIndex"；点一行即带着 "result" 和 "picIndex" 以 code 返回
 */
public class ChooseShineiPicLeiXingActivity extends TopBaseActivity {
    public static int code = 104;
    String bizType;
    int picIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        bizType = getIntent().getStringExtra("bizType");
        // Defaults to 0 when absent, so a caller that omits it gets its first slot back.
        picIndex = getIntent().getIntExtra("picIndex", 0);
        new ShineiPicTypeListHelper(this, this, mQueue).setListView((ListView) findViewById(R.id.listView));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_pictype_title);
    }
}
