/*
 * Cooperation approval page. Its buttons are wired to listener classes, and a successful
 * submission also broadcasts the decision on the default EventBus before the page closes.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;

import com.louxun.brokerNew.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 待办审批：客户合作，同意或驳回后通知客户列表刷新合作提示
 */
public class NoAuditCooperation extends NoAuditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_agree).setOnClickListener(new AgreeCooperationClickListener(this));
        findViewById(R.id.btn_refuse).setOnClickListener(new RefuseCooperationClickListener(this));
    }

    @Override
    protected void onOperateSuccess() {
        // Posts 1 for RELEASE and 0 for anything else, so REJECTED gives 0. The post must come
        // before super, because super finishes the activity.
        EventBus.getDefault().post(new EventMessage.ProcessCooperate("RELEASE".equals(applyStatus) ? 1 : 0));
        super.onOperateSuccess();
    }

    /**
     * Sets applyStatus in the constructor, so the status is fixed before execute runs
     * doInBackground.
     */
    class OperateAgree extends Operate {
        OperateAgree(NoAuditCooperation activity) {
            super(activity);
            applyStatus = "RELEASE";
        }
    }

    class OperateRefusal extends Operate {
        OperateRefusal(NoAuditCooperation activity) {
            super(activity);
            applyStatus = "REJECTED";
        }
    }
}
