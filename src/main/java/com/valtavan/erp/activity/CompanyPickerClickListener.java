/*
 * Opens the company picker: hides the soft keyboard, then either loads the company list or shows
 * the one the activity already holds.
 */
package com.valtavan.erp.activity;

import android.view.View;

class CompanyPickerClickListener implements View.OnClickListener {
    final NoAuditRentSale activity;

    CompanyPickerClickListener(NoAuditRentSale activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.hideInput();
        // A null list triggers loadCompany; any non-null list, even an empty one, goes straight to
        // setCompany.
        if (activity.companyList == null) {
            activity.loadCompany();
        } else {
            activity.setCompany();
        }
    }
}
