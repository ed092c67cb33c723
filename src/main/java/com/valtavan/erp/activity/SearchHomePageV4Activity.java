/*
 * Home page search screen covering gardens, colleagues and customers. It parses the saved JSON
 * under this user's preference key into an associate list and gives it to a home page fragment in
 * the content container. The switch methods swap that fragment with the associate fragment,
 * resetting the hint on return.
 */
package com.valtavan.erp.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.erp.fragment.SearchHomePageFragment;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.xinpantong.util.SharedPrefUtil;

/**
 * 类描述：首页搜索Activity，可搜索小区、同事或客户
 */
public class SearchHomePageV4Activity extends SearchCommonV4Activity
{
    public String searchHistory;
    SearchHomePageFragment homePageFragment;

    public SearchHomePageV4Activity()
    {
    }

    @Override
    protected void initView()
    {
        // The flag is set before super.initView so it is already in place when the base view setup
        // runs.
        setHintShow(true);
        super.initView();
        editTagKeyword.getEditText().setHint("搜索小区名称、同事或客户");
    }

    @Override
    public void replaceHomeFragment()
    {
        editTagKeyword.getEditText().setHint("搜索小区名称、同事或客户");
        switchFragment(associateFragment, homePageFragment);
    }

    @Override
    public void replaceAssociateFragment()
    {
        switchFragment(homePageFragment, associateFragment);
    }

    @Override
    public void readLocalData()
    {
        // Same key format as the customer search screen, so both screens read the same stored list
        // for a user.
        searchHistory = "search_history_" + loginData.personId;
        String jsonData = SharedPrefUtil.get(self, searchHistory, "");
        // Stays null when nothing is stored or parsing fails, and the fragment then receives null.
        AssociateListBean associateListBean = null;
        if (!TextUtils.isEmpty(jsonData))
        {
            try
            {
                Gson gson = new Gson();
                associateListBean = gson.fromJson(jsonData, AssociateListBean.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // readLocalData must run before the switch methods, which pass this field.
        homePageFragment = (SearchHomePageFragment) SearchHomePageFragment.newInstance(associateListBean);
        getSupportFragmentManager().beginTransaction().add(R.id.fm_content, homePageFragment).commit();
    }
}
