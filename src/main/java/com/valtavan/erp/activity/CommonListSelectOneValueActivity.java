/*
 * Shows a list of options passed in by the caller and returns the one the user taps. Each option's
 * display name is put into a row map under "year", together with a selected flag under "bl", and
 * YearAdapter displays those rows. The preset position is scrolled into view.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.IDisplay;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.YearAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单选列表：Extras.STRING_KEY 标题，Extras.LIST_KEY 可选项（IDisplay），Extras.INT_KEY 当前选中位置；
 * 点选一项后以 Extras.OBJECT_KEY 返回该项。
 */
public class CommonListSelectOneValueActivity extends TopBaseActivity implements AdapterView.OnItemClickListener {
    private List<?> values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_select);
        // The list extra is required: if it is missing, values is null and the size call below
        // throws. Every item must implement IDisplay for the cast below and Serializable for the
        // result.
        values = (List<?>) getIntent().getSerializableExtra(Extras.LIST_KEY);
        int selected = getIntent().getIntExtra(Extras.INT_KEY, -1);
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < values.size(); i++) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("year", ((IDisplay) values.get(i)).getDisplayName());
            // bl is the string "true" for the preset row only, and the default of -1 marks no row.
            // For example, an INT_KEY of 2 gives "true" only on the third row.
            row.put("bl", String.valueOf(i == selected));
            rows.add(row);
        }
        ListView listView = (ListView) findViewById(R.id.lv_select);
        listView.setAdapter(new YearAdapter(this, rows));
        listView.setOnItemClickListener(this);
        // Scrolls only when a preset position was given.
        if (selected >= 0) {
            listView.setSelection(selected);
        }
    }

    @Override
    public String getTopTitle() {
        return getIntent().getStringExtra(Extras.STRING_KEY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Returns the original option object, not its display row.
        intent.putExtra(Extras.OBJECT_KEY, (Serializable) values.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
