// placeholder: owned by area audits
package com.valtavan.erp.activity;

import com.valtavan.app.base.TopBaseActivity;

/**
 * 待办事项通知列表
 */
public class SystemNotificationActivity extends TopBaseActivity {
}
