/*
 * Lists houses waiting to be published under two tabs, sale and rent, each backed by a
 * PublishReadyFragment held in the fragments array. The room pattern radio group and the pager
 * share that array: a filter change is pushed to every fragment together with the current page
 * index. The rule text arrives through EventBus, so the activity registers in onCreate and
 * unregisters in onDestroy. A click on a house comes back through detailClick from the adapter
 * interface and opens the O2O release form.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.erp.model.FilterCondition;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.PropertyTypeEnum;
import com.valtavan.erp.qenum.RoomPatternEnum;
import com.valtavan.port.adapter.PublishReadyAdapter;
import com.valtavan.port.fragment.PublishReadyFragment;
import com.valtavan.port.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 待发布房源：出售、出租两个标签，每页一个 PublishReadyFragment；"publishFrom"(HouseState) 选初始标签。
 * 显示服务端返回的发房规则（点开看规则），可按户型筛选，点房源进入发布房源信息。
 */
public class PublishReadyListActivity extends TopBaseActivity implements PublishReadyAdapter.IPublishReadyClick {

    /**
     * Describes one tab: the HouseState handed to its fragment, and the page title the TabLayout
     * shows.
     */
    public static class PublishReadyTabItem implements Serializable {
        public HouseState bizType;
        public String title;

        public PublishReadyTabItem(HouseState bizType, String title) {
            this.bizType = bizType;
            this.title = title;
        }
    }

    private TextView tvPublishRule;
    private ViewPager viewPager;
    private PublishReadyFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_ready_list);
        tvPublishRule = (TextView) findViewById(R.id.tv_publish_rule);
        tvPublishRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createDialog(PublishReadyListActivity.this, DialogUtil.TIP_DIALOG).show();
            }
        });
        // Tab order fixes the page indexes used elsewhere: 0 is sale and 1 is rent, which is why a
        // RENT "publishFrom" selects item 1.
        final PublishReadyTabItem[] tabs = new PublishReadyTabItem[]{
                new PublishReadyTabItem(HouseState.SALE, getString(R.string.publish_ready_sale)),
                new PublishReadyTabItem(HouseState.RENT, getString(R.string.publish_ready_rent))};
        fragments = new PublishReadyFragment[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            fragments[i] = (PublishReadyFragment) PublishReadyFragment.newIntance(i, tabs[i]);
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager can hand back a restored
                // fragment without calling getItem. The array is therefore rewritten here to point
                // at the fragment actually attached, so filter calls reach the visible list.
                fragments[position] = (PublishReadyFragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position].title;
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Enum constants keep their identity through serialization, so == against HouseState.RENT
        // works; any other or missing value leaves the sale tab selected.
        if (getIntent().getSerializableExtra("publishFrom") == HouseState.RENT) {
            viewPager.setCurrentItem(1);
        }
        initRoomPatternFilter();
        EventBus.getDefault().register(this);
    }

    /**
     * 户型筛选：不限或一种住宅户型，交给每个标签，当前标签立即重新加载
     */
    private void initRoomPatternFilter() {
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_room_pattern);
        // patterns is indexed by button id minus one; buttons get ids 1, 2, 3… in the order they
        // are added, so "UNLIMIT" sits at index 0 behind id 1.
        final List<String> patterns = new ArrayList<String>();
        patterns.add("UNLIMIT");
        addPatternButton(group, getString(R.string.filter_unlimit), patterns.size());
        // Example: with two apartment patterns P and Q, patterns becomes [UNLIMIT, P, Q] and the
        // buttons get ids 1, 2, 3; checking id 3 picks patterns.get(2), which is Q.
        for (RoomPatternEnum pattern : RoomPatternEnum.getEnumsByParent(PropertyTypeEnum.APARTMENT)) {
            patterns.add(pattern.name());
            addPatternButton(group, pattern.getDisplayName(), patterns.size());
        }
        // The unlimited button is checked before the listener is attached, so no filter is sent at
        // start-up.
        group.check(1);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FilterCondition condition = new FilterCondition();
                condition.roomPattern = patterns.get(checkedId - 1);
                for (PublishReadyFragment fragment : fragments) {
                    fragment.doFilterCondition(condition, viewPager.getCurrentItem());
                }
            }
        });
    }

    private void addPatternButton(RadioGroup group, String text, int id) {
        RadioButton button = new RadioButton(this);
        // The id doubles as the lookup key into patterns, so it must equal the list size right
        // after the matching add.
        button.setId(id);
        button.setText(text);
        group.addView(button);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.publish_ready_title);
    }

    public void onEventMainThread(EventMessage.LoadPublishRuleSuccess event) {
        // The rule row is filled and made visible only when the event carries a non-empty short
        // description; otherwise the row keeps whatever state it had.
        if (event.otherValue == null || TextUtils.isEmpty(event.otherValue.ruleShortDesc)) {
            return;
        }
        tvPublishRule.setVisibility(View.VISIBLE);
        tvPublishRule.setText(event.otherValue.ruleShortDesc);
    }

    @Override
    public void detailClick(HouseBean bean, HouseState bizType) {
        // The tab's HouseState is passed on by its enum name.
        SystemUtil.gotoO2OReleaseMessage(this, bean.getId(), bean.getRoomId(), bean.getBedRoom(), bean.getLivingRoom(),
                bean.getGardenId(), bizType.name(), null, false, bean.isBuilding(), false);
    }
}
