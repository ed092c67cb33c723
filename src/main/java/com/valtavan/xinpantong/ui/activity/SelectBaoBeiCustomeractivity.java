/*
 * Lets the broker pick a customer to report from tab pages hosted in
 * SelectBaoBeiCustomerTabFragment. The search box opens CustomerSearchFragment over them. The
 * session id read here is exposed in a public field for those fragments.
 */
package com.valtavan.xinpantong.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.louxun.brokerNew.R;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.xinpantong.ui.fragment.CustomerSearchFragment;
import com.valtavan.xinpantong.ui.fragment.SelectBaoBeiCustomerTabFragment;

/**
 * 选择报备客户：最近联系人、手机通讯录、我的客户三页，上方搜索框搜我的客户。
 * 选中的客户由各页放进结果 "CustomerInfo" 并结束本页。
 */
public class SelectBaoBeiCustomeractivity extends BaseActivity {

    /**
     * Null when there is no login data, so readers must handle null.
     */
    public String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        sessionId = loginData == null ? null : loginData.sessionId;
        setContentView(R.layout.xpt_activity_select_customer);
        setShowBack();
        setTitleName(getString(R.string.xpt_select_customer_title));
        findViewById(R.id.tv_search_customer).setOnClickListener(this);
        // Added only on the first creation. After recreation the fragment manager restores the tab
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_customer_tabs, new SelectBaoBeiCustomerTabFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search_customer) {
            // The search fragment goes over the tabs in its own container and on the back stack,
            // so Back removes it and shows the tabs again.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_customer_search, new CustomerSearchFragment())
                    .addToBackStack(null).commit();
        }
    }
}
