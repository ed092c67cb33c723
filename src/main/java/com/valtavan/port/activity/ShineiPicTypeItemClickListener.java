/*
 * On a row click, it returns the chosen DescValue as "result" along with the activity's picIndex,
 * sets ChooseShineiPicLeiXingActivity.code as the result code and finishes.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.view.View;

import com.valtavan.port.model.EnumsResult;

class ShineiPicTypeItemClickListener implements View.OnClickListener {
    final ShineiPicTypeListHelper helper;
    final EnumsResult.DescValue val$descVal;

    ShineiPicTypeItemClickListener(ShineiPicTypeListHelper this$1, EnumsResult.DescValue descValue) {
        this.helper = this$1;
        this.val$descVal = descValue;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", this.val$descVal);
        // picIndex is echoed back unchanged, so the caller learns which index the choice belongs
        // to.
        intent.putExtra("picIndex", this.helper.activity.picIndex);
        this.helper.activity.setResult(ChooseShineiPicLeiXingActivity.code, intent);
        this.helper.activity.finish();
    }
}
