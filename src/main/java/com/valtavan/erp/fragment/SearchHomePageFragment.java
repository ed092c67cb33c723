/*
 * Search home page that shows recent associate entries from the arguments' AssociateListBean as a
 * tag cloud, or hides that section when there are none. Each tag's position indexes
 * associateBeanList, and onTagClick routes by the entry's type. Sale and rent entries open the
 * house list filtered to that garden and close the search screen. New-house, workmate and customer
 * entries are converted to the matching CommonSearchBean row and handed to the host activity's
 * detail methods.
 */
package com.valtavan.erp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.widget.TagCloudView;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.QFHouseListActivityV4;
import com.valtavan.erp.activity.SearchCommonV4Activity;
import com.valtavan.erp.model.AssociateListBean;
import com.valtavan.erp.model.CommonSearchBean;
import com.valtavan.erp.model.SearchGardenModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索首页
 */
public class SearchHomePageFragment extends AnalyticsFragment implements TagCloudView.OnSearchTagClickListener{

	TagCloudView tagCloudView;
	LinearLayout llHomePageHistory;

	public static Fragment newInstance(AssociateListBean associateListBean) {
		Fragment fragment = new SearchHomePageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(Extras.OBJECT_KEY,associateListBean);
		fragment.setArguments(bundle);
		return fragment;
	}

	AssociateListBean associateListBean;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		associateListBean = (AssociateListBean) getArguments().getSerializable(Extras.OBJECT_KEY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_home_page, null);
		llHomePageHistory = (LinearLayout) view.findViewById(R.id.ll_home_page_history);
		tagCloudView = (TagCloudView) view.findViewById(R.id.tagCloudView);
		// Both views must be found first, since setHistoryData either fills the cloud or hides the
		// history block.
		setHistoryData();
		return view;
	}

	/**
	 * 按联想列表展示最近的搜索记录,最多10条
	 */
	private void setHistoryData() {
		if(associateListBean!=null&&associateListBean.associateList!=null&&associateListBean.associateList.size()>0){
			// Sorts in place on the bean's own list by AssociateBean's natural order. For example,
			// with 14 entries the first 10 after sorting are kept; with 7 entries
			// associateBeanList shares the bean's list itself.
			List<AssociateListBean.AssociateBean> list = sortList(associateListBean.associateList);
			if(list.size()>10) {
				associateBeanList = new ArrayList<>();
				for(int i=0;i<10;i++){
					associateBeanList.add(list.get(i));
				}
			}else{
				associateBeanList = list;
			}
			tagCloudView.setSearchTags(associateBeanList);
			tagCloudView.setOnSearchTagClickListener(this);
		}
		else
		{
			llHomePageHistory.setVisibility(View.GONE);
		}


	}
	/**
	 * Backs the tag positions used by onTagClick; it stays an empty list when there was no
	 * history.
	 */
	List<AssociateListBean.AssociateBean> associateBeanList = new ArrayList<>();
	private List<AssociateListBean.AssociateBean> sortList(List<AssociateListBean.AssociateBean> associateList) {
		// Mutates the given list and returns the same reference, not a copy.
		Collections.sort(associateList);
		return associateList;
	}

	@Override
	public void onTagClick(int position) {
		SearchCommonV4Activity activity = (SearchCommonV4Activity) getActivity();
		AssociateListBean.AssociateBean associateBean = associateBeanList.get(position);
		// Entries of any other type are ignored, and only the fields copied below reach the target
		// screens.
		if(associateBean.type == AssociateListBean.AssociateType.SALE){
			gotoSearch(associateBean, SearchGardenModel.SearchFromEnum.SECOND);
		}else if(associateBean.type == AssociateListBean.AssociateType.RENT){
			gotoSearch(associateBean, SearchGardenModel.SearchFromEnum.RENT);
		}else if(associateBean.type == AssociateListBean.AssociateType.NEWHOUSE){
			CommonSearchBean.NewHouseDataBean.NewHouseListBean newHouseListBean = new CommonSearchBean.NewHouseDataBean.NewHouseListBean();
			newHouseListBean.id = associateBean.id;
			newHouseListBean.gardenName = associateBean.gardenName;
			newHouseListBean.city = associateBean.city;
			activity.gotoNewHouseActivity(newHouseListBean);
		}else if(associateBean.type == AssociateListBean.AssociateType.PERSON){
			CommonSearchBean.PersonDataBean.PersonListBean personListBean = new CommonSearchBean.PersonDataBean.PersonListBean();
			personListBean.id = associateBean.id;
			personListBean.orgName = associateBean.orgName;
			personListBean.position = associateBean.position;
			personListBean.areaName = associateBean.areaName;
			personListBean.name = associateBean.name;
			personListBean.phone = associateBean.phone;
			activity.gotoPersonActivity(personListBean);
		}else if(associateBean.type == AssociateListBean.AssociateType.CUSTOMER){
			CommonSearchBean.CustomerDataBean.CustomerListBean customerListBean = new CommonSearchBean.CustomerDataBean.CustomerListBean();
			customerListBean.id = associateBean.id;
			customerListBean.lastFollow = associateBean.lastFollow;
			customerListBean.lastFollowDate = associateBean.lastFollowDate;
			customerListBean.intentionType = associateBean.intentionType;
			customerListBean.name = associateBean.name;
			activity.gotoCustomerActivity(customerListBean);
		}
	}
	/**
	 * Wraps the entry's id and gardenName as a single GardenItem and passes it, with the origin
	 * enum, in a SearchGardenModel under OBJECT_KEY.
	 */
	private void gotoSearch(AssociateListBean.AssociateBean associateBean, SearchGardenModel.SearchFromEnum searchFromEnum ) {
		List<SearchGardenModel.GardenItem> gardenList = new ArrayList<SearchGardenModel.GardenItem>();
		SearchGardenModel.GardenItem gardenItem = new SearchGardenModel.GardenItem();
		gardenItem.gardenId = associateBean.id;
		gardenItem.gardenName = associateBean.gardenName;
		gardenList.add(gardenItem);
		Intent intent = new Intent(getActivity(), QFHouseListActivityV4.class);
		SearchGardenModel searchGardenModel = new SearchGardenModel();
		searchGardenModel.searchFromEnum = searchFromEnum;
		searchGardenModel.gardenList = gardenList;
		intent.putExtra(Extras.OBJECT_KEY, searchGardenModel);
		startActivity(intent);
		// The search screen is finished after the house list starts, so going back does not return
		// to it; the null check covers a fragment that is no longer attached.
		if (getActivity() != null) getActivity().finish();
	}
}
