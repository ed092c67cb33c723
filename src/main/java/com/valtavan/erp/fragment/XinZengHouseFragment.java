/*
 * Subclass of TodayHouseFragment that adds lazy loading and a button that toggles the list between
 * SALE and RENT. setUserVisibleHint sets isVisible, and onCreateView sets isPrepared; lazyLoad
 * needs both, then calls initHouse and clears isPrepared, so each created view loads once.
 * defaultHouseState records the state currently shown. initHouse loads it without changing it,
 * while the button's handler flips it and reloads through the inherited switchHouse(String).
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

public class XinZengHouseFragment extends TodayHouseFragment {
    private String houseType;
    private String type;
    private String Special;
    private String defaultHouseState="SALE";
    private static XinZengHouseFragment fragment;
    /**
     * 开始时间
     */
    private String beginTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * Set only in setUserVisibleHint.
     */
    protected boolean isVisible;

    public XinZengHouseFragment() {

    }
    @SuppressLint("ValidFragment")
     public XinZengHouseFragment(String houseType,String type,String Special){
        super(houseType,type,Special);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this runs before onCreateView, lazyLoad returns early on isPrepared, and the later
        // call from onCreateView does the loading.
        if (getUserVisibleHint()) {
            isVisible=true;
            lazyLoad();
        } else {
            isVisible=false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the view, stores it in the inherited view field that ClickMethod
        // reads, and builds the list helper.
        View  view = super.onCreateView(inflater, container, savedInstanceState);
        Button btn_set_main=(Button)view.findViewById(R.id.btn_set_main);
        btn_set_main.setVisibility(View.GONE);
        ClickMethod();
        // Must be set before the lazyLoad call below, which checks it.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private boolean isPrepared;
    /**
     * 加载数据
     */
    protected void lazyLoad(){
            if (!isPrepared || !isVisible) {
                return;
            }
        initHouse();
        // 数据加载完毕,恢复标志位
        isPrepared = false;
    }

    public static Fragment newInstance(String houseType,String type,String Special){
        // The static field holds the instance created most recently.
        fragment=new XinZengHouseFragment(houseType,type,Special);
        return fragment;
    }

    @Override
    public void ClickMethod() {
        Button button=(Button)view.findViewById(R.id.switch_house);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchHouse();
            }
        });
    }
    public void initHouse(){
        // Labels the button and loads the current state; defaultHouseState is left unchanged.
        if ("SALE".equals(defaultHouseState)){
            Button button=(Button)view.findViewById(R.id.switch_house);
            button.setText("切到出租房");
            switchHouse("SALE");
        }else if ("RENT".equals(defaultHouseState)){
            Button button=(Button)view.findViewById(R.id.switch_house);
            button.setText("切到二手房");
            switchHouse("RENT");
        }
    }

    public void switchHouse(){
        // From "SALE" this moves to "RENT" and loads it; in both branches the label set here is
        // the one initHouse shows for the new state.
        if ("SALE".equals(defaultHouseState)){
            Button button=(Button)view.findViewById(R.id.switch_house);
            button.setText("切到二手房");
            defaultHouseState="RENT";
            switchHouse("RENT");
        }else if ("RENT".equals(defaultHouseState)){
            Button button=(Button)view.findViewById(R.id.switch_house);
            button.setText("切到出租房");
            defaultHouseState="SALE";
            switchHouse("SALE");
        }
    }
}
