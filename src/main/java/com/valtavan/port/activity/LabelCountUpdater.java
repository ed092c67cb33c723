/*
 * Runs on the UI thread after the label list has loaded. It shows the remaining label count from
 * the reply and stores that count on the activity, where the selection limits read it. It then
 * wires the get-label button with the already-received flag it carries.
 */
package com.valtavan.port.activity;

import com.valtavan.port.model.EnumsResult;

class LabelCountUpdater implements Runnable
{
    final LabelListHelper helper;
    final EnumsResult results;
    final boolean isReceiveLabel;

    LabelCountUpdater(LabelListHelper helper, EnumsResult results, boolean isReceiveLabel)
    {
        this.helper = helper;
        this.results = results;
        this.isReceiveLabel = isReceiveLabel;
    }

    @Override
    public void run()
    {
        helper.activity.tvLabelCount.setText(String.valueOf(results.getRoomLabelCount()));
        helper.activity.labelCount = results.getRoomLabelCount();
        helper.activity.tvGetlabel.setOnClickListener(new ReceiveLabelClickListener(this));
    }
}
