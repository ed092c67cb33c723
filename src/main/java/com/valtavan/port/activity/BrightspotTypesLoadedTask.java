package com.valtavan.port.activity;

import com.valtavan.port.model.EnumsResult;

import java.util.List;

/**
 * Runs on the UI thread after the type list has loaded.
 */
class BrightspotTypesLoadedTask implements Runnable {
    final BrightspotTypeListHelper this$1;
    final List val$data;

    BrightspotTypesLoadedTask(BrightspotTypeListHelper this$1, List list) {
        this.this$1 = this$1;
        this.val$data = list;
    }

    @Override
    public void run() {
        // The first type becomes the default selection. An empty list leaves the
        // selection as it is.
        if (this.val$data.isEmpty()) {
            return;
        }
        this.this$1.this$0.currentBrightspotn = (EnumsResult.DescValue) this.val$data.get(0);
        this.this$1.this$0.currentChildBrightspotn = null;
        // The child list reloads for the new type, after the previous type's child has been
        // cleared.
        this.this$1.this$0.listViewHelper2.setListView(this.this$1.this$0.listView2);
    }
}
