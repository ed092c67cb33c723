/*
 * Re-arms the upgrade alarm through AlarmUtils.setUpgradeAlarm for every broadcast received,
 * whatever its action.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtavan.common.util.AlarmUtils;

public class QFUpgradeBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmUtils.setUpgradeAlarm(context);
    }
}
