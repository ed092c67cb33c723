/*
 * Base for history lists of non-house search results, where the row type T is chosen by the
 * subclass. onCreateView binds the shared views and then calls setData. The subclass fills
 * associateListBean and associateBeanList, building the rows in getHistoryData. deleteHistory then
 * uses those two fields to trim and save the stored history.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.widget.RecycleEmptyView;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SearchWorkmateCustomerBaseFragment<T> extends AnalyticsFragment {

    RecycleEmptyView recycleHistory;

    public LinearLayout llHouseListHistory;

    public LinearLayout llHouseListHistoryEmpty;

    ImageView ivDelete;

    /**
     * The full stored history bean. Subclasses set it, usually from the fragment arguments.
     */
    AssociateListBean associateListBean;

    /**
     * Filled by the subclass's getHistoryData with the entries shown on screen. These are the
     * entries deleteHistory removes.
     */
    List<AssociateListBean.AssociateBean> associateBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_workmate, null);
        recycleHistory = (RecycleEmptyView) view.findViewById(R.id.recycle_history);
        llHouseListHistory = (LinearLayout) view.findViewById(R.id.ll_house_list_history);
        llHouseListHistoryEmpty = (LinearLayout) view.findViewById(R.id.ll_house_list_history_empty);
        ivDelete = (ImageView) view.findViewById(R.id.iv_delete);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHistory();
            }
        });

        // Called after the views are bound, because the subclass's setData and getHistoryData use
        // recycleHistory and llHouseListHistoryEmpty.
        setData();
        return view;
    }

    /**
     * Sorts the shared list in place by the entries' natural order and returns the same list.
     */
    public List<AssociateListBean.AssociateBean> sortList(List<AssociateListBean.AssociateBean> associateList) {
        Collections.sort(associateList);
        return associateList;
    }

    public abstract void setData();

    public abstract List<T> getHistoryData();

    /**
     * Removes the collected entries from the shared list and from the screen, and keeps all others.
     * It then saves the whole bean as JSON under the host's searchHistory key, so the host must be
     * a SearchCommonV4Activity.
     */
    protected void deleteHistory() {
        llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
        recycleHistory.setVisibility(View.GONE);
        if (associateBeanList != null && associateBeanList.size() > 0) {
            for (int i = 0; i < associateBeanList.size(); i++) {
                AssociateListBean.AssociateBean associateBean = associateBeanList.get(i);
                associateListBean.associateList.remove(associateBean);
            }
        }
        SharedPrefUtil.put(getActivity(), ((SearchCommonV4Activity) getActivity()).searchHistory, new Gson().toJson(associateListBean));
    }

}
