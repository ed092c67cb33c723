/*
 * Reports this fragment as a MobclickAgent page under its runtime class name, starting the page on
 * resume or when it becomes visible, and ending it on pause or when it is hidden.
 */
package com.valtavan.app.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsFragment extends Fragment {
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reads the hint back after super has stored it, so the value passed matches the new
		// state.
		onVisibilityChanged(getUserVisibleHint());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		onVisibilityChanged(!hidden);
	}

	protected void onVisibilityChanged(boolean isVisible){
		if(isVisible){
			MobclickAgent.onPageStart(this.getClass().getName());
		}else{
			MobclickAgent.onPageEnd(this.getClass().getName());
		}
	}
}
