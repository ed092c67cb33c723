/*
 * Customer search screen: it shows a history list from CustomerHistoryLoader and, as the user
 * types, shows or creates a child result fragment in the search_content container, hiding it when
 * the text is cleared. The cansearch flag, set by typing, decides whether the right-hand button
 * searches or goes back. Tapping a history item sends its name and mobile to the React Native
 * listener, caches it, and returns it to the calling activity before that activity finishes.
 */
package com.valtavan.xinpantong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.react.RNEventListener;
import com.valtavan.xinpantong.kfragment.BaseLoaderCallbacksFragment;
import com.valtavan.xinpantong.loader.CustomerHistoryLoader;
import com.valtavan.xinpantong.manager.Cachemanager;
import com.valtavan.xinpantong.pojo.CustomerInfo;
import com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer.MyCustomerListViewAdapter;
import com.valtavan.xinpantong.util.ArrayUtils;
import com.valtavan.xinpantong.util.KeyBoardUtils;
import com.valtavan.xinpantong.util.ViewUtility;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class CustomerSearchFragment extends BaseLoaderCallbacksFragment<List<CustomerInfo>> implements
    AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener {

  private ListView customer_search_listview;// 我的客户
  private EditText search_edittext;
  /**
   * True while the trimmed text is non-empty; set by seatch and cleared by cancelSearch.
   */
  private boolean cansearch = false;
  private TextView searchorcancel_tv;
  /**
   * Created on the first non-empty text and reused for later queries.
   */
  CustomerSearchResultFragment search_content;
  private MyCustomerListViewAdapter customerSearchAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.xpt_activity_customer_search, container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    // Id 400 must match the destroyLoader call in onDestroyView.
    getLoaderManager().initLoader(400, null, this);
  }

  private void initView(View view) {
    customer_search_listview = (ListView) ViewUtility.findViewById(view, R.id.customer_search_listview);
    search_edittext = (EditText) ViewUtility.findViewById(view, R.id.search_edittext);
    searchorcancel_tv = (TextView) ViewUtility.findViewById(view, R.id.searchorcancel_tv, this);
    search_edittext.addTextChangedListener(this);
    customer_search_listview.setOnItemClickListener(this);
    customerSearchAdapter = new MyCustomerListViewAdapter(getActivity());
    customer_search_listview.setAdapter(customerSearchAdapter);
    KeyBoardUtils.openKeybord(search_edittext, getActivity());
    View top = ViewUtility.findViewById(view, R.id.vTop);
    // The top spacer is shown only on KitKat and later and is hidden on older versions.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      top.setVisibility(View.VISIBLE);
    } else {
      top.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getLoaderManager().destroyLoader(400);
    KeyBoardUtils.closeKeybord(search_edittext, getActivity());
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    CustomerInfo customerInfo = customerSearchAdapter.getItem(position);
    // A null item is ignored, and the screen stays open.
    if (customerInfo != null) {
        RNEventListener.setCustomerAndSend(customerInfo.getName(), customerInfo.getMobile());

      Type type = new TypeToken<LinkedList<CustomerInfo>>() {
      }.getType();
      // Cached under the key "customers" before the result is returned.
      Cachemanager.saveObject(getActivity(), customerInfo, type, "customers");

      Intent intent = new Intent();
      // Passed as an extra, so CustomerInfo must be Parcelable or Serializable for putExtra to
      // accept it.
      intent.putExtra("CustomerInfo", customerInfo);
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Trimmed, so whitespace-only text counts as empty: "  " becomes "" and cancels, while " ab "
    // searches for "ab".
    String search_text = s.toString().trim();
    if (!TextUtils.isEmpty(search_text)) {
      seatch(search_text);
    } else {
      cancelSearch();
    }
  }

  private void seatch(String search_text) {
    searchorcancel_tv.setText("搜索");
    cansearch = true;
    // When the result fragment is attached, it is shown again and re-queried; otherwise a new one
    // is added on the back stack, so the back key removes it first.
    if (search_content != null && search_content.isAdded()) {
      getFragmentManager().beginTransaction().show(search_content).commit();
      search_content.reSearch(search_text);
    } else {
      search_content = CustomerSearchResultFragment.newInstance(search_text);
      getFragmentManager().beginTransaction().add(R.id.search_content, search_content, "searchfragment")
          .addToBackStack(null).commit();
    }
  }

  private void cancelSearch() {
    searchorcancel_tv.setText("取消");
    cansearch = false;
    if (search_content != null) {
      // Only hidden, not removed, so seatch can show and reuse it later.
      search_content.setUserVisibleHint(true);
      getFragmentManager().beginTransaction().hide(search_content).commit();
    }
  }

  @Override
  public Loader<List<CustomerInfo>> onCreateLoader(int id, Bundle args) {
    return new CustomerHistoryLoader(getActivity());
  }

  @Override
  public void onLoadFinished(Loader<List<CustomerInfo>> loader, List<CustomerInfo> data) {
    super.onLoadFinished(loader, data);
    // Null or empty data leaves the adapter's current items in place.
    if (!ArrayUtils.isEmpty(data)) {
      customerSearchAdapter.setmItems(data);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.searchorcancel_tv:
        // In search mode the button runs the query again; otherwise it acts as cancel and goes
        // back.
        if (cansearch) {
          searchBtnClick();
        } else {
          getActivity().onBackPressed();
        }
        break;
      default:
        break;
    }
  }

  private void searchBtnClick() {
    if (cansearch) {
      // Reads the field directly and, unlike afterTextChanged, does not trim.
      String search_text = search_edittext.getText().toString();
      if (!TextUtils.isEmpty(search_text)) {
        seatch(search_text);
      }
    } else {
      getFragmentManager().popBackStack();
    }
  }
}
