/*
 * Confirms the highlight choice. It returns the activity's chooseBrightspotnValues as the extra
 * "chooseBrightspotnValues", sets ChooseBrightspotnActivity.code as the result code, and closes
 * the activity. The list is empty if nothing was chosen.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.view.View;

class ConfirmBrightspotClickListener implements View.OnClickListener {
    final ChooseBrightspotnActivity this$0;

    ConfirmBrightspotClickListener(ChooseBrightspotnActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        this.this$0.mylogger.i("选中的亮点列表大小:" + this.this$0.chooseBrightspotnValues.size());
        intent.putExtra("chooseBrightspotnValues", this.this$0.chooseBrightspotnValues);
        this.this$0.setResult(ChooseBrightspotnActivity.code, intent);
        this.this$0.finish();
    }
}
