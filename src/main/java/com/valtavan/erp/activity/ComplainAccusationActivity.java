/*
 * Shows two swipeable tabs: the complaints the user filed and the complaints filed against the
 * user. Each page is a fragment made by the FragmentPagerAdapter below. Both fragments get
 * BaseActivity.ip under Extras.STRING_KEY as their argument. The TabLayout takes its tab labels
 * from the adapter's page titles.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.Extras;

/**
 * 举报投诉：我的投诉（MyComplainFragment）和被投诉（OtherComplainFragment）两页，
 * 两页各自带标题栏，参数 Extras.STRING_KEY 为 ERP 地址
 */
public class ComplainAccusationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_accusation);
        final String[] titles = {getString(R.string.complain_tab_mine), getString(R.string.complain_tab_other)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the user's own complaints. Every other position, which here is
                // only 1, gets the complaints against the user.
                Fragment fragment = position == 0 ? new MyComplainFragment() : new OtherComplainFragment();
                Bundle args = new Bundle();
                args.putString(Extras.STRING_KEY, BaseActivity.ip);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // The tab count follows the titles array, so adding a tab means adding a title and
                // a branch in getItem.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
