/*
 * Lists the user's own customers, fetched from a server URL page by page, and returns the tapped
 * one to the hosting activity. Loader 60 is started straight from onViewCreated, with no
 * permission step. Refresh and load-more both restart it, and onCreateLoader builds the URL from
 * the activity's sessionId and the page after ListViewPagingHelp's current one. Successful results
 * are converted to CustomerInfo and given to the pager. A tap notifies the React Native side and
 * finishes the activity with that customer as its result.
 */
package com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.kubeiwu.customview.progress.KProgressListView;
import com.louxun.brokerNew.R;
import com.valtavan.app.react.RNEventListener;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.helper.ListViewPagingHelp;
import com.valtavan.xinpantong.kfragment.BaseLoaderCallbacksFragment;
import com.valtavan.xinpantong.loader.CustomerListLoader;
import com.valtavan.xinpantong.pojo.CustomerInfo;
import com.valtavan.xinpantong.result.CustomerListResultV2;
import com.valtavan.xinpantong.result.ResultCoverter;
import com.valtavan.xinpantong.ui.activity.SelectBaoBeiCustomeractivity;
import com.valtavan.xinpantong.util.ViewUtility;

import java.util.Locale;

public class MyCustomerFragment extends BaseLoaderCallbacksFragment<CustomerListResultV2> implements AdapterView
        .OnItemClickListener {
    private View rootView;


    private KProgressListView kProgressListView;

    ListViewPagingHelp<CustomerInfo> listViewPagingHelp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The previous rootView is passed in and the result replaces it.
        rootView = ViewUtility.onCreateView(inflater, container, savedInstanceState, rootView, R.layout
                .xpt_fragment_mycustomer);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        kProgressListView = (KProgressListView) ViewUtility.findViewById(view, R.id.mycustomer_fragment_listview);
        kProgressListView.setOnItemClickListener(this);

        // 15 is passed here, while the contact tabs pass Integer.MAX_VALUE.
        listViewPagingHelp = new ListViewPagingHelp<CustomerInfo>(getActivity(), kProgressListView, new
                MyCustomerListViewAdapter(getActivity()), 15) {

            @Override
            public void onRefresh() {
                // Refresh and load-more share one path. The page requested comes from the helper's
                // page state at the moment onCreateLoader runs.
                MyCustomerFragment.this.refreshData();
            }

            @Override
            public void onLoadMore() {
                MyCustomerFragment.this.refreshData();
            }
        };

        setListViewHeadBgEmpty(kProgressListView);

        // This must come after listViewPagingHelp is built, because onCreateLoader reads its
        // current page.
        getLoaderManager().initLoader(60, null, this);
    }

    private void setListViewHeadBgEmpty(ViewGroup groupView) {
        //去掉listview头部默认背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            groupView.findViewById(R.id.xlistview_header_content).setBackground(null);
        } else {
            groupView.findViewById(R.id.xlistview_header_content).setBackgroundDrawable(null);
        }
    }

    protected void refreshData() {
        // Restarting runs onCreateLoader again, so the URL is rebuilt with the current page.
        getLoaderManager().restartLoader(60, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getLoaderManager().destroyLoader(60);
    }

    @Override
    public Loader<CustomerListResultV2> onCreateLoader(int id, Bundle args) {
        // The cast requires the host to be SelectBaoBeiCustomeractivity. The page is
        // getCurrentPage() + 1, so a helper on page 1 requests page 2.
        String url = String.format(Locale.CHINA, UrlConstant.GET_PRIVATE_CUSTOMER_LIST, ((SelectBaoBeiCustomeractivity)getActivity()).sessionId, listViewPagingHelp
                .getCurrentPage() + 1);

        return new CustomerListLoader(getActivity(), url);
    }

    @Override
    public void onLoadFinished(Loader<CustomerListResultV2> loader, CustomerListResultV2 result) {
        super.onLoadFinished(loader, result);

        // A result that fails isSuccess leaves the list data untouched.
        if (listViewPagingHelp.isSuccess(result)) {
            // A response with no result body passes null to the converter instead of dereferencing
            // it.
            listViewPagingHelp.setDatas(ResultCoverter.customerList2V2(result.result == null ? null : result.result
                    .items));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row takes position 0, so the adapter index is position minus one.
        CustomerInfo customer = (CustomerInfo) listViewPagingHelp.getListAdapter().getItem(position - 1);

        RNEventListener.setCustomerAndSend(customer.getName(), customer.getMobile());//用于给RN界面发送通知

        Intent intent = new Intent();
        intent.putExtra("CustomerInfo", customer);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
