/*
 * Toggles one row of the multi-choice list and keeps chooseShesiValues in step with that row's
 * checked flag.
 */
package com.valtavan.port.activity;

import android.view.View;

import com.valtavan.port.model.EnumsResult;

class ShesiItemClickListener implements View.OnClickListener {
    final ShesiListHelper helper;

    ShesiItemClickListener(ShesiListHelper this$1) {
        this.helper = this$1;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row's current position, reset by ShesiListHelper on every bind, so a
        // recycled view still maps to the right item.
        int position = ((Integer) v.getTag()).intValue();
        this.helper.activity.mylogger.i("选中与取消,位置 :: " + position + ",列表数量 :: " + this.helper.activity.mShesiList.size());
        EnumsResult.DescValue labelItemCur = (EnumsResult.DescValue) this.helper.activity.mShesiList.get(position);
        labelItemCur.checked = !labelItemCur.checked;
        this.helper.activity.mShesiList.set(position, labelItemCur);
        if (labelItemCur.checked) {
            // The contains checks keep duplicates out of the chosen list. They also skip the
            // listViewHelper2 refresh when nothing changed, for example when an item that is
            // already chosen is added again.
            if (!this.helper.activity.chooseShesiValues.contains(labelItemCur)) {
                this.helper.activity.chooseShesiValues.add(labelItemCur);
                this.helper.activity.listViewHelper2.notifyDataSetChanged();
            }
        } else if (this.helper.activity.chooseShesiValues.contains(labelItemCur)) {
            this.helper.activity.chooseShesiValues.remove(labelItemCur);
            this.helper.activity.listViewHelper2.notifyDataSetChanged();
        }
    }
}
