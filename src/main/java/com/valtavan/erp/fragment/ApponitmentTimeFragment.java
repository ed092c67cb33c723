/*
 * Shows a wheel picker over the names of a list and reports the chosen index, or a cancel, to the
 * host activity. The list and starting index live in static fields set by newInstance, which
 * onCreateView reads. Because of that, newInstance must be called before the view is created, and
 * a later call changes what every instance shows.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.erp.adatper.WheelAdapter;
import com.valtavan.erp.model.BaseModel;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class ApponitmentTimeFragment extends AnalyticsFragment {

	/**
	 * Static state shared by all instances; the latest newInstance call overwrites it.
	 */
	static Activity mActivity;
	static ArrayList<BaseModel> mlist;
	static int index = 0;
	OnBuildingClickLinstner listner;

	

	/**
	 * This overload always starts the wheel at the first item.
	 */
	public static Fragment newInstance(Activity acticvity, ArrayList<BaseModel> list) {
		mActivity = acticvity;
		mlist = list;
		index = 0;
		Fragment fragment = new ApponitmentTimeFragment();
		return fragment;
	}

	private String[] nameList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_whell, null);
		final TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
		final WheelView wv = (WheelView) view.findViewById(R.id.wv);

		// One label per item, from getName; if mlist is null, nameList stays null.
		if (mlist != null) {
			int size = mlist.size();
			nameList = new String[size];
			for (int i = 0; i < mlist.size(); i++) {
				String name = mlist.get(i).getName();
				nameList[i] = name;
			}
		}

		// The adapter gets the start index so it can mark the current row, and the wheel is moved
		// to that same row.
		wv.setViewAdapter(new WheelAdapter(getActivity(), nameList, index));
		wv.setCurrentItem(index);
		wv.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// On each change the label shows the new name, the adapter's marked row moves to
				// newValue, and invalidateWheel redraws the items.
				tvValue.setText(nameList[wv.getCurrentItem()]);
				((WheelAdapter) wv.getViewAdapter()).setCurrentValue(newValue);
				wv.invalidateWheel(false);
			}
		});
		
		// Sets the label once at start, since the listener fires only on later changes.
		tvValue.setText(nameList[wv.getCurrentItem()]);
		
		Button btnOk = (Button) view.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the wheel's current index to the host set in onAttach.
				listner.onBuildingOkClick(wv.getCurrentItem());
			}
		});

		Button btnCance = (Button) view.findViewById(R.id.btnCance);
		btnCance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listner.onBuildingCanceClick();
			}
		});
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnBuildingClickLinstner; otherwise attaching fails with
		// a ClassCastException.
		try {
			listner = (OnBuildingClickLinstner) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + "must implement OnSourceClickLinstner");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the static activity reference when the fragment detaches.
		mActivity = null;
	}

	public interface OnBuildingClickLinstner {
		void onBuildingCanceClick();
		void onBuildingOkClick(int index);
	}
	/**
	 * Same as the other factory, but starts the wheel at the given index.
	 */
	public static Fragment newInstance(BaseActivity acticvity, ArrayList<BaseModel> list, int complainTypeIndex) {
		mActivity = acticvity;
		mlist = list;
		index = complainTypeIndex;
		Fragment fragment = new ApponitmentTimeFragment();
		return fragment;
	}

}
