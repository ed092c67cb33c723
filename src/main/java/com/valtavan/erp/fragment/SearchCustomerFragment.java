/*
 * Customer tab of the search history screen, built on a generic superclass typed with the customer
 * list bean. newInstance puts an AssociateListBean into the arguments, and onCreate reads it into
 * the superclass field associateListBean. setData fills two lists: past keywords read from
 * CustomerSearchHistoryDao, and customer rows produced by getHistoryData. deleteHistory adds
 * removal of those stored keywords to the superclass clearing.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.louxun.brokerNew.R;
import com.valtavan.constant.Extras;
import com.valtavan.db.CustomerSearchHistoryDao;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.adatper.CustomerItemAdapter;
import com.valtavan.erp.adatper.SearchCustomerHistoryAdapter;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.CommonSearchBean;
import com.valtavan.erp.model.CustomerSearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the customer-type entries of the associate history and opens a customer on click; above
 * them, the keywords that found a customer (local DB), a tap searching one again.
 */
public class SearchCustomerFragment extends SearchWorkmateCustomerBaseFragment<CommonSearchBean.CustomerDataBean.CustomerListBean> {

	public static Fragment newInstance(AssociateListBean associateListBean) {
		Fragment fragment = new SearchCustomerFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(Extras.OBJECT_KEY,associateListBean);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		associateListBean = (AssociateListBean) getArguments().getSerializable(Extras.OBJECT_KEY);
	}

	SearchCustomerHistoryAdapter historyAdapter;

	@Override
	public void setData(){
		final SearchCommonV4Activity host = (SearchCommonV4Activity) getActivity();
		List<String> keywords = new ArrayList<>();
		// Keywords are scoped to host.loginData.personId and kept in the order the DAO returns
		// them.
		for (CustomerSearchHistoryBean bean : CustomerSearchHistoryDao.queryByType(host.getHelper(), host.loginData.personId)) {
			keywords.add(bean.keyword);
		}
		historyAdapter = new SearchCustomerHistoryAdapter(keywords);
		historyAdapter.setIItemCliclk(new SearchCustomerHistoryAdapter.IItemCliclk() {
			@Override
			public void onItemCliclk(String name) {
				// A tap only writes the keyword into the host's search box; nothing else is done
				// here.
				host.getEditTagKeyword().getEditText().setText(name);
			}
		});
		RecyclerView recycleKeyword = (RecyclerView) llHouseListHistory.findViewById(R.id.recycle_keyword);
		recycleKeyword.setLayoutManager(new LinearLayoutManager(getContext()));
		recycleKeyword.setAdapter(historyAdapter);
		List<CommonSearchBean.CustomerDataBean.CustomerListBean> customerListTags = getHistoryData();
		// A null result means there are no customer entries. The history list then gets no layout
		// manager or adapter, and getHistoryData has already shown the empty view.
		if (customerListTags != null) {
			recycleHistory.setLayoutManager(new LinearLayoutManager(getContext()));

			final SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
			mAdaper = new CustomerItemAdapter(customerListTags);
			mAdaper.setIItemCliclkListener(new CustomerItemAdapter.IItemeCliclk() {
				@Override
				public void onItemCliclk(CommonSearchBean.CustomerDataBean.CustomerListBean bean) {
					// The bean passed on carries only the five fields copied in getHistoryData.
					activity.gotoCustomerActivity(bean);
				}
			});
			recycleHistory.setAdapter(mAdaper);

		}
	}

	CustomerItemAdapter mAdaper;
	/**
	 * 从联想列表中取出客户类型的记录并转换成客户列表的Bean
	 *
	 * @return
	 */
	@Override
	public List<CommonSearchBean.CustomerDataBean.CustomerListBean> getHistoryData() {
		List<CommonSearchBean.CustomerDataBean.CustomerListBean> customerBeanList = null;
		// sortList orders the entries before filtering, so customer rows keep that order; matches
		// are appended to associateBeanList, which is not cleared here.
		if(associateListBean!=null&&associateListBean.associateList!=null&&associateListBean.associateList.size() > 0) {
			List<AssociateListBean.AssociateBean> list = sortList(associateListBean.associateList);
			for(int i=0;i<list.size();i++){
				AssociateListBean.AssociateBean  associateBean = list.get(i);
				if(AssociateListBean.AssociateType.CUSTOMER == associateBean.type){
					associateBeanList.add(associateBean);
				}

			}
			if(associateBeanList!=null&&associateBeanList.size()>0) {
				if(associateBeanList!=null&&associateBeanList.size()>0) { //把associateBean转成部分使用的Bean
					customerBeanList = new ArrayList<>();
					for(int i=0;i<associateBeanList.size();i++) {
						AssociateListBean.AssociateBean associateBean = associateBeanList.get(i);
						// Only id, name, intentionType, lastFollow and lastFollowDate are copied;
						// the other CustomerListBean fields keep their defaults.
						CommonSearchBean.CustomerDataBean.CustomerListBean bean = new CommonSearchBean.CustomerDataBean.CustomerListBean();
						bean.id = associateBean.id;
						bean.name = associateBean.name;
						bean.intentionType = associateBean.intentionType;
						bean.lastFollow = associateBean.lastFollow;
						bean.lastFollowDate = associateBean.lastFollowDate;
						customerBeanList.add(bean);
					}
				}
			}else{
				// The empty view shows when the list holds no customer entries (for example, five
				// entries that are all sale or rent), and also when the list itself is missing or
				// empty; null is returned in both cases.
				llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
			}
		}else{
			llHouseListHistoryEmpty.setVisibility(View.VISIBLE);
		}
		return customerBeanList;
	}

	/**
	 * 清空历史时一并删除本地数据库里的搜索关键字
	 */
	@Override
	protected void deleteHistory() {
		// The superclass clearing runs first, and historyAdapter must already exist, so setData
		// has to have run before this.
		super.deleteHistory();
		SearchCommonV4Activity host = (SearchCommonV4Activity) getActivity();
		CustomerSearchHistoryDao.deleteAllByloginId(host.getHelper(), host.loginData.personId);
		historyAdapter.reset(true);
	}
}
