/*
 * Fills the two hooks of EditWebContentActivity for garden info, leaving loading, editing and
 * closing to the base class.
 */
package com.valtavan.erp.activity;

import com.louxun.brokerNew.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 编辑小区信息：extras "info"(网页传来的内容)、"callBack"(网页回调名)。
 * 保存后以 EventMessage.SaveGardenDetailSuccess(callBack, 内容) 通知网页所在页面。
 */
public class EditDistrictInfoActivity extends EditWebContentActivity {

    @Override
    protected String getContentKey() {
        return "info";
    }

    @Override
    protected void onSave(String callBack, String content) {
        // Called by the base class with the untrimmed edited text, just before it finishes.
        EventBus.getDefault().post(new EventMessage.SaveGardenDetailSuccess(callBack, content));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.edit_district_info_title);
    }
}
