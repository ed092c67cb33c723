/*
 * Shows the customers that match one search text in a paged, pull-to-refresh list, and returns the
 * tapped customer to the host activity. newInstance stores the text in the arguments, and
 * onViewCreated starts loader 320. onCreateLoader builds the request URL from that text, the
 * host's session id and the next page number. onLoadFinished either hands the rows to the paging
 * helper or shows the no-data layout. Refresh, load-more and reSearch all restart the same loader
 * id, which onDestroyView destroys; the host must be a SelectBaoBeiCustomeractivity, since
 * onCreateLoader casts to it.
 */
package com.valtavan.xinpantong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.kubeiwu.customview.progress.KProgressListView;
import com.louxun.brokerNew.R;
import com.valtavan.app.react.RNEventListener;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.helper.ListViewPagingHelp;
import com.valtavan.xinpantong.kfragment.BaseLoaderCallbacksFragment;
import com.valtavan.xinpantong.loader.CustomerSearchLoader;
import com.valtavan.xinpantong.manager.Cachemanager;
import com.valtavan.xinpantong.pojo.CustomerInfo;
import com.valtavan.xinpantong.ui.activity.SelectBaoBeiCustomeractivity;
import com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer.MyCustomerListViewAdapter;
import com.valtavan.xinpantong.util.ArrayUtils;
import com.valtavan.xinpantong.util.ViewUtility;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CustomerSearchResultFragment extends BaseLoaderCallbacksFragment<List<CustomerInfo>>  implements AdapterView.OnItemClickListener{

    private KProgressListView searchresult_listview;
    ListViewPagingHelp<CustomerInfo> listViewPagingHelp;
    AutoLoading autoLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.xpt_fragment_searchresult, container, false);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.content);
        // The loading layout covers the content until the first onLoadFinished hides it.
        autoLoading= new AutoLoading(getContext(), content);
        autoLoading.showLoadingLayout();
        return view;
    }
    public static CustomerSearchResultFragment newInstance(String searchText) {

        Bundle bundle = new Bundle();
        // The key "searchtext" is read back in onCreateLoader and overwritten by reSearch, so all
        // three must use the same key.
        bundle.putString("searchtext", searchText);

        CustomerSearchResultFragment search_content = new CustomerSearchResultFragment();

        search_content.setArguments(bundle);

        return search_content;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        getLoaderManager().initLoader(320, getArguments(), this);
    }

    private void initView(View view){
        searchresult_listview= (KProgressListView) ViewUtility.findViewById(view, R.id.searchresult_listview);
        searchresult_listview.setOnItemClickListener(this);
        // Pull-to-refresh and load-more both just restart the loader; which page is fetched
        // depends on the helper's getCurrentPage() at the moment onCreateLoader runs.
        listViewPagingHelp = new ListViewPagingHelp<CustomerInfo>(getActivity(),searchresult_listview,
                new  MyCustomerListViewAdapter(getActivity()),15){
            @Override
            public void onRefresh() {
                refreshData();

            }

            @Override
            public void onLoadMore() {
                refreshData();
            }
        };
        setListViewHeadBgEmpty(searchresult_listview);
    }
    private void setListViewHeadBgEmpty(ViewGroup groupView){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            groupView.findViewById(R.id.xlistview_header_content).setBackground(null);
        } else {
            groupView.findViewById(R.id.xlistview_header_content).setBackgroundDrawable(null);
        }
    }

    protected void refreshData() {
        // Passing null args is harmless here, because onCreateLoader reads getArguments() and
        // ignores its args parameter.
        getLoaderManager().restartLoader(320, null, this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying loader 320 stops further results from being delivered to views that no longer
        // exist.
        getLoaderManager().destroyLoader(320);
        autoLoading.hideAll();

    }
    @Override
    public Loader<List<CustomerInfo>> onCreateLoader(int id, Bundle args) {
        String search_key= getArguments().getString("searchtext", "");
        String search_encoder = "";
        try {
            // If encoding throws, the URL is built with an empty keyword; UTF-8 is a charset that
            // every Java platform must support, so this catch is not expected to run.
            search_encoder = URLEncoder.encode(search_key, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The page requested is one past the helper's current page, e.g. a current page of 2
        // requests page 3.
        String url = String.format(Locale.CHINA, UrlConstant.GET_PRIVATE_CUSTOMER_LIST_KEYWORD, ((SelectBaoBeiCustomeractivity) getActivity()).sessionId,
                search_encoder, (listViewPagingHelp.getCurrentPage() + 1));
        return new CustomerSearchLoader(getActivity(), url, search_key);
    }

    @Override
    public void onLoadFinished(Loader<List<CustomerInfo>> loader, List<CustomerInfo> data) {
        System.out.println("onLoadFinished");
        autoLoading.hideAll();
        // Rows are applied when the load returned any, or when it returned none but the list
        // already holds rows and no pull-to-refresh is running, so an empty load-more page keeps
        // the shown list. An empty first load (adapter count 0) or an empty pull-to-refresh shows
        // the no-data layout instead.
        if (!ArrayUtils.isEmpty(data) || (listViewPagingHelp.getListAdapter().getCount() > 0 && !searchresult_listview.isRefreshing())) {
            listViewPagingHelp.setDatas(data);
        }else {
            autoLoading.setEmptyData(getString(R.string.nodata),R.drawable.im_no_search_data,false);
            autoLoading.showExceptionLayout();
        }
    }

    public void reSearch(String searchKey){
        // Emptying the adapter before the restart makes onLoadFinished treat the new search like a
        // first load, so an empty result shows the no-data layout.
        listViewPagingHelp.getListAdapter().removeAll();
        searchresult_listview.pageInit();
        // Updating the arguments as well keeps later refresh and load-more restarts, which read
        // getArguments(), on the new key.
        getArguments().putString("searchtext", searchKey);
        Bundle bundle=new Bundle();
        bundle.putString("searchtext", searchKey);
        getLoaderManager().restartLoader(320, bundle, this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one, so list position 1 reads adapter item 0; a null
        // item makes the tap do nothing.
        CustomerInfo customerInfo = (CustomerInfo)listViewPagingHelp.getListAdapter().getItem(position-1);
        if (customerInfo != null){
            //传递个人信息给RN
            RNEventListener.setCustomerAndSend(customerInfo.getName(), customerInfo.getMobile());
            // The TypeToken captures the generic LinkedList<CustomerInfo> type, which the cache
            // call receives together with the key "customers".
            Type type = new TypeToken<LinkedList<CustomerInfo>>(){}.getType();
            //保存最近联系人
            Cachemanager.saveObject(getActivity(),customerInfo,type, "customers");
            Intent intent = new Intent();
            intent.putExtra("CustomerInfo",customerInfo);
            // The chosen customer goes back to the caller as the "CustomerInfo" extra with
            // RESULT_OK, in addition to the RN event sent above; finishing then closes the picker.
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }
}
