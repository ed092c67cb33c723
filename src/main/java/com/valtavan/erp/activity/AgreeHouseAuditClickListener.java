/*
 * Asks the user to confirm approving a house audit, then marks the activity's status as RELEASE
 * and starts its Operate task. RefuseHouseAuditClickListener drives the same task with REJECTED
 * instead.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

class AgreeHouseAuditClickListener
  implements View.OnClickListener
{
  final NoAuditHouse this$0;
  
  AgreeHouseAuditClickListener(NoAuditHouse activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
    builder.setTitle("提示");
    builder.setMessage("同意审盘操作");
    builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Written before the task is created, so the status is in place when it starts.
        this$0.applyStatus = "RELEASE";
        NoAuditHouse.Operate operate = this$0.new Operate(this$0);
        Void[] params = new Void[0];
        operate.execute(params);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      // Empty on purpose; the dialog still closes when cancel is pressed.
      public void onClick(DialogInterface dialog, int which) {}
    });
    builder.show();
  }
}
