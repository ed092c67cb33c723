/*
 * Single-choice screen that binds RentTypeListHelper to the only list. Tapping a row returns the
 * chosen entry to the caller with result code 103.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

/**
 * 单选列表：点一行即带着 "result"(EnumsResult.DescValue) 以 code 返回
 */
public class ChooseRentTypeActivity extends TopBaseActivity {
    public static int code = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        // The helper gets the activity as its outer reference so that a row tap can set the result
        // and finish this screen.
        new RentTypeListHelper(this, this, mQueue).setListView((ListView) findViewById(R.id.listView));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_renttype_title);
    }
}
