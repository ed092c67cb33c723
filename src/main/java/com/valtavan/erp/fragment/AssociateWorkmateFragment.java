/*
 * Lists the colleagues found by a search and opens a colleague's page on tap. onCreate takes
 * personData.list from the bean in the fragment arguments. setData creates an
 * AssociateWorkmateAdapter only for a non-empty list. refreshData either updates that adapter or,
 * when none exists yet, retries setData. Clicks go through the host SearchCommonV4Activity, which
 * caches the entry and then navigates.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.louxun.brokerNew.R;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.adatper.AssociateWorkmateAdapter;
import com.valtavan.erp.model.CommonSearchBean;

import java.util.ArrayList;
import java.util.List;

public class AssociateWorkmateFragment extends AssociateBaseFragment {
    /**
     * Built only for a non-empty list, so its presence tells refreshData whether an in-place
     * update is possible.
     */
    AssociateWorkmateAdapter mAdaper;

    CommonSearchBean mCommonSearchBean;
    /**
     * Null when the bean, personData or its list is missing; setData then does nothing at all.
     */
    List<CommonSearchBean.PersonDataBean.PersonListBean> personList;

    public AssociateWorkmateFragment() {
    }

    /**
     * The bean rides in the arguments as a Serializable so it survives fragment recreation.
     */
    public static Fragment newInstance(CommonSearchBean commonSearchBean) {
        Fragment fragment = new AssociateWorkmateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);

        if (mCommonSearchBean != null && mCommonSearchBean.personData != null
                && mCommonSearchBean.personData.list != null) {
            this.personList = mCommonSearchBean.personData.list;
        }

    }


    @Override
    public void setEmptyData() {
        // Uses a people icon instead of the house icon used by the house fragments.
        ivIcon.setImageResource(R.drawable.im_no_customer);
        tvMessage.setText("没有找到相关同事哦");
    }

    @Override
    public void setData() {
        if (personList != null) {
            recycleResult.setEmptyView(llEmptyView);
            // With an empty list mAdaper stays null until refreshData brings a list.
            if (personList != null && personList.size() > 0) {
                recycleResult.setLayoutManager(new LinearLayoutManager(getContext()));
                // The host must be SearchCommonV4Activity; the cast is captured for the click
                // listener.
                SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
                mAdaper = new AssociateWorkmateAdapter(activity, personList);
                mAdaper.setIItemCliclkListener(new AssociateWorkmateAdapter.IItemeCliclk() {
                    @Override
                    public void onItemCliclk(CommonSearchBean.PersonDataBean.PersonListBean bean) {
                        // The colleague is cached locally before the person screen opens.
                        activity.cacheToLocal(bean);
                        activity.gotoPersonActivity(bean);
                    }
                });
                recycleResult.setAdapter(mAdaper);
            }
        }
    }


    /**
     * commonSearchBean must be non-null. A null personData gives an empty list, which leaves no
     * adapter after setData. A personData with a null list gives null, and setData skips it.
     * Example: the first result is empty and the second has three people; the second call finds
     * mAdaper null and builds it through setData.
     */
    public void refreshData(CommonSearchBean commonSearchBean) {
        getArguments().putSerializable(Extras.OBJECT_KEY, commonSearchBean);
        mCommonSearchBean = (CommonSearchBean) getArguments().getSerializable(Extras.OBJECT_KEY);
        if (commonSearchBean.personData == null) {
            personList = new ArrayList<>();
        } else {
            personList = mCommonSearchBean.personData.list;
        }
        // Without an adapter, setData builds one once the views exist.
        if (mAdaper != null) {
            mAdaper.setPersonList(personList);
            mAdaper.notifyDataSetChanged();
        } else if (recycleResult != null) {
            setData();
        }
    }
}
