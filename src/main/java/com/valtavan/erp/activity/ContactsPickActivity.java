/*
 * Shows a call log page and an A-Z contacts page in a ViewPager with tabs. The tab labels come
 * from the contacts_pick_tabs array, and the pages come from the adapter below.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.CallLogFragment;
import com.valtavan.erp.fragment.SortContactsFragment;

/**
 * 选择联系人：通话记录和通讯录（A-Z）两个页签，已录为私客的号码不能再选；选中后以 Extras.STRING_KEY 姓名、
 * STRING_KEY1 号码返回。
 */
public class ContactsPickActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_pager);
        final String[] titles = getResources().getStringArray(R.array.contacts_pick_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the call log. Any other position gets a new SortContactsFragment,
                // so a third title in the array would add a second contacts page.
                return position == 0 ? CallLogFragment.newInstance() : new SortContactsFragment();
            }

            @Override
            public int getCount() {
                // The page count follows the title array.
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
        return getString(R.string.contacts_pick_title);
    }
}
