/*
 * Fills the search history with the sale entries of an AssociateListBean taken from the fragment
 * arguments. getHistoryData sorts the bean's list, keeps only SALE entries in associateBeanList
 * and turns them into house rows of type "sale" with isAdd false. deleteHistory takes those same
 * entries out of the bean and saves the rest as JSON, so it depends on an earlier getHistoryData
 * call. The base class's instanceof checks treat this subclass as the sale case.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.CommonSearchBean;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHouseListSaleFragment extends SearchHouseListBaseFragment {
    AssociateListBean associateListBean;
    /**
     * The SALE entries from the last getHistoryData call. These are the exact objects that
     * deleteHistory removes from the shared list.
     */
    List<AssociateListBean.AssociateBean> associateBeanList = new ArrayList<>();

    public static Fragment newInstance(AssociateListBean associateListBean) {
        Fragment fragment = new SearchHouseListSaleFragment();
        Bundle args = new Bundle();
        args.putSerializable(Extras.OBJECT_KEY, associateListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments Bundle that newInstance sets.
        associateListBean = (AssociateListBean) getArguments().getSerializable(Extras.OBJECT_KEY);
    }

    /**
     * Stores the new bean in the arguments and reads it back. The rows on screen are only rebuilt
     * when getHistoryData is called again.
     */
    public void setAssociateListBean(AssociateListBean associateListBean) {
        getArguments().putSerializable(Extras.OBJECT_KEY, associateListBean);
        this.associateListBean = (AssociateListBean) getArguments().getSerializable(Extras.OBJECT_KEY);
    }

    @Override
    public List<CommonSearchBean.HouseListBean> getHistoryData() {
        List<CommonSearchBean.HouseListBean> houseBeanList = null;
        // A missing bean, a missing list or an empty list leads to the empty view and a null
        // result.
        if (associateListBean != null && associateListBean.associateList != null && associateListBean.associateList.size() > 0) {
            List<AssociateListBean.AssociateBean> list = sortList(associateListBean.associateList);
            // Reset before filtering so each call starts from nothing.
            associateBeanList.clear();
            // With entries [RENT r1, SALE s1, PERSON p1], only s1 is kept, so one sale row is
            // returned.
            for (int i = 0; i < list.size(); i++) {
                AssociateListBean.AssociateBean associateBean = list.get(i);
                if (AssociateListBean.AssociateType.SALE == associateBean.type) {
                    associateBeanList.add(associateBean);
                }
            }

            if (associateBeanList != null && associateBeanList.size() > 0) {
                if (associateBeanList != null && associateBeanList.size() > 0) {
                    houseBeanList = new ArrayList<>();
                    for (int i = 0; i < associateBeanList.size(); i++) {
                        AssociateListBean.AssociateBean associateBean = associateBeanList.get(i);
                        CommonSearchBean.HouseListBean bean = new CommonSearchBean.HouseListBean();
                        bean.id = associateBean.id;
                        bean.type = "sale";
                        bean.gardenName = associateBean.gardenName;
                        bean.houseCount = associateBean.houseCount;
                        bean.isAdd = false;
                        houseBeanList.add(bean);
                    }
                }
            } else {
                // Entries exist, but none are sales: the empty view is shown and the result stays
                // null.
                llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
        }
        return houseBeanList;
    }

    @Override
    protected void deleteHistory() {
        // Only the remembered sale entries leave the list. Other types survive, and the whole bean
        // is written under the host's searchHistory key.
        llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
        if (associateBeanList != null && associateBeanList.size() > 0) {
            for (int i = 0; i < associateBeanList.size(); i++) {
                AssociateListBean.AssociateBean associateBean = associateBeanList.get(i);
                associateListBean.associateList.remove(associateBean);
            }
        }
        SharedPrefUtil.put(getActivity(), ((SearchCommonV4Activity) getActivity()).searchHistory, new Gson().toJson(associateListBean));
    }

}
