/*
 * Base for a three-tab main screen (main, message, my center) whose tabs switch among fragments
 * tagged "main", "message" and "mycenter". onCreate registers a receiver for two broadcasts that
 * both call setUnReadView, sets up the fragment manager and tag list, schedules an upgrade alarm
 * and asks for storage permission; granting it sets up file access and IM preferences. login
 * chooses the first tab from an enum extra, and onSelectButton resets all buttons, hides every
 * tagged fragment and calls showOrAddFragment in one transaction. setUnReadView and
 * showOrAddFragment are empty here, so overriding them is how a subclass shows badges and
 * fragments.
 */
package com.valtavan.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.SDKInitializer;
import com.louxun.brokerNew.R;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.util.AlarmUtils;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.qenum.WhatToMainEnum;
import com.valtavan.im.util.FileAccessor;
import com.valtavan.im.util.preference.ECPreferences;
import com.valtavan.push.PushUtils;

import java.util.List;

public class BaseMainActivity extends BaseActivity  implements EasyPermissions.PermissionCallback{
	protected FragmentManager fm;
	/**
	 * Tags listed in the same order as the indices 0, 1 and 2 that onSelectButton passes to
	 * showOrAddFragment; hideFragments looks up each of them.
	 */
	protected String[] TAG_LIST;
	/**
	 * Set by login from the intent extra; null means no enum was sent.
	 */
	WhatToMainEnum whatToMainEnum;
	SharedPreferences spCache;
	/**
	 * Both accepted actions lead to the same badge refresh; the receiver is registered in onCreate
	 * and unregistered in onDestroy.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals("com.valtavan.agent.INTENT_IM_RECIVE")) {
				setUnReadView();
			} else if("com.louxun.brokerNew.newhousenotify".equals(action)){
				setUnReadView();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化百度地图SDK
		SDKInitializer.initialize(this.getApplicationContext());
		// Must stay paired with the unregisterReceiver call in onDestroy, which throws if the
		// receiver was never registered.
		registerBoradcastReceiver();
		// The same "prefs" file that onExitApp clears "login_data" from.
		spCache = this.getSharedPreferences("prefs",android.content.Context.MODE_PRIVATE);
		fm = getSupportFragmentManager();
		// Must be set before any onSelectButton call, because hideFragments iterates this array.
		TAG_LIST = new String[]{"main","message","mycenter"};

		//检测版本更新
		AlarmUtils.setUpgradeAlarm(this);
		// The result arrives in onPermissionGranted or onPermissionDenied, and neither checks
		// request code 127.
		EasyPermissions.requestPermissions(self, 127, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
	}



	@Override
	protected void onDestroy() {
		this.unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Time of the last back press that showed the toast; it starts at 0, so the first press always
	 * shows the toast.
	 */
	private long mExitTime;
	//连按两次退出
	@Override
	public void onBackPressed() {
		// Example: a toast at t, then another press at t+1000 gives 1000, not over 1500, so the
		// app exits; a press at t+2000 shows the toast again and resets the timer.
		if((System.currentTimeMillis()-mExitTime) > 1500){
			ToastHelper.ToastSht("再按一次退出程序",this);
			mExitTime = System.currentTimeMillis();
		} else {
			// false keeps the saved login and push binding.
			onExitApp(false);
			super.onBackPressed();
		}
	}


	public void setUnReadView(){

	}
	protected void showOrAddFragment(FragmentTransaction ft,int index){

	}

