/*
 * Shows operation records as swipeable tabs, one per StructOperationFieldParentEnum constant in
 * declaration order. Each tab is a HouseCircleRecordChildFragment filtered by its constant. The
 * pager adapter builds each tab's fragment and title from the enum by position, and the tab strip
 * follows the pager. When the fragment is shown again after being hidden, it finds the current
 * tab's child by the tag FragmentPagerAdapter gave it and has that child reload its list.
 */
package com.valtavan.erp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.widget.PagerSlidingTabStrip;
import com.valtavan.erp.qenum.StructOperationFieldParentEnum;

/**
 * @desc: 房源圈操作记录tabFragment
 */

public class HouseCircleRecordFragment extends AnalyticsFragment {
	private ViewPager mViewpager;
	private PagerSlidingTabStrip mTabStrip;

	public HouseCircleRecordFragment() {
	}

	public static Fragment newInstance() {
		HouseCircleRecordFragment fragment = new HouseCircleRecordFragment();
		return fragment;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// FragmentPagerAdapter 给子Fragment生成的tag
			String tag = "android:switcher:" + R.id.viewpager + ":" + mViewpager.getCurrentItem();
			HouseCircleRecordChildFragment fragment = (HouseCircleRecordChildFragment) getChildFragmentManager()
					.findFragmentByTag(tag);
			// The lookup returns null if that page has not been created yet, and then there is
			// nothing to reload.
			if (fragment != null) {
				fragment.loadData();
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_house_circle_record, null);
		// Records an analytics event each time the view is created.
		UmengAnalysisUtil.onEvent(getContext().getApplicationContext(), "QF_TimeLine_Operate");
		initView(view);
		return view;
	}

	private void initView(View view) {
		mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pst_house_circle_record);
		mTabStrip.setTextColor(getResources().getColor(R.color.color_98), getResources().getColor(R.color.white));
		mTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size));
		mTabStrip.setDividerColor(Color.TRANSPARENT);
		mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
		// The child fragment manager makes the tab fragments belong to this fragment. The tags
		// looked up in onHiddenChanged live in this same manager.
		FHouseCircleRecordAdapter adapter = new FHouseCircleRecordAdapter(getChildFragmentManager());
		mViewpager.setAdapter(adapter);
		mTabStrip.setViewPager(mViewpager);
	}

	class FHouseCircleRecordAdapter extends FragmentPagerAdapter {

		public FHouseCircleRecordAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The position maps straight to the enum's ordinal, so getItem, getPageTitle and
			// getCount all depend on the same values() order.
			return getTabView(position, StructOperationFieldParentEnum.values()[position]);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			StructOperationFieldParentEnum[] qr = StructOperationFieldParentEnum.values();
			return qr[position].getDesc();
		}

		@Override
		public int getCount() {
			return StructOperationFieldParentEnum.values().length;
		}
	}

	public final Fragment getTabView(int tabIndex, StructOperationFieldParentEnum qrType) {
		// A negative index gives no fragment.
		if (tabIndex < 0) {
			return null;

		}
		return HouseCircleRecordChildFragment.newInstance(tabIndex, qrType);
	}

}
