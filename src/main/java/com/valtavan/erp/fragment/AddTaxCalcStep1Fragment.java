/*
 * Provides the first step of the tax-calculation flow as a fragment that inflates its fixed
 * layout. newInstance builds it with no arguments, so nothing is kept in its argument bundle
 * across recreation.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;

public class AddTaxCalcStep1Fragment extends BaseFragment {

    public AddTaxCalcStep1Fragment() {
    }

    public static Fragment newInstance() {
        Fragment fragment = new AddTaxCalcStep1Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated without a parent, so the root's layout_ width and height attributes from the
        // XML are not resolved against the container.
        View contentView = inflater.inflate(R.layout.fragment_add_tax_calc_step1, null);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
    }
}
