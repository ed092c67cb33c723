/*
 * Lists CustomerInfo entries from AddressList_LogsLoader and returns the tapped one to the hosting
 * activity. Call-log and contacts permissions are requested in onCreateView, so the request runs
 * each time the view is created. Only onPermissionGranted starts loader 420, whose list goes to
 * ListViewPagingHelp. Refresh and load-more restart the same loader. A tap sends the entry to the
 * React Native side, sets it as the activity result and finishes.
 */
package com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.kubeiwu.customview.progress.KProgressListView;
import com.louxun.brokerNew.R;
import com.valtavan.app.react.RNEventListener;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.xinpantong.helper.ListViewPagingHelp;
import com.valtavan.xinpantong.kfragment.BaseLoaderCallbacksFragment;
import com.valtavan.xinpantong.loader.AddressList_LogsLoader;
import com.valtavan.xinpantong.pojo.CustomerInfo;
import com.valtavan.xinpantong.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;

public class RecentContactPersonFragment extends BaseLoaderCallbacksFragment<ArrayList<CustomerInfo>> implements
        AdapterView
        .OnItemClickListener, View
        .OnClickListener, EasyPermissions.PermissionCallback {
    /**
     * Built in initView and used by onLoadFinished and onItemClick.
     */
    ListViewPagingHelp<CustomerInfo> listViewPagingHelp;
    private View rootView;
    private KProgressListView mListView;

    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ViewUtility.onCreateView(inflater, container, savedInstanceState, rootView, R.layout
                .xpt_fragment_message_layout);
        // Request code 133 is the same one AddressListFragment uses; the callbacks here ignore it.
        EasyPermissions.requestPermissions(this, 133, new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS});
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mListView = (KProgressListView) ViewUtility.findViewById(rootView, R.id.lv_message_fragment);
        mListView.setOnItemClickListener(this);

        setListViewHeadBgEmpty(mListView);

        // The top-level adapter applies because the items are already CustomerInfo, so no
        // conversion is needed.
        listViewPagingHelp = new ListViewPagingHelp<CustomerInfo>(getActivity(), mListView, new
                MyCustomerListViewAdapter(getActivity()), Integer.MAX_VALUE) {

            @Override
            public void onRefresh() {
                // Both gestures end up in restartLoader.
                onLoadMore();
            }

            @Override
            public void onLoadMore() {
                RecentContactPersonFragment.this.restartLoader();
            }
        };
    }

    private void setListViewHeadBgEmpty(ViewGroup groupView) {
        //去掉listview头部默认背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            groupView.findViewById(R.id.xlistview_header_content).setBackground(null);
        } else {
            groupView.findViewById(R.id.xlistview_header_content).setBackgroundDrawable(null);
        }
    }

    protected void restartLoader() {
        // Id 420 must match the one in onPermissionGranted and onDestroyView.
        getLoaderManager().restartLoader(420, null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row takes position 0; for example, position 3 selects adapter item 2.
        CustomerInfo customer = (CustomerInfo) listViewPagingHelp.getListAdapter().getItem(position - 1);

        RNEventListener.setCustomerAndSend(customer.getName(), customer.getMobile());//用于给RN界面发送通知

        Intent intent = new Intent();
        intent.putExtra("CustomerInfo", customer);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public Loader<ArrayList<CustomerInfo>> onCreateLoader(int id, Bundle args) {
        return new AddressList_LogsLoader(getActivity(), "");
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<CustomerInfo>> loader, ArrayList<CustomerInfo> messageInfos) {
        // The base class handles the result first, then the list gets the entries.
        super.onLoadFinished(loader, messageInfos);
        listViewPagingHelp.setDatas(messageInfos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends loader 420 with the view; a later grant recreates it through onCreateLoader.
        getLoaderManager().destroyLoader(420);
    }

    /**
     * Requires you to override the OnRequestPermissionsResult of the fragment or activity
     *
     * @param requestCode A code represent the request of the permissions.
     * @param perms       Target permissions.
     */
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // initLoader reuses loader 420 if it still exists, otherwise onCreateLoader builds it.
        getLoaderManager().initLoader(420, null, this);
    }

    /**
     * Requires you to override the OnRequestPermissionsResult of the fragment or activity
     *
     * @param requestCode A code represent the request of the permissions.
     * @param perms       Target permissions.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // getString needs an attached fragment, so a late denial is dropped.
        if (isAdded()) {
            EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                    getString(R.string.rationale_contact),
                    perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what makes onPermissionGranted or
        // onPermissionDenied run.
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
