/*
 * Handles a tap on one highlight row. It toggles the row's checkbox and keeps the activity's
 * chooseBrightspotnValues list and checkNum counter in step with it. All the shared state lives on
 * the activity, reached through this$1.this$0. At most four highlights can stay chosen.
 */
package com.valtavan.port.activity;

import android.view.View;
import android.widget.CheckBox;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.port.model.BrightspotnResult;

class BrightspotItemClickListener implements View.OnClickListener {
    final BrightspotListHelper this$1;

    BrightspotItemClickListener(BrightspotListHelper this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        // The tag is rebound to the current item on every bind, so the one listener a recycled
        // view keeps still reads the row it now shows.
        this.this$1.this$0.currentChildBrightspotn = (BrightspotnResult.Brightspotn) v.getTag();
        CheckBox chkbox = (CheckBox) v.findViewById(R.id.ckb_item);
        chkbox.toggle();
        this.this$1.this$0.mylogger.i("当前点击的 currentChildBrightspotn=="
                + String.valueOf(this.this$1.this$0.currentChildBrightspotn));
        if (chkbox.isChecked()) {
            // The contains guard keeps duplicates out, so checkNum never counts one item twice.
            if (!this.this$1.this$0.chooseBrightspotnValues.contains(this.this$1.this$0.currentChildBrightspotn)) {
                this.this$1.this$0.chooseBrightspotnValues.add(this.this$1.this$0.currentChildBrightspotn);
                this.this$1.this$0.checkNum++;
            }
        }
        else {
            if (this.this$1.this$0.chooseBrightspotnValues.contains(this.this$1.this$0.currentChildBrightspotn)) {
                this.this$1.this$0.checkNum--;
                this.this$1.this$0.chooseBrightspotnValues.remove(this.this$1.this$0.currentChildBrightspotn);
            }
        }

        // Only the check branch can push checkNum past 4. For example, with four chosen, checking
        // a fifth gives 5, so the toast shows and the box, counter and list roll back to four.
        if (this.this$1.this$0.checkNum > 4) {
            ToastHelper.ToastSht("亮点不能超过4个", this.this$1.this$0.getApplicationContext());
            chkbox.toggle();
            this.this$1.this$0.checkNum--;
            this.this$1.this$0.chooseBrightspotnValues.remove(this.this$1.this$0.currentChildBrightspotn);
        }

        this.this$1.this$0.mylogger.i("已选中条目==" + String.valueOf(this.this$1.this$0.checkNum));
        this.this$1.this$0.mylogger.i("已选中数据==" + String.valueOf(this.this$1.this$0.chooseBrightspotnValues));
    }
}
