/*
 * Builds the shared house-search screen: a tag cloud with two fixed quick-search tags above a list
 * of previously searched estates. Subclasses supply the history rows through getHistoryData and
 * clear them through deleteHistory. Tapping a history row marks it added or removed in the host
 * activity. Tapping a tag opens the house list, either straight away or after the host reports a
 * location. onTagDelete lets the host push its current selection back so rows show the right added
 * state.
 */
package com.valtavan.erp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.widget.RecycleEmptyView;
import com.valtavan.common.widget.TagCloudView;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.QFHouseListActivityV4;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.activity.SearchHouseListV4Activity;
import com.valtavan.erp.adatper.AssociateHouseAdapter;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.CommonSearchBean;
import com.valtavan.erp.model.SearchGardenModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SearchHouseListBaseFragment extends AnalyticsFragment implements TagCloudView.OnTagClickListener {
    TagCloudView tagCloudView;

    RecycleEmptyView recycleHistory;

    /**
     * Stays null when getHistoryData returns null, so callers of it must check for null first.
     */
    AssociateHouseAdapter mAdaper;

    public LinearLayout llHouseListHistory;

    /**
     * Public so subclasses can show it from getHistoryData and deleteHistory when there are no
     * matching history entries.
     */
    public LinearLayout llHouseListHistoryEmpty;

    ImageView ivDelete;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_house_list, null);
        tagCloudView = (TagCloudView) view.findViewById(R.id.tagCloudView);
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

        // Runs only after every view is bound, because getHistoryData in the subclasses may change
        // llHouseListHistoryEmpty's visibility.
        setData();
        return view;
    }

    private void setData() {

        // Order matters: onTagClick treats index 0 as the recent-listings search and index 1 as
        // the nearby search.
        final ArrayList<String> tags = new ArrayList<>();
        tags.add("最近三天新盘");
        tags.add("附近的盘");

        tagCloudView.setTags(tags);
        tagCloudView.setOnTagClickListener(this);

        List<CommonSearchBean.HouseListBean> houseListTags = getHistoryData();

        // With no history the list gets neither a layout manager nor an adapter, so it stays
        // blank.
        if (houseListTags != null) {
            recycleHistory.setLayoutManager(new LinearLayoutManager(getContext()));
            // The host must be a SearchCommonV4Activity, because the row callback calls its addTag
            // and deleteTag.
            final SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
            mAdaper = new AssociateHouseAdapter(activity, houseListTags);
            mAdaper.setHasHouseNumber(false);
            mAdaper.setIAddDeleteCliclkListener(new AssociateHouseAdapter.IAddDeleteCliclk() {
                @Override
                public void onAddDeleteCliclk(CommonSearchBean.HouseListBean bean) {
                    // The type comes from which subclass is running: "sale" for the sale fragment
                    // and "rent" for every other subclass.
                    if (SearchHouseListBaseFragment.this instanceof SearchHouseListSaleFragment) {
                        bean.type = "sale";
                    } else {
                        bean.type = "rent";
                    }
                    // Flips the row's flag and tells the host to match it. A row already added is
                    // removed with deleteTag(bean, false), and any other row is added.
                    if (bean.isAdd) {
                        bean.isAdd = false;
                        activity.deleteTag(bean, false);
                    } else {
                        bean.isAdd = true;
                        activity.addTag(bean);
                    }
                }
            });

            recycleHistory.setAdapter(mAdaper);
        }
    }

    /**
     * Sorts the given list in place by the entries' natural order and returns that same list, so
     * whoever shares it sees the new order.
     */
    public List<AssociateListBean.AssociateBean> sortList(List<AssociateListBean.AssociateBean> associateList) {
        Collections.sort(associateList);
        return associateList;
    }

    public abstract List<CommonSearchBean.HouseListBean> getHistoryData();

    protected abstract void deleteHistory();

    @Override
    public void onTagClick(int position) {
        Intent intent = new Intent(getActivity(), QFHouseListActivityV4.class);
        SearchGardenModel searchGardenModel = new SearchGardenModel();
        // Recent search: a three-day window, sale or rent taken from the subclass, then the house
        // list opens and the host finishes.
        if (position == 0) {
            UmengAnalysisUtil.onEvent(getActivity(), "QF_Search_Lastest_Cnt");
            searchGardenModel.searchFromEnum = SearchGardenModel.SearchFromEnum.LASTED;
            searchGardenModel.latestDay = 3;
            if (this instanceof SearchHouseListSaleFragment) {
                searchGardenModel.isSale = true;
            } else {
                searchGardenModel.isSale = false;
            }
            intent.putExtra(Extras.OBJECT_KEY, searchGardenModel);
            startActivity(intent);
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (position == 1) {
            // Nearby search with a distance of 1. Nothing starts here: the intent is sent only
            // from the location callback below.
            UmengAnalysisUtil.onEvent(getActivity(), "QF_Search_Local_Cnt");
            searchGardenModel.searchFromEnum = SearchGardenModel.SearchFromEnum.NEARBY;
            searchGardenModel.dist = 1;
            if (this instanceof SearchHouseListSaleFragment) {
                searchGardenModel.isSale = true;
            } else {
                searchGardenModel.isSale = false;
            }
            // The host must be a SearchHouseListV4Activity, which supplies the location callback.
            SearchHouseListV4Activity activity = (SearchHouseListV4Activity) getActivity();
            activity.setILocationSuccess(new SearchHouseListV4Activity.ILocationSuccess() {
                @Override
                public void onLocationSuccess(Double latitude, Double longitude) {
                    searchGardenModel.latitude = latitude;
                    searchGardenModel.longitude = longitude;
                    intent.putExtra(Extras.OBJECT_KEY, searchGardenModel);
                    startActivity(intent);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            // The callback is set before requestLocation is called, so it is already in place when
            // a location comes back.
            activity.requestLocation();
        }
    }

    /**
     * Rebuilds the history rows and sets isAdd on those whose id is in houseList. For example,
     * with history ids A, B and C and houseList holding B, only B is shown as added.
     */
    public void onTagDelete(List<CommonSearchBean.HouseListBean> houseList) {
        if (houseList != null && houseList.size() > 0) {
            List<CommonSearchBean.HouseListBean> houseListTags = getHistoryData();
            if (houseListTags != null && houseListTags.size() > 0) {
                for (int i = 0; i < houseListTags.size(); i++) {
                    CommonSearchBean.HouseListBean houseListBean = houseListTags.get(i);
                    for (int j = 0; j < houseList.size(); j++) {
                        CommonSearchBean.HouseListBean houseBean = houseList.get(j);
                        if (TextUtils.equals(houseBean.id, houseListBean.id)) {
                            houseListBean.isAdd = true;
                        }
                    }
                }
                if (mAdaper != null) {
                    mAdaper.setHouseList(houseListTags);
                    mAdaper.notifyDataSetChanged();
                }
            }
        } else {
            // An empty or null selection reloads the history unchanged. The subclasses build those
            // rows with isAdd false, and the adapter may receive null here.
            List<CommonSearchBean.HouseListBean> houseListTags = getHistoryData();
            if (mAdaper != null) {
                mAdaper.setHouseList(houseListTags);
                mAdaper.notifyDataSetChanged();
            }
        }
    }
}
