/*
 * Loads the phone's contacts on a background thread and returns them in a new list sorted with
 * PinyinComparator.
 */
package com.valtavan.xinpantong.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.valtavan.erp.model.SortModel;
import com.valtavan.erp.util.ABCSort.PinyinComparator;
import com.valtavan.erp.util.ContactsUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 手机通讯录联系人，按首字母排序
 */
public class AddressListLoader extends AsyncTaskLoader<ArrayList<SortModel>> {

    public AddressListLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // forceLoad runs on every start and nothing is cached here, so each start reads the
        // contacts again.
        forceLoad();
    }

    @Override
    public ArrayList<SortModel> loadInBackground() {
        // Copied into a new ArrayList so the sort below works on this loader's own list. The empty
        // string is passed as ContactsUtils' filter argument.
        ArrayList<SortModel> contacts = new ArrayList<SortModel>(ContactsUtils.getSortContactsInfo(getContext(), ""));
        Collections.sort(contacts, new PinyinComparator());
        return contacts;
    }
}
