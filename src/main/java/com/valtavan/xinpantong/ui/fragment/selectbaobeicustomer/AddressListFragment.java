/*
 * Shows contact entries loaded by AddressListFragment's loader and returns the tapped one to the
 * hosting activity as a CustomerInfo result. Loading waits on a runtime request for call-log and
 * contacts permissions made from lazyLoad. Only when EasyPermissions reports them granted does
 * onPermissionGranted start loader 1, whose list is handed to ListViewPagingHelp for display.
 * Refresh and load-more both restart that same loader, which takes no page argument. A tap also
 * pushes the entry to the React Native side through RNEventListener before the activity finishes.
 */
package com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kubeiwu.customview.progress.KProgressListView;
import com.louxun.brokerNew.R;
import com.valtavan.app.react.RNEventListener;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.erp.model.SortModel;
import com.valtavan.xinpantong.adapter3.ArrayAdapter;
import com.valtavan.xinpantong.helper.ListViewPagingHelp;
import com.valtavan.xinpantong.kfragment.BaseLoaderCallbacksFragment;
import com.valtavan.xinpantong.loader.AddressListLoader;
import com.valtavan.xinpantong.pojo.CustomerInfo;
import com.valtavan.xinpantong.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseLoaderCallbacksFragment<ArrayList<SortModel>> implements AdapterView
        .OnItemClickListener, View
        .OnClickListener, EasyPermissions.PermissionCallback {
    /**
     * Built in initView and read by onItemClick and onLoadFinished, so it must exist before the
     * loader delivers data or a row is tapped.
     */
    ListViewPagingHelp<SortModel> listViewPagingHelp;
    private View rootView;
    private KProgressListView mListView;

    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The previous rootView is passed in and the returned view replaces it; initView looks the
        // list up in this field, so it must be set before onViewCreated runs.
        rootView = ViewUtility.onCreateView(inflater, container, savedInstanceState, rootView, R.layout
                .xpt_fragment_message_layout);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void lazyLoad() {
        // Both permissions are requested together under code 133; the callbacks below receive that
        // code but never check it.
        EasyPermissions.requestPermissions(this, 133, new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS});
    }

    /**
     * setBackground only exists from JELLY_BEAN (API 16), so older devices take the
     * setBackgroundDrawable branch. The list must contain a view with id xlistview_header_content,
     * since findViewById would otherwise return null here.
     */
    private void setListViewHeadBgEmpty(ViewGroup groupView) {
        //去掉listview头部默认背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            groupView.findViewById(R.id.xlistview_header_content).setBackground(null);
        } else {
            groupView.findViewById(R.id.xlistview_header_content).setBackgroundDrawable(null);
        }
    }

    private void initView() {
        // Looked up in rootView rather than the view passed to onViewCreated; both are the view
        // returned by onCreateView.
        mListView = (KProgressListView) ViewUtility.findViewById(rootView, R.id.lv_message_fragment);
        mListView.setOnItemClickListener(this);

        setListViewHeadBgEmpty(mListView);

        // The nested MyCustomerListViewAdapter is the one in scope here, and it binds SortModel.
        // The fourth argument is Integer.MAX_VALUE, while MyCustomerFragment passes 15 for its
        // paged server list.
        listViewPagingHelp = new ListViewPagingHelp<SortModel>(getActivity(), mListView, new
                MyCustomerListViewAdapter(getActivity()), Integer.MAX_VALUE) {

            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more therefore do the same thing: they restart the
                // loader.
                onLoadMore();
            }

            @Override
            public void onLoadMore() {
                AddressListFragment.this.restartLoader();
            }
        };
    }

    protected void restartLoader() {
        // restartLoader drops any existing loader with id 1 and builds a new one through
        // onCreateLoader. The id must stay the same as the one in onPermissionGranted and
        // onDestroyView.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header view as 0, so one is subtracted to index the adapter.
        // For example, tapping the first contact gives position 1 and item 0.
        SortModel sortModel = (SortModel) listViewPagingHelp.getListAdapter().getItem(position - 1);

        // SortModel's name and phoneNumber are copied into a CustomerInfo so the result has the
        // same type the other two tabs return.
        CustomerInfo customerInfo = new CustomerInfo();
        customerInfo.setName(sortModel.name);
        customerInfo.setMobile(sortModel.phoneNumber);

        RNEventListener.setCustomerAndSend(customerInfo.getName(), customerInfo.getMobile());//用于给RN界面发送通知

        Intent intent = new Intent();
        // All three fragments use the same extra key, so the caller reads one key whichever tab
        // made the choice.
        intent.putExtra("CustomerInfo", customerInfo);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public Loader<ArrayList<SortModel>> onCreateLoader(int id, Bundle args) {
        return new AddressListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<SortModel>> loader, ArrayList<SortModel> messageInfos) {
        // The base class sees the result first, then the list is given the new data.
        super.onLoadFinished(loader, messageInfos);
        listViewPagingHelp.setDatas(messageInfos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loader 1 goes away with the view; the next initLoader call creates it again through
        // onCreateLoader.
        getLoaderManager().destroyLoader(1);
    }

    /**
     * Requires you to override the OnRequestPermissionsResult of the fragment or activity
     *
     * @param requestCode A code represent the request of the permissions.
     * @param perms       Target permissions.
     */
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // initLoader reuses a loader that already has id 1 and only creates one when none exists.
        getLoaderManager().initLoader(1, null, this);
    }

    /**
     * Requires you to override the OnRequestPermissionsResult of the fragment or activity
     *
     * @param requestCode A code represent the request of the permissions.
     * @param perms       Target permissions.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // getString needs the fragment to be attached, so a denial that arrives after detach is
        // ignored.
        if (isAdded()) {
            // No loader is started on this path, so the list stays empty until permission is
            // granted.
            EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                    getString(R.string.rationale_contact),
                    perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions gets the raw result so that it can call onPermissionGranted or
        // onPermissionDenied above.
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Row adapter for SortModel, reading its name and phoneNumber fields directly. The top-level
     * MyCustomerListViewAdapter does the same job for CustomerInfo.
     */
    public static class MyCustomerListViewAdapter extends ArrayAdapter<SortModel> {
        private Context context;

        public MyCustomerListViewAdapter(Context context) {
            // Kept only to get a LayoutInflater for new rows.
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A recycled view without a ViewHolder tag is treated like a missing one and a new row
            // is inflated.
            if (convertView == null || convertView.getTag() == null) {
                viewHolder = new ViewHolder();

                // The parent is passed so the row gets its layout params, but with false it is not
                // attached; the adapter returns the row instead.
                convertView = LayoutInflater.from(context).inflate(R.layout.xpt_item_mycustomer, parent, false);

                viewHolder.mycustomer_name = (TextView) ViewUtility.findViewById(convertView, R.id.mycustomer_name);
                viewHolder.mycustomer_tel = (TextView) ViewUtility.findViewById(convertView, R.id.mycustomer_tel);

                // Storing the holder lets later calls skip both findViewById lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            SortModel customerInfo = getItem(position);

            // For a null item, a recycled row keeps the text of the item it showed before.
            if (null != customerInfo) {
                viewHolder.mycustomer_name.setText(customerInfo.name);
                viewHolder.mycustomer_tel.setText(customerInfo.phoneNumber);
            }

            return convertView;
        }

        class ViewHolder {
            TextView mycustomer_name;
            TextView mycustomer_tel;
        }
    }
}
