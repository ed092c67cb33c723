/*
 * Customer search screen built on the shared search activity. It reads this user's saved search
 * JSON from shared preferences, parses it into an associate list, and gives the list to a customer
 * search fragment placed in the content container. The switch methods swap that fragment with the
 * associate fragment. When a customer is picked while the keyword box has text, the keyword and
 * customer are written to the local history table before the base class opens the customer.
 */
package com.valtavan.erp.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.db.CustomerSearchHistoryDao;
import com.valtavan.erp.fragment.SearchCustomerFragment;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.CommonSearchBean;
import com.valtavan.erp.model.CustomerSearchHistoryBean;
import com.valtavan.xinpantong.util.SharedPrefUtil;

/**
 * 类描述：搜索客户Activity
 */
public class SearchCustomerV4Activity extends SearchCommonV4Activity
{
    public String searchHistory;
    /**
     * Stays null when nothing is stored or parsing fails, so the fragment can receive null.
     */
    AssociateListBean associateListBean;
    SearchCustomerFragment searchCustomerFragment;

    public SearchCustomerV4Activity()
    {
    }

    @Override
    protected void initView()
    {
        super.initView();
        editTagKeyword.getEditText().setHint("输入客户姓名、手机号");
        rlConfirm.setVisibility(View.GONE);
    }

    @Override
    public void replaceHomeFragment()
    {
        // The customer hint is set again here, as well as in initView, so returning to the home
        // fragment shows the customer prompt.
        editTagKeyword.getEditText().setHint("输入客户姓名、手机号");
        switchFragment(associateFragment, searchCustomerFragment);
    }

    @Override
    public void replaceAssociateFragment()
    {
        // searchCustomerFragment is only created in readLocalData, so that must run before either
        // switch method.
        switchFragment(searchCustomerFragment, associateFragment);
    }

    @Override
    public void readLocalData()
    {
        // The key is scoped by personId so each logged-in user has a separate saved list, and
        // loginData must already be set.
        searchHistory = "search_history_" + loginData.personId;
        String jsonData = SharedPrefUtil.get(self, searchHistory, "");
        // An empty string is the default from get, so a missing key skips parsing.
        if (!TextUtils.isEmpty(jsonData))
        {
            try
            {
                Gson gson = new Gson();
                associateListBean = gson.fromJson(jsonData, AssociateListBean.class);
            }
            catch (Exception e)
            {
                // A malformed stored value is only logged, and the screen still opens with
                // whatever the field holds (null on first use).
                e.printStackTrace();
            }
        }
        searchCustomerFragment = (SearchCustomerFragment) SearchCustomerFragment.newInstance(associateListBean);
        getSupportFragmentManager().beginTransaction().add(R.id.fm_content, searchCustomerFragment).commit();
    }

    /**
     * 把搜索关键字和它找到的客户存入本地搜索历史，再打开客户
     */
    @Override
    public void gotoCustomerActivity(CommonSearchBean.CustomerDataBean.CustomerListBean customerListBean)
    {
        String keyword = editTagKeyword.getEditText().getText().toString();
        // An empty keyword opens the customer without recording any history.
        if (!TextUtils.isEmpty(keyword))
        {
            CustomerSearchHistoryDao.addHistory(getHelper(), new CustomerSearchHistoryBean(keyword, customerListBean.id,
                    loginData.personId, customerListBean.name, System.currentTimeMillis()));
        }
        super.gotoCustomerActivity(customerListBean);
    }
}
