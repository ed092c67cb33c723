/*
 * Implements the colleague search screen on the shared search activity, swapping one workmate
 * fragment with the association fragment. Search history is read from shared preferences under a
 * per-person key and handed to the workmate fragment when it is created and added.
 */
package com.valtavan.erp.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.erp.fragment.SearchWorkmateFragment;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.xinpantong.util.SharedPrefUtil;

/*
* 搜索同事页面
* 与房源，客源搜索页面不同的fragment 切换
* */
public class SearchWorkmateV4Activity extends SearchCommonV4Activity {
    SearchWorkmateFragment searchWorkmateFragment;
    AssociateListBean associateListBean;
    public String searchHistory;


    @Override
    protected void initView() {
        super.initView();
        editTagKeyword.getEditText().setHint("输入同事姓名、手机号");
        rlConfirm.setVisibility(View.GONE);
    }

    @Override
    public void replaceHomeFragment() {
        // The hint is set again here because the association screen may have changed it.
        editTagKeyword.getEditText().setHint("输入同事姓名、手机号");
        switchFragment(associateFragment, searchWorkmateFragment);
    }

    @Override
    public void replaceAssociateFragment() {
        switchFragment(searchWorkmateFragment, associateFragment);
    }

    @Override
    public void readLocalData() {
        // Same key format as the house search screen, so both screens read one stored history per
        // person.
        searchHistory = "search_history_" + loginData.personId;
        String associateListStr = SharedPrefUtil.get(self, searchHistory, "");
        if (!TextUtils.isEmpty(associateListStr)) {
            try {
                Gson gson = new Gson();
                // A parse failure is only printed, leaving associateListBean null for the fragment
                // below.
                associateListBean = gson.fromJson(associateListStr, AssociateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        searchWorkmateFragment = (SearchWorkmateFragment) SearchWorkmateFragment.newInstance(associateListBean);
        // The fragment is added once into fm_content; switchFragment then only swaps it with the
        // association fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fm_content, searchWorkmateFragment).commit();
    }
}
