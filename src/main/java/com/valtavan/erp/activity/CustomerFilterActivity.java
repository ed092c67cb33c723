/*
 * Lets the user pick one customer type, one intent and one label, each group filled from an
 * ErpCustomersFragment enum and shown as rows inside a LinearLayout. The caller's current picks
 * arrive as Serializable extras, and each adapter starts on the matching option. Reset moves all
 * three back to the first option, and confirm returns the three selected enum values under the
 * keys they came in on.
 */
package com.valtavan.erp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.adapter.CustomerFilterOptionAdater;

import java.util.Arrays;

/**
 * 客户筛选：类型、意向、标签各选一项，确定后按 "type"、"intent"、"label" 返回给客户列表。
 */
public class CustomerFilterActivity extends TopBaseActivity implements View.OnClickListener {
    private OptionAdapter typeAdapter;
    private OptionAdapter intentAdapter;
    private OptionAdapter labelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_filter);
        Intent intent = getIntent();
        typeAdapter = initOptions(R.id.ll_type, ErpCustomersFragment.CustomerTypeEnum.values(), intent.getSerializableExtra("type"));
        intentAdapter = initOptions(R.id.ll_intent, ErpCustomersFragment.CustomerIntentEnum.values(), intent.getSerializableExtra("intent"));
        labelAdapter = initOptions(R.id.ll_label, ErpCustomersFragment.CustomerLabelEnum.values(), intent.getSerializableExtra("label"));
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.customer_filter_title);
    }

    /**
     * The options are few, so each one is a row of its group rather than a scrolling list.
     */
    private OptionAdapter initOptions(int groupId, IDisplay[] values, Object selected) {
        final LinearLayout group = (LinearLayout) findViewById(groupId);
        final OptionAdapter adapter = new OptionAdapter(this);
        adapter.setmObjects(Arrays.asList(values));
        // indexOf gives -1 when the extra is missing or matches no value; Math.max turns that into
        // 0, the first option.
        adapter.select(Math.max(0, adapter.getmObjects().indexOf(selected)));
        // Rows are built after the selection is set, so the first pass already shows it.
        adapter.bindRows(group);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                typeAdapter.select(0);
                intentAdapter.select(0);
                labelAdapter.select(0);
                break;
            case R.id.btn_confirm:
                Intent data = new Intent();
                // The casts hold because each adapter was filled from that enum's values().
                data.putExtra("type", (ErpCustomersFragment.CustomerTypeEnum) typeAdapter.getSelected());
                data.putExtra("intent", (ErpCustomersFragment.CustomerIntentEnum) intentAdapter.getSelected());
                data.putExtra("label", (ErpCustomersFragment.CustomerLabelEnum) labelAdapter.getSelected());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Remembers the group it was bound to, so changing the selection redraws the rows in place.
     */
    private static class OptionAdapter extends CustomerFilterOptionAdater<IDisplay> {
        private LinearLayout group;

        OptionAdapter(Context context) {
            super(context);
        }

        void select(int position) {
            // selectIndex is the base adapter's field and is also what getSelected reads.
            selectIndex = position;
            // Before the first bindRows there is no group, so only the index changes.
            if (group != null) {
                bindRows(group);
            }
        }

        IDisplay getSelected() {
            return getItem(selectIndex);
        }

        void bindRows(LinearLayout group) {
            this.group = group;
            for (int i = 0; i < getCount(); i++) {
                final int position = i;
                // Existing children are passed back as convertView, so a rebind reuses the same
                // rows and only new ones are added.
                View row = getView(i, i < group.getChildCount() ? group.getChildAt(i) : null, group);
                // A row that already has a parent was reused from the group; adding a view that
                // has a parent throws in Android.
                if (row.getParent() == null) {
                    group.addView(row);
                }
                // Each row selects its own position; the listener is set again on every bind.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(position);
                    }
                });
            }
        }
    }
}
