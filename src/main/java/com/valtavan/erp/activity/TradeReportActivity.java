package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.TradeReportFragmentFactory;

/**
 * 成交报告：全部、转交未接单、逾期未接单三个标签，页面由 TradeReportFragmentFactory 提供
 */
public class TradeReportActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_pager);
        final String[] titles = getResources().getStringArray(R.array.trade_report_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return TradeReportFragmentFactory.getFragment(position, TradeReportActivity.this);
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
        return getString(R.string.trade_report_title);
    }
}
