package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.ErpCustomerFragmentFactory;

/**
 * 客户管理：我的客户和 400 来电两个页签，页面由 ErpCustomerFragmentFactory 提供；右上角搜索客户。
 */
public class ErpCustomersActivity extends TopBaseActivity {

    /**
     * 超过多少天未转私将转为公司客户（getNonPrivateCount 的返回）
     */
    public static class SingleModel {
        public int expireDay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_pager);
        // A new screen gets new tabs; the cached ones belonged to the last customer screen.
        ErpCustomerFragmentFactory.clear();
        final String[] titles = getResources().getStringArray(R.array.erp_customers_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ErpCustomerFragmentFactory.getFragment(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.customer_manager_title);
    }
}
