/*
 * Upload lifecycle callbacks: start with total size, then progress with percent and speed, then
 * finish or error with elapsed seconds, each with a caller tag.
 */
package com.valtavan.callback;

public interface OnUploadListener {
    void onStart(long totalSize, Object tag);

    void onProgress(int percent, long speed, Object tag);

    void onFinish(long seconds, Object tag);

    void onError(Exception e, long seconds, Object tag);
}
