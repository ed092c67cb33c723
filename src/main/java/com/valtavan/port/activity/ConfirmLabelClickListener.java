/*
 * Confirms the label choice and closes the screen. It logs how many labels are chosen, puts the
 * chosen list into a result Intent under "chooseLabelValues", and sets that Intent as the activity
 * result with ChooseLabelActivity.code.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.view.View;

class ConfirmLabelClickListener implements View.OnClickListener
{
    final ChooseLabelActivity activity;

    ConfirmLabelClickListener(ChooseLabelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent chooseIntent = new Intent();
        activity.mylogger.i("选中的特色标签列表大小:" + activity.chooseLabelValues.size());
        chooseIntent.putExtra("chooseLabelValues", activity.chooseLabelValues);
        activity.setResult(ChooseLabelActivity.code, chooseIntent);
        activity.finish();
    }
}
