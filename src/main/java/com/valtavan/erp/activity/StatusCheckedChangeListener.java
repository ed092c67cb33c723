/*
 * Keeps HouseStatusEdit's changedStatus in step with the status radio group: on each change it
 * finds the checked button and maps its tag text to a HouseState through valueOf, so each button's
 * tag must match a constant name exactly.
 */
package com.valtavan.erp.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtavan.erp.qenum.HouseState;

class StatusCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final HouseStatusEdit houseStatusEdit;

    StatusCheckedChangeListener(HouseStatusEdit houseStatusEdit) {
        this.houseStatusEdit = houseStatusEdit;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
        houseStatusEdit.changedStatus = HouseState.valueOf(radioButton.getTag().toString());

    }

}
