/*
 * Returns the tapped option to the caller. It puts the DescValue captured for that row under
 * "result", sets ChooseChaoXiangActivity.code as the result code, and closes the activity.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.view.View;

import com.valtavan.port.model.EnumsResult;

class ChaoXiangItemClickListener implements View.OnClickListener {
    final ChaoXiangListHelper this$1;
    /**
     * Captured when the row is bound, so it is always the item that row shows.
     */
    final EnumsResult.DescValue val$descVal;

    ChaoXiangItemClickListener(ChaoXiangListHelper this$1, EnumsResult.DescValue descVal) {
        this.this$1 = this$1;
        this.val$descVal = descVal;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", this.val$descVal);
        this.this$1.this$0.setResult(ChooseChaoXiangActivity.code, intent);
        this.this$1.this$0.finish();
    }
}
