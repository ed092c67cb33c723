/*
 * Shows the house status wheel by putting a HouseStatusFragment, seeded with the alias of the
 * activity's current houseStatusEnum, into the llWheel container and making that container
 * visible.
 */
package com.valtavan.erp.activity;

import android.view.View;

import com.louxun.brokerNew.R;
import com.valtavan.erp.fragment.HouseStatusFragment;

class HouseStatusPickerClickListener implements View.OnClickListener {
    final NoAuditRentSale activity;

    HouseStatusPickerClickListener(NoAuditRentSale activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // Replace drops whatever fragment llWheel held before, so only one wheel shows there.
        // houseStatusEnum must be non-null, since getAlias is called on it directly.
        activity.fm.beginTransaction()
                .replace(R.id.llWheel, HouseStatusFragment.newInstance(activity, activity.houseStatusEnum.getAlias()))
                .commit();
        activity.llWheel.setVisibility(View.VISIBLE);
    }
}
