/*
 * Second half of a one-second search debounce: it filters only when it is the last pending delay,
 * then lowers the pending count.
 */
package com.valtavan.port.activity;

class SearchDelayRunnable implements Runnable
{
    final SearchPostRunnable post;

    SearchDelayRunnable(SearchPostRunnable post)
    {
        this.post = post;
    }

    @Override
    public void run()
    {
        //不需要重新运行校验，就去进行校验
        if (post.watcher.activity.dedayRunCount == 1)
        {
            post.watcher.activity.filterData(post.searchStr);
        }
        --post.watcher.activity.dedayRunCount;
    }
}
