package com.valtavan.common.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's refresh header for SmartRefreshLayout: the classic arrow-and-text header, which each
 * screen configures (arrow image, last-time line, finish delay).
 */
public class QfSmartRefreshHeader extends ClassicsHeader {

    public QfSmartRefreshHeader(Context context) {
        super(context);
    }
}
