/*
 * On confirm, copies the rent and sale price texts from the activity's two inputs into its rent
 * and price fields. Only if valid() then returns true is an EditHouseAsyncTask started; when it
 * returns false, nothing runs.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.EditText;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;

class AgreeRentSaleEditConfirmListener implements DialogInterface.OnClickListener {
    final AgreeRentSaleEditClickListener parent;

    AgreeRentSaleEditConfirmListener(AgreeRentSaleEditClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both fields are refreshed from the EditTexts before valid() is called, so validation
        // sees what is on screen when confirm is pressed.
        parent.activity.rent = ((EditText) parent.activity.findViewById(R.id.etRentPrice)).getText().toString();
        parent.activity.price = ((EditText) parent.activity.findViewById(R.id.etSalePrice)).getText().toString();
        if (parent.activity.valid()) {
            // executeOnExecutor exists only from API 11. There the task goes to
            // BaseActivity.FULL_TASK_EXECUTOR instead of the default serial queue, and older
            // devices fall back to execute.
            if (Build.VERSION.SDK_INT >= 11) {
                NoAuditRentSale.EditHouseAsyncTask executor = parent.activity.new EditHouseAsyncTask(parent.activity);
                Void[] params = {};
                executor.executeOnExecutor(BaseActivity.FULL_TASK_EXECUTOR, params);
            } else {
                NoAuditRentSale.EditHouseAsyncTask executor = parent.activity.new EditHouseAsyncTask(parent.activity);
                Void[] params = {};
                executor.execute(params);
            }
        }
    }
}
