/*
 * Exposes an item's upload progress together with its upload status.
 */
package com.valtavan.callback;

import com.valtavan.common.model.UpLoadStatus;

public interface ProgessCallback {
    int getProgress();

    UpLoadStatus getStatus();
}
