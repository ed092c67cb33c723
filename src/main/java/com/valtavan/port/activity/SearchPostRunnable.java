/*
 * First half of the search debounce: each run raises the pending count and schedules a
 * SearchDelayRunnable one second later through the tvCancel view.
 */
package com.valtavan.port.activity;

class SearchPostRunnable implements Runnable
{
    final SearchTextWatcher watcher;
    final String searchStr;

    SearchPostRunnable(SearchTextWatcher watcher, String searchStr)
    {
        this.watcher = watcher;
        this.searchStr = searchStr;
    }

    @Override
    public void run()
    {
        //是否需要重新运行校验
        ++watcher.activity.dedayRunCount;
        watcher.activity.tvCancel.postDelayed(new SearchDelayRunnable(this), 1000);
    }
}
