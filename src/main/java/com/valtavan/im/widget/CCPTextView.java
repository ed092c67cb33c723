/*
 * A TextView that shows chat text as given, and shows null as an empty string.
 */
package com.valtavan.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示聊天文本；表情是 Unicode 字符，直接显示
 */
public class CCPTextView extends TextView {

    public CCPTextView(Context context) {
        super(context);
    }

    public CCPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiText(String text) {
        setText(text == null ? "" : text);
    }
}
