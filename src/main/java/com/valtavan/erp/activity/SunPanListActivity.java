/*
 * Configures the inherited paged house list through three overrides: the screen title, the server
 * query code and the SUNPAN list type.
 */
package com.valtavan.erp.activity;

import com.louxun.brokerNew.R;
import com.valtavan.erp.qenum.HouseListTypeEnumV4;

/**
 * 向阳计划推荐房源（我的页面 rl_sunpan），按页加载，条目带推荐理由。
 * 条目按 HouseListTypeEnumV4.SUNPAN 显示今日/最近分组，点击进入房源详情。
 */
public class SunPanListActivity extends BrowserHistoryActivity {

    @Override
    public String getTopTitle() {
        return getString(R.string.sunpan_title);
    }

    @Override
    protected String getQueryCode() {
        return "querySunPanHouse";
    }

    @Override
    protected HouseListTypeEnumV4 getListType() {
        return HouseListTypeEnumV4.SUNPAN;
    }
}
