/*
 * Shows the stored person entries as a list of colleagues that the user can tap. It reads the
 * history bean from the fragment arguments, and getHistoryData keeps only PERSON entries and
 * copies their fields into person rows. setData shows those rows, and a tap hands the row to the
 * host's gotoPersonActivity. Deleting is done by the base class, using the PERSON entries that
 * getHistoryData stored in associateBeanList.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.adatper.WorkmateItemAdapter;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.ArrayList;
import java.util.List;

public class SearchWorkmateFragment extends SearchWorkmateCustomerBaseFragment<CommonSearchBean.PersonDataBean.PersonListBean> {
    /**
     * Stays null when there is no person history, since no adapter is created then.
     */
    WorkmateItemAdapter mAdaper;

    public static Fragment newInstance(AssociateListBean associateListBean) {
        Fragment fragment = new SearchWorkmateFragment();
        Bundle args = new Bundle();
        args.putSerializable(Extras.OBJECT_KEY, associateListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist, so create this fragment through newInstance.
        associateListBean = (AssociateListBean) getArguments().getSerializable(Extras.OBJECT_KEY);
    }

    @Override
    public void setData() {
        // A null result leaves the list without a layout manager or an adapter.
        List<CommonSearchBean.PersonDataBean.PersonListBean> workmateListTags = getHistoryData();
        if (workmateListTags != null) {
            recycleHistory.setLayoutManager(new LinearLayoutManager(getContext()));
            // The host must be a SearchCommonV4Activity, because taps are forwarded to its
            // gotoPersonActivity.
            final SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
            mAdaper = new WorkmateItemAdapter(workmateListTags);
            mAdaper.setIItemCliclkListener(new WorkmateItemAdapter.IItemeCliclk() {
                @Override
                public void onItemCliclk(CommonSearchBean.PersonDataBean.PersonListBean bean) {
                    activity.gotoPersonActivity(bean);
                }
            });

            recycleHistory.setAdapter(mAdaper);
        }
    }

    @Override
    public List<CommonSearchBean.PersonDataBean.PersonListBean> getHistoryData() {
        List<CommonSearchBean.PersonDataBean.PersonListBean> personBeanList = null;
        // A null bean, a null list or an empty list shows the empty view and returns null.
        if (associateListBean != null && associateListBean.associateList != null && associateListBean.associateList.size() > 0) {
            // Sorting changes the order of the shared list itself, so the order the user sees
            // matches the saved history.
            List<AssociateListBean.AssociateBean> list = sortList(associateListBean.associateList);
            // Cleared first so repeated calls do not stack up entries for deleteHistory.
            associateBeanList.clear();
            // With entries [SALE s1, PERSON p1, PERSON p2], p1 and p2 are kept and two person rows
            // are returned in sorted order.
            for (int i = 0; i < list.size(); i++) {
                AssociateListBean.AssociateBean associateBean = list.get(i);
                if (AssociateListBean.AssociateType.PERSON == associateBean.type) {
                    associateBeanList.add(associateBean);
                }
            }

            if (associateBeanList != null && associateBeanList.size() > 0) {
                if (associateBeanList != null && associateBeanList.size() > 0) {
                    personBeanList = new ArrayList<>();
                    for (int i = 0; i < associateBeanList.size(); i++) {
                        AssociateListBean.AssociateBean associateBean = associateBeanList.get(i);
                        CommonSearchBean.PersonDataBean.PersonListBean bean = new CommonSearchBean.PersonDataBean.PersonListBean();
                        // Copies only id, name, area, organisation, position and phone. Any other
                        // field of the row keeps its default.
                        bean.id = associateBean.id;
                        bean.name = associateBean.name;
                        bean.areaName = associateBean.areaName;
                        bean.orgName = associateBean.orgName;
                        bean.position = associateBean.position;
                        bean.phone = associateBean.phone;
                        personBeanList.add(bean);
                    }
                }
            } else {
                // There are entries, but none are people: the empty view is shown and null is
                // returned.
                llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
        }
        return personBeanList;
    }
}
