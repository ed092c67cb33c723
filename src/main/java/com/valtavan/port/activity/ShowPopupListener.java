/*
 * Shows the activity's popup window on each click, centred in the window that holds the clicked
 * view, with no offset.
 */
package com.valtavan.port.activity;

import android.view.Gravity;
import android.view.View;

class ShowPopupListener implements View.OnClickListener
{
    final ChooseCompanyActivity activity;

    ShowPopupListener(ChooseCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
    
}
