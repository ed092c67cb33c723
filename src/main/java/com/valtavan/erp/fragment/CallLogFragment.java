/*
 * Lets the user pick an entry from the device call log and return its name and number to the
 * calling activity. Nothing loads until the contacts and call-log permissions are granted.
 * initData then reads local call records, and the QFOkHttpListView helper sends their phone
 * numbers to the is_exist_customer endpoint. The adapter is always fed the local records, with
 * server results merged in. A loading box covers the list and switches among loading, empty and
 * error layouts, retrying through initData on tap.
 */
package com.valtavan.erp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpListView;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.adatper.CallLogAdapter;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.util.ContactsUtils;
import com.valtavan.port.model.CallRecords;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallLogFragment extends BaseFragment implements EasyPermissions.PermissionCallback {
    /**
     * Snapshot of the adapter's items after each load; null or empty switches the box to the
     * no-data layout.
     */
    List<CallRecords> datas;
    ListView xListView;
    CallLogAdapter adapter;
    AutoLoading box;
    QFOkHttpListView<CallRecords> xListViewHelper;
    /**
     * Local call records from ContactsUtils. They are the source of the phones request value and
     * of the record returned on a row tap.
     */
    List<CallRecords> callLogModels;
    /**
     * Derived from callLogModels and sent as the phones entry in buildParms.
     */
    String phones;

    public CallLogFragment() {
    }

    public static Fragment newInstance() {
        return new CallLogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container);
    }


    private View initView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_contact_history, container, false);
        inflate.findViewById(R.id.llSearch).setVisibility(View.GONE);
        xListView = (ListView) inflate.findViewById(R.id.lvResult);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CallRecords entity = (CallRecords) xListView.getItemAtPosition(position);
                // A row whose getNumber is above zero cannot be picked; a toast refuses it and the
                // activity stays open.
                if (entity.getNumber() > 0) {
                    mActivity.ToastSht("此联系人已添加私客，不能重复添加");
                } else {
                    // Reads callLogModels at the same position, so the adapter rows are expected
                    // to keep that list's order.
                    CallRecords contactEntity = callLogModels.get(position);
                    Intent intent = new Intent();
                    intent.putExtra(Extras.STRING_KEY, contactEntity.getName());
                    intent.putExtra(Extras.STRING_KEY1, contactEntity.getPhoneNumber());
                    // Hands name and phone back to the caller under STRING_KEY and STRING_KEY1,
                    // then closes the host activity.
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }

            }
        });

        xListViewHelper = new QFOkHttpListView<CallRecords>(mActivity, BaseActivity.ip + ERPUrls.is_exist_customer, 0, xListView) {
            @Override
            public Type genParseType() {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson parses the
                // reply as a PortReturnResult wrapping a list of CallRecords.
                return new TypeToken<PortReturnResult<List<CallRecords>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                return CallLogFragment.this.buildParms();
            }

            @Override
            public CustomerListAdapter<CallRecords> genListViewAdapter() {
                // The adapter starts from the local call records rather than from the server
                // reply.
                adapter = new CallLogAdapter(mActivity, callLogModels);
                return adapter;
            }

            @Override
            protected void onLoadDataComplete(List<CallRecords> newItems) {
                // Puts the current local records back into the adapter before the base class
                // merges newItems.
                if (getmAdapter() != null && CallLogFragment.this.callLogModels != null) {
                    ((CallLogAdapter) getmAdapter()).setmCallLogModels(CallLogFragment.this.callLogModels);
                }
                super.onLoadDataComplete(newItems);
                datas = getmAdapter().getmObjects();
                // An empty result shows the no-data message without a reload button and resets the
                // adapter.
                if (datas != null && datas.size() > 0) {
                    box.hideAll();
                } else {
                    if (isAdded()) {
                        onEmptyData(mActivity.getString(R.string.nodata), R.drawable.im_no_customer, false);
                    }
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // A network outage gets the no-network layout. Parse and server-data errors show
                // their own message, and any other failure shows the generic server error; both
                // offer reload.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork(mActivity, box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    if (isAdded()) {
                        onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                    }
                } else {
                    if (isAdded()) {
                        onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                    }
                }
                // The reset runs after every failure type, whichever layout was shown.
                xListViewHelper.getmAdapter().reset();
            }
        };
        // The view is returned before any data is read; loading starts from onPermissionGranted.
        EasyPermissions.requestPermissions(this, 125, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG});
        return inflate;
    }

    /**
     * Runs on a permission grant and on each retry tap of the loading box. It resets the list,
     * shows loading and rereads the call log. The server lookup starts only when at least one
     * record exists.
     */
    private void initData() {
        xListViewHelper.getmAdapter().reset();
        // The box is created here on first use, so onEmptyData and the helper callbacks rely on
        // initData having run first.
        if (box == null) {
            box = new AutoLoading(mActivity, xListView);
            box.showLoadingLayout();
            box.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        } else {
            box.showLoadingLayout();
        }
        // A read failure is only logged; the fields keep whatever they held, and the size check
        // below decides the outcome.
        try {
            callLogModels = ContactsUtils.getCallRecords(mActivity);
            phones = ContactsUtils.getContactsPhone(callLogModels);
        } catch (Exception e) {
            MyLogger.getLogger().error(e);
        }

        if (callLogModels != null && callLogModels.size() > 0) {
            xListViewHelper.setListView();
        } else {
            if (isAdded()) {
                onEmptyData("暂无", R.drawable.im_no_customer, false);
            }
        }
    }

    /**
     * Builds the form fields: queryType is set to OBJECT's name, and params holds a JSON object
     * whose single key phones carries the phones string.
     */
    protected Map<String, String> buildParms() {
        Map<String, String> params = new HashMap<>();
        params.put("queryType", CommonQueryType.OBJECT.name());
        Map<String, Object> paramObject = new HashMap<>();
        paramObject.put("phones", phones);
        Gson gson = new Gson();
        params.put("params", gson.toJson(paramObject));
        return params;
    }

    /**
     * Sets the message, icon and reload-button visibility, then switches the box to that layout.
     */
    private void onEmptyData(String str, int icon, boolean isVisibleReload) {
        box.setEmptyData(str, icon, isVisibleReload);
        box.showExceptionLayout();
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        initData();

    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Only while attached, because getString needs a context; the denied list is passed with
        // the contacts rationale text.
        if (isAdded()) {
            EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                    getString(R.string.rationale_contact), perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on to EasyPermissions after the default fragment handling.
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
