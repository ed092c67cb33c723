/*
 * Shows trade reports in three tabs whose pages come from TradeReportFragmentFactory. It also
 * fetches two counts to append to the second and third tab titles. The titles come from a
 * string-array resource and drive both the page count and the labels. The count request runs once
 * in onCreate, after the TabLayout is bound to the pager, because it edits tabs by index. If the
 * request fails or returns no data, the titles stay plain.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.fragment.TradeReportFragmentFactory;
import com.valtavan.erp.model.TradeCountBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 成交报告：全部、转交未接单、逾期未接单三个标签（后两个带条数），页面由 TradeReportFragmentFactory 提供
 */
public class TradeReportActivity extends TopBaseActivity {
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_pager);
        final String[] titles = getResources().getStringArray(R.array.trade_report_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The limit equals the page count minus one, which is 2 for three titles. All pages stay
        // alive, and switching tabs never recreates a fragment.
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
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // setupWithViewPager builds the tabs from the page titles, so it must come before
        // loadCount rewrites them.
        tabLayout.setupWithViewPager(viewPager);
        loadCount(titles);
    }

    /**
     * 转交未接单、逾期未接单两个标签带上条数
     */
    private void loadCount(final String[] titles) {
        new QFBaseOkhttpRequest<TradeCountBean>(this, BaseActivity.ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "getTradeReportCount");
                parms.put("queryType", CommonQueryType.OBJECT.name());
                // No filters are sent; the inner params encode to "{}".
                parms.put("params", new Gson().toJson(new HashMap<String, String>()));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<TradeCountBean>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<TradeCountBean> data) {
                // A null data leaves the tab titles unchanged.
                if (data.getData() != null) {
                    // Indices 1 and 2 require at least three titles. A transfer count of 5 turns
                    // the second title into that title followed by "(5)".
                    tabLayout.getTabAt(1).setText(titles[1] + "(" + data.getData().getTransferNoreceivableCount() + ")");
                    tabLayout.getTabAt(2).setText(titles[2] + "(" + data.getData().getOverdueNoreceivableCount() + ")");
                }
            }
        }.execute();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.trade_report_title);
    }
}
