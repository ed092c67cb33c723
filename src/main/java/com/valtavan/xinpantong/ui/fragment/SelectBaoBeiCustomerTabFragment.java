/*
 * Hosts the customer picker's three tab pages in a tab host paired with a view pager. initTab adds
 * each page fragment with a custom title view and gives every page the hosting activity's intent
 * extras as its arguments. All three pages are kept alive offscreen, and the tab strip is centered
 * with no dividers.
 */
package com.valtavan.xinpantong.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.xinpantong.kfragment.KFragmentBase;
import com.valtavan.xinpantong.kfragment.KFragmentTabsPager;
import com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer.AddressListFragment;
import com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer.MyCustomerFragment;
import com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer.RecentContactPersonFragment;
import com.valtavan.xinpantong.util.ViewUtility;

/**选择客户界面：最近联系人、手机通讯录、我的客户
 */
public class SelectBaoBeiCustomerTabFragment extends KFragmentTabsPager {

    /**
     * Titles are indexed in the order initTab adds the tabs, so index 0 labels the first page,
     * RecentContactPersonFragment; the valid indexes are 0 to 2.
     */
    private final String[] TABTITLES = new String[]{"最近联系人","手机通讯录","我的客户"};

    @SuppressLint("InflateParams")
    private View getTabItemView(int i) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.xpt_item_fenxiao_tab, null);
        TextView tab_title = (TextView) ViewUtility.findViewById(v,
                R.id.item_tab_title);
        tab_title.setText(TABTITLES[i]);
        return v;
    }

    @Override
    protected void initTab(KFragmentTabsPager.TabsPagerAdapter mTabsAdapter, TabHost mTabHost) {
        // The same extras bundle is passed to all three pages.
        Bundle bundle = getActivity().getIntent().getExtras();
        mTabsAdapter
                .addTab(mTabHost
                                .newTabSpec("MyCustomerFragment")
                                .setIndicator(getTabItemView(0)),
                        RecentContactPersonFragment.class, bundle);
        mTabsAdapter.addTab(
                mTabHost.newTabSpec("ddd").setIndicator(getTabItemView(1)),
                AddressListFragment.class, bundle);
        mTabsAdapter
                .addTab(mTabHost
                        .newTabSpec("RecentContactPersonFragment")
                        .setIndicator(getTabItemView(2)), MyCustomerFragment.class, bundle);
        TabWidget widget = mTabHost.getTabWidget();
        widget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        // A limit equal to the tab count, 3, keeps every page in memory, so switching tabs does
        // not rebuild them.
        getViewPager().setOffscreenPageLimit(TABTITLES.length);
        // Marks the starting tab's indicator as selected from the start.
        mTabHost.getCurrentTabView().setSelected(true);
    }

    @Override
    public KFragmentBase.TabConfig getTabConfig() {
        KFragmentBase.TabConfig config = new KFragmentBase.TabConfig();
        config.setGravity(Gravity.CENTER_HORIZONTAL);
        return config;
    }

}
