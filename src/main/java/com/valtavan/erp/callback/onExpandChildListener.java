package com.valtavan.erp.callback;

import com.valtavan.erp.model.PictureBean;

/**
 * A tap on a picture of an expandable group.
 */
public interface onExpandChildListener {
    void onItemClick(int groupPosition, int childPosition, PictureBean bean);
}
