/*
 * Asks the user to confirm rejecting a key-holder change, then sets the activity's status to
 * REJECTED and starts its Operate task. The task is shared with AgreeKeyChangeClickListener.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

class RefuseKeyChangeClickListener
  implements View.OnClickListener
{
  final NoAuditKey this$0;
  
  RefuseKeyChangeClickListener(NoAuditKey activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
    builder.setTitle("提示");
    builder.setMessage("驳回改钥匙人");
    builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Set here rather than on the button click, so cancelling the dialog leaves the status
        // unchanged.
        this$0.applyStatus = "REJECTED";
        NoAuditKey.Operate operate = this$0.new Operate(this$0);
        Void[] params = new Void[0];
        operate.execute(params);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    });
    builder.show();
  }
}
