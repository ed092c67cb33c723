/*
 * Click handler for a rent-type row. It returns the row's DescValue as the "result" extra under
 * ChooseRentTypeActivity.code and then finishes that activity.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.view.View;

import com.valtavan.port.model.EnumsResult;

class RentTypeItemClickListener implements View.OnClickListener {
    final RentTypeListHelper helper;
    final EnumsResult.DescValue val$descVal;

    RentTypeItemClickListener(RentTypeListHelper this$1, EnumsResult.DescValue descValue) {
        this.helper = this$1;
        this.val$descVal = descValue;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", this.val$descVal);
        // The caller has to check for ChooseRentTypeActivity.code, not a standard result code.
        this.helper.activity.setResult(ChooseRentTypeActivity.code, intent);
        this.helper.activity.finish();
    }
}
