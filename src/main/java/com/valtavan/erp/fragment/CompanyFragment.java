/*
 * Shows a single wheel of names taken from a list of SourceBean, with a text view above it that
 * mirrors the current choice. newInstance stores the host activity, the preselected name and the
 * list in static fields. onCreateView builds the name array from those fields, starts the wheel on
 * the preselected name, and updates the text and the adapter's highlight as the wheel turns. The
 * OK and cancel buttons report back through OnCompanyClickLinstner, which the host activity must
 * implement.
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
import com.valtavan.erp.model.SourceBean;

import java.util.ArrayList;
import java.util.Arrays;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class CompanyFragment extends AnalyticsFragment {


    /**
     * These fields are static, so every instance shares them: each newInstance call overwrites
     * them, and any later onCreateView uses the latest values.
     */
    static Activity mActivity;
    static String mArea;
    static ArrayList<SourceBean> mlist;
    private String[] nameList;
    public CompanyFragment() {
        super();
    }

    public static Fragment newInstance(Activity acticvity, String area, ArrayList<SourceBean> list) {
        mActivity = acticvity;
        mArea = area;
        mlist = list;
        Fragment dd = new CompanyFragment();
        return dd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whell, null);

        final TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
        if (!TextUtils.isEmpty(mArea)){
            tvValue.setText(mArea);
        }

        final WheelView wv = (WheelView) view.findViewById(R.id.wv);
        if(mlist !=null){
            int size = mlist.size();
             // Names are copied in list order, so a wheel position is also an index into mlist.
             nameList = new String[size];
            for (int i = 0;i<mlist.size();i++){
                String name = mlist.get(i).getName();
                nameList[i] = name;
            }
        } else {
            nameList = new String[0];
        }
        // Finds the preselected name: mArea "B" over ["A","B","C"] gives 1. A name that is not
        // found falls back to position 0.
        int index = Arrays.asList(nameList).indexOf(mArea);
        if(index==-1){
            index = 0;
        }
        wv.setViewAdapter(new WheelAdapter(getActivity(), nameList,index));
        wv.setCurrentItem(index);
        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Updates the text and tells the adapter which position is current. It then
                // redraws the wheel without clearing its cached item views, so the highlight
                // follows the selection.
                tvValue.setText(nameList[wv.getCurrentItem()]);
                WheelAdapter adapter = (WheelAdapter) wv.getViewAdapter();
                adapter.setCurrentValue(newValue);
                wv.invalidateWheel(false);

            }
        });
        // An empty array has no item 0, so the text keeps mArea or its layout default.
        if (nameList.length > 0) {
            tvValue.setText(nameList[wv.getCurrentItem()]);
        }

        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = wv.getCurrentItem();
                // Only the position is reported, so the host maps it back into the list it passed
                // in. An empty list has no position to report.
                if (nameList.length > 0) {
                    listner.onCompanyOkClick(i);
                }
            }
        });
        Button btnCance = (Button) view.findViewById(R.id.btnCance);
        btnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onCompanyCanceClick();
            }
        });
        return view;
    }

    public interface OnCompanyClickLinstner {
        void onCompanyCanceClick();

        void onCompanyOkClick(int index);
    }

    OnCompanyClickLinstner listner;

    /**
     * The host activity is the only listener. Attaching to one that does not implement
     * OnCompanyClickLinstner fails at once with a ClassCastException naming that activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listner = (OnCompanyClickLinstner) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnCompanyClickLinstner");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }
}
