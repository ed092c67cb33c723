/*
 * Reveals a workmate's contact panel on click. Each time, it looks up the llHide and llCotact
 * layouts in WorkmateDetailActivity and hands the panel to Utils.setAnimation with the SHOWE
 * status.
 */
package com.valtavan.erp.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.Utils;
import com.valtavan.erp.qenum.AnimationStatus;

class ShowWorkmateContactClickListener implements View.OnClickListener {
    final WorkmateDetailActivity workmateDetailActivity;

    ShowWorkmateContactClickListener(WorkmateDetailActivity workmateDetailActivity) {
        this.workmateDetailActivity = workmateDetailActivity;

    }

    public void onClick(View view) {
        // The llHide layer is made visible before the llCotact panel is animated in with SHOWE.
        ((LinearLayout)workmateDetailActivity.findViewById(R.id.llHide)).setVisibility(View.VISIBLE);
        Utils.setAnimation(AnimationStatus.SHOWE, (LinearLayout)workmateDetailActivity.findViewById(R.id.llCotact), workmateDetailActivity);
    }
}
