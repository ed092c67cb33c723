/*
 * A wheel picker for a property status. onCreateView fills a WheelView with
 * PropertyStatusEnum.getValues(), selects the value passed to newInstance, and mirrors the current
 * item in a TextView. The OK and cancel buttons report to the host activity, which onAttach
 * requires to implement OnEquityClickLinstner. The starting value sits in static fields, not in
 * the fragment arguments.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.erp.adatper.WheelAdapter;
import com.valtavan.erp.qenum.PropertyStatusEnum;

import java.util.Arrays;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class EquityFragment extends AnalyticsFragment {

    public EquityFragment() {
    }

@Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whell,null);
        final TextView tvValue = (TextView)view.findViewById(R.id.tvValue);
        if(!TextUtils.isEmpty(mValue)) {
                tvValue.setText(mValue);
        }
        final WheelView wv = (WheelView) view.findViewById(R.id.wv);
        final String[] names = PropertyStatusEnum.getValues();
        // When mValue is not among the names, including when it is null, the wheel starts on item
        // 1. For example, with names ["a","b","c"] and mValue "x", index becomes 1 and "b" is
        // shown.
        int index = Arrays.asList(names).indexOf(mValue);
        if(index == -1){
            index = 1;
        }
        wv.setViewAdapter(new WheelAdapter(getActivity(),names,index));
        wv.setCurrentItem(index);
        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
              // On each change, the text follows the wheel, the adapter is given the new index,
              // and the wheel is redrawn so the adapter's current-item display updates.
              tvValue.setText(names[wv.getCurrentItem()]);
                ((WheelAdapter)wv.getViewAdapter()).setCurrentValue(newValue);
                wv.invalidateWheel(false);
            }
        });
        // Set again here so the text matches the wheel even when the index fell back to 1 and
        // differs from mValue.
        tvValue.setText(names[wv.getCurrentItem()]);


        Button btnOk = (Button)view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the name at the wheel's current position to the listener assigned in
                // onAttach.
                listner.onEquityOkClick(names[wv.getCurrentItem()]);
            }
        });
        Button btnCance = (Button)view.findViewById(R.id.btnCance);
        btnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.onEquityCanceClick();
            }
        });
        return view;
        }

    /**
     * Assigned in onAttach and null before attach.
     */
    OnEquityClickLinstner listner;

    public interface OnEquityClickLinstner {
        public void onEquityOkClick(String current);
        public void onEquityCanceClick();
    }
     @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
              // A host that does not implement the interface fails here with a ClassCastException
              // carrying the activity's string.
              listner = (OnEquityClickLinstner) activity;
          } catch (ClassCastException e) {
              throw new ClassCastException(activity.toString()
                     + "must implement OnbtnSendClickListener");
          }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
    /**
     * Static, so every instance shares these fields. Each newInstance call overwrites them, and
     * onCreateView reads mValue whenever it runs. mActivity is cleared in onDetach.
     */
    static Activity mActivity;
    static String mValue;
     public static Fragment newInstance(Activity acticvity,String initValue){
        mActivity = acticvity;
        mValue = initValue;
        Fragment dd = new EquityFragment();
        return dd;
    }
}
