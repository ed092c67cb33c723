/*
 * Fragment that extends TodayHouseFragment with lazy loading and a toggle between "SALE" and
 * "RENT" houses. It loads once per created view, and only after the view exists and the page is
 * visible. setUserVisibleHint and onCreateView both call lazyLoad, so the load runs from whichever
 * of them comes last. The switch button flips defaultHouseState and passes the new mode to the
 * inherited switchHouse(String); the button label always names the other mode.
 */
package com.valtavan.erp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.louxun.brokerNew.R;
import com.valtavan.erp.activity.SetMainGarden;

public class ZhuDaHouseFragment extends TodayHouseFragment {//主打房源
	private String type;
	private String houseType;
	private String Special;
	private String beginTime;
	private String endTime;
	private String houseState;
	
	/**
	 * Holds the instance last built by newInstance.
	 */
	private static ZhuDaHouseFragment fragment;
	public ZhuDaHouseFragment(){
	}
	/**
	 * Suppresses the lint check for a non-default fragment constructor; the arguments go only to
	 * the superclass constructor.
	 */
	@SuppressLint("ValidFragment")
	public ZhuDaHouseFragment(String houseType,String type,String Special){
		super(houseType, type, Special);
	}
	
	/**
	 * Starts as "SALE", so the first load asks for sale houses and the button offers to switch to
	 * rent.
	 */
	private String defaultHouseState="SALE";
	/**
	 * True from view creation until the first load, so lazyLoad runs initHouse at most once per
	 * onCreateView.
	 */
	private boolean isPrepared;
	protected boolean isVisible;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before the view exists; lazyLoad then returns early and the load waits for
		// onCreateView.
		if (getUserVisibleHint()) {
			isVisible = true;
			lazyLoad();
		} else {
			isVisible = false;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Runs after super.onCreateView because ClickMethod looks its buttons up in the inherited
		// view.
		ClickMethod();
		// Set before lazyLoad so a page that is already visible loads at once.
		isPrepared = true;
		lazyLoad();
		return v;
	}

	// Loads the houses only once the view exists and the page is visible
	protected void lazyLoad() {
		// Example: visible while the view is not built returns here; visible after onCreateView
		// goes on to initHouse.
		if(!isPrepared || !isVisible) {
			return;
		}
		initHouse();
		// Cleared so that later visibility changes do not reload until a new view is created.
		isPrepared = false;
	}
	
	public static Fragment newInstance(String houseType,String type,String Special){
		
		// Each call replaces the instance held in the static field.
		fragment = new ZhuDaHouseFragment(houseType, type, Special);
		
		return fragment;
	}

	@Override
	public void ClickMethod() {
		((Button) view.findViewById(R.id.btn_set_main)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, SetMainGarden.class);
				mActivity.startActivity(intent);
			}
		});
		((Button) view.findViewById(R.id.switch_house)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchHouse();
			}
		});
	}
	
	/**
	 * Loads the current mode without changing it, and labels the button with the opposite mode;
	 * any state other than "SALE" or "RENT" does nothing.
	 */
	public void initHouse(){
		if("SALE".equals(defaultHouseState)){
			((Button) view.findViewById(R.id.switch_house)).setText("切到出租房");
			switchHouse("SALE");
		}else if("RENT".equals(defaultHouseState)){
			((Button) view.findViewById(R.id.switch_house)).setText("切到二手房");
			switchHouse("RENT");
		}
	}
	/**
	 * Flips the mode. Example: "SALE" becomes "RENT", the label reads "切到二手房", and
	 * switchHouse("RENT") runs.
	 */
	public void switchHouse(){
		if("SALE".equals(defaultHouseState)){
			((Button) view.findViewById(R.id.switch_house)).setText("切到二手房");
			defaultHouseState ="RENT";
			switchHouse("RENT");
		}else if("RENT".equals(defaultHouseState)){
			((Button) view.findViewById(R.id.switch_house)).setText("切到出租房");
			defaultHouseState ="SALE";
			switchHouse("SALE");
		}
	}
}
