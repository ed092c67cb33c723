/*
 * Returns the multi-selection to the caller: a click puts the activity's chooseShesiValues into an
 * Intent extra, sets that Intent as the result under ChooseShesiActivity.code and finishes the
 * activity.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.view.View;

class ConfirmShesiClickListener implements View.OnClickListener {
    final ChooseShesiActivity activity;

    ConfirmShesiClickListener(ChooseShesiActivity chooseShesiActivity) {
        this.activity = chooseShesiActivity;
    }

    @Override
    public void onClick(View v) {
        Intent chooseIntent = new Intent();
        chooseIntent.putExtra("chooseShesiValues", this.activity.chooseShesiValues);
        this.activity.setResult(ChooseShesiActivity.code, chooseIntent);
        this.activity.finish();
    }
}
