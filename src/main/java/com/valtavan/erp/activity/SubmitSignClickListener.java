package com.valtavan.erp.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that submits the sign form. The enter and exit calls bracket the work so the click
 * is traced.
 */
@NBSInstrumented
class SubmitSignClickListener implements View.OnClickListener {
    final SignActivity signActivity;

    SubmitSignClickListener(SignActivity signActivity) {
        this.signActivity = signActivity;

    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        signActivity.submitSign();
        NBSEventTraceEngine.onClickEventExit();
    }
}
