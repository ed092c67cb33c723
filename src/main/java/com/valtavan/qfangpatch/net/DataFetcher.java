/*
 * Loads one piece of data asynchronously and hands it to a DataCallback, with a cleanup step.
 */
package com.valtavan.qfangpatch.net;

/**
 * 加载一份数据，结果经 DataCallback 返回
 */
public interface DataFetcher<T> {

    void loadData(DataCallback<? super T> callback);

    /**
     * 释放 loadData 打开的资源
     */
    void cleanup();

    interface DataCallback<T> {

        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
