/*
 * Click handler for one row of the lease list. It hands that row's DescValue back to the calling
 * activity under the "result" extra and closes the chooser.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.view.View;

import com.valtavan.port.model.EnumsResult;

class LeaseItemClickListener implements View.OnClickListener {
    final LeaseListHelper helper;
    final EnumsResult.DescValue val$descVal;

    LeaseItemClickListener(LeaseListHelper this$1, EnumsResult.DescValue descValue) {
        this.helper = this$1;
        this.val$descVal = descValue;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", this.val$descVal);
        // The result code is ChooseLeaseActivity.code, so the caller must compare against that
        // value.
        this.helper.activity.setResult(ChooseLeaseActivity.code, intent);
        this.helper.activity.finish();
    }
}
