/*
 * Select-all handler. It flips the ckb_all box, then sets every item in mShesiList to the box's
 * new state and calls checkAllDataChange so the activity can react.
 */
package com.valtavan.port.activity;

import android.view.View;

import com.valtavan.port.model.EnumsResult;

class SelectAllShesiClickListener implements View.OnClickListener {
    final ChooseShesiActivity activity;

    SelectAllShesiClickListener(ChooseShesiActivity chooseShesiActivity) {
        this.activity = chooseShesiActivity;
    }

    @Override
    public void onClick(View v) {
        int i;
        // The box is toggled first so the loops copy its new state. With an empty list only the
        // box changes.
        this.activity.ckb_all.toggle();
        int count = this.activity.mShesiList.size();
        if (this.activity.ckb_all.isChecked()) {
            for (i = 0; i < count; i++) {
                ((EnumsResult.DescValue) this.activity.mShesiList.get(i)).checked = true;
            }
        } else {
            for (i = 0; i < count; i++) {
                ((EnumsResult.DescValue) this.activity.mShesiList.get(i)).checked = false;
            }
        }
        this.activity.checkAllDataChange();
    }
}
