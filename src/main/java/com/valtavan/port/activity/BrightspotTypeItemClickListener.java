/*
 * On a tap on a type row, makes that type current, clears the chosen child, repaints the type list
 * so its highlight moves, and re-attaches the child list.
 */
package com.valtavan.port.activity;

import android.view.View;

import com.valtavan.port.model.EnumsResult;

class BrightspotTypeItemClickListener implements View.OnClickListener {
    final BrightspotTypeListHelper this$1;

    BrightspotTypeItemClickListener(BrightspotTypeListHelper this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in BrightspotTypeListHelper.getItemView.
        int pos = (Integer) v.getTag();
        this.this$1.this$0.currentBrightspotn = (EnumsResult.DescValue) this.this$1.getItem(pos);

        this.this$1.this$0.mylogger.i("选择的亮点类型为  :: " + this.this$1.this$0.currentBrightspotn.name + " -> "
                + this.this$1.this$0.currentBrightspotn.value);
        this.this$1.this$0.currentChildBrightspotn = null;    //将子集置空
        this.this$1.notifyDataSetChanged();
        // This must come after currentBrightspotn is set, because the child helper builds its URL
        // or parameters from that type's name.
        this.this$1.this$0.listViewHelper2.setListView(this.this$1.this$0.listView2);
    }
}
