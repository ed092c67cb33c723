/*
 * Asks the user to confirm rejecting a customer cooperation and, on confirm, runs the activity's
 * OperateRefusal task. Unlike the house and key flows, rejection uses its own task class rather
 * than a status field.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

class RefuseCooperationClickListener
  implements View.OnClickListener
{
  final NoAuditCooperation this$0;
  
  RefuseCooperationClickListener(NoAuditCooperation activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
    builder.setTitle("提示");
    builder.setMessage("驳回客户合作");
    builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Fresh instance each time, since a finished AsyncTask cannot be executed again.
        NoAuditCooperation.OperateRefusal refusal = this$0.new OperateRefusal(this$0);
        Void[] params = new Void[0];
        refusal.execute(params);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    });
    builder.show();
  }
}
