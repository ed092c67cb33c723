/*
 * Shows a wheel of the house status names from HouseStatusEnum and reports the chosen name to the
 * hosting activity. newInstance keeps the activity and the starting status in static fields, so
 * they are shared by every instance and read when the view is built. A text view mirrors the
 * wheel's current item as it turns. OK passes that name to the activity's
 * OnHouseStatusClickLinstner callback, and Cancel notifies it without a value.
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
import com.valtavan.erp.qenum.HouseStatusEnum;

import java.util.Arrays;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class HouseStatusFragment extends AnalyticsFragment {
    static Activity mActivity;
    OnHouseStatusClickLinstner listner;
    /**
     * Read in onCreateView to fill the text and preselect the wheel, so newInstance must run
     * before the view is created.
     */
    static String mHouseStatus;

    public static Fragment newInstance(Activity acticvity, String houseStatus) {
        mActivity = acticvity;
        mHouseStatus = houseStatus;
        Fragment dd = new HouseStatusFragment();
        return dd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_whell, null);
        final TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
        if (!TextUtils.isEmpty(mHouseStatus))
            tvValue.setText(mHouseStatus);
        final WheelView wv = (WheelView) view.findViewById(R.id.wv);
        final String[] names = HouseStatusEnum.getNames();
        //预选值
        int index = Arrays.asList(names).indexOf(mHouseStatus);
        if (index == -1)
            index = 0;
        wv.setViewAdapter(new WheelAdapter(getActivity(), names, index));
        wv.setCurrentItem(index);
        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Keeps the text and the adapter's highlighted item in step with the wheel.
                // invalidateWheel then redraws the items with the new highlight.
                tvValue.setText(names[wv.getCurrentItem()]);
                ((WheelAdapter) wv.getViewAdapter()).setCurrentValue(newValue);
                wv.invalidateWheel(false);
            }
        });
        // Replaces the text set above with the name actually preselected on the wheel.
        tvValue.setText(names[wv.getCurrentItem()]);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         listner.onHouseStatusOkClick(names[wv.getCurrentItem()]);
                                     }
                                 }
        );
        Button btnCance = (Button) view.findViewById(R.id.btnCance);
        btnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onHouseStatusCanceClick();
            }
        });
        return view;
    }

    public interface OnHouseStatusClickLinstner {
        void onHouseStatusOkClick(String housestatus);

        void onHouseStatusCanceClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        try {
            // The host activity must implement the callback interface, or attaching fails with a
            // ClassCastException that names the activity.
            listner = (OnHouseStatusClickLinstner) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnHouseStatusClickLinstner");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the static activity reference when this fragment detaches.
        mActivity = null;
    }

}
