/*
 * Shows the new-house part of a search result as a clickable list. The result bean travels in the
 * fragment arguments. onCreate pulls out its new-house list, and setData binds that list to the
 * inherited RecyclerView through AssociateNewHouseAdapter. refreshData swaps in a later result,
 * either updating the existing adapter in place or building a new one. Tapping a row hands it to
 * the host activity, which must be a SearchCommonV4Activity because getActivity is cast to it.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.louxun.brokerNew.R;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.adatper.AssociateNewHouseAdapter;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.ArrayList;
import java.util.List;

public class AssociateNewHouseFragment extends AssociateBaseFragment {
    /**
     * Null until setData runs with a non-null list; refreshData checks it to choose between an
     * in-place update and a full build.
     */
    AssociateNewHouseAdapter mAdaper;

    CommonSearchBean mCommonSearchBean;
    /**
     * Stays null when the bean, its newHouseData or the list is missing; setData then binds
     * nothing.
     */
    List<CommonSearchBean.NewHouseDataBean.NewHouseListBean> newHouseList;

    public AssociateNewHouseFragment() {
    }

    /**
     * Keeping the bean as a Serializable argument lets onCreate read it, including after the
     * system recreates the fragment.
     */
    public static Fragment newInstance(CommonSearchBean commonSearchBean) {
        Fragment fragment = new AssociateNewHouseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);

        if (mCommonSearchBean != null && mCommonSearchBean.newHouseData != null && mCommonSearchBean
                .newHouseData.list != null) {
            this.newHouseList = mCommonSearchBean.newHouseData.list;
        }
    }

    @Override
    public void setEmptyData() {
        ivIcon.setImageResource(R.drawable.im_can_found_house);
        tvMessage.setText("没有找到相关新房哦");
    }

    @Override
    public void setData() {
        if (newHouseList != null) {
            recycleResult.setEmptyView(llEmptyView);
            recycleResult.setLayoutManager(new LinearLayoutManager(getContext()));
            // Captured once so the click listener below can reach the host; the cast fails under
            // any other activity.
            SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
            mAdaper = new AssociateNewHouseAdapter(newHouseList);
            mAdaper.setIItemCliclkListener(new AssociateNewHouseAdapter.IItemeCliclk() {
                @Override
                public void onItemCliclk(CommonSearchBean.NewHouseDataBean.NewHouseListBean bean) {
                    // The tapped entry is cached locally before the new-house screen opens.
                    activity.cacheToLocal(bean);
                    activity.gotoNewHouseActivity(bean);
                }
            });
            recycleResult.setAdapter(mAdaper);
        }
    }

    /**
     * commonSearchBean must not be null, since its newHouseData is read directly. A null
     * newHouseData becomes an empty list. A present newHouseData with a null list leaves
     * newHouseList null. Writing the bean back into the arguments means a recreated fragment
     * starts from this latest result.
     */
    public void refreshData(CommonSearchBean commonSearchBean) {
        getArguments().putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);
        if (commonSearchBean.newHouseData == null) {
            newHouseList = new ArrayList<>();
        } else {
            newHouseList = mCommonSearchBean.newHouseData.list;
        }
        // Without an adapter, setData builds one once the views exist.
        if (mAdaper != null) {
            mAdaper.setNewHouseList(newHouseList);
            mAdaper.notifyDataSetChanged();
        } else if (recycleResult != null) {
            setData();
        }
    }
}
