/*
 * Hosts ComplainFollowFragment in a FrameLayout built in code and passes the launching intent's
 * extras straight to the fragment.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.louxun.brokerNew.R;

import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.ComplainFollowFragment;

/**
 * 选择被投诉的跟进：承载 ComplainFollowFragment，参数 "HOUSE_ID"、"COMPLAIN_FOLLOW"，
 * 选中的跟进以 "COMPLAIN_FOLLOW" 返回
 */
public class ComplainFollowActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_complain_follow);
        setContentView(container);
        // The fragment is added only on a fresh start, so recreation does not add a second copy.
        // The restored fragment finds its container through the id set on it above.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ComplainFollowFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
