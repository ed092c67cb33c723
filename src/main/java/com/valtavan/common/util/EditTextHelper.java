/*
 * Limits EditText input to at most two decimal places by attaching a TextWatcher that trims the
 * text after each change.
 */
package com.valtavan.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Single instance, reached through INSTANCE.
 */
public final class EditTextHelper {
    public static final EditTextHelper INSTANCE = new EditTextHelper();

    private EditTextHelper() {
    }

    /**
     * Each field keeps at most two digits after the point: typing "3.456" leaves "3.45", and a
     * leading "." becomes "0.".
     */
    public void limitTwoDecimalPlaces(EditText... editTexts) {
        // Each call adds another watcher, so calling twice for one field stacks two watchers on
        // it.
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    if (text.startsWith(".")) {
                        // The insert changes the text, which runs afterTextChanged again on "0.";
                        // returning here leaves the digit check to that second pass.
                        s.insert(0, "0");
                        return;
                    }
                    int dot = text.indexOf('.');
                    // The digits after the point are length minus dot minus 1. For "3.456" the dot
                    // is at 1, giving 3, so everything from index 4 is deleted. Only the first
                    // point counts.
                    if (dot >= 0 && text.length() - dot - 1 > 2) {
                        s.delete(dot + 3, text.length());
                    }
                }
            });
        }
    }
}
