/*
 * Shows the second-hand sale part of a search result as a list whose rows add or remove tags in
 * the hosting search screen. onCreate reads the bean from the fragment arguments and keeps
 * saleData.list. setData attaches an AssociateHouseAdapter once the RecyclerView exists.
 * refreshData replaces the list with a newer result, either pushing it into the existing adapter
 * or building one. A tap flips the row's isAdd flag and forwards the bean to
 * SearchCommonV4Activity.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.louxun.brokerNew.R;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.adatper.AssociateHouseAdapter;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.ArrayList;
import java.util.List;

public class AssociateSaleHouseFragment extends AssociateBaseFragment {

    AssociateHouseAdapter mAdaper;

    CommonSearchBean mCommonSearchBean;
    /**
     * Null when saleData or its list is absent, in which case setData leaves the RecyclerView with
     * only its empty view.
     */
    List<CommonSearchBean.HouseListBean> saleList;

    public AssociateSaleHouseFragment() {
    }

    /**
     * Putting the bean in the arguments keeps it readable by onCreate after the system recreates
     * the fragment.
     */
    public static Fragment newInstance(CommonSearchBean commonSearchBean) {
        Fragment fragment = new AssociateSaleHouseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);

        if (mCommonSearchBean != null && mCommonSearchBean.saleData != null && mCommonSearchBean.saleData
                .list != null) {
            this.saleList = mCommonSearchBean.saleData.list;
        }
    }

    @Override
    public void setEmptyData() {
        ivIcon.setImageResource(R.drawable.im_can_found_house);
        tvMessage.setText("没有找到相关二手房哦");
    }

    @Override
    public void setData() {
        // Guards against being called before the view is built, as refreshData may do.
        if (recycleResult!=null){
            recycleResult.setEmptyView(llEmptyView);
            if (saleList != null) {
                recycleResult.setLayoutManager(new LinearLayoutManager(getContext()));
                // The host must be SearchCommonV4Activity; this reference is also used by the tag
                // calls in the listener.
                SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
                mAdaper = new AssociateHouseAdapter(activity, saleList);
                mAdaper.setIAddDeleteCliclkListener(new AssociateHouseAdapter.IAddDeleteCliclk() {
                    @Override
                    public void onAddDeleteCliclk(CommonSearchBean.HouseListBean bean) {
                        ((SearchCommonV4Activity) getActivity()).hideInput();
                        // Marking the bean as "sale" on each tap means addTag and deleteTag both
                        // receive the kind with it.
                        bean.type = "sale";
                        // The flag toggles: an added row (true) is switched to false and its tag
                        // deleted; otherwise it is switched to true and its tag added. Example:
                        // two taps on a fresh row call addTag, then deleteTag.
                        if (bean.isAdd) {
                            bean.isAdd = false;
                            activity.deleteTag(bean,true);
                        } else {
                            bean.isAdd = true;
                            activity.addTag(bean);
                        }
                    }
                });
                recycleResult.setAdapter(mAdaper);
            }
        }
    }


    /**
     * Expects a non-null bean, since saleData is read directly. A null saleData clears the list to
     * empty. A saleData holding a null list sets saleList to null, and setData then binds nothing.
     * The arguments are updated so a recreated fragment sees this result.
     */
    public void refreshData(CommonSearchBean commonSearchBean) {
        getArguments().putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);
        if (commonSearchBean.saleData == null) {
            saleList = new ArrayList<>();
        } else {
            saleList = mCommonSearchBean.saleData.list;
        }

        if (mAdaper != null) {
            mAdaper.setHouseList(saleList);
            mAdaper.notifyDataSetChanged();
        }else{
            setData();
        }
    }

}