	public void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.valtavan.agent.INTENT_IM_RECIVE");
		myIntentFilter.addAction("com.louxun.brokerNew.newhousenotify");
		//注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/** 退出应用，clearUser为true时同时清除登录信息 */
	protected void onExitApp(boolean clearUser){
		// Only a true clearUser removes the saved login and turns off push binding; the exit
		// broadcast and finish happen either way.
		if(clearUser){
			//清空登录信息
			spCache.edit().putString("login_data", null).commit();
			//推送解绑定
			PushUtils.setBind(getApplicationContext(),false);
		}
		sendBroadcast(new Intent("com.louxun.brokerNew.appExit"));//退出应用关闭所以页面
		finish();
	}
	protected void login(Intent intent){
		// A missing extra or FromOther opens the main tab; any other enum value opens the
		// notification tab.
		whatToMainEnum = (WhatToMainEnum) intent.getSerializableExtra(Extras.ENUM_KEY);
		if(whatToMainEnum==null){
			openMain();
		} else{
			switch (whatToMainEnum) {
			case FromOther:
				openMain();
				break;

			default:
				onSelectButton(findViewById(R.id.btnNotification));
				break;
			}
		}
	}
	protected void openMain(){
		onSelectButton(findViewById(R.id.btnMain));
	}
	/**
	 * The order matters: reset every button, hide every fragment, then highlight and show one, all
	 * committed once. An id outside the three tabs commits a transaction that only hides, leaving
	 * no fragment shown.
	 */
	public void onSelectButton(View view) {
		// 清除之前的选中
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fm.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (view.getId()) {
		case R.id.btnMain:
			onMainClick(view);
			showOrAddFragment(transaction, 0);
			break;
		case R.id.btnNotification:
			onNotificationClick(view);
			showOrAddFragment(transaction, 1);
			break;
		case R.id.btnMyCenter:
			onMyCenterClick(view);
			showOrAddFragment(transaction, 2);
			break;
		default:
			break;
		}

		transaction.commit();
	}
	public void onMainClick(View view) {
		setFocus((Button) view);
		((Button) view).setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.icon_main_pressed),
				null, null);
	}

	public void onNotificationClick(View view) {
		setFocus((Button) view);
		((Button) view)
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								R.drawable.icon_notification_pressed),
						null, null);
	}

	public void onMyCenterClick(View view) {
		// Only this tab logs an analytics event.
		UmengAnalysisUtil.onEvent(this, "MyCenter");
		setFocus((Button) view);
		((Button) view)
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								R.drawable.icon_my_center_pressed),
						null, null);
	}

	public void onSettingClick(View view) {
		setFocus((Button) view);
		((Button) view)
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								R.drawable.icon_set_pressed),
						null, null);
	}

	/**
	 * 选中文字颜色
	 */
	private void setFocus(Button view) {
		view.setTextColor(getResources().getColor(R.color.color_00b4ed));
	}

	/**
	 * Puts all three tab buttons back to R.color.tv_color and their unpressed icons before one is
	 * highlighted again.
	 */
	private void clearSelection() {
		int unFocus = getResources().getColor(R.color.tv_color);
		((Button) findViewById(R.id.btnMain)).setTextColor(unFocus);
		((Button) findViewById(R.id.btnMain))
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(R.drawable.icon_main),
						null, null);
		((Button) findViewById(R.id.btnNotification)).setTextColor(unFocus);
		((Button) findViewById(R.id.btnNotification))
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(R.drawable.icon_notification),
						null, null);
		((Button) findViewById(R.id.btnMyCenter)).setTextColor(unFocus);
		((Button) findViewById(R.id.btnMyCenter))
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(R.drawable.icon_my_center),
						null, null);
	}
	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Tags with no fragment added yet return null and are skipped.
		for (String tag : TAG_LIST) {
			Fragment mFragment = fm.findFragmentByTag(tag);
			if (mFragment!=null) {
				transaction.hide(mFragment);
			}
		}
	}
	@Override
	public void onPermissionGranted(int requestCode, List<String> perms) {
		// File access and preference defaults are set up only after storage permission is granted.
		FileAccessor.initFileAccess();
		ECPreferences.loadDefaults();
	}

	@Override
	public void onPermissionDenied(int requestCode, List<String> perms) {
		// Passes R.string.rationale_file and the denied list to the never-ask-again check.
		EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.rationale_file), perms);
	}
}
