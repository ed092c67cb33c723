/*
 * Fills in the three hooks of EditWebContentActivity: the extra key, the save action and the
 * title. Saving posts the callback name and the edited text on the default EventBus.
 */
package com.valtavan.erp.activity;

import com.louxun.brokerNew.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 编辑房源描述：extras "content"(网页传来的内容)、"callBack"(网页回调名)。
 * 保存后以 EventMessage.SaveHouseDescSuccess(callBack, 内容) 通知网页所在页面。
 */
public class HouseEditDescActivity extends EditWebContentActivity {

    @Override
    protected String getContentKey() {
        // The incoming text is read from the extra under this key.
        return "content";
    }

    @Override
    protected void onSave(String callBack, String content) {
        EventBus.getDefault().post(new EventMessage.SaveHouseDescSuccess(callBack, content));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.house_edit_desc_title);
    }
}
