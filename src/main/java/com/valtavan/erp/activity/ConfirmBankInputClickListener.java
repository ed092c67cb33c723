/*
 * Accepts a bank name typed into etBank and returns it through BankActvity.
 */
package com.valtavan.erp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.louxun.brokerNew.R;

class ConfirmBankInputClickListener implements View.OnClickListener {
    final BankActvity activity;

    ConfirmBankInputClickListener(BankActvity activity) {
        this.activity = activity;

    }

    public void onClick(View view) {
        // The typed text is stored before validation, so the field changes even when input is
        // rejected.
        this.activity.bank = ((EditText) this.activity.findViewById(R.id.etBank)).getText().toString();
        // isEmpty only rejects zero length; whitespace-only names still pass.
        if (TextUtils.isEmpty(this.activity.bank)) {
            this.activity.ToastSht("请输入银行名称");
        } else {
            this.activity.backBankData();
        }
    }
}
