/*
 * Lets the user pick a phone contact. Once READ_CONTACTS is granted, it reads the contacts that
 * match the search box into sortModels. It then posts their numbers to is_exist_customer and shows
 * the server's reply row by row. Each edit of the search text repeats that path. A tap on a row
 * the server marks with a positive number is refused with a toast. Otherwise the contact at the
 * same index in sortModels is returned to the host activity, which then finishes.
 */
package com.valtavan.erp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.network.QFOkHttpListView;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.SortContactsAdapter;
import com.valtavan.erp.model.SortModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.util.ContactsUtils;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录联系人按姓名首字母 A-Z 排列，可按拼音、首字母或号码查找；已录为私客的号码标出且不能选。
 * 选中后以 Extras.STRING_KEY 姓名、STRING_KEY1 号码返回给调用页。
 */
public class SortContactsFragment extends BaseFragment implements EasyPermissions.PermissionCallback {
    private ListView lvResult;
    private EditText etSearch;
    /**
     * Contacts from the last search, in display order. Row positions index straight into it.
     */
    private List<SortModel> sortModels;
    /**
     * Its adapter holds the server's rows, while names and numbers come from sortModels at the
     * same position.
     */
    private QFOkHttpListView<SortModel> xListViewHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_history, container, false);
        lvResult = (ListView) view.findViewById(R.id.lvResult);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is read twice, once from the server rows and once from
                // sortModels, so both lists must keep the same order.
                SortModel server = xListViewHelper.getmAdapter().getItem(position);
                // A positive number means the phone is already a private customer. Zero or a
                // missing row lets the pick go through.
                if (server != null && server.getNumber() > 0) {
                    mActivity.ToastSht("此联系人已添加私客，不能重复添加");
                    return;
                }
                SortModel contact = sortModels.get(position);
                Intent intent = new Intent();
                intent.putExtra(Extras.STRING_KEY, contact.getName());
                intent.putExtra(Extras.STRING_KEY1, contact.getPhoneNumber());
                // mActivity was set when the fragment was attached, so the result goes to the
                // host, which is then closed.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        xListViewHelper = new QFOkHttpListView<SortModel>(mActivity, BaseActivity.ip + ERPUrls.is_exist_customer, 0, lvResult) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<SortModel>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("queryType", CommonQueryType.OBJECT.name());
                Map<String, Object> paramObject = new HashMap<String, Object>();
                // sortModels is read when the request is built, so loadContacts must fill it
                // before setListView.
                paramObject.put("phones", ContactsUtils.getContactsPhones(sortModels));
                params.put("params", new Gson().toJson(paramObject));
                return params;
            }

            @Override
            public CustomerListAdapter<SortModel> genListViewAdapter() {
                SortContactsAdapter adapter = new SortContactsAdapter(mActivity);
                adapter.setmCallLogModels(sortModels);
                return adapter;
            }

            // Each reply first points the adapter at the current sortModels, because loadContacts
            // replaces that list on every search.
            @Override
            protected void onLoadDataComplete(List<SortModel> newItems) {
                ((SortContactsAdapter) getmAdapter()).setmCallLogModels(sortModels);
                super.onLoadDataComplete(newItems);
            }
        };
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, reruns the contact search and the
                // server check.
                loadContacts();
            }
        });
        // Asked when the tab shows, as the call-log tab's request is answered by then (a second
        // request while one is showing comes back cancelled).
        if (getUserVisibleHint()) {
            EasyPermissions.requestPermissions(this, 126, new String[]{Manifest.permission.READ_CONTACTS});
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // etSearch is set only in onCreateView, so a hint that comes earlier asks nothing here and
        // onCreateView asks instead. Both paths use request code 126.
        if (isVisibleToUser && etSearch != null) {
            EasyPermissions.requestPermissions(this, 126, new String[]{Manifest.permission.READ_CONTACTS});
        }
    }

    private void loadContacts() {
        // Reads the device contacts that match the trimmed search text and replaces the previous
        // list.
        sortModels = ContactsUtils.getSortContactsInfo(mActivity, etSearch.getText().toString().trim());
        // Old rows are cleared first, so a search with no matches shows an empty list instead of
        // stale rows.
        xListViewHelper.getmAdapter().reset();
        // No server request is sent when no contact matches.
        if (!sortModels.isEmpty()) {
            xListViewHelper.setListView();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Contacts are read for the first time once access is granted, then again on every search
        // edit.
        loadContacts();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // A denial that arrives after the fragment has left its activity is ignored, since
        // getString would throw then.
        if (isAdded()) {
            EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_contact), perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
