/*
 * Shows a house's follow-up records in two swipeable pages, with sale follow-ups first and rent
 * follow-ups second. Each page is a HouseFollowFragment built from the house id taken from the
 * intent. The tab titles come from a string array, and a TabLayout is bound to the pager. When the
 * intent's state extra reads as RENT, the pager opens on the second page.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;
import com.valtavan.erp.fragment.HouseFollowFragment;
import com.valtavan.erp.qenum.FollowTypeEnum;
import com.valtavan.erp.qenum.HouseState;

/**
 * 房源跟进：Extras.STRING_KEY 为房源 id，Extras.ENUM_KEY 为房源状态（出租时先显示出租跟进）。
 * 出售、出租两页，各是一个 HouseFollowFragment。
 */
public class FollowHouseActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_pager);
        final String houseId = getIntent().getStringExtra(Extras.STRING_KEY);
        final String[] titles = getResources().getStringArray(R.array.follow_house_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the sale page and every other position is the rent page, while the
                // page count comes from the titles array, so that array's first entry must title
                // the sale page and its second the rent page.
                return position == 0 ? HouseFollowFragment.newInstance(houseId, FollowTypeEnum.SaleFollow, HouseState.SALE.name())
                        : HouseFollowFragment.newInstance(houseId, FollowTypeEnum.RentFollow, HouseState.RENT.name());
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
        // The extra is compared through toString against the enum name, so callers may send either
        // a HouseState or its name as a String; HouseDetailV421 sends the name, and null or any
        // other value keeps the sale page.
        Object state = getIntent().getSerializableExtra(Extras.ENUM_KEY);
        if (state != null && HouseState.RENT.name().equals(state.toString())) {
            // Runs after setupWithViewPager, so the selected tab follows the pager to the rent
            // page.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.follow_house_title);
    }
}
