/*
 * Lets the user pick a district and a sub-area within it, returning both to the caller. onCreate
 * resolves the city from the "city" extra and falls back to the login city, hides the confirm
 * button and binds CityAreaListHelper to the left list. A ModuleListHelper is created and kept in
 * listViewHelper2 but is not bound to a list here. The picks are held in currentArea and
 * currentChildArea, and finish4Result sends both back and closes the screen.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.port.model.AreaResult;

/**
 * 选择区域和片区（注册时）：extra "city"；左边区域，右边所选区域的片区，点片区以 code 返回 "area"、"module"
 */
public class ChooseArea4RegisterActivity extends TopBaseActivity {
    /**
     * Used as the result code in setResult, so the caller must compare the returned resultCode
     * with 110 rather than with RESULT_OK.
     */
    public static int code = 110;
    String city;
    /**
     * Starts as an empty Area rather than null, so finish4Result puts a non-null "area" extra even
     * if nothing replaced it.
     */
    AreaResult.Area currentArea = new AreaResult.Area();
    AreaResult.Area currentChildArea;
    ModuleListHelper listViewHelper2;
    ListView listView1;
    ListView listView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_two_lists);
        city = getIntent().getStringExtra("city");
        // TextUtils.isEmpty treats a missing extra (null) and "" alike. The loginData check leaves
        // city null when there is neither an extra nor a login.
        if (TextUtils.isEmpty(city) && loginData != null) {
            city = loginData.city;
        }
        // The shared two-list layout includes a confirm button. It is hidden because this screen
        // returns through finish4Result instead.
        findViewById(R.id.btnConfirm).setVisibility(android.view.View.GONE);
        listView1 = (ListView) findViewById(R.id.listView1);
        listView2 = (ListView) findViewById(R.id.listView2);
        listViewHelper2 = new ModuleListHelper(this, this, mQueue);
        new CityAreaListHelper(this, this, mQueue).setListView(listView1);
    }

    void finish4Result() {
        Intent intent = new Intent();
        intent.putExtra("area", currentArea);
        intent.putExtra("module", currentChildArea);
        // Both extras go out together. A caller reading "module" may get null if currentChildArea
        // was never set.
        setResult(code, intent);
        finish();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_area_title);
    }

    class ViewHolder {
        TextView tv_title;
    }
}
