/*
 * Watches the company search box. On each edit it trims the text and posts a SearchPostRunnable
 * with that text onto tvCancel's message queue, so the search runs later on the UI thread.
 */
package com.valtavan.port.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final ChooseCompanyActivity activity;

    SearchTextWatcher(ChooseCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        final String searchStr = s.toString().trim();
        // Posting defers the work until after the current text-change callback returns.
        activity.tvCancel.post(new SearchPostRunnable(this, searchStr));
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
}
