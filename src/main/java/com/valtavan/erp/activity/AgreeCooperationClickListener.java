/*
 * Handles a click by asking the user to confirm agreeing to a customer cooperation. Only the
 * positive button starts the enclosing activity's OperateAgree task in the background. Cancel does
 * nothing beyond closing the dialog.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

class AgreeCooperationClickListener
  implements View.OnClickListener
{
  /**
   * Owning activity; it is the dialog's context and the outer instance the task is created in.
   */
  final NoAuditCooperation this$0;
  
  AgreeCooperationClickListener(NoAuditCooperation activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
    builder.setTitle("提示");
    builder.setMessage("同意客户合作");
    builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // A new task on every confirm, because an AsyncTask instance can be executed only once.
        NoAuditCooperation.OperateAgree agree = this$0.new OperateAgree(this$0);
        Void[] params = new Void[0];
        agree.execute(params);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    });
    // show() returns at once. The task therefore starts later.
    builder.show();
  }
}
