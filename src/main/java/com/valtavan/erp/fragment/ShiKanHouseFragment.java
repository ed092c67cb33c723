/*
 * Subclasses TodayHouseFragment to hide the set-main button and give the switch button a SALE/RENT
 * toggle that reloads through the inherited switchHouse(String). The initial load happens once,
 * after onCreateView has run and the page is visible, using defaultHouseState. Each click flips
 * the state, and the button label always shows the state the next click moves to. newInstance also
 * stores its result in a static field.
 */
package com.valtavan.erp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.louxun.brokerNew.R;

public class ShiKanHouseFragment extends TodayHouseFragment {


    /**
     * Holds the instance most recently made by newInstance.
     */
    private static ShiKanHouseFragment fragment;

    /**
     * Either "SALE" or "RENT"; it begins as SALE and only switchHouse() changes it.
     */
    private String defaultHouseState = "SALE";

    private String houseType, type, Special, houseState, beginTime, endTime;

    public static Fragment newInstance(String houseType, String type, String Special) {
        fragment = new ShiKanHouseFragment(houseType, type, Special);
        return fragment;
    }

    public ShiKanHouseFragment() {

    }


    @SuppressLint("ValidFragment")
    public ShiKanHouseFragment(String houseType, String type, String Special) {
        super(houseType, type, Special);
    }

    /*
* 设置当前fragment在前台显示
* */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        // The parent builds the view; this subclass then hides set-main, wires the toggle and
        // attempts the deferred load.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Button btnSetMainHouse = (Button) view.findViewById(R.id.btn_set_main);
        btnSetMainHouse.setVisibility(View.GONE);
        ClickMethod();
        isPrepared = true;
        lazyLoad();
        return view;
    }


    private boolean isPrepared;

    /**
     * Runs initHouse at most once per view creation, once readiness and visibility both hold.
     */
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            initHouse();
            isPrepared = false;
        }
    }


    @Override
    public void ClickMethod() {
        Button btnswitch = (Button) view.findViewById(R.id.switch_house);
        btnswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHouse();
            }
        });
    }

    /**
     * Shows the current state unchanged; in RENT the label reads 切到二手房, naming SALE as the next
     * choice.
     */
    public void initHouse() {
        if ("SALE".equals(defaultHouseState)) {
            Button btnswitch = (Button) view.findViewById(R.id.switch_house);
            btnswitch.setText("切到出租房");
            switchHouse("SALE");
        } else if ("RENT".equals(defaultHouseState)) {
            Button btnswitch = (Button) view.findViewById(R.id.switch_house);
            btnswitch.setText("切到二手房");
            switchHouse("RENT");
        }
    }

    /**
     * Flips the state, relabels the button with the opposite option and reloads, so two clicks
     * return to the starting state.
     */
    public void switchHouse() {
        if ("SALE".equals(defaultHouseState)) {
            Button btnswitch = (Button) view.findViewById(R.id.switch_house);
            btnswitch.setText("切到二手房");
            defaultHouseState = "RENT";
            switchHouse("RENT");
        } else if ("RENT".equals(defaultHouseState)) {
            Button btnswitch = (Button) view.findViewById(R.id.switch_house);
            btnswitch.setText("切到出租房");
            defaultHouseState = "SALE";
            switchHouse("SALE");
        }
    }


}
