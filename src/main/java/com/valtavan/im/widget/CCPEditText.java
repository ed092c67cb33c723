/*
 * An EditText that keeps the InputConnection it hands to the keyboard, so callers can send key
 * events such as delete through it, and that replaces the current selection with emoji text.
 */
package com.valtavan.im.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 聊天输入框：表情插入到光标处，删除键经 InputConnection 发送
 */
public class CCPEditText extends EditText {

    private InputConnection mInputConnection;

    public CCPEditText(Context context) {
        super(context);
    }

    public CCPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Caches the connection given to the keyboard, so getInputConnection returns that same
        // one.
        mInputConnection = super.onCreateInputConnection(outAttrs);
        return mInputConnection;
    }

    public InputConnection getInputConnection() {
        if (mInputConnection == null) {
            // If no keyboard has connected yet, a connection is built with an empty EditorInfo and
            // kept.
            mInputConnection = super.onCreateInputConnection(new EditorInfo());
        }
        return mInputConnection;
    }

    /**
     * 在光标处插入表情
     */
    public void setEmojiText(String emoji) {
        if (emoji == null) {
            return;
        }
        Editable editable = getText();
        // Offsets are -1 when there is no selection, and clamping to 0 inserts at the start. min
        // and max order a backwards selection, so start 5 and end 2 replaces the range 2 to 5.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), emoji);
    }
}
