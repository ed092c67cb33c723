package com.valtavan.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.common.widget.SlideShowView;

/**
 * 首页：顶部广告轮播
 */
public class HomeFragment extends AnalyticsFragment {
    private SlideShowView slideShowView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        View adParent = view.findViewById(R.id.rl_ad);
        slideShowView = (SlideShowView) view.findViewById(R.id.slide_show_view);
        LoadADHelper.loadAd(adParent, slideShowView, (BaseActivity) getActivity(), null);
        return view;
    }

    @Override
    public void onDestroyView() {
        slideShowView.shutdown();
        super.onDestroyView();
    }
}
