/*
 * Shows the property status wheel: hides the keyboard, puts an EquityFragment seeded with the
 * alias of the current propertyStatusEnum into llWheel, and makes that container visible.
 */
package com.valtavan.erp.activity;

import android.view.View;

import com.louxun.brokerNew.R;
import com.valtavan.erp.fragment.EquityFragment;

class PropertyStatusPickerClickListener implements View.OnClickListener {
    final NoAuditRentSale activity;

    PropertyStatusPickerClickListener(NoAuditRentSale activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.hideInput();
        // Replace drops any earlier wheel in llWheel. propertyStatusEnum must be non-null, because
        // getAlias is called on it directly.
        activity.fm.beginTransaction()
                .replace(R.id.llWheel, EquityFragment.newInstance(activity, activity.propertyStatusEnum.getAlias()))
                .commit();
        activity.llWheel.setVisibility(View.VISIBLE);
    }
}
