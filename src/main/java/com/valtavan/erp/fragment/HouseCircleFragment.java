/*
 * Shows a two-tab screen. A radio group swaps a child page into the simple_fragment container: the
 * follow button puts in a new HouseCircleFollowFragment and the operate button a new
 * HouseCircleRecordFragment. The checked-change listener set in initView drives each replace in
 * onButtonCliked, so checking a button in code is enough to load its page. The tag-based helpers
 * take another route: they add pages under the TAG_LIST tags and later show or hide them by those
 * tags.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;

/**
 * @desc: 房源圈
 */

public class HouseCircleFragment extends AnalyticsFragment {
	private RadioGroup radioGroup;

	/**
	 * 子Fragment的tag
	 */
	protected static final String[] TAG_LIST = new String[]{"follow", "operate"};

	public HouseCircleFragment() {
	}

	public static Fragment newInstance() {
		HouseCircleFragment fragment = new HouseCircleFragment();
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_house_circle, null);
		// initView must run first so the listener is attached. The setChecked call on the follow
		// button then fires that listener and loads the follow page as the first content.
		initView(view);
		((RadioButton) radioGroup.findViewById(R.id.rb_follow)).setChecked(true);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the screen checks follow and hiding it checks operate, and each real change of
		// the checked button runs a replace. Checking a button that is already checked raises no
		// change event, so nothing is replaced.
		if (!hidden) {
			((RadioButton) radioGroup.findViewById(R.id.rb_follow)).setChecked(true);
		} else {
			((RadioButton) radioGroup.findViewById(R.id.rb_operate)).setChecked(true);
		}
	}

	private void initView(View view) {
		radioGroup = (RadioGroup) view.findViewById(R.id.rg_house_circle);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onButtonCliked(checkedId);
			}
		});
	}

	/**
	 * 点击两个button时调用
	 *
	 * @param checkId
	 */
	private void onButtonCliked(int checkId) {
		switch (checkId) {
			case R.id.rb_follow:
				// commitAllowingStateLoss lets the swap go through even after the host's state has
				// been saved, but then the change may not be restored later.
				getChildFragmentManager().beginTransaction().replace(R.id.simple_fragment, HouseCircleFollowFragment.newInstance()).commitAllowingStateLoss();
				break;
			case R.id.rb_operate:
				getChildFragmentManager().beginTransaction().replace(R.id.simple_fragment, HouseCircleRecordFragment.newInstance()).commitAllowingStateLoss();
				break;

		}
	}

	/**
	 * Hides each child found under a TAG_LIST tag and skips tags with no fragment. The caller
	 * still has to commit the transaction.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		for (String tag : TAG_LIST) {
			Fragment mFragment = getChildFragmentManager().findFragmentByTag(tag);
			if (mFragment != null) {
				transaction.hide(mFragment);
			}
		}
	}


	/**
	 * 判断并添加Fragment到fragmentManager中
	 *
	 * @param transaction
	 * @param index
	 */
	protected void showOrAddFragment(FragmentTransaction transaction, int index) {
		// TAG_LIST index 0 is the follow page and index 1 the operate page, so the index must be 0
		// or 1 or the array access throws. If no child has the tag yet, a new page is added under
		// that tag, and later calls find it and only show it.
		Fragment mFragment = getChildFragmentManager().findFragmentByTag(TAG_LIST[index]);
		if (mFragment == null) {
			switch (index) {
				case 0:
					mFragment = HouseCircleFollowFragment.newInstance();
					break;
				case 1:
					mFragment = HouseCircleRecordFragment.newInstance();
					break;
			}
			transaction.add(R.id.simple_fragment, mFragment, TAG_LIST[index]);
		} else {
			transaction.show(mFragment);
		}
	}
}
