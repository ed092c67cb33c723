/*
 * Handles the get-label button. If the reply said labels were already received today, it shows a
 * notice with a single button; otherwise it starts the activity's GetLabelTask.
 */
package com.valtavan.port.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ReceiveLabelClickListener implements View.OnClickListener
{
    final LabelCountUpdater updater;

    ReceiveLabelClickListener(LabelCountUpdater updater)
    {
        this.updater = updater;
    }

    @Override
    public void onClick(View v)
    {
        if (updater.isReceiveLabel)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(updater.helper.activity.self);
            builder.setTitle("提示");
            builder.setMessage("您今天已经领过标签。");
            builder.setNegativeButton("确定", null);
            // The dialog is not cancelable, so it closes only through its button.
            builder.setCancelable(false);
            builder.create().show();
        }
        else
        {
            updater.helper.activity.new GetLabelTask().execute();
        }
    }
}
