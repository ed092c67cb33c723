/*
 * Returns the tapped bank's name to the caller through BankActvity.
 */
package com.valtavan.erp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtavan.erp.model.BaseModel;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankActvity activity;

    BankItemClickListener(BankActvity activity) {
        this.activity = activity;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item must be a BaseModel; its name becomes the chosen bank.
        this.activity.bank = ((BaseModel) this.activity.listView.getAdapter().getItem(position)).getName();
        this.activity.backBankData();
    }
}
