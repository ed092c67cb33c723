/*
 * Sends an SMS to the chosen customers. It takes the checked customers from the adapter, joins
 * their phone numbers with commas into an smsto URI, logs an analytics event and opens the
 * messaging app with the activity's smsContent as the body. With no customer checked, it only
 * shows a toast.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtavan.common.util.ToastHelper;
import com.valtavan.erp.model.CustomerBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享短信按钮点击事件监听器
 */
class ShareSmsClickListener implements View.OnClickListener
{
    final ChooseCustomerActivity activity;

    ShareSmsClickListener(ChooseCustomerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.checkedList = activity.customerAdapter.getCheckedList();
        if (activity.checkedList != null && activity.checkedList.size() > 0)
        {
            StringBuffer phonesbuf = new StringBuffer("");
            for (CustomerBean customer : activity.checkedList)
            {
                phonesbuf.append(customer.getCell());
                phonesbuf.append(",");
            }
            String phones = phonesbuf.toString();
            // Drops the trailing comma, which is always there because the list is non-empty.
            // Example: 138 and 139 give "138,139," and then "138,139".
            phones = phones.substring(0, phones.length() - 1);
            MobclickAgent.onEvent(activity.self, "um_share_sike");
            Uri uri = Uri.parse("smsto:" + phones);
            final Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", activity.smsContent);
            activity.self.startActivity(it);
        }
        else
        {
            ToastHelper.ToastSht("请选择客户", activity.getApplicationContext());
        }
    }
}
