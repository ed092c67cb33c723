/*
 * Validates the reason typed on a process operation screen and, if it is non-empty and at most 140
 * characters, starts the activity's add-operation async task.
 */
package com.valtavan.erp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.louxun.brokerNew.R;


// 校验填写的原因后提交操作
class SubmitOperateReasonClickListener
  implements View.OnClickListener
{
  final ProcessOperateActivity activity;

  SubmitOperateReasonClickListener(ProcessOperateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // The text is written to the activity field before validation, so even rejected input is left
    // there.
    activity.content = ((EditText)activity.findViewById(R.id.etContent)).getText().toString();
    if (TextUtils.isEmpty(activity.content))
    {
      activity.ToastLg("请填写原因");
      return;
    }
    // length counts UTF-16 units, so 141 Chinese characters are rejected while exactly 140 pass.
    if (activity.content.length() > 140)
    {
      activity.ToastLg("原因不能超过140个字符");
      return;
    }
    // AddOperateAsyncTask is an inner class, so it is created through the activity instance.
    ProcessOperateActivity.AddOperateAsyncTask task = activity.new AddOperateAsyncTask(activity);
    Void[] params = new Void[0];
    task.execute(params);
  }
}
