/*
 * Shows a house panorama in a progress web view under a fixed title bar, loading the URL that
 * newInstance stored in the arguments. The back button finishes the hosting activity, and the web
 * view is torn down through ViewUtils when the fragment is destroyed.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.ProgressWebView;

public class HousePanoramaFragment extends AnalyticsFragment {
    private BaseActivity mActivity;
    com.valtavan.common.widget.ProgressWebView webView;
    ViewGroup webViewPlaceholder;

    public static Fragment newInstance(String url){
        Fragment  fm = new HousePanoramaFragment();
        Bundle args = new Bundle();
        args.putString("url",url);
        fm.setArguments(args);
        return fm;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The back button uses this reference, so the host must be a BaseActivity or this cast
        // throws.
        mActivity = (BaseActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_panorama, null);
        ((TextView) contentView.findViewById(R.id.tvTopTitle)).setText("全景图");
        contentView.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        webViewPlaceholder = (ViewGroup) contentView.findViewById(R.id.webViewPlaceholder);
        webView = (ProgressWebView) contentView.findViewById(R.id.webView);
        ViewUtils.setWebViewProp(getActivity(), webView);
        // The fragment relies on newInstance to supply the url argument.
        String url = getArguments().getString("url");
        webView.loadUrl(url);
        MyLogger.getLogger().i("current url : "+ url);
        return contentView;
    }
    @Override
    public void onDestroy() {
        // The placeholder and web view are passed together to the ViewUtils teardown before the
        // fragment's own destruction runs.
        ViewUtils.destoryWebView(webViewPlaceholder, webView);
        super.onDestroy();
    }

}
