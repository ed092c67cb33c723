/*
 * A popup for the recording overlay that is neither focusable nor touchable, so touches go to the
 * window beneath it.
 */
package com.valtavan.im.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 录音时显示音量和提示的浮层，不抢焦点，按住说话的按钮仍能收到触摸
 */
public class RecordPopupWindow extends PopupWindow {

    public RecordPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, false);
        setTouchable(false);
    }
}
