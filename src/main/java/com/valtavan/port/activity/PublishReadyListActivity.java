package com.valtavan.port.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.adapter.PublishReadyAdapter;
import com.valtavan.port.fragment.PublishReadyFragment;

import java.io.Serializable;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 待发布房源：出售、出租两个标签，每页一个 PublishReadyFragment；"publishFrom"(HouseState) 选初始标签。
 * 显示服务端返回的发房规则，点房源进入发布房源信息。
 */
public class PublishReadyListActivity extends TopBaseActivity implements PublishReadyAdapter.IPublishReadyClick {

    public static class PublishReadyTabItem implements Serializable {
        public HouseState bizType;
        public String title;

        public PublishReadyTabItem(HouseState bizType, String title) {
            this.bizType = bizType;
            this.title = title;
        }
    }

    private TextView tvPublishRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_ready_list);
        tvPublishRule = (TextView) findViewById(R.id.tv_publish_rule);
        final PublishReadyTabItem[] tabs = new PublishReadyTabItem[]{
                new PublishReadyTabItem(HouseState.SALE, getString(R.string.publish_ready_sale)),
                new PublishReadyTabItem(HouseState.RENT, getString(R.string.publish_ready_rent))};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PublishReadyFragment.newIntance(position, tabs[position]);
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
        if (getIntent().getSerializableExtra("publishFrom") == HouseState.RENT) {
            viewPager.setCurrentItem(1);
        }
        EventBus.getDefault().register(this);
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
        if (event.otherValue == null || TextUtils.isEmpty(event.otherValue.ruleShortDesc)) {
            return;
        }
        tvPublishRule.setVisibility(View.VISIBLE);
        tvPublishRule.setText(event.otherValue.ruleShortDesc);
    }

    @Override
    public void detailClick(HouseBean bean, HouseState bizType) {
        SystemUtil.gotoO2OReleaseMessage(this, bean.getId(), bean.getRoomId(), bean.getBedRoom(), bean.getLivingRoom(),
                bean.getGardenId(), bizType.name(), null, false, bean.isBuilding(), false);
    }
}
