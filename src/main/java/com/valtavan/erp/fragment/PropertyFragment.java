/*
 * Shows a house's property details (property state, mortgage arrears, mortgage bank, original
 * price and evaluated price) as label rows. newInstance puts a HouseBean into the arguments as a
 * Serializable. onCreateView runs initView to find the rows and then initData to fill them, so
 * initView must run first.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.widget.HorizontalTwoText;
import com.valtavan.erp.model.HouseBean;

public class PropertyFragment extends AnalyticsFragment {

    private HorizontalTwoText httPropertyState;
    private HorizontalTwoText httMortgageArrears;
    private HorizontalTwoText httMortgagBank;
    private HorizontalTwoText httOriginalPrice;
    private HorizontalTwoText httEvalPrice;

    public PropertyFragment() {
    }

    public static Fragment newInstance(HouseBean houseBean) {
        PropertyFragment dd = new PropertyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseBean", houseBean);
        dd.setArguments(bundle);
        return dd;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property, null);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        HouseBean houseBean = (HouseBean) getArguments().get("houseBean");
        if (houseBean != null) {
            // Each empty or null field shows 暂无 instead; the three money values get a 万 suffix, so
            // 120 becomes 120万.
            httPropertyState.setText(TextUtils.isEmpty(houseBean.propertyStateValue) ? "暂无" : houseBean.propertyStateValue);
            httMortgageArrears.setText(TextUtils.isEmpty(houseBean.mortgageArrears) ? "暂无" : houseBean.mortgageArrears + "万");
            httMortgagBank.setText(TextUtils.isEmpty(houseBean.mortgagBank) ? "暂无" : houseBean.mortgagBank);
            httOriginalPrice.setText(TextUtils.isEmpty(houseBean.originalPrice) ? "暂无" : houseBean.originalPrice + "万");
            httEvalPrice.setText(TextUtils.isEmpty(houseBean.evalPrice) ? "暂无" : houseBean.evalPrice + "万");
        }
    }

    /**
     * Keeps the five rows from the inflated layout so initData can set their text.
     */
    private void initView(View view) {
        httPropertyState = (HorizontalTwoText) view.findViewById(R.id.httPropertyState);
        httMortgageArrears = (HorizontalTwoText) view.findViewById(R.id.httMortgageArrears);
        httMortgagBank = (HorizontalTwoText) view.findViewById(R.id.httMortgagBank);
        httOriginalPrice = (HorizontalTwoText) view.findViewById(R.id.httOriginalPrice);
        httEvalPrice = (HorizontalTwoText) view.findViewById(R.id.httEvalPrice);
    }
}
