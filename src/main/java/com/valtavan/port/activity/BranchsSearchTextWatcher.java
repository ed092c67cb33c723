/*
 * Debounces the branch search box by one second through a pending-task counter on the activity,
 * which View.post and postDelayed let only the main thread touch.
 */
package com.valtavan.port.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 选择分行 的搜索输入框 监听器
 */
 class BranchsSearchTextWatcher implements TextWatcher {

    final ChooseBranchsActivity activity;

    BranchsSearchTextWatcher(ChooseBranchsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        final String searchStr = s.toString().trim();
        // 延迟1秒过滤，只有最后一次输入会触发过滤
        activity.tvCancel.post(new Runnable() {
            @Override
            public void run() {
                activity.dedayRunCount++;
                activity.tvCancel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A count of 1 means no later change is pending. Typing "a" then "ab"
                        // within a second raises it to 2, so the first task skips and drops it to
                        // 1, and the second filters "ab".
                        if (activity.dedayRunCount == 1) {
                            activity.filterData(searchStr);
                        }
                        activity.dedayRunCount--;
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
