/*
 * Shows the customer matches from a CommonSearchBean in the base class's list. The bean travels in
 * the arguments, is unpacked in onCreate, shown by setData, and replaced later through
 * refreshData. Tapping a customer asks the host search activity to cache it and then open it.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.louxun.brokerNew.R;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.adatper.AssociateCustomerAdapter;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.ArrayList;
import java.util.List;

public class AssociateCustomerFragment extends AssociateBaseFragment {


    /**
     * Copied from the arguments; refreshData replaces it.
     */
    CommonSearchBean mCommonSearchBean;
    List<CommonSearchBean.CustomerDataBean.CustomerListBean> customerList;
    AssociateCustomerAdapter mAdaper;

    public static Fragment newInstance(CommonSearchBean commonSearchBean) {
        Fragment fragment = new AssociateCustomerFragment();
        Bundle args = new Bundle();
        args.putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customerList stays null if the bean, its customerData or its list is null, and setData
        // then leaves the list untouched.
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);
        if (mCommonSearchBean != null && mCommonSearchBean.customerData != null
                && mCommonSearchBean.customerData.list != null) {

            customerList = mCommonSearchBean.customerData.list;
        }
    }


    @Override
    public void setEmptyData() {
        ivIcon.setImageResource(R.drawable.im_no_customer);
        tvMessage.setText("没有找到相关客户哦");

    }

    @Override
    public void setData() {
        if (customerList != null) {
            // The empty view is attached only for a non-null list; for a list with no items, no
            // adapter or layout manager is set.
            recycleResult.setEmptyView(llEmptyView);
            if (customerList != null && customerList.size() > 0) {
                recycleResult.setLayoutManager(new LinearLayoutManager(getContext()));
                final SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
                mAdaper = new AssociateCustomerAdapter(customerList);
                mAdaper.setIItemCliclkListener(new AssociateCustomerAdapter.IItemeCliclk() {
                    @Override
                    public void onItemCliclk(CommonSearchBean.CustomerDataBean.CustomerListBean data) {
                        // The customer is cached before the host opens its screen.
                        activity.cacheToLocal(data);
                        activity.gotoCustomerActivity(data);
                    }
                });


                recycleResult.setAdapter(mAdaper);
            }

        }

    }

    /**
     * commonSearchBean must be non-null. A missing customerData becomes an empty list. An adapter
     * already created by setData is updated; without one, setData builds it once the views exist.
     */
    public void refreshData(CommonSearchBean commonSearchBean) {
        // The new bean is written into the arguments so a later onCreate reads it and not the old
        // one.
        getArguments().putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);
        // A missing customerData becomes an empty list, but a present customerData with a null
        // list keeps customerList null.
        if (commonSearchBean.customerData == null) {
            customerList = new ArrayList<>();
        } else {
            customerList = mCommonSearchBean.customerData.list;
        }
        // An existing adapter is updated in place; otherwise setData runs once the views exist,
        // and before that the list is only stored.
        if (mAdaper != null) {
            mAdaper.setCustomerList(customerList);
            mAdaper.notifyDataSetChanged();
        } else if (recycleResult != null) {
            setData();
        }
    }
}
