/*
 * A Runnable that shows the activity's select-all row only when the parsed list has items.
 */
package com.valtavan.port.activity;

import java.util.List;

class SelectAllRowUpdater implements Runnable {
    final ShesiListHelper helper;
    final List val$data;

    SelectAllRowUpdater(ShesiListHelper this$1, List list) {
        this.helper = this$1;
        this.val$data = list;
    }

    @Override
    public void run() {
        // Null and empty both hide the row; 8 and 0 are View.GONE and View.VISIBLE.
        if (this.val$data == null || this.val$data.size() <= 0) {
            this.helper.activity.llayCkeckAll.setVisibility(8);
        } else {
            this.helper.activity.llayCkeckAll.setVisibility(0);
        }
    }
}
