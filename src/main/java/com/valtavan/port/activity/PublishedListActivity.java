/*
 * Shows the agent's online houses in four tabs (apartment sale, apartment rent, building sale,
 * building rent), each backed by a PublishedHouseFragment. The tabs descriptors and the fragments
 * array share their indexes with the ViewPager pages. A search key or booth filter is therefore
 * handed to every fragment along with the current page index, and showCount writes counts back
 * into the matching descriptors. onRestart reloads only the page in view.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.adapter.PublishedHouseAdapter;
import com.valtavan.port.fragment.PublishedHouseFragment;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortRoomPagerResult;

import java.io.Serializable;

/**
 * 我的在线房源：住宅/写字楼的出售、出租标签，每页一个 PublishedHouseFragment；
 * 按楼盘名搜索当前标签，按展位（不限、金牌、推荐）筛选，点房源进入详情。
 */
public class PublishedListActivity extends TopBaseActivity implements PublishedHouseAdapter.IPublishedHouseClick {

    /**
     * 在线房源的筛选类型（展位 boothType：GOLD 金牌、RECOMMEND 推荐，空为不限），交给 PublishedHouseFragment.doFilterBySearchType
     */
    public static class PublishedFilterSearchType implements Serializable {
        public String type;
    }

    private ViewPager viewPager;
    private PublishedHouseFragment[] fragments;
    private ModelWrapper.PublishedTabItem[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published_list);
        // Every tab starts with zero counts; showCount fills them in later, as each list reports
        // its statistics.
        tabs = new ModelWrapper.PublishedTabItem[]{
                new ModelWrapper.PublishedTabItem(getString(R.string.published_apartment_sale), HouseState.SALE, HousePurposeEnum.APARTMENT, 0, 0, 0),
                new ModelWrapper.PublishedTabItem(getString(R.string.published_apartment_rent), HouseState.RENT, HousePurposeEnum.APARTMENT, 0, 0, 0),
                new ModelWrapper.PublishedTabItem(getString(R.string.published_building_sale), HouseState.SALE, HousePurposeEnum.BUILDING, 0, 0, 0),
                new ModelWrapper.PublishedTabItem(getString(R.string.published_building_rent), HouseState.RENT, HousePurposeEnum.BUILDING, 0, 0, 0)};
        fragments = new PublishedHouseFragment[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            fragments[i] = (PublishedHouseFragment) PublishedHouseFragment.newIntance(i, tabs[i]);
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // The FragmentManager may return a fragment it restored rather than the one from
                // getItem, so the array is rewritten to the instance actually attached. The
                // search, filter and onRestart calls all go through this array.
                fragments[position] = (PublishedHouseFragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                // Same length as tabs, since one fragment is made for each tab.
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position].getDisplayName();
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        final EditText etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed; any other
                // action returns false, so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    // The key is trimmed, so a key made only of spaces is sent as an empty string.
                    doSearchKey(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        ((RadioGroup) findViewById(R.id.rg_booth_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                PublishedFilterSearchType searchType = new PublishedFilterSearchType();
                // Any id other than the two booth buttons maps to null, the unlimited case.
                searchType.type = checkedId == R.id.rb_gold ? "GOLD" : checkedId == R.id.rb_recommend ? "RECOMMEND" : null;
                for (PublishedHouseFragment fragment : fragments) {
                    fragment.doFilterBySearchType(searchType, viewPager.getCurrentItem());
                }
            }
        });
    }

    /**
     * 从详情或发房回来时，当前标签重新加载，列表跟上房源的上下架
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the visible tab reloads; the other tabs keep their lists until they are loaded
        // again.
        fragments[viewPager.getCurrentItem()].prepareFetchData(true);
    }

    /**
     * 标签显示在线房源数：列表的 statisticMap 给出同一用途（住宅或写字楼）的出售数和出租数
     */
    public void showCount(HousePurposeEnum roomType, PortRoomPagerResult.StatisticItem statisticMap) {
        // A list response without statistics leaves the tab titles unchanged.
        if (statisticMap == null) {
            return;
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.length; i++) {
            // Both tabs of the reported purpose are updated in one call. Example: APARTMENT with
            // saleCount "12" and rentCount "" sets tab 0 to 12 and tab 1 to 0, and leaves the
            // building tabs untouched.
            if (tabs[i].roomType == roomType) {
                String count = tabs[i].bizType == HouseState.SALE ? statisticMap.saleCount : statisticMap.rentCount;
                // An empty count reads as 0; a non-numeric string makes Integer.parseInt throw
                // NumberFormatException out of this method.
                tabs[i].count = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
                // setupWithViewPager built the tabs from the adapter in page order, so TabLayout
                // tab i matches tabs[i].
                tabLayout.getTabAt(i).setText(tabs[i].getDisplayName());
            }
        }
    }

    /**
     * 关键字存进每个标签，当前标签立即重新加载
     */
    private void doSearchKey(String key) {
        for (PublishedHouseFragment fragment : fragments) {
            fragment.doSearchKey(key, viewPager.getCurrentItem());
        }
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.published_title);
    }

    @Override
    public void detailClick(PortRoomPagerResult.RoomItem bean, HouseState bizType, HousePurposeEnum roomType) {
        // The detail screen is opened with the room's roomCommentId together with the tab's sale
        // or rent state and its purpose.
        SystemUtil.goO2OHouseDetail(this, bean.roomCommentId, bizType, roomType);
    }
}
